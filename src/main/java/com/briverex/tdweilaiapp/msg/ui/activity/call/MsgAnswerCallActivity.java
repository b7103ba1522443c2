/*
 * Incoming-call screen that answers the call and shows the caller's video through a conference. On
 * start it reads the conference id and password from the current call session's extension JSON,
 * leaves any current conference and joins that one. The first stream it is told about is drawn
 * full screen. A two-button grid drives the call: cancel rejects and ends it, answer asks for
 * microphone permission before answering, and after acceptance answer becomes unlock. Teardown in
 * unMsg runs once, whether the call disconnects first or the activity is destroyed.
 */
package com.briverex.tdweilaiapp.msg.ui.activity.call;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hyphenate.EMConferenceListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConference;
import com.hyphenate.chat.EMConferenceManager;
import com.hyphenate.chat.EMConferenceMember;
import com.hyphenate.chat.EMConferenceStream;
import com.hyphenate.chat.EMStreamStatistics;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.media.EMCallSurfaceView;
import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.msg.R;
import com.briverex.tdweilaiapp.msg.R2;
import com.briverex.tdweilaiapp.msg.http.model.call.MsgAnswerCallModel;

import app.data.FeedbackHelper;
import app.ui.ScreenMetrics;
import app.log.LogUtils;
import app.msg.answercall.AnswerCallAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @Describe 接听来电
 */
@Route(path = "/msg/answer/call/mActivity")
public class MsgAnswerCallActivity extends BaseActivity {

  @BindView(R2.id.titleBar)
  public TD_TitleView titleBar;
  @BindView(R2.id.answerCallRv)
  public RecyclerView answerCallRv;
  /**
   * Taken from the "from" intent extra; it is used only as the toast text for the unlock button.
   */
  public String from;
  @BindView(R2.id.localSurfaceView)
  public EMCallSurfaceView localSurfaceView;
  /**
   * The stream most recently subscribed in onStreamAdded; unMsg unsubscribes it if it is set.
   */
  public EMConferenceStream stream;
  public AnswerCallAdapter mAdapter;
  /**
   * Set by the ACCEPTED call state. It turns a second tap on answer into a toast.
   */
  public boolean accepted;
  /**
   * Read from the ConferenceId key of the call extension. It is empty when the key is missing and
   * null if the JSON cannot be parsed.
   */
  public String conferenceId;
  public String conferencePWD;
  /**
   * True while teardown is still pending. The first unMsg call clears it, so later calls return at
   * once.
   */
  public boolean isUnMsg;
  /**
   * Request code that links the RECORD_AUDIO request in the item listener to the answerCall in
   * permissionSuccess.
   */
  public static final int ANSWER_CALL = 10101;
  public String type;
  /**
   * Kept so unMsg can remove this same listener instance.
   */
  public EMCallStateChangeListener callStateListener;

  @Override
  public int getLayoutId() {
    return R.layout.ac_msg_answer_call;
  }

  @Override
  public void initView() {
    isUnMsg = true;
    from = getIntent().getStringExtra("from");
    type = getIntent().getStringExtra("type");
    // initRv runs before setListener because the ACCEPTED handler calls mAdapter.setModels.
    initRv();
    setListener();
    accepted = false;
  }

  private void setListener() {
    EMClient.getInstance().conferenceManager().addConferenceListener(conferenceListener);

    // The extension is parsed as JSON holding ConferenceId and ConferencePWD. On a parse failure
    // only the stack trace is printed, and addConference then runs with both fields still null.
    String ext = EMClient.getInstance().callManager().getCurrentCallSession().getExt();
    try {
      JSONObject jsonObject = new JSONObject(ext);
      conferenceId = jsonObject.optString("ConferenceId");
      conferencePWD = jsonObject.optString("ConferencePWD");
    } catch (Exception e) {
      e.printStackTrace();
    }

    addConference();

    // The lambda is stored in callStateListener as it is registered, so unMsg can remove it later.
    EMClient.getInstance().callManager().addCallStateChangeListener(callStateListener = (callState, error) -> {
      switch (callState) {
        case CONNECTING: // 正在连接对方
          break;
        case CONNECTED: // 双方已经建立连接
          break;
        case ACCEPTED: // 电话接通成功
          accepted = true;
          // Voice resume, muting remote video and swapping the buttons are posted to the UI
          // thread. After this the grid shows cancel and unlock.
          runOnUiThread(() -> {
            try {
              EMClient.getInstance().callManager().resumeVoiceTransfer();
              EMClient.getInstance().callManager().muteRemoteVideo(true);
            } catch (HyphenateException e) {
              e.printStackTrace();
            }
            mAdapter.setModels(getDatas(true));
          });
          break;
        case DISCONNECTED: // 电话断了
          // Teardown runs before finish. onDestroy calls unMsg again, but the isUnMsg guard makes
          // that call return immediately.
          unMsg();
          finish();
          break;
        case NETWORK_UNSTABLE: //网络不稳定
          if (error == EMCallStateChangeListener.CallError.ERROR_NO_DATA) {
            //无通话数据
          }
          break;
        default:
          break;
      }
    });
  }

  private void addConference() {
    exitConference();
    // Join success and failure are both only logged, so a failed join leaves the screen with no
    // stream.
    EMClient.getInstance().conferenceManager().joinConference(conferenceId, conferencePWD, new EMValueCallBack<EMConference>() {
      @Override
      public void onError(int code, String error) {
        LogUtils.infoDefaultTag(code + "EMConferenceListener:::::加入会议室失败");
      }

      @Override
      public void onSuccess(EMConference emConference) {
        LogUtils.infoDefaultTag("EMConferenceListener:::::加入会议室成功");

      }
    });
  }

  private void exitConference() {
    EMClient.getInstance().conferenceManager().exitConference(new EMValueCallBack() {
      @Override
      public void onError(int code, String error) {
        LogUtils.infoDefaultTag(code + "EMConferenceListener:::::退出会议室失败");
      }

      @Override
      public void onSuccess(Object o) {
        LogUtils.infoDefaultTag("EMConferenceListener:::::退出会议室成功");

      }
    });
  }

  /**
   * Cancel is always the first button. The second is unlock when tag is true (after acceptance)
   * and answer otherwise. Item clicks compare these exact label strings, so labels and handlers
   * must change together.
   */
  private List<MsgAnswerCallModel> getDatas(boolean tag) {
    List<MsgAnswerCallModel> datas = new ArrayList<>();
    datas.add(new MsgAnswerCallModel(R.drawable.msg_answer_call_quxiao, "取消"));
    if (tag) {
      datas.add(new MsgAnswerCallModel(R.drawable.msg_answer_call_kaisuo, "开锁"));
    } else {
      datas.add(new MsgAnswerCallModel(R.drawable.msg_answer_call_jieting, "接听"));
    }
    return datas;
  }

  private void initRv() {
    mAdapter = new AnswerCallAdapter();
    answerCallRv.setAdapter(mAdapter);
    answerCallRv.setLayoutManager(new GridLayoutManager(this, 2));
    mAdapter.setModels(getDatas(false));
    mAdapter.setOnItemClickListener(model -> {
      if (model.getName().equals("取消")) {
        try {
          // If rejectCall throws, endCall is skipped and the exception is only printed.
          EMClient.getInstance().callManager().rejectCall();
          EMClient.getInstance().callManager().endCall();
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else if (model.getName().equals("开锁")) {
        FeedbackHelper.getInstance().showToast(from);
      } else if (model.getName().equals("接听")) {
        if (accepted) {
          showToast("正在通话中");
          return;
        }
        // Answering waits for RECORD_AUDIO; permissionSuccess completes it under the ANSWER_CALL
        // code.
        requestPermission(ANSWER_CALL, Manifest.permission.RECORD_AUDIO);
      }
    });
  }

  @Override
  public void permissionSuccess(int requestCode) {
    super.permissionSuccess(requestCode);
    if (requestCode == ANSWER_CALL) {
      try {
        EMClient.getInstance().callManager().answerCall();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onDestroy() {
    unMsg();
    super.onDestroy();
  }

  /**
   * Releases what the call set up: it unsubscribes the stream if one arrived, leaves the
   * conference, removes both listeners and pauses voice transfer.
   */
  private void unMsg() {
    if (!isUnMsg) return;
    isUnMsg = false;
    if (stream != null) {
      EMClient.getInstance().conferenceManager().unsubscribe(stream, new EMValueCallBack<String>() {
        @Override
        public void onError(int code, String error) {
          LogUtils.infoDefaultTag(code + "EMConferenceListener:::::取消流失败");
        }

        @Override
        public void onSuccess(String value) {
          LogUtils.infoDefaultTag("EMConferenceListener:::::取消流成功");
        }
      });
    }
    exitConference();
    if (conferenceListener != null) {
      EMClient.getInstance().conferenceManager().removeConferenceListener(conferenceListener);
    }
    EMClient.getInstance().callManager().removeCallStateChangeListener(callStateListener);
    try {
      EMClient.getInstance().callManager().pauseVoiceTransfer();
    } catch (HyphenateException e) {
      e.printStackTrace();
    }
  }

  /**
   * Of these callbacks only onStreamAdded acts; every other conference event is ignored.
   */
  public EMConferenceListener conferenceListener = new EMConferenceListener() {
    @Override
    public void onMemberJoined(EMConferenceMember member) {

    }

    @Override
    public void onMemberExited(EMConferenceMember member) {

    }

    @Override
    public void onStreamAdded(EMConferenceStream stream) {

      // Layout changes run on the UI thread. The stream is stored for unMsg, the surface is
      // stretched to the screen size, and the stream is subscribed into that surface.
      runOnUiThread(() -> {
        MsgAnswerCallActivity.this.stream = stream;
        // The cast needs localSurfaceView's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) localSurfaceView.getLayoutParams();
        params.width = ScreenMetrics.INTERFACE.getScreenWidth();
        params.height = ScreenMetrics.INTERFACE.getScreenHeight();
        localSurfaceView.setLayoutParams(params);

        EMClient.getInstance().conferenceManager().subscribe(stream, localSurfaceView, new EMValueCallBack<String>() {
          @Override
          public void onError(int code, String error) {
            LogUtils.infoDefaultTag(code + "EMConferenceListener:::::加入流失败");
          }

          @Override
          public void onSuccess(String value) {
            LogUtils.infoDefaultTag("EMConferenceListener:::::加入流成功");
          }
        });
      });
    }

    @Override
    public void onStreamRemoved(EMConferenceStream stream) {

    }

    @Override
    public void onStreamUpdate(EMConferenceStream stream) {

    }

    @Override
    public void onPassiveLeave(int error, String message) {

    }

    @Override
    public void onConferenceState(ConferenceState state) {

    }

    @Override
    public void onStreamStatistics(EMStreamStatistics statistics) {

    }

    @Override
    public void onStreamSetup(String streamId) {

    }

    @Override
    public void onSpeakers(List<String> speakers) {

    }

    @Override
    public void onRoleChanged(EMConferenceManager.EMConferenceRole role) {

    }

    @Override
    public void onReceiveInvite(String confId, String password, String extension) {

    }
  };
}
