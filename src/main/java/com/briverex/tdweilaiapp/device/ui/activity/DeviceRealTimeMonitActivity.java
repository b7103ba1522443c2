/*
 * Shows one device's live video alongside a paged, date-filtered list of its monitoring records,
 * with a running clock in the title. initView reads the device from the intent and builds the
 * clock handler. setView then sizes the video view, starts ClockThread and calls startMonitor,
 * which sends an ACTIONMONITOR command to the device. The device's command-message reply carries a
 * conference id and password; these are used to join, and each added stream is subscribed into
 * deviceVideo. The list side shares pageNum, pageSize, queryDate and totalCount among loadData,
 * the refresh and scroll listeners, the date arrows and the picker. Leaving for audio recording
 * releases the conference, and the "device_audio_record_success" event runs startMonitor again.
 */
package com.briverex.tdweilaiapp.device.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import io.github.muddz.quickshot.QuickShot;
import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.DevicePwdView;
import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.R2;
import com.briverex.tdweilaiapp.device.http.model.DeviceGiDeviceListBean;
import com.briverex.tdweilaiapp.device.http.model.DeviceRealTimeMointModel;
import com.briverex.tdweilaiapp.device.ui.activity.audio.AudioRecordActivity;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;

import app.dialog.DialogBuilder;
import app.dialog.DialogManager;
import app.ui.ScreenMetrics;
import app.ui.Utils2;
import app.ui.dialog.LoadingDialog;
import app.device.adapter.RealTimeMonitorAdapter;
import app.device.api.DeviceApi;
import app.common.StorageManager;
import app.common.model.DateUtils2;
import app.model.TaggedValue;
import app.log.LogUtils;

import java.util.Calendar;
import java.util.List;

/**
 * Conference state (currentStream and the two listeners) and paging state (pageNum, totalCount,
 * queryDate) live in fields, because callbacks and click handlers on different paths read and
 * change them.
 */
public class DeviceRealTimeMonitActivity extends BaseActivity {
    /**
     * Set once in initView from the intent. Its name titles the screen, its code addresses the
     * command message and feeds the lock dialog, and its device id filters the record query.
     */
    private DeviceGiDeviceListBean device;
    private RealTimeMonitorAdapter adapter;
    /**
     * Key under which start stores the parcelable device and under which initView reads it back,
     * so both sides must use this same constant.
     */
    public static String extraDataKey = "data";
    /**
     * Filled together with conferencePwd from the attributes of an incoming command message. If
     * reading an attribute throws, the field keeps whatever value it held before.
     */
    private String conferenceId;
    private String conferencePwd;
    /**
     * Total record count from the latest successful response. The scroll listener compares it with
     * the adapter's item count to decide whether another page exists.
     */
    private int totalCount;
    /**
     * Pages are 1-based with 10 records each. pageNum goes back to 1 whenever the list is rebuilt,
     * and it rises by one for each appended page.
     */
    private int pageSize = 10;
    private int pageNum = 1;
    /**
     * Date string sent to the API. It starts at today and is updated together with the date label
     * by the arrows and the picker.
     */
    private String queryDate;
    /**
     * Most recent stream reported by onStreamAdded. releaseConference unsubscribes it if one was
     * set.
     */
    private EMConferenceStream currentStream;
    private ClockThread clockThread;
    private boolean loaded;

    /**
     * Passes the device as a parcelable extra, because initView reads it with getParcelableExtra
     * under extraDataKey.
     */
    public static void start(Context context, DeviceGiDeviceListBean device) {
        Intent intent = new Intent(context, DeviceRealTimeMonitActivity.class);
        intent.putExtra(extraDataKey, device);
        context.startActivity(intent);
    }

    @BindView(R2.id.centerViewDate)
    AppCompatTextView centerViewDate;
    @BindView(R2.id.deviceRealTimeMointDate)
    AppCompatTextView deviceRealTimeMointDate;
    @BindView(R2.id.deviceRealTimeMointRv)
    RecyclerView deviceRealTimeMointRv;
    @BindView(R2.id.centerView)
    AppCompatTextView centerView;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.deviceVideo)
    EMCallSurfaceView deviceVideo;
    @BindView(R2.id.leftView)
    AppCompatTextView leftView;

    @Override
    public void initView() {
        device = getIntent().getParcelableExtra(extraDataKey);
        // Created before setView starts ClockThread, since that thread posts what == 1 messages to
        // this handler. The no-argument Handler runs handleMessage on the looper of the thread
        // that creates it, so the clock text is set on that thread.
        clockHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    centerViewDate.setText(DateUtils2.INTERFACE.getCurrentTime());
                }
            }
        };
        setView();
        // queryDate is set before the first loadData(true), so page 1 of today's records is
        // requested. pageNum already starts at 1.
        queryDate = DateUtils2.INTERFACE.getCurrentDate();
        loadData(true);
        setupListeners();
    }

    private Handler clockHandler;

    @Override
    public boolean isSlideFinish() {
        return false;
    }

    private void setView() {
        // The cast assumes deviceVideo's parent is a ConstraintLayout. The view is made as wide as
        // the screen and 306 dp tall, with the dp value converted to pixels.
        ViewGroup.MarginLayoutParams viewLayoutParams1 = (ConstraintLayout.LayoutParams) deviceVideo.getLayoutParams();
        viewLayoutParams1.width = ScreenMetrics.INTERFACE.getScreenWidth();
        viewLayoutParams1.height = ScreenMetrics.INTERFACE.dpToPx(306f);
        deviceVideo.setLayoutParams(viewLayoutParams1);
        centerView.setText(device.getDeviceName());
        centerViewDate.setText(DateUtils2.INTERFACE.getCurrentTime());
        // The thread runs until onDestroy interrupts it. Its first tick comes one second later, so
        // the time text is filled directly just above.
        clockThread = new ClockThread();
        clockThread.start();
        deviceRealTimeMointDate.setText(DateUtils2.INTERFACE.getCurrentDate());
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        deviceRealTimeMointRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RealTimeMonitorAdapter();
        deviceRealTimeMointRv.setAdapter(adapter);
        // Runs last, after deviceVideo is sized and the adapter exists, so a stream added later
        // can be subscribed into a laid-out view.
        startMonitor();
    }

    private void setupListeners() {
        // Pull-to-refresh restarts from page 1 and replaces the list instead of appending to it.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            pageNum = 1;
            loadData(true);
        });
        deviceRealTimeMointRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated on every scroll in onScrolled and read when scrolling stops, so paging only
            // triggers once the last item has been shown.
            private int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (adapter.getItems() == null) {
                    return;
                }
                // Example: with 10 items loaded, the last visible position is 9, and 9 + 1 == 10
                // asks for the next page once the list is idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1) == adapter.getItemCount()) {
                    // A first page shorter than pageSize (for example 7 items) means the server
                    // had nothing more, so no request is made.
                    if (adapter.getItemCount() < pageSize) {
                        return;
                    }
                    // Example: 20 items shown with totalCount 20 means every record is loaded, so
                    // the user gets a toast and no request is sent.
                    if (adapter != null && adapter.getItemCount() == totalCount && adapter.getItemCount() >= pageSize) {
                        showToast("已经是最后一页了");
                        return;
                    }
                    // The page number is raised before the request, and loadData's error path
                    // lowers it again for appends, so a failed page is requested again on the next
                    // scroll.
                    pageNum++;
                    loadData(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * One handler serves every button and dispatches on the view id. The annotation uses R2 ids,
     * while the comparisons use R ids.
     */
    @OnClick({R2.id.leftView, R2.id.lockImg, R2.id.leftDate, R2.id.deviceRealTimeMointDate, R2.id.rightDate
            , R2.id.videoImg, R2.id.deviceAudioExpand, R2.id.shotImg})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.leftView) {
            finish();
        } else if (id == R.id.lockImg) {
            showPasswordDialog();
        } else if (id == R.id.leftDate) {
            pageNum = 1;
            // The previous day is computed from the date shown in the label, which is kept equal
            // to queryDate, and that date becomes the new query for page 1.
            String currDate = deviceRealTimeMointDate.getText().toString();
            currDate = DateUtils2.INTERFACE.getPreviousDay(currDate);
            queryDate = currDate;
            deviceRealTimeMointDate.setText(currDate);
            loadData(true);
        } else if (id == R.id.deviceRealTimeMointDate) {
            showDatePicker();
        } else if (id == R.id.rightDate) {
            pageNum = 1;
            String currDate = deviceRealTimeMointDate.getText().toString();
            currDate = DateUtils2.INTERFACE.getNextDay(currDate);
            queryDate = currDate;
            deviceRealTimeMointDate.setText(currDate);
            loadData(true);
        } else if (id == R.id.videoImg) {
            // The conference is released first, so the stream is unsubscribed and both listeners
            // are removed before AudioRecordActivity opens. The boolean passed differs between the
            // video and the audio button.
            releaseConference();
            AudioRecordActivity.launch(this, device, true);
        } else if (id == R.id.deviceAudioExpand) {
            releaseConference();
            AudioRecordActivity.launch(this, device, false);
        } else if (id == R.id.shotImg) {
            // The screenshot is taken later, in permissionSuccess, once the storage permissions
            // are granted for this same request code, 10020.
            requestPermission(10020, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_device_real_time_moint;
    }

    /**
     * Exits any current conference before re-registering the listeners. Both listeners are added
     * before the ACTIONMONITOR command is sent, so the device's reply carrying the conference id
     * and password can be received.
     */
    public void startMonitor() {
        exitConference();
        EMClient.getInstance().conferenceManager().addConferenceListener(conferenceListener);
        // 监听相关消息
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        // 发送指令 开始监控
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
        EMCmdMessageBody body = new EMCmdMessageBody("ACTIONMONITOR");
        message.addBody(body);
        message.setTo(device.getCode());
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    private void exitConference() {
        // Asynchronous; success and failure are only logged, and nothing waits for the result.
        EMClient.getInstance().conferenceManager().exitConference(new EMValueCallBack() {

            @Override
            public void onError(int error, String errorMsg) {
                LogUtils.infoDefaultTag("EMConferenceListener:::::退出会议室失败");
            }

            @Override
            public void onSuccess(Object value) {
                LogUtils.infoDefaultTag("EMConferenceListener:::::退出会议室成功");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Interrupting ends ClockThread's sleep loop, so it stops posting clock messages once the
        // screen is gone.
        clockThread.interrupt();
        releaseConference();
    }

    /**
     * Unsubscribes the current stream if there is one, leaves the conference and removes both
     * listeners. startMonitor adds the listeners again when monitoring resumes.
     */
    private void releaseConference() {
        if (currentStream != null) {
            EMClient.getInstance().conferenceManager().unsubscribe(currentStream, new EMValueCallBack<String>() {

                @Override
                public void onSuccess(String value) {
                    LogUtils.infoDefaultTag("EMConferenceListener:::::取消流成功");
                }

                @Override
                public void onError(int error, String errorMsg) {
                    LogUtils.infoDefaultTag("EMConferenceListener:::::取消流失败");
                }
            });
        }
        exitConference();
        if (messageListener != null) {
            EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        }
        if (conferenceListener != null) {
            EMClient.getInstance().conferenceManager().removeConferenceListener(conferenceListener);
        }
    }

    /**
     * Only onStreamAdded acts on the video; every other callback just logs.
     */
    private EMConferenceListener conferenceListener = new EMConferenceListener() {

        @Override
        public void onConferenceState(ConferenceState state) {
            LogUtils.infoDefaultTag("EMConferenceListener:::::聊天室状态回调");
        }

        @Override
        public void onStreamStatistics(EMStreamStatistics statistics) {
            LogUtils.infoDefaultTag("EMConferenceListener:::::onStreamStatistics");
        }

        @Override
        public void onStreamAdded(EMConferenceStream stream) {
            LogUtils.infoDefaultTag("EMConferenceListener:::::有流加入");
            // The stream is stored before subscribing so releaseConference can unsubscribe it.
            // Subscribing is posted to the UI thread because it renders into the deviceVideo view.
            currentStream = stream;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 订阅当前设备获取实时监控数据
                    EMClient.getInstance().conferenceManager().subscribe(stream, deviceVideo, new EMValueCallBack<String>() {
                        @Override
                        public void onError(int error, String errorMsg) {
                            LogUtils.infoDefaultTag("EMConferenceListener:::::加入流失败");
                        }

                        @Override
                        public void onSuccess(String value) {
                            LogUtils.infoDefaultTag("EMConferenceListener:::::加入流成功" + value);
                        }
                    });
                }
            });
        }

        @Override
        public void onStreamUpdate(EMConferenceStream streamupdate) {
            LogUtils.infoDefaultTag("EMConferenceListener:::::有流更新");
        }

        @Override
        public void onStreamRemoved(EMConferenceStream stream) {
            LogUtils.infoDefaultTag("EMConferenceListener:::::有流移除");
        }

        @Override
        public void onPassiveLeave(int error, String message) {
            LogUtils.infoDefaultTag("EMConferenceListener:::::被动离开");
        }

        @Override
        public void onMemberJoined(EMConferenceMember member) {
            LogUtils.infoDefaultTag("EMConferenceListener:::::有成员加入");
        }

        @Override
        public void onMemberExited(EMConferenceMember member) {
            LogUtils.infoDefaultTag("EMConferenceListener:::::有成员离开");
        }

        @Override
        public void onSpeakers(List<String> speakers) {
            LogUtils.infoDefaultTag("EMConferenceListener:::::当前说话者回调");
        }

        @Override
        public void onRoleChanged(EMConferenceManager.EMConferenceRole role) {
            LogUtils.infoDefaultTag("EMConferenceListener:::::onRoleChanged");
        }

        @Override
        public void onReceiveInvite(String confId, String password, String extension) {
            LogUtils.infoDefaultTag("EMConferenceListener:::::收到会议邀请");
        }

        @Override
        public void onStreamSetup(String streamId) {
            LogUtils.infoDefaultTag("EMConferenceListener:::::流操作成功回调");
        }
    };
    // 接受该设备信息消息 回调 获取 会议的ID和Pwd 进入会议室并订阅
    private EMMessageListener messageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {

        }

        // Only the first message of each batch is read. The conference is joined only when both
        // ConferenceId and ConferencePWD are non-empty.
        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            EMMessage message = messages.get(0);
            try {
                conferenceId = message.getStringAttribute("ConferenceId");
                conferencePwd = message.getStringAttribute("ConferencePWD");
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(conferenceId) && !TextUtils.isEmpty(conferencePwd)) {
                // A successful join is only logged. Video arrives afterwards through
                // conferenceListener.onStreamAdded.
                EMClient.getInstance().conferenceManager().joinConference(conferenceId, conferencePwd, new EMValueCallBack<EMConference>() {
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
        public void onMessageDelivered(List<EMMessage> message) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {

        }
    };

    @Override
    public void onMainMessageEvent(TaggedValue event) {
        super.onMainMessageEvent(event);
        // When the event value is "device_audio_record_success", monitoring is started again,
        // since releaseConference ran before AudioRecordActivity was launched.
        if (event != null && "device_audio_record_success".equals(event.getStringValue())) {
            startMonitor();
        }
    }

    /**
     * Returning true registers this activity for events, which is required for onMainMessageEvent
     * to receive the audio-record event.
     */
    @Override
    public boolean isRegisterEventbus() {
        return true;
    }

    /**
     * Shows the lock dialog first, then uses the view listener to fill its DevicePwdView and to
     * wire the close icon to dismiss the dialog.
     */
    private void showPasswordDialog() {
        DialogBuilder dialogBuilder = DialogManager.getInstance().newBuilder();
        dialogBuilder.setContext(this);
        dialogBuilder.setStyle(-1);
        dialogBuilder.setLayoutId(R.layout.dialog_open_lock_pwd);
        dialogBuilder.setMargin(37, 37);
        dialogBuilder.show();
        DialogManager.getInstance().setViewListener(view -> {
            DevicePwdView devicePwdView = (DevicePwdView) view.findViewById(R.id.devicePwdView);
            AppCompatImageView closeView = (AppCompatImageView) view.findViewById(R.id.delete);
            // The characters shown as password dots come from the device code after
            // Utils2.encodeText.
            devicePwdView.addPasswordDots(35, Utils2.encodeText(device.getCode()).toCharArray());
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogManager.getInstance().dismiss();
                }
            });
        });
    }

    private void showDatePicker() {
        // All three calendars start at the current time. selectedDate opens the picker on today,
        // and the other two are reset below to the range limits.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January and 11 is December. The selectable range
        // is 1 Jan 1999 to 31 Dec 2100.
        startDate.set(1999, 0, 1);
        endDate.set(2100, 11, 31);
        // On confirm, the picked date is formatted, stored as both queryDate and label text, and
        // the list is reloaded from page 1.
        TimePickerBuilder pickerBuilder = new TimePickerBuilder(this, (date, v) -> {
            pageNum = 1;
            String date1 = DateUtils2.INTERFACE.formatDate(date.getTime());
            queryDate = date1;
            deviceRealTimeMointDate.setText(date1);
            loadData(true);
        });
        // Flags are year, month, day, hour, minute, second in order, so only a date can be picked.
        pickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
        pickerBuilder.setCancelText("取消");
        pickerBuilder.setSubmitText("确定");
        pickerBuilder.setContentTextSize(18);
        pickerBuilder.setTitleSize(20);
        pickerBuilder.setTitleText("时间选择");
        // A tap outside does not close the picker. The wheels wrap around because isCyclic is
        // true.
        pickerBuilder.setOutSideCancelable(false);
        pickerBuilder.isCyclic(true);
        pickerBuilder.setTitleColor(0xFF000000);
        pickerBuilder.setSubmitColor(0xFF000000);
        pickerBuilder.setCancelColor(0xFF000000);
        pickerBuilder.setTitleBgColor(0xFFFFFFFF);
        pickerBuilder.setBgColor(0xFFFFFFFF);
        pickerBuilder.setDate(selectedDate);
        pickerBuilder.setRangDate(startDate, endDate);
        // Six labels match the six columns from setType, although only the first three columns are
        // shown.
        pickerBuilder.setLabel("年", "月", "日", "时", "分", "秒");
        pickerBuilder.isCenterLabel(false);
        pickerBuilder.isDialog(false);
        pickerBuilder.addOnCancelClickListener(view -> {
        });
        pickerBuilder.build().show();
    }

    /**
     * Captures deviceVideo into a PNG in the image directory. Every capture uses the same fixed
     * file name. Only success is reported to the user; failure is silent.
     */
    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        if (requestCode == 10020) {
            QuickShot bLocalGLSurfaceCapture = QuickShot.of(deviceVideo);
            bLocalGLSurfaceCapture.setResultListener(new QuickShot.QuickShotListener() {
                @Override
                public void onQuickShotSuccess(String filePath) {
                    showToast("截图成功");
                }

                @Override
                public void onQuickShotFailed() {

                }
            });
            bLocalGLSurfaceCapture.setFilename("ceshi.png");
            bLocalGLSurfaceCapture.setPath(StorageManager.INTERFACE.imageDir);
            bLocalGLSurfaceCapture.toPNG();
            bLocalGLSurfaceCapture.save();
        }
    }

    /**
     * Every 1000 ms it sends what == 1, so the handler refreshes the clock text on the UI thread.
     * The thread itself never touches views. It ends when onDestroy interrupts it.
     */
    class ClockThread extends Thread {
        @Override
        public void run() {
            while (true) {
                try {
                    // Sleeps before posting, so ticks arrive once per second. An interrupt during
                    // sleep exits the loop through the catch block.
                    Thread.sleep(1000);
                    Message message = new Message();
                    message.what = 1;
                    clockHandler.sendMessage(message);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    /**
     * When clear is true the adapter's items are replaced with the returned page, and when it is
     * false they are appended. A loading dialog covers the request, and both outcomes close it.
     */
    private void loadData(boolean clear) {
        LoadingDialog.showLoading(this);
        DeviceApi.getRealTimeMonitor(pageNum, pageSize, device.getDeviceId(), queryDate, new INetworkHelper<DeviceRealTimeMointModel>() {
            @Override
            public void success(DeviceRealTimeMointModel model) {
                LoadingDialog.dismissLoading();
                // totalCount is refreshed on each successful response, so the scroll listener's
                // last-page check uses the latest total.
                totalCount = model.getTotal();
                swipeRefreshLayout.setRefreshing(false);
                if (clear) {
                    adapter.setItems(model.getList());
                } else {
                    adapter.addItems(model.getList());
                }
                loaded = true;
            }

            @Override
            public void error(int code, String msg) {
                // Only appends undo the pageNum++ from the scroll listener. Example: a failed page
                // 3 leaves pageNum at 2, so the next scroll asks for 3 again.
                if (!clear) {
                    pageNum--;
                }
                LoadingDialog.dismissLoading();
                showToast(msg);
                loaded = true;
            }
        });
    }
}
