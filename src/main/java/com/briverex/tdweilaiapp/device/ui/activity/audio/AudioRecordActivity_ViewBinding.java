/*
 * Connects the activity's layout to its fields and sends taps on five views (deviceVideo, record,
 * returnLeft, deviceAudioZoom and deviceAudioVolume) to target.onClick through debouncing
 * listeners. The constructor resolves each view from source, assigns the typed fields and keeps
 * the clickable views, so that unbind can detach their listeners and clear every reference.
 */
package com.briverex.tdweilaiapp.device.ui.activity.audio;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hyphenate.media.EMCallSurfaceView;
import com.briverex.tdweilaiapp.device.R;

public class AudioRecordActivity_ViewBinding implements Unbinder {
  public AudioRecordActivity target;

  public View deviceVideoView;

  public View recordView;

  public View returnLeftView;

  public View deviceAudioZoomView;

  public View deviceAudioVolumeView;

  /**
   * findRequiredView fails if an id is missing from source. The description strings name the field
   * or method in that error.
   */
  public AudioRecordActivity_ViewBinding(final AudioRecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.deviceVideo, "field 'deviceVideo' and method 'onClick'");
    target.deviceVideo = Utils.castView(view, R.id.deviceVideo, "field 'deviceVideo'", EMCallSurfaceView.class);
    deviceVideoView = view;
    // The debouncing wrapper passes each click on to target.onClick, which branches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // topLayout is only assigned and gets no click listener.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.record, "field 'record' and method 'onClick'");
    target.record = Utils.castView(view, R.id.record, "field 'record'", AppCompatImageView.class);
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.returnLeft, "method 'onClick'");
    returnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deviceAudioZoom, "method 'onClick'");
    deviceAudioZoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deviceAudioVolume, "method 'onClick'");
    deviceAudioVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AudioRecordActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceVideo = null;
    target.topLayout = null;
    target.record = null;

    // Removing the listeners stops the views from keeping the activity alive through their click
    // handlers.
    deviceVideoView.setOnClickListener(null);
    deviceVideoView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    returnLeftView.setOnClickListener(null);
    returnLeftView = null;
    deviceAudioZoomView.setOnClickListener(null);
    deviceAudioZoomView = null;
    deviceAudioVolumeView.setOnClickListener(null);
    deviceAudioVolumeView = null;
  }
}
