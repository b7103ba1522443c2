/*
 * Runs a live session with a device over the Hyphenate (EMClient) chat and conference SDK, with
 * optional screen recording. Startup binds RecordService, registers a chat listener and a
 * conference listener, then sends an "ACTIONMONITOR" CMD message to the device code. The device's
 * CMD reply carries a conference id and password that are used to join, and each added stream is
 * subscribed into the deviceVideo surface. Recording first requests permissions (code 103), then
 * asks for screen-capture consent (code 101), and hands the granted MediaProjection to the bound
 * service. releaseConference tears all of this down and sets the released flag so that onDestroy
 * does not repeat it.
 */
package com.briverex.tdweilaiapp.device.ui.activity.audio;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.EMConferenceListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConference;
import com.hyphenate.chat.EMConferenceManager;
import com.hyphenate.chat.EMConferenceMember;
import com.hyphenate.chat.EMConferenceStream;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMStreamStatistics;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.media.EMCallSurfaceView;
import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.R2;
import com.briverex.tdweilaiapp.device.http.model.DeviceGiDeviceListBean;
import com.briverex.tdweilaiapp.device.service.RecordService;

import app.theme.UiConstants;
import device.audio.ConferenceJoinCallback;
import app.model.TaggedValue;
import app.log.LogUtils;
import app.dialog.DialogBuilder;
import app.dialog.DialogClickListener;
import app.dialog.DialogManager;
import app.dialog.constant.DialogAlign;
import app.dialog.constant.DialogStyle;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/*设备音频通话*/
public class AudioRecordActivity extends BaseActivity {
    /**
     * Assigned by AudioRecordActivity_ViewBinding, which also routes taps on this view to onClick.
     */
    @BindView(R2.id.deviceVideo)
    public EMCallSurfaceView deviceVideo;
    @BindView(R2.id.topLayout)
    public ConstraintLayout topLayout;
    @BindView(R2.id.record)
    public AppCompatImageView record;
    /**
     * Filled from the device's CMD reply. Both this and conferencePassword are cleared if either
     * attribute is missing.
     */
    public String conferenceId;
    public String conferencePassword;
    public DeviceGiDeviceListBean deviceBean;
    /**
     * Intent extra key under which launch stores the Parcelable device bean that initView reads
     * back.
     */
    public static String extraData="data";
    public static String extraIsRecord="isRecord";
    /**
     * When true, the top bar starts hidden and recording is requested one second after
     * initConference.
     */
    public boolean isRecordMode;
    /**
     * Holds the most recently added stream, so that releaseConference can unsubscribe it.
     */
    public EMConferenceStream conferenceStream;
    public MediaProjectionManager projectionManager;
    public MediaProjection mediaProjection;
    /**
     * Stays null until onServiceConnected runs, which is why most callers check it first.
     */
    public RecordService recordService;
    /**
     * Holds the result of bindService and is reset after unbindService, so one bind is unbound at
     * most once.
     */
    public boolean bound;
    /**
     * Set by releaseConference, so onDestroy skips a teardown that back, a button or the dialog
     * already did.
     */
    private boolean released;

    @Override
    public int getLayoutId() {
        // Needed later by permissionSuccess to build the capture intent and by onActivityResult to
        // obtain the projection.
        projectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.ac_audio_record;
    }

    @Override
    public void initView() {
        deviceBean = (DeviceGiDeviceListBean) getIntent().getParcelableExtra(extraData);
        isRecordMode=getIntent().getBooleanExtra(extraIsRecord,false);
        if (isRecordMode) {
            // The selected state encodes "bar hidden": selected with GONE in record mode,
            // unselected with VISIBLE otherwise. The tap toggle on deviceVideo relies on this
            // pairing.
            topLayout.setSelected(true);
            topLayout.setVisibility(View.GONE);
        } else {
            topLayout.setSelected(false);
            topLayout.setVisibility(View.VISIBLE);
        }
        initConference();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branch handles the screen-capture consent requested with code 101. On RESULT_OK the
        // projection goes to the service and recording starts.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            mediaProjection = projectionManager.getMediaProjection(resultCode, data);
            recordService.setMediaProject(mediaProjection);
            recordService.startRecord(this);
            record.setImageResource(R.drawable.device_audio_stop_record);
        } else if (requestCode == 101) {
            record.setImageResource(R.drawable.device_audio_start_record);
        }
    }

    @Override
    public void onDestroy() {
        // Runs the teardown only if no earlier exit path has already released the conference.
        if (!released) {
            releaseConference();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        //录屏进行中
        if (recordService != null && recordService.isRunning()) {
            // While recording, leaving needs confirmation, and release happens only when the
            // dialog is confirmed.
            showExitDialog();
        } else {
            releaseConference();
            finish();
        }
    }

    @OnClick({R2.id.deviceAudioZoom, R2.id.deviceAudioVolume, R2.id.returnLeft, R2.id.record, R2.id.deviceVideo})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.returnLeft) {
            //录屏进行中
            if (recordService != null && recordService.isRunning()) {
                showExitDialog();
            } else {
                releaseConference();
                finish();
            }
        } else if (id == R.id.deviceAudioZoom) {//录屏进行中
            if (recordService != null && recordService.isRunning()) {
                showExitDialog();
            } else {
                releaseConference();
                finish();
            }
        } else if (id == R.id.deviceAudioVolume) {

        } else if (id == R.id.record) {
            // The toggle itself runs in permissionSuccess once code 103 is granted. Record mode
            // uses the same code from its timer.
            requestPermission(103, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        } else if (id == R.id.deviceVideo) {
            // This toggles the top bar. For example, a selected (hidden) bar becomes VISIBLE and
            // then unselected, and the next tap hides it again.
            topLayout.setVisibility(topLayout.isSelected() ? View.VISIBLE : View.GONE);
            topLayout.setSelected(!topLayout.isSelected());
        }
    }

    @Override
    public void permissionSuccess(int code) {
        super.permissionSuccess(code);
        if (code == 103) {
            // This depends on onServiceConnected having already set recordService. A running
            // recording is stopped. Otherwise the stop icon is shown first and consent is
            // requested, and onActivityResult resets the icon if consent is refused.
            if (recordService.isRunning()) {
                recordService.stopRecord();
                record.setImageResource(R.drawable.device_audio_start_record);
            } else {
                record.setImageResource(R.drawable.device_audio_stop_record);
                Intent captureIntent = projectionManager.createScreenCaptureIntent();
                startActivityForResult(captureIntent, 101);
            }
        }
    }

    //退出会话，显示窗口
    public final void showExitDialog() {
        // Builds a centred confirm dialog through the DialogManager singleton. Confirming releases
        // and finishes, and cancelling only dismisses the dialog.
        DialogBuilder dialogBuilder = DialogManager.getInstance().createBuilder();
        dialogBuilder.setContext(this);
        dialogBuilder.setStyle(DialogStyle.def.getValue());
        dialogBuilder.setGravity(DialogAlign.center.getValue());
        dialogBuilder.setSize(200, 200);
        dialogBuilder.setTitle("提示");

        dialogBuilder.setContent("正在录制过程，要退出录制吗？", 13, UiConstants.colorTextPrimary);

        dialogBuilder.setContentPadding(22, 15, 22, 15);

        dialogBuilder.setItemSpacing(UiConstants.smallPadding);
        dialogBuilder.setItemSpacing(UiConstants.smallPadding);

        dialogBuilder.setNegativeButton("取消", 14, UiConstants.colorTextHint);
        dialogBuilder.setPositiveButton("确定", 14, UiConstants.colorTextSecondary);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setClickListener(new DialogClickListener() {
            @Override
            public void onConfirm(View mView, int id) {
                releaseConference();
                finish();
            }

            @Override
            public void onCancel(View mView) {
                DialogManager.getInstance().dismiss();
            }
        });
        dialogBuilder.show();
    }


    public void initConference() {
        Intent intent = new Intent(this, RecordService.class);
        // Binding creates the service if needed. recordService stays null until the connection
        // callback arrives.
        bound = bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        // Both listeners are registered before the command is sent, so the device's reply and the
        // stream callbacks are not missed.
        EMClient.getInstance().conferenceManager().addConferenceListener(conferenceListener);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        EMMessage msg = EMMessage.createSendMessage(EMMessage.Type.CMD);//创建CMD消息对象
        EMCmdMessageBody cmdBody = new EMCmdMessageBody("ACTIONMONITOR");
        msg.addBody(cmdBody);
        // deviceBean must be non-null here. It comes from the extraData intent extra written by
        // launch.
        msg.setTo(deviceBean.getCode());//设置消息接收者
        EMClient.getInstance().chatManager().sendMessage(msg);//发送消息
        if (isRecordMode) {
            final Timer timer = new Timer();
            // In record mode the task fires once after 1000 ms on the Timer's own thread and
            // cancels the timer, which ends that thread.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    requestPermission(103, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO});
                }
            }, 1000);
        }
    }

    //接收CMD服务器回话消息
    public EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            // Only the first CMD message in the batch is read. If an attribute is missing, the
            // exception is logged and the fields are cleared.
            EMMessage emMessage = messages.get(0);
            try {
                conferenceId = emMessage.getStringAttribute("ConferenceId");
                conferencePassword = emMessage.getStringAttribute("ConferencePWD");
            } catch (HyphenateException e) {
                e.printStackTrace();
                conferenceId = null;
                conferencePassword = null;
            }
            // The join is attempted only when both values are non-empty. Success and failure are
            // only logged.
            if (!TextUtils.isEmpty(conferenceId) && !TextUtils.isEmpty(conferencePassword)) {
                //加入会议
                EMClient.getInstance().conferenceManager().joinConference(conferenceId, conferencePassword, new EMValueCallBack<EMConference>() {
                    @Override
                    public void onSuccess(EMConference value) {
                        LogUtils.infoDefaultTag("加入会议室成功");
                    }

                    @Override
                    public void onError(int error, String errorMsg) {
                        LogUtils.infoDefaultTag("加入会议室失败");
                    }
                });
            }
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {

        }
    };

    /** 本页的会议回话监听 */
    public interface ConferenceListener extends EMConferenceListener {
    }

    //会议回话监听
    public EMConferenceListener conferenceListener = new ConferenceListener() {
        /**
         * 会议成员加入的回调
         * @param member 加入的成员
         */
        @Override
        public void onMemberJoined(EMConferenceMember member) {
            LogUtils.infoDefaultTag("EMConferenceListener:::::有成员加入");
        }

        /**
         * 会议成员退出的回调
         *
         * @param member 退出的成员
         */
        @Override
        public void onMemberExited(EMConferenceMember member) {
            LogUtils.infoDefaultTag("EMConferenceListener:::::有成员离开");
        }

        /**
         * 会议流添加的回调
         *
         * @param stream 添加的流
         */
        @Override
        public void onStreamAdded(EMConferenceStream stream) {
            LogUtils.infoDefaultTag("EMConferenceListener:::::有流加入");
            // The stream is kept so that releaseConference can unsubscribe it.
            conferenceStream = stream;
            // The subscription is made on the UI thread because it renders into the deviceVideo
            // view.
            runOnUiThread(() -> EMClient.getInstance().conferenceManager().subscribe(stream, deviceVideo, new ConferenceJoinCallback(this)));
        }


        @Override
        public void onConferenceState(ConferenceState state) {
            LogUtils.infoDefaultTag("EMConferenceListener:::::聊天室状态回调");
        }

        /**
         * 会议流移除的回调
         *
         * @param stream 移除的流
         */
        @Override
        public void onStreamRemoved(EMConferenceStream stream) {
            LogUtils.infoDefaultTag("EMConferenceListener:::::有流移除");
        }

        /**
         * 会议数据统计回调
         *
         * @param statistics 统计数据
         */
        @Override
        public void onStreamStatistics(EMStreamStatistics statistics) {
            LogUtils.infoDefaultTag("EMConferenceListener:::::onStreamStatistics");
        }

        /**
         * 当前说话者回调
         *
         * @param streamIds 说话人的streamIds
         */
        @Override
        public void onSpeakers(List<String> streamIds) {
            LogUtils.infoDefaultTag("EMConferenceListener:::::当前说话者回调");
        }

        /**
         * 流状态更新回调
         *
         * @param stream 更新的流
         */
        @Override
        public void onStreamUpdate(EMConferenceStream stream) {
            LogUtils.infoDefaultTag("EMConferenceListener:::::有流更新");
        }

        /**
         * 流设置成功回调，如流角色改变
         *
         * @param streamId 流的id
         */
        @Override
        public void onStreamSetup(String streamId) {
            LogUtils.infoDefaultTag("EMConferenceListener:::::流操作成功回调");
        }

        /**
         * 角色改变的回调
         *
         * @param role 改变为的角色
         */
        @Override
        public void onRoleChanged(EMConferenceManager.EMConferenceRole role) {
            LogUtils.infoDefaultTag("EMConferenceListener:::::onRoleChanged");
        }

        /**
         * 被动离开会话的回调
         *
         * @param error   错误码
         * @param message 离开原因
         */
        @Override
        public void onPassiveLeave(int error, String message) {
            LogUtils.infoDefaultTag("EMConferenceListener:::::被动离开");
        }

        /**
         * 收到会议邀请的回调
         *
         * @param confId       会议id
         * @param password     会议密码
         * @param extension   会议扩展信息
         */
        @Override
        public void onReceiveInvite(String confId, String password, String extension) {
            LogUtils.infoDefaultTag("EMConferenceListener:::::收到会议邀请");
        }

    };

    /**
     * Gives the service the screen's width, height and dpi, then sets the record icon from the
     * service's running state, so a recording already in progress shows the stop icon.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            DisplayMetrics metrics = new DisplayMetrics();
            AudioRecordActivity.this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            recordService = ((RecordService.RecordBinder) service).getRecordService();
            recordService.setConfig(metrics.widthPixels, metrics.heightPixels, metrics.densityDpi);
            record.setImageResource(recordService.isRunning() ? R.drawable.device_audio_stop_record : R.drawable.device_audio_start_record);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    //退出会议室
    public final void releaseConference() {
        // The flag is set first, so a later onDestroy skips the teardown even when this was called
        // directly.
        released = true;
        if (bound) {
            if (recordService != null) {
                // Recording is stopped before unbinding, while the service reference is still in
                // use.
                recordService.stopRecord();
            }
            unbindService(serviceConnection);
            bound = false;
        }
        // Unsubscribing happens only if a stream was ever added.
        if (conferenceStream!=null){
            EMClient.getInstance().conferenceManager().unsubscribe(conferenceStream, new EMValueCallBack<String>() {
                @Override
                public void onSuccess(String value) {
                    //取消流成功
                    LogUtils.infoDefaultTag("EMConferenceListener:::::取消流成功");
                }

                @Override
                public void onError(int error, String errorMsg) {
                    LogUtils.infoDefaultTag("EMConferenceListener:::::取消流失败");
                }
            });
        }
        // The exit is requested whether or not the join succeeded. Its result is only logged.
        EMClient.getInstance().conferenceManager().exitConference(new EMValueCallBack() {
            @Override
            public void onSuccess(Object value) {
                LogUtils.infoDefaultTag("EMConferenceListener:::::退出会议室成功");

            }

            @Override
            public void onError(int error, String errorMsg) {
                LogUtils.infoDefaultTag("EMConferenceListener:::::退出会议室失败");
            }
        });
        //禁听会话消息监听
        if (messageListener != null) {
            EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        }
        //禁听会议会话监听
        if (conferenceListener != null) {
            EMClient.getInstance().conferenceManager().removeConferenceListener(conferenceListener);
        }
        // Notifies EventBus subscribers, by tag, after each teardown.
        EventBus.getDefault().post(new TaggedValue("device_audio_record_success"));
    }

    /**
     * Starts the screen with the device bean and mode flag stored under the keys that initView
     * reads.
     */
    public static void launch(Context context, DeviceGiDeviceListBean deviceBean, boolean isRecordMode) {
        Intent intent = new Intent(context, AudioRecordActivity.class);
        intent.putExtra(extraData,deviceBean);
        intent.putExtra(extraIsRecord,isRecordMode);
        context.startActivity(intent);
    }
}
