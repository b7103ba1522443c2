/*
 * Outgoing voice-call screen built on MsgCallActivity. launch packs the callee's user name,
 * nickname and portrait into the intent. After the parent's setup, initView initializes the call
 * manager and then setView shows the callee, starts the timer and places the call. The speaker and
 * mute overrides keep the parent's behaviour and swap the matching icon. showSecond replaces the
 * "calling" text with the elapsed seconds formatted by DateUtils2.
 */
package com.briverex.tdweilaiapp.msg.ui.activity.call;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.briverex.tdweilaiapp.msg.R;
import com.briverex.tdweilaiapp.msg.R2;
import com.briverex.tdweilaiapp.msg.em.EMCallManager;

import app.common.model.DateUtils2;
import app.image.CropType;
import app.image.ImageLoadUtils;

/**
 * 语音通话
 */
public class MsgVoiceCallActivity extends MsgCallActivity {

  @BindView(R2.id.iv_voice_back)
  public ImageView iv_voice_back;

  @BindView(R2.id.iv_voice_portrait)
  public ImageView iv_voice_portrait;

  @BindView(R2.id.iv_voice_speaker)
  public ImageView iv_voice_speaker;

  @BindView(R2.id.iv_voice_mute)
  public ImageView iv_voice_mute;

  @BindView(R2.id.tv_voice_nickname)
  public TextView tv_voice_nickname;

  @BindView(R2.id.tv_voice_callstate)
  public TextView tv_voice_callstate;

  /**
   * Stores the three values under the key constants inherited from MsgCallActivity.
   */
  public static void launch(Context context, String toUsername,
                            String toNickname, String toPortrait) {
    Intent intent = new Intent(context, MsgVoiceCallActivity.class);
    intent.putExtra(TOUSER_NAME, toUsername);
    intent.putExtra(TONICK_NAME, toNickname);
    intent.putExtra(TOPORTRAIT, toPortrait);
    context.startActivity(intent);
  }

  private void setView() {
    ImageLoadUtils.loadImage(iv_voice_back, toportrait);
    // The same portrait URL fills the background image and, circle-cropped, the avatar.
    ImageLoadUtils.loadImage(iv_voice_portrait, toportrait, CropType.CIRCLE_CROP);

    tv_voice_nickname.setText(tonickname);
    tv_voice_callstate.setText("正在呼叫……");

    startDownTimer();

    EMCallManager.getInstance().makeVoiceCall(tousername);
  }

  @Override
  public void openSpeakerOn() {
    super.openSpeakerOn();
    iv_voice_speaker.setImageResource(R.mipmap.icon_mianti);
  }

  @Override
  public void closeSpeakerOn() {
    super.closeSpeakerOn();
    iv_voice_speaker.setImageResource(R.mipmap.icon_mianti_un);
  }

  @Override
  public void pauseVoice() {
    super.pauseVoice();
    iv_voice_mute.setImageResource(R.mipmap.icon_mute);
  }

  @Override
  public void resumeVoice() {
    super.resumeVoice();
    iv_voice_mute.setImageResource(R.mipmap.icon_yin);
  }

  @Override
  public int getLayoutId() {
    return R.layout.ac_emvoicecall;
  }

  @Override
  public void initView() {
    super.initView();
    // The call manager is initialized with the activity before setView, which calls makeVoiceCall
    // on it.
    EMCallManager.getInstance().init(activity);
    setView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void showSecond() {
    // runOnUiThread lets a timer thread call this, while the TextView itself is only touched on
    // the UI thread.
    runOnUiThread(() -> tv_voice_callstate.setText(DateUtils2.INTERFACE.formatMinutes(second)));
  }
}
