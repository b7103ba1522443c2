/*
 * Binds the house people screen's views with ButterKnife. The constructor looks up each view in
 * the inflated source by id and assigns it to the matching public field of the target activity.
 * findRequiredViewAsType fails if a view is missing or has the wrong type. unbind clears those
 * fields again.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.sm;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.mine.R;

public class MineSmHousePeopleManagerActivity_ViewBinding implements Unbinder {
  public MineSmHousePeopleManagerActivity target;

  public MineSmHousePeopleManagerActivity_ViewBinding(MineSmHousePeopleManagerActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
    target.rlv_people_agentList = Utils.findRequiredViewAsType(source, R.id.rlv_people_agentList, "field 'rlv_people_agentList'", RecyclerView.class);
    target.rlv_people_list = Utils.findRequiredViewAsType(source, R.id.rlv_people_list, "field 'rlv_people_list'", RecyclerView.class);
    target.tv_manager_agent = Utils.findRequiredViewAsType(source, R.id.tv_manager_agent, "field 'tv_manager_agent'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // unbind works once; a second call finds target already null and throws. Clearing this.target
    // first also drops this object's reference to the activity.
    MineSmHousePeopleManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rlv_people_agentList = null;
    target.rlv_people_list = null;
    target.tv_manager_agent = null;
    target.swipeRefreshLayout = null;
  }
}
