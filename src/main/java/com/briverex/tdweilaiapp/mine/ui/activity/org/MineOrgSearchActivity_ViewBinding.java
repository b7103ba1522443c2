/*
 * Binds the search box, swipe-refresh layout and result list of MineOrgSearchActivity by view id,
 * and routes taps on the back view to its onClick. unbind clears the fields and detaches that
 * click listener.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.org;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.mine.R;

public class MineOrgSearchActivity_ViewBinding implements Unbinder {
  public MineOrgSearchActivity target;

  /**
   * Kept so that unbind can remove the click listener it attached.
   */
  public View returnLeftView;

  public MineOrgSearchActivity_ViewBinding(final MineOrgSearchActivity target, View source) {
    this.target = target;

    View view;
    target.orgMemberSearch = Utils.findRequiredViewAsType(source, R.id.orgMemberSearch, "field 'orgMemberSearch'", AppCompatEditText.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.searchSuccessRv = Utils.findRequiredViewAsType(source, R.id.searchSuccessRv, "field 'searchSuccessRv'", RecyclerView.class);
    // The back view must exist in the layout, and the description names the method that the view
    // feeds.
    view = Utils.findRequiredView(source, R.id.returnLeft, "method 'onClick'");
    returnLeftView = view;
    // The debouncing listener passes clicks on to onClick, which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineOrgSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind call fails at the check above.
    this.target = null;

    target.orgMemberSearch = null;
    target.swipeRefreshLayout = null;
    target.searchSuccessRv = null;

    // The listener is detached before the reference is dropped, so the old view no longer calls
    // back into the activity.
    returnLeftView.setOnClickListener(null);
    returnLeftView = null;
  }
}
