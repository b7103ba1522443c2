/*
 * Shared base for outgoing voice call screens. initView sets things up in a fixed order: it
 * initialises the call manager, reads the peer's username, nickname and portrait from intent
 * extras, fetches the audio service, registers the call state callbacks and creates the ring
 * countdown. Acceptance starts a per-second timer whose ticks go to showSecond, and a disconnect
 * ends the call and finishes the screen. The hang-up, speaker and mute buttons act on the call
 * manager and the audio routing.
 */
package com.briverex.tdweilaiapp.msg.ui.activity.call;

import android.content.Context;
import android.media.AudioManager;
import android.os.CountDownTimer;
import android.view.View;

import butterknife.OnClick;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.msg.R;
import com.briverex.tdweilaiapp.msg.R2;
import com.briverex.tdweilaiapp.msg.em.EMCallManager;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 拨打电话
 */
public abstract class MsgCallActivity extends BaseActivity {

  /**
   * Intent extra keys read in readParams; whoever starts a subclass must use these same keys.
   */
  public static String TOUSER_NAME = "tousername";
  public static String TONICK_NAME = "tonickname";
  public static String TOPORTRAIT = "toportrait";
  /**
   * 对方用户名
   */
  public String tousername;
  /**
   * 对方用户名对应的昵称
   */
  public String tonickname;

  public String toportrait;

  public boolean isMuteState = false;  //是否静音状态
  public boolean isHandsfreeState = false; //是否免提状态

  /**
   * Elapsed call seconds, counted up by the timer that starts on acceptance.
   */
  public int second;
  public AudioManager audioManager;
  /**
   * Ring countdown length of 45 000 ms; DOWNTIMER is its 1 000 ms tick interval.
   */
  public final int RINGLONGTIME = 45 * 1000;
  public final int DOWNTIMER = 1000;

  public Timer timer = null;
  public CountDownTimer countDownTimer;

  @Override
  public void initView() {
    EMCallManager.getInstance().init(activity);
    readParams();
    audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    eminit();
    // Must run before endcall can be reached, because endcall cancels countDownTimer.
    initDownTimer();
  }


  public void eminit() {
    EMCallManager.getInstance().setCallManagerListener(Objects.requireNonNull(EMCallManager.getInstance()).new EMManagerEMCallStateChangeListener() {

      @Override
      public void disconnected() {  // 电话挂断 挂断成功
        // The call is ended in the manager first; endcall then stops both timers and finishes the
        // activity.
        EMCallManager.getInstance().endCall();  //结束通话 释放资源
        endcall();  //结束通话 销毁界面 结束计时 释放资源
      }

      @Override
      public void accepted() {  //电话接通成功
        startTimer(); //启动计时器
      }

      @Override
      public void network_unstable() {  //网络不稳定
        showToast("网络状态不佳");
      }
    });
  }

  public void startTimer() {
    timer = new Timer();
    // java.util.Timer runs this task on its own background thread, so showSecond is not called on
    // the UI thread. The first run is immediate and sees the current count; three seconds in,
    // showSecond has seen 0, 1, 2 and 3.
    timer.schedule(new TimerTask() {
      @Override
      public void run() {
        showSecond();
        second++;
      }
    }, 0, 1000);
  }

  /**
   * Hook for subclasses, called once per second with second holding the elapsed count. Overrides
   * that touch views must post their changes to the UI thread.
   */
  public void showSecond() {
  }


  @OnClick({R2.id.ll_voice_hangup, R2.id.ll_voice_speaker, R2.id.ll_voice_mute})
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.ll_voice_hangup) { // 结束通话
      // Hang-up only ends the call in the manager. The screen closes in endcall, which the
      // disconnected callback calls.
      EMCallManager.getInstance().endCall();
    } else if (id == R.id.ll_voice_speaker) {  //免提模式
      // The hands-free flag is flipped here, while the mute flag is flipped inside resumeVoice and
      // pauseVoice.
      if (isHandsfreeState) {
        isHandsfreeState = false;
        closeSpeakerOn();
      } else {
        isHandsfreeState = true;
        openSpeakerOn();
      }
    } else if (id == R.id.ll_voice_mute) {  //静音：关闭发送音频，仍然接收对方音频
      if (isMuteState) {
        resumeVoice();
      } else {
        pauseVoice();
      }
    }
  }


  public void readParams() {
    tousername = getIntent().getStringExtra(TOUSER_NAME);
    tonickname = getIntent().getStringExtra(TONICK_NAME);
    toportrait = getIntent().getStringExtra(TOPORTRAIT);
  }

  public void closeSpeakerOn() {
    try {
      if (audioManager != null) {
        // Both speaker methods leave the mode at MODE_IN_COMMUNICATION and differ only in the
        // speakerphone flag. Exceptions are printed, and the toggle flag keeps the value it was
        // already given.
        if (audioManager.isSpeakerphoneOn()) {
          audioManager.setSpeakerphoneOn(false);
        }
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void openSpeakerOn() {
    try {
      if (!audioManager.isSpeakerphoneOn()) {
        audioManager.setSpeakerphoneOn(true);
      }
      audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void resumeVoice() {
    isMuteState = false;
    EMCallManager.getInstance().resumeVoiceTransfer();
  }

  public void pauseVoice() {
    isMuteState = true;
    EMCallManager.getInstance().pauseVoiceTransfer();
  }

  public void endcall() {
    stopDownTimer();
    if (timer != null) {
      timer.cancel();
      timer.purge();
      // Nulling the field makes a repeated endcall skip this block and lets a later acceptance
      // create a fresh timer.
      timer = null;
    }

    finish();
  }

  public void startDownTimer() {
    countDownTimer.start();
  }

  public void stopDownTimer() {
    countDownTimer.cancel();
  }

  public void initDownTimer() {
    countDownTimer = new CountDownTimer(RINGLONGTIME, DOWNTIMER) {

      @Override
      public void onTick(long pMillisUntilFinished) {

      }

      @Override
      public void onFinish() {
        stopDownTimer();
      }
    };
  }

}
