/*
 * Binds DevicePrPreviewActivity's caption text view and pager by id. Clicks on the background and
 * the download button go through debouncing listeners to the activity's onClick. unbind clears the
 * fields, detaches both listeners, and throws if called twice.
 */
package com.briverex.tdweilaiapp.device.ui.activity.pr;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.device.R;

public class DevicePrPreviewActivity_ViewBinding implements Unbinder {
  public DevicePrPreviewActivity target;

  /**
   * The background and download views have no field in the activity; these references let unbind
   * detach their listeners.
   */
  public View viewBg;

  public View viewPushReviewDownload;

  public DevicePrPreviewActivity_ViewBinding(final DevicePrPreviewActivity target, View source) {
    this.target = target;

    View view;
    target.picTime = Utils.findRequiredViewAsType(source, R.id.picTime, "field 'picTime'", AppCompatTextView.class);
    target.picVp = Utils.findRequiredViewAsType(source, R.id.picVp, "field 'picVp'", ViewPager.class);
    // The error text names only the method because this view is bound just for clicks.
    view = Utils.findRequiredView(source, R.id.bg, "method 'onClick'");
    viewBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pushReviewDownload, "method 'onClick'");
    viewPushReviewDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DevicePrPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeated unbind hits the guard above instead of clearing views that are
    // already null.
    this.target = null;

    target.picTime = null;
    target.picVp = null;

    viewBg.setOnClickListener(null);
    viewBg = null;
    viewPushReviewDownload.setOnClickListener(null);
    viewPushReviewDownload = null;
  }
}
