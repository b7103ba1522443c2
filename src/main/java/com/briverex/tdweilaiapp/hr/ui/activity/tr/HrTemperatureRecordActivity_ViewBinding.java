/*
 * Attaches the record list screen's title bar, refresh layout and list by looking each up by id in
 * the source view. unbind nulls them again.
 */
package com.briverex.tdweilaiapp.hr.ui.activity.tr;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.hr.R;

public class HrTemperatureRecordActivity_ViewBinding implements Unbinder {
  public HrTemperatureRecordActivity target;

  public HrTemperatureRecordActivity_ViewBinding(HrTemperatureRecordActivity target, View source) {
    this.target = target;

    // Each lookup is required and type-checked, so the layout must provide all three ids with
    // these view types.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.trRv = Utils.findRequiredViewAsType(source, R.id.trRv, "field 'trRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HrTemperatureRecordActivity target = this.target;
    // Throws on a second unbind, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.swipeRefreshLayout = null;
    target.trRv = null;
  }
}
