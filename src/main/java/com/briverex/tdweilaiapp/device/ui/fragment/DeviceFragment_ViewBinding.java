/*
 * Wires a DeviceFragment's layout into its view fields and sends clicks on twelve views to the
 * fragment's single onClick(View). The constructor looks up each view in source by id, casts it
 * when the fragment keeps a field for it, and stores every clickable view in this object so unbind
 * can detach its listener later. unbind reverses both steps: it nulls the fragment's view fields
 * and removes each listener. unbind works once per binding; a second call throws
 * IllegalStateException.
 */
package com.briverex.tdweilaiapp.device.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.base.widget.MarqueeTextView;
import com.briverex.tdweilaiapp.base.widget.VpPointView;
import com.briverex.tdweilaiapp.device.R;

public class DeviceFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and that null is what marks the bindings as
   * cleared.
   */
  public DeviceFragment target;

  /**
   * These View fields hold the clickable views only so unbind can remove their listeners. Five of
   * them (qrCodeScan through pushLayout) have no matching fragment field, so this is their only
   * reference.
   */
  public View deviceOrgNameView;

  public View deviceSelectOrgLayoutView;

  public View deviceAddNewOrgView;

  public View deviceManagerOrgView;

  public View devicePerfectView;

  public View devicePerfectCloseView;

  public View qrCodeScanView;

  public View deviceAnnouncementLayoutView;

  public View scheduleAttendanceLayoutView;

  public View propertyRepairLayoutView;

  public View paymentManagementLayoutView;

  public View pushLayoutView;

  public DeviceFragment_ViewBinding(final DeviceFragment target, View source) {
    this.target = target;

    View view;
    // Using ButterKnife's required lookup means a layout without this id fails here with an
    // exception carrying the description string, instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.deviceOrgName, "field 'deviceOrgName' and method 'onClick'");
    target.deviceOrgName = Utils.castView(view, R.id.deviceOrgName, "field 'deviceOrgName'", TextView.class);
    deviceOrgNameView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click's
    // re-enable has run on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click listener in this class calls the same onClick, so the fragment has to tell
        // the source apart, for example by v.getId().
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.deviceSelectOrgLayout, "field 'deviceSelectOrgLayout' and method 'onClick'");
    target.deviceSelectOrgLayout = Utils.castView(view, R.id.deviceSelectOrgLayout, "field 'deviceSelectOrgLayout'", LinearLayout.class);
    deviceSelectOrgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // deviceOrgRv only gets a field and no listener, so no View reference is kept for it here.
    target.deviceOrgRv = Utils.findRequiredViewAsType(source, R.id.deviceOrgRv, "field 'deviceOrgRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.deviceAddNewOrg, "field 'deviceAddNewOrg' and method 'onClick'");
    target.deviceAddNewOrg = Utils.castView(view, R.id.deviceAddNewOrg, "field 'deviceAddNewOrg'", TextView.class);
    deviceAddNewOrgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.deviceManagerOrg, "field 'deviceManagerOrg' and method 'onClick'");
    target.deviceManagerOrg = Utils.castView(view, R.id.deviceManagerOrg, "field 'deviceManagerOrg'", TextView.class);
    deviceManagerOrgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views are display-only (announcement list, marquee text, perfect-info container), so
    // they are bound straight to their type with no click handling.
    target.deviceOrgGGlist = Utils.findRequiredViewAsType(source, R.id.deviceOrgGGlist, "field 'deviceOrgGGlist'", LinearLayout.class);
    target.deviceOrgGG = Utils.findRequiredViewAsType(source, R.id.deviceOrgGG, "field 'deviceOrgGG'", MarqueeTextView.class);
    target.devicePerfectLayout = Utils.findRequiredViewAsType(source, R.id.devicePerfectLayout, "field 'devicePerfectLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.devicePerfect, "field 'devicePerfect' and method 'onClick'");
    target.devicePerfect = Utils.castView(view, R.id.devicePerfect, "field 'devicePerfect'", ImageView.class);
    devicePerfectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.devicePerfectClose, "field 'devicePerfectClose' and method 'onClick'");
    target.devicePerfectClose = Utils.castView(view, R.id.devicePerfectClose, "field 'devicePerfectClose'", ImageView.class);
    devicePerfectCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mineDeviceVp = Utils.findRequiredViewAsType(source, R.id.mineDeviceVp, "field 'mineDeviceVp'", ViewPager.class);
    target.vpPointView = Utils.findRequiredViewAsType(source, R.id.vpPointView, "field 'vpPointView'", VpPointView.class);
    // The description names only the method because the fragment has no field for this view; the
    // lookup exists just to attach the click listener.
    view = Utils.findRequiredView(source, R.id.qrCodeScan, "method 'onClick'");
    qrCodeScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.deviceAnnouncementLayout, "method 'onClick'");
    deviceAnnouncementLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.scheduleAttendanceLayout, "method 'onClick'");
    scheduleAttendanceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.propertyRepairLayout, "method 'onClick'");
    propertyRepairLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.paymentManagementLayout, "method 'onClick'");
    paymentManagementLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pushLayout, "method 'onClick'");
    pushLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceFragment target = this.target;
    // Guards against a second unbind. Without it, the listener fields below would already be null
    // and the call would fail with a NullPointerException instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before releasing anything else means any later unbind call hits the guard
    // above.
    this.target = null;

    // Nulling the fragment's fields drops its references to the view hierarchy. Fragment code that
    // touches these views after unbind will see null.
    target.deviceOrgName = null;
    target.deviceSelectOrgLayout = null;
    target.deviceOrgRv = null;
    target.deviceAddNewOrg = null;
    target.deviceManagerOrg = null;
    target.deviceOrgGGlist = null;
    target.deviceOrgGG = null;
    target.devicePerfectLayout = null;
    target.devicePerfect = null;
    target.devicePerfectClose = null;
    target.mineDeviceVp = null;
    target.vpPointView = null;

    // Removing each listener breaks the link from the views back to the fragment held by the
    // anonymous listeners. The local reference is then cleared as well.
    deviceOrgNameView.setOnClickListener(null);
    deviceOrgNameView = null;
    deviceSelectOrgLayoutView.setOnClickListener(null);
    deviceSelectOrgLayoutView = null;
    deviceAddNewOrgView.setOnClickListener(null);
    deviceAddNewOrgView = null;
    deviceManagerOrgView.setOnClickListener(null);
    deviceManagerOrgView = null;
    devicePerfectView.setOnClickListener(null);
    devicePerfectView = null;
    devicePerfectCloseView.setOnClickListener(null);
    devicePerfectCloseView = null;
    qrCodeScanView.setOnClickListener(null);
    qrCodeScanView = null;
    deviceAnnouncementLayoutView.setOnClickListener(null);
    deviceAnnouncementLayoutView = null;
    scheduleAttendanceLayoutView.setOnClickListener(null);
    scheduleAttendanceLayoutView = null;
    propertyRepairLayoutView.setOnClickListener(null);
    propertyRepairLayoutView = null;
    paymentManagementLayoutView.setOnClickListener(null);
    paymentManagementLayoutView = null;
    pushLayoutView.setOnClickListener(null);
    pushLayoutView = null;
  }
}
