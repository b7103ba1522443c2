/*
 * Binds the house list screen's views with ButterKnife. The constructor fetches the title bar, org
 * name view and list from the source view by id, typed to the target's fields, and throws if one
 * is missing. unbind sets them back to null.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.sm;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.ListTextView;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.mine.R;

public class MineSmMemberHouseManagerActivity_ViewBinding implements Unbinder {
  public MineSmMemberHouseManagerActivity target;

  public MineSmMemberHouseManagerActivity_ViewBinding(MineSmMemberHouseManagerActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
    target.tv_orgmember_orgname = Utils.findRequiredViewAsType(source, R.id.tv_orgmember_orgname, "field 'tv_orgmember_orgname'", ListTextView.class);
    target.rlv_orgmember_list = Utils.findRequiredViewAsType(source, R.id.rlv_orgmember_list, "field 'rlv_orgmember_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // A second unbind finds target null and throws instead of clearing the fields twice.
    MineSmMemberHouseManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tv_orgmember_orgname = null;
    target.rlv_orgmember_list = null;
  }
}
