/*
 * Connects DevicePrRecordActivity's title bar, refresh layout and record list to views found by id
 * in the source view. unbind clears them, and a second call throws IllegalStateException. No click
 * listeners are bound here; the activity sets its own listeners.
 */
package com.briverex.tdweilaiapp.device.ui.activity.pr;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.device.R;

public class DevicePrRecordActivity_ViewBinding implements Unbinder {
  private DevicePrRecordActivity target;

  public DevicePrRecordActivity_ViewBinding(DevicePrRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.prRv = Utils.findRequiredViewAsType(source, R.id.prRv, "field 'prRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DevicePrRecordActivity target = this.target;
    // target is nulled before the fields, so a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.swipeRefreshLayout = null;
    target.prRv = null;
  }
}
