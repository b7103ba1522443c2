/*
 * Binds the door-record activity's three views from the given root view and clears them again on
 * unbind. Each lookup in the constructor throws if the view is missing or has the wrong type.
 * unbind nulls the fields and may be called only once per binding.
 */
package com.briverex.tdweilaiapp.push.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.push.R;

public class PushUserDoorRecordActivity_ViewBinding implements Unbinder {
  public PushUserDoorRecordActivity target;

  public PushUserDoorRecordActivity_ViewBinding(PushUserDoorRecordActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.userOpenDoorRecordRv = Utils.findRequiredViewAsType(source, R.id.userOpenDoorRecordRv, "field 'userOpenDoorRecordRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PushUserDoorRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the views marks this binding as used, so a second unbind throws
    // above.
    this.target = null;

    target.titleBar = null;
    target.swipeRefreshLayout = null;
    target.userOpenDoorRecordRv = null;
  }
}
