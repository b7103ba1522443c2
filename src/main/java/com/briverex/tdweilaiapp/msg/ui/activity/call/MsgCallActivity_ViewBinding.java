/*
 * Binds the three call-control views of a MsgCallActivity to its onClick handler and later
 * releases them. The constructor looks up the hang-up, speaker and mute views in the given root
 * and keeps each in a field. It gives each a debouncing listener that forwards the clicked view to
 * target.onClick. unbind, allowed once, clears the target and those listeners.
 */
package com.briverex.tdweilaiapp.msg.ui.activity.call;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.msg.R;

public class MsgCallActivity_ViewBinding implements Unbinder {
  public MsgCallActivity target;

  public View hangupView;

  public View speakerView;

  public View muteView;

  public MsgCallActivity_ViewBinding(MsgCallActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MsgCallActivity_ViewBinding(final MsgCallActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, quoting the description string, if the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.ll_voice_hangup, "method 'onClick'");
    hangupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_voice_speaker, "method 'onClick'");
    speakerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_voice_mute, "method 'onClick'");
    muteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MsgCallActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    hangupView.setOnClickListener(null);
    hangupView = null;
    speakerView.setOnClickListener(null);
    speakerView = null;
    muteView.setOnClickListener(null);
    muteView = null;
  }
}
