/*
 * Finds the title bar, swipe refresh layout and message list in the inflated layout and assigns
 * them to the activity's fields; findRequiredViewAsType fails on a missing id or wrong view type.
 * unbind clears those fields and the stored target, and a second call throws IllegalStateException
 * because the target is already null.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.sm;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.mine.R;

public class MineSmCheckInMsgActivity_ViewBinding implements Unbinder {
  public MineSmCheckInMsgActivity target;

  public MineSmCheckInMsgActivity_ViewBinding(MineSmCheckInMsgActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.checkInMsgRv = Utils.findRequiredViewAsType(source, R.id.checkInMsgRv, "field 'checkInMsgRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineSmCheckInMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeat call fail at the check above.
    this.target = null;

    target.titleBar = null;
    target.swipeRefreshLayout = null;
    target.checkInMsgRv = null;
  }
}
