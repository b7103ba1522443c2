/*
 * Connects the answer-call activity's title bar, button grid and video surface to its fields. It
 * looks them up under the given root view or, with the one-argument constructor, under the
 * window's decor view. No click listeners are set here, and unbind only clears the three fields,
 * once.
 */
package com.briverex.tdweilaiapp.msg.ui.activity.call;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hyphenate.media.EMCallSurfaceView;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.msg.R;

public class MsgAnswerCallActivity_ViewBinding implements Unbinder {
  public MsgAnswerCallActivity target;

  public MsgAnswerCallActivity_ViewBinding(MsgAnswerCallActivity target) {
    // The decor view is the window's root, so every view in the activity's layout lies under it.
    this(target, target.getWindow().getDecorView());
  }

  public MsgAnswerCallActivity_ViewBinding(MsgAnswerCallActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TD_TitleView.class);
    target.answerCallRv = Utils.findRequiredViewAsType(source, R.id.answerCallRv, "field 'answerCallRv'", RecyclerView.class);
    target.localSurfaceView = Utils.findRequiredViewAsType(source, R.id.localSurfaceView, "field 'localSurfaceView'", EMCallSurfaceView.class);
  }

  @Override
  public void unbind() {
    MsgAnswerCallActivity target = this.target;
    if (target == null) {
      // A second unbind throws, since target was set to null by the first.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleBar = null;
    target.answerCallRv = null;
    target.localSurfaceView = null;
  }
}
