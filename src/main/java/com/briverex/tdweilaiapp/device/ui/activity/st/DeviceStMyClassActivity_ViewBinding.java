/*
 * Binds DeviceStMyClassActivity's title bar and class RecyclerView from the inflated layout and
 * nulls both on unbind, following ButterKnife's Unbinder contract.
 */
package com.briverex.tdweilaiapp.device.ui.activity.st;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.device.R;

public class DeviceStMyClassActivity_ViewBinding implements Unbinder {
  public DeviceStMyClassActivity target;

  public DeviceStMyClassActivity_ViewBinding(DeviceStMyClassActivity target, View source) {
    this.target = target;

    // Both views are required, so a missing id or a wrong view type fails here.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
    target.myClassRv = Utils.findRequiredViewAsType(source, R.id.myClassRv, "field 'myClassRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceStMyClassActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.myClassRv = null;
  }
}
