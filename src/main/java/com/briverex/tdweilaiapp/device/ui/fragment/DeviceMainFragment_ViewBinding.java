/*
 * Binds DeviceMainFragment's layout: five views go into fragment fields, and clicks on four views
 * are routed to the fragment's onClick(View). The clickable views are also kept in this object so
 * unbind can remove their listeners after nulling the fragment's fields. unbind may run once; a
 * second call throws IllegalStateException.
 */
package com.briverex.tdweilaiapp.device.ui.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.device.R;

public class DeviceMainFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is the "already cleared" marker.
   */
  public DeviceMainFragment target;

  public View switchOrgLayoutView;

  public View hrCodeView;

  public View addOrgView;

  public View manageOrgView;

  public DeviceMainFragment_ViewBinding(final DeviceMainFragment target, View source) {
    this.target = target;

    View view;
    // The refresh layout and both lists are bound by type only and get no listener, so no View
    // reference is stored for them.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.deviceRv = Utils.findRequiredViewAsType(source, R.id.deviceRv, "field 'deviceRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.switchOrgLayout, "field 'switchOrgLayout' and method 'onClick'");
    target.switchOrgLayout = Utils.castView(view, R.id.switchOrgLayout, "field 'switchOrgLayout'", ConstraintLayout.class);
    switchOrgLayoutView = view;
    // Debounced listener: a second tap arriving before the first click's re-enable is posted on
    // the main thread is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.selectOrgRv = Utils.findRequiredViewAsType(source, R.id.selectOrgRv, "field 'selectOrgRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.hrCode, "field 'hrCode' and method 'onClick'");
    target.hrCode = Utils.castView(view, R.id.hrCode, "field 'hrCode'", AppCompatImageView.class);
    hrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // addOrg and manageOrg have no fragment field. Their View is kept only so unbind can detach
    // the listener.
    view = Utils.findRequiredView(source, R.id.addOrg, "method 'onClick'");
    addOrgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.manageOrg, "method 'onClick'");
    manageOrgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceMainFragment target = this.target;
    // Second unbind fails here rather than with a NullPointerException on the listener fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.deviceRv = null;
    target.switchOrgLayout = null;
    target.selectOrgRv = null;
    target.hrCode = null;

    // Clearing listeners removes the views' references to the fragment through the anonymous click
    // handlers.
    switchOrgLayoutView.setOnClickListener(null);
    switchOrgLayoutView = null;
    hrCodeView.setOnClickListener(null);
    hrCodeView = null;
    addOrgView.setOnClickListener(null);
    addOrgView = null;
    manageOrgView.setOnClickListener(null);
    manageOrgView = null;
  }
}
