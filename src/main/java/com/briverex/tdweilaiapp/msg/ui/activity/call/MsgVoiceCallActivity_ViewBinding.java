/*
 * Extends the call-control binding with the voice screen's views. The constructor first lets the
 * parent bind the hang-up, speaker and mute click targets. It then assigns six typed views into
 * the activity's fields. unbind nulls those fields and then calls the parent's unbind to drop the
 * click listeners.
 */
package com.briverex.tdweilaiapp.msg.ui.activity.call;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briverex.tdweilaiapp.msg.R;

public class MsgVoiceCallActivity_ViewBinding extends com.briverex.tdweilaiapp.msg.ui.activity.call.MsgCallActivity_ViewBinding {
  /**
   * Kept apart from the parent's target field so each level's unbind can check and clear its own
   * reference.
   */
  public com.briverex.tdweilaiapp.msg.ui.activity.call.MsgVoiceCallActivity target;

  public MsgVoiceCallActivity_ViewBinding(com.briverex.tdweilaiapp.msg.ui.activity.call.MsgVoiceCallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MsgVoiceCallActivity_ViewBinding(com.briverex.tdweilaiapp.msg.ui.activity.call.MsgVoiceCallActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing or the found view
    // is not of the requested class.
    target.iv_voice_back = Utils.findRequiredViewAsType(source, R.id.iv_voice_back, "field 'iv_voice_back'", ImageView.class);
    target.iv_voice_portrait = Utils.findRequiredViewAsType(source, R.id.iv_voice_portrait, "field 'iv_voice_portrait'", ImageView.class);
    target.iv_voice_speaker = Utils.findRequiredViewAsType(source, R.id.iv_voice_speaker, "field 'iv_voice_speaker'", ImageView.class);
    target.iv_voice_mute = Utils.findRequiredViewAsType(source, R.id.iv_voice_mute, "field 'iv_voice_mute'", ImageView.class);
    target.tv_voice_nickname = Utils.findRequiredViewAsType(source, R.id.tv_voice_nickname, "field 'tv_voice_nickname'", TextView.class);
    target.tv_voice_callstate = Utils.findRequiredViewAsType(source, R.id.tv_voice_callstate, "field 'tv_voice_callstate'", TextView.class);
  }

  @Override
  public void unbind() {
    com.briverex.tdweilaiapp.msg.ui.activity.call.MsgVoiceCallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_voice_back = null;
    target.iv_voice_portrait = null;
    target.iv_voice_speaker = null;
    target.iv_voice_mute = null;
    target.tv_voice_nickname = null;
    target.tv_voice_callstate = null;

    // Runs last, so this class's own check rejects a second unbind before the parent is reached.
    super.unbind();
  }
}
