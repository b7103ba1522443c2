/*
 * Connects DeviceAnnouncementActivity to its layout: the constructor finds the swipe layout and
 * the list by id and stores them in the activity's fields, and routes clicks on the returnLeft
 * view to target.onClick. unbind undoes this by clearing the fields and the click listener.
 */
package com.briverex.tdweilaiapp.device.ui.activity.announcement;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.device.R;

public class DeviceAnnouncementActivity_ViewBinding implements Unbinder {
  public DeviceAnnouncementActivity target;

  public View returnLeftView;

  public DeviceAnnouncementActivity_ViewBinding(final DeviceAnnouncementActivity target,
      View source) {
    this.target = target;

    View view;
    // Both lookups are required, and the quoted field name is used in the error raised when a view
    // is absent or of the wrong type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.announcementRv = Utils.findRequiredViewAsType(source, R.id.announcementRv, "field 'announcementRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.returnLeft, "method 'onClick'");
    returnLeftView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so the screen is finished once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceAnnouncementActivity target = this.target;
    // Clearing target on the first call makes a second unbind fail fast instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.announcementRv = null;

    // Removing the listener stops the view from keeping a reference to this binding and, through
    // it, the activity.
    returnLeftView.setOnClickListener(null);
    returnLeftView = null;
  }
}
