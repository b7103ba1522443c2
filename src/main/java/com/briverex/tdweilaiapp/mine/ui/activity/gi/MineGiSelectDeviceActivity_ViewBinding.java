/*
 * Finds the title bar and the house list of a MineGiSelectDeviceActivity within a root view and
 * writes them into its fields. unbind clears both fields and refuses a second call. No click
 * listeners are set here.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.gi;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.mine.R;

public class MineGiSelectDeviceActivity_ViewBinding implements Unbinder {
  public MineGiSelectDeviceActivity target;

  public MineGiSelectDeviceActivity_ViewBinding(MineGiSelectDeviceActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
    target.mineGiSelectDeviceRv = Utils.findRequiredViewAsType(source, R.id.mineGiSelectDeviceRv, "field 'mineGiSelectDeviceRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineGiSelectDeviceActivity target = this.target;
    // The binding holds no views of its own, so only the activity's two fields need clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mineGiSelectDeviceRv = null;
  }
}
