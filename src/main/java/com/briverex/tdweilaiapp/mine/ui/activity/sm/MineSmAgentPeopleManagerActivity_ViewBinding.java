/*
 * Looks up the title bar and agent list in the inflated layout and stores them in the activity's
 * fields; findRequiredViewAsType fails when a view with that id is missing or of another type.
 * unbind nulls those fields and this binding's target, so calling it a second time throws
 * IllegalStateException.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.sm;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.mine.R;

public class MineSmAgentPeopleManagerActivity_ViewBinding implements Unbinder {
  public MineSmAgentPeopleManagerActivity target;

  public MineSmAgentPeopleManagerActivity_ViewBinding(MineSmAgentPeopleManagerActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
    target.rlv_agent_list = Utils.findRequiredViewAsType(source, R.id.rlv_agent_list, "field 'rlv_agent_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineSmAgentPeopleManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rlv_agent_list = null;
  }
}
