/*
 * Looks up the guest-invitation screen's title bar, pull-to-refresh container and list in the
 * given root view, stores them in the activity's fields, and sets those fields back to null on
 * unbind.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.gi;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.mine.R;

public class MineGuestInvitationActivity_ViewBinding implements Unbinder {
  public MineGuestInvitationActivity target;

  public MineGuestInvitationActivity_ViewBinding(MineGuestInvitationActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the error message
    // names the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mineGiRv = Utils.findRequiredViewAsType(source, R.id.mineGiRv, "field 'mineGiRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineGuestInvitationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind call throws instead of running again.
    this.target = null;

    target.titleBar = null;
    target.swipeRefreshLayout = null;
    target.mineGiRv = null;
  }
}
