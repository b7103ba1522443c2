/*
 * Connects the activity to its layout: the title bar, org name view and role list go into the
 * activity's fields, and clicks on the applyAdd view reach onClick. unbind reverses each step and
 * throws IllegalStateException if run twice.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.sm;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.ListTextView;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.mine.R;

public class MineSmApplyCheckInActivity_ViewBinding implements Unbinder {
  public MineSmApplyCheckInActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  public View applyAddView;

  public MineSmApplyCheckInActivity_ViewBinding(MineSmApplyCheckInActivity target,
      View source) {
    this.target = target;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
    target.tv_orgmember_orgname = Utils.findRequiredViewAsType(source, R.id.tv_orgmember_orgname, "field 'tv_orgmember_orgname'", ListTextView.class);
    target.rlv_orgmember_list = Utils.findRequiredViewAsType(source, R.id.rlv_orgmember_list, "field 'rlv_orgmember_list'", RecyclerView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.applyAdd, "method 'onClick'");
    applyAddView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which keeps a fast double tap from
    // reaching onClick and submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MineSmApplyCheckInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tv_orgmember_orgname = null;
    target.rlv_orgmember_list = null;

    // The listener captures target, so removing it drops the view's last path back to the old
    // activity.
    applyAddView.setOnClickListener(null);
    applyAddView = null;

  }
}
