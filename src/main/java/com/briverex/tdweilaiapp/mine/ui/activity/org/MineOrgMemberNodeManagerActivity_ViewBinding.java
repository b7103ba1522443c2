/*
 * Binds MineOrgMemberNodeManagerActivity's views for ButterKnife. The constructor fills the title
 * bar, search, label and list fields, and it gives the search view a debouncing click listener
 * that forwards to target.onClick. unbind nulls the fields, detaches the listener and throws if it
 * is called twice. The layout is shared with the member list screen, so the ids match that
 * binding.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.org;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.ListTextView;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.mine.R;

public class MineOrgMemberNodeManagerActivity_ViewBinding implements Unbinder {
  public MineOrgMemberNodeManagerActivity target;

  public View viewOrgMemberSearch;

  public MineOrgMemberNodeManagerActivity_ViewBinding(
      final MineOrgMemberNodeManagerActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
    // One lookup serves both the field and the click handler, and the view is kept in
    // viewOrgMemberSearch so that unbind can reach it.
    view = Utils.findRequiredView(source, R.id.orgMemberSearch, "field 'orgMemberSearch' and method 'onClick'");
    target.orgMemberSearch = Utils.castView(view, R.id.orgMemberSearch, "field 'orgMemberSearch'", TextView.class);
    viewOrgMemberSearch = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not open two search
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A missing or differently typed view for either id makes this lookup throw.
    target.orgMemberName = Utils.findRequiredViewAsType(source, R.id.orgMemberName, "field 'orgMemberName'", ListTextView.class);
    target.orgMemberRV = Utils.findRequiredViewAsType(source, R.id.orgMemberRV, "field 'orgMemberRV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineOrgMemberNodeManagerActivity target = this.target;
    // A second unbind fails here, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.orgMemberSearch = null;
    target.orgMemberName = null;
    target.orgMemberRV = null;

    // Removing the listener drops its reference back to the activity through target.
    viewOrgMemberSearch.setOnClickListener(null);
    viewOrgMemberSearch = null;
  }
}
