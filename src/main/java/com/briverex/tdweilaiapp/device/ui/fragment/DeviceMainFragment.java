/*
 * Drives a device home screen: one RecyclerView whose DeviceMainAdapter shows a header model,
 * device entries and a paged information/forum list, plus an overlay for switching organisation
 * and a dialog showing the user's QR code. refreshData clears the list, fetches the header from
 * DeviceApi and hands it to the adapter. The forum list is fetched by loadForumList when the
 * adapter reports onOrgJoined while initialLoad is set, on pull-to-refresh, on scroll to the end,
 * after a like, and on some events. The fields pageNo, forumUpdated, totalPages and initialLoad
 * are shared between the listeners, the network callbacks and the EventBus handler, which also
 * routes scanned QR text to different screens.
 */
package com.briverex.tdweilaiapp.device.ui.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.tdweilaiapp.base.http.model.HrQrCodeRegisterModel;
import com.briverex.tdweilaiapp.base.ui.BaseFragment;
import com.briverex.tdweilaiapp.base.ui.zxing.CaptureActivity;
import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.R2;
import com.briverex.tdweilaiapp.device.http.model.DeviceGiDeviceListBean;
import com.briverex.tdweilaiapp.device.http.model.device.DeviceBannerModel;
import com.briverex.tdweilaiapp.device.http.model.device.DeviceHeadModel;
import com.briverex.tdweilaiapp.device.http.model.st.DeviceStRolesModel;
import com.briverex.tdweilaiapp.device.ui.activity.DeviceBillRecordActivity;
import com.briverex.tdweilaiapp.device.ui.activity.DeviceSetActivity;
import com.briverex.tdweilaiapp.device.ui.activity.device.DeviceSelectListActivity;
import com.briverex.tdweilaiapp.device.ui.activity.org.DeviceAllOrgActivity;
import com.briverex.tdweilaiapp.device.ui.activity.pr.DevicePrRecordActivity;
import com.briverex.tdweilaiapp.device.ui.activity.st.DeviceStActivity;
import com.briverex.tdweilaiapp.device.ui.activity.ta.DeviceTaActivity;
import com.briverex.tdweilaiapp.device.ui.activity.ta.DeviceTaNoDataActivity;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.information.http.model.InfoForumListModel;
import com.briverex.tdweilaiapp.information.http.model.InfoForumModel;
import com.briverex.tdweilaiapp.information.ui.activity.InfoForumDetailActivity;

import app.dialog.DensityUtils;
import app.dialog.DialogBuilder;
import app.dialog.DialogClickListener;
import app.dialog.DialogManager;
import app.dialog.model.ListItem;
import app.dialog.constant.DialogAlign;
import app.dialog.constant.DialogStyle;
import app.network.api.QrCodeRegisterApi;
import app.data.AppContext;
import app.data.FeedbackHelper;
import app.data.UserStore;
import app.route.RouteNavigator;
import app.forum.request.ForumRequests;
import app.common.StringConcat;
import app.model.TaggedValue;
import app.ui.ConfirmDialogHelper;
import app.ui.AvatarLoader;
import app.ui.QrCodeUtils;
import app.ui.XorCipher;
import app.ui.dialog.LoadingDialog;
import app.device.adapter.OrgAdapter;
import app.device.notice.DeviceMainAdapter;
import app.device.api.DeviceApi;
import app.device.api.DeviceStApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * @title 设备首页
 */
@Route(path = "/device/fragment")
public class DeviceMainFragment extends BaseFragment {

    /**
     * Set from the role picked in showRoleDialog just before DeviceStActivity starts. Being
     * static, other classes can read it without a reference to this fragment.
     */
    public static int selectedRoleType;
    @BindView(R2.id.deviceRv)
    public RecyclerView deviceRv;
    @BindView(R2.id.hrCode)
    public AppCompatImageView hrCode;
    @BindView(R2.id.selectOrgRv)
    public RecyclerView selectOrgRv;

    @BindView(R2.id.switchOrgLayout)
    public ConstraintLayout switchOrgLayout;
    /**
     * Created in initAdapters. loadHeadInfo, the scroll listener and loadForumList dereference it,
     * so initAdapters has to run before refreshData.
     */
    public DeviceMainAdapter deviceAdapter;

    //页码
    public int pageNo = 1;
    //每页条数
    public int pageSize = 100000;
    /**
     * Fills selectOrgRv inside switchOrgLayout with the org list from the header model, set in
     * onOrgClick.
     */
    public OrgAdapter orgAdapter;
    @BindView(R2.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    public List<Object> dataList = new ArrayList<>();
    /**
     * Passed to setForumList on a refresh. Set true after a like toggle or the forum success
     * event, and reset to false by pull-to-refresh and refreshData.
     */
    public boolean forumUpdated;
    /**
     * Holds getTotal() from the latest forum response. The scroll listener compares it with the
     * adapter item count to decide whether another page is requested.
     */
    public int totalPages;
    /**
     * Lets onOrgJoined start the forum load only once. It is set back to true when a new
     * organisation is picked, so the next header bind loads that org's list.
     */
    public boolean initialLoad = true;

    /**
     * Hides the organisation overlay before reloading, so an overlay left open is not shown over
     * fresh data.
     */
    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        switchOrgLayout.setVisibility(View.GONE);
        refreshData();
    }

    /**
     * Adapters must exist first, because refreshData's header callback and setupListeners both use
     * deviceAdapter.
     */
    @Override
    public void initData() {
        initAdapters();
        refreshData();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fg_device_main;
    }

    /**
     * Invoked from refreshData, so it runs on every refresh. Pull-to-refresh reloads the forum
     * list from page 1 only when an org id is present.
     */
    public final void setupListeners() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (!TextUtils.isEmpty(AppContext.INTERFACE.getOrgId())) {
                // loadForumList(true) replaces the whole list, so paging restarts at the first
                // page.
                pageNo = 1;
                forumUpdated = false;
                loadForumList(true);
            } else {
                // With no organisation there is nothing to load, and clearing the flag stops the
                // spinner that the gesture started.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        deviceRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated in onScrolled and read when scrolling stops, to tell whether the last
            // adapter row is on screen.
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A null forum list means no forum page has been bound yet, so end-of-list paging
                // is skipped.
                if (deviceAdapter.getForumList() == null) {
                    return;
                }
                // 停止滚动且已到列表末尾时加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1) == deviceAdapter.getItemCount() && deviceAdapter.getItemCount() >= pageSize) {
                    // Reached only when idle, the last row is visible and the item count is at
                    // least pageSize (100000). Example: if totalPages is 100000 and the count is
                    // 100001, the toast says this is the last page; if totalPages is 150000,
                    // pageNo goes from 1 to 2 and the next page is appended.
                    if (deviceAdapter != null && deviceAdapter.getItemCount() == totalPages + 1 && deviceAdapter.getItemCount() >= pageSize) {
                        showToast("已经是最后一页了");
                    } else {
                        //forward page index
                        pageNo++;
                        // Appends rather than replaces. If the request fails, loadForumList
                        // decrements pageNo back, so the same page is tried on the next scroll.
                        loadForumList(false);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because initAdapters gives deviceRv a LinearLayoutManager.
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            }
        });
    }


    /**
     * Encodes "saoma_" plus the current user's code, the same prefix onMainMessageEvent recognises
     * after a scan; scanning one's own code there opens the health self screen. The size is 232dp
     * converted to pixels, with a drawable logo placed in the code.
     */
    public final Bitmap buildQrBitmap() {

        String content = StringConcat.concat("saoma_", UserStore.INTERFACE.getCurrentUser().getCode());
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.device_qr_code_dialog_icon);
        return QrCodeUtils.createQrBitmapWithLogo(content, DensityUtils.dpToPx(232.0F), 0, 16777215, logo);
    }

    /**
     * Fetches the user's roles with a loading dialog. A null or empty result shows a toast (not in
     * any class) and no dialog. Otherwise it builds a bottom list dialog with one item per role,
     * in the same order as the role list.
     */
    public void showRoleDialog() {
        LoadingDialog.showLoading(getContext());
        DeviceStApi.getRoles(new INetworkHelper<List<DeviceStRolesModel>>() {
            @Override
            public void success(final List<DeviceStRolesModel> roles) {
                // Dismissed first so the loading dialog closes on both the empty and non-empty
                // paths.
                LoadingDialog.dismissLoading();
                if (roles == null || roles.size() == 0) {
                    showToast("您还没有加入任何班级");
                    return;
                }
                //单选对话框
                List<ListItem> items = new ArrayList<>();
                for (DeviceStRolesModel temp : roles) {
                    ListItem item = new ListItem();
                    item.configure(temp.getTypeName(), true, 15, R.color.color_333333);
                    items.add(item);
                }
                DialogBuilder builder = DialogManager.getInstance().newBuilder();
                builder.setActivity(getActivity());
                builder.setStyle(DialogStyle.list.getValue());
                builder.setAlign(DialogAlign.bottom.getValue());
                builder.setMargin(10, 10);
                // The cancel button closes the list. The onCancel callback below does nothing
                // more.
                builder.setCancelButton("取消", Gravity.CENTER, R.color.color_333333, true);
                //数据源
                builder.setItems(items);
                builder.setClickListener(new DialogClickListener() {
                    @Override
                    public void onCancel(View view) {

                    }

                    @Override
                    public void onItemClick(View view, int position) {
                        // Position indexes straight into roles because the items were added in the
                        // same order.
                        selectedRoleType = roles.get(position).getType();
                        DeviceStActivity.start(getContext());
                    }
                });
                builder.show();
            }

            @Override
            public void error(int errorCode, String e) {
                LoadingDialog.dismissLoading();
                showToast(e);
            }
        });
    }


    /**
     * Builds both adapters and wires their callbacks. Several actions need an organisation id and
     * stop with a toast (not joined to an organisation) when it is empty.
     */
    public final void initAdapters() {
        deviceAdapter = new DeviceMainAdapter(this);
        deviceRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        deviceRv.setAdapter(deviceAdapter);
        // Translates adapter row clicks into navigation, dialogs and reloads. Some callbacks are
        // left empty.
        deviceAdapter.setListener(new DeviceMainAdapter.DeviceMainListener() {

            @Override
            public void onMoreClick() {

            }

            @Override
            public void onForumClick(InfoForumListModel data) {
                InfoForumDetailActivity.start(getContext(), data);
            }

            @Override
            public void onInformationMoreClick() {
                if (TextUtils.isEmpty(AppContext.INTERFACE.getOrgId())) {
                    showToast("未加入组织，功能暂时无法使用");
                    return;
                }
                RouteNavigator.openForumInfo();
            }

            @Override
            public void onQrScanClick() {
                // Request code 10002 is matched in permissionSuccess, which opens the QR scanner
                // once the camera permission is granted.
                requestPermission(10002, new String[]{Manifest.permission.CAMERA});
            }

            @Override
            public void onPushClick() {
                // Posted for other subscribers. This class's onMainMessageEvent has no branch for
                // this tag.
                EventBus.getDefault().post(new TaggedValue("device_swtich_push"));
            }

            @Override
            public void onPropertyRepairClick() {
                if (TextUtils.isEmpty(AppContext.INTERFACE.getOrgId())) {
                    showToast("未加入组织，功能暂时无法使用");
                    return;
                }
                DevicePrRecordActivity.start(getContext());
            }

            @Override
            public void onTimeAttendanceClick() {
                LoadingDialog.showLoading(getContext());
                // Status 1 opens the attendance screen. Any other value opens the no-data screen.
                // The loading dialog is dismissed in both callbacks.
                DeviceStApi.getStatus(new INetworkHelper<Integer>() {
                    @Override
                    public void success(Integer state) {
                        LoadingDialog.dismissLoading();
                        if (state.intValue() == 1) {
                            DeviceTaActivity.start(getContext());
                        } else {
                            DeviceTaNoDataActivity.start(getContext());
                        }
                    }

                    @Override
                    public void error(int errorCode, String e) {
                        LoadingDialog.dismissLoading();
                        showToast(e);
                    }
                });
            }

            @Override
            public void onScheduleAttendanceClick() {
                if (TextUtils.isEmpty(AppContext.INTERFACE.getOrgId())) {
                    showToast("未加入组织，功能暂时无法使用");
                    return;
                }
                showRoleDialog();
            }

            @Override
            public void onSmartFormClick() {
                if (TextUtils.isEmpty(AppContext.INTERFACE.getOrgId())) {
                    showToast("未加入组织，功能暂时无法使用");
                    return;
                }
                RouteNavigator.openSfMain();
            }

            @Override
            public void onOrgJoined() {
                // 仅在首次显示时加载资讯列表
                if (!TextUtils.isEmpty(AppContext.INTERFACE.getOrgId()) && initialLoad) {
                    // Cleared before the request, so further onOrgJoined calls before an org
                    // change do not start another load.
                    initialLoad = false;
                    loadForumList(true);
                }
            }

            @Override
            public void onPerfectClick() {
                // The layout and button text come from nested conditions on two user flags.
                // Neither done gives the combined layout and complete-info text. Only the face not
                // done gives the face layout. Only the org not joined gives the add-org layout.
                // Both done gives -1 and an empty string. Example: isPerfect true, isJoinOrg false
                // leads to dialog_add_org, and choosing it opens DeviceAllOrgActivity.
                ConfirmDialogHelper.showConfirmDialog(activity, (!UserStore.INTERFACE.getCurrentUser().getIsPerfect() && !UserStore.INTERFACE.getCurrentUser().getIsJoinOrg()) ? R.layout.dialog_face_auth_and_add_org : (!UserStore.INTERFACE.getCurrentUser().getIsPerfect()) ? R.layout.dialog_face_auth : (!UserStore.INTERFACE.getCurrentUser().getIsJoinOrg()) ? R.layout.dialog_add_org : -1, (!UserStore.INTERFACE.getCurrentUser().getIsPerfect() && !UserStore.INTERFACE.getCurrentUser().getIsJoinOrg()) ? "去完善信息" : (!UserStore.INTERFACE.getCurrentUser().getIsPerfect()) ? "去完善人脸" : (!UserStore.INTERFACE.getCurrentUser().getIsJoinOrg()) ? "去加入组织" : "", choice -> {
                    switch (choice) {
                        case "去完善人脸":
                        case "去完善信息":
                            // Code 10003 leads permissionSuccess to open face information
                            // collection.
                            requestPermission(10003, new String[]{Manifest.permission.CAMERA});
                            break;
                        case "去加入组织":
                            DeviceAllOrgActivity.start(activity);
                            break;
                    }
                });
            }

            // Same camera request as the dialog's face choices, so both paths end in the same
            // collection screen.
            public void onFaceCollectClick() {
                requestPermission(10003, new String[]{Manifest.permission.CAMERA});
            }

            @Override
            public void onForumLikeClick(InfoForumListModel data) {
                ForumRequests.toggleInformationLike(data, new INetworkHelper<String>() {
                    @Override
                    public void success(String s) {
                        // Set before reloading so setForumList receives the updated flag on this
                        // refresh.
                        forumUpdated = true;
                        loadForumList(true);
                    }

                    @Override
                    public void error(int errorCode, String e) {
                        showToast(e);
                    }
                });
            }

            @Override
            public void onForumCommentClick(InfoForumListModel data) {

            }

            @Override
            public void onBannerClick(DeviceBannerModel model) {
                // Same flag-driven dialog as onPerfectClick. When both flags are true it gets -1
                // and an empty text.
                ConfirmDialogHelper.showConfirmDialog(activity, (!UserStore.INTERFACE.getCurrentUser().getIsPerfect() && !UserStore.INTERFACE.getCurrentUser().getIsJoinOrg()) ? R.layout.dialog_face_auth_and_add_org : (!UserStore.INTERFACE.getCurrentUser().getIsPerfect()) ? R.layout.dialog_face_auth : (!UserStore.INTERFACE.getCurrentUser().getIsJoinOrg()) ? R.layout.dialog_add_org : -1, (!UserStore.INTERFACE.getCurrentUser().getIsPerfect() && !UserStore.INTERFACE.getCurrentUser().getIsJoinOrg()) ? "去完善信息" : (!UserStore.INTERFACE.getCurrentUser().getIsPerfect()) ? "去完善人脸" : (!UserStore.INTERFACE.getCurrentUser().getIsJoinOrg()) ? "去加入组织" : "", choice -> {
                    switch (choice) {
                        case "去完善人脸":
                        case "去完善信息":
                            requestPermission(10003, new String[]{Manifest.permission.CAMERA});
                            break;
                        case "去加入组织":
                            DeviceAllOrgActivity.start(activity);
                            break;
                    }
                });
                // Navigation happens only for a user with both flags true and a banner with a
                // non-empty URL. The URL itself is not passed on.
                if (UserStore.INTERFACE.getCurrentUser().getIsPerfect() && UserStore.INTERFACE.getCurrentUser().getIsJoinOrg()) {//已完善
                    if (!TextUtils.isEmpty(model.getBannerUrl())) {//需要跳转
                        RouteNavigator.openHrControl();
                    }
                }
            }

            @Override
            public void onPaymentClick() {
                RouteNavigator.openHrControl();
            }

            @Override
            public void onBillRecordClick() {
                DeviceBillRecordActivity.launch(getContext());
            }

            @Override
            public void onOrgClick(View v, DeviceHeadModel data) {

                // v.getY() is relative to the view's parent. Adding the height places the
                // overlay's top edge just below the clicked view.
                int yOnScreen = (int) v.getY() + v.getHeight();

                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) switchOrgLayout.getLayoutParams();
                lp.topMargin = yOnScreen;
                switchOrgLayout.setLayoutParams(lp);

                switchOrgLayout.setVisibility(View.VISIBLE);
                // The list shown comes from the header model bound to the clicked row.
                orgAdapter.setOrgs(data.getOrgList());
            }

            @Override
            public void onHeaderBound() {

            }

            @Override
            public void onAnnouncementClick() {

            }

            @Override
            public void onDeviceCodeClick(View v, String deviceCode) {
                // Hands the view and the device code to FeedbackHelper.flashView.
                FeedbackHelper.getInstance().flashView(activity, v, deviceCode);
            }

            @Override
            public void onDeviceClick(DeviceGiDeviceListBean model) {
                // Only online devices open settings. Offline ones get a toast.
                if (model.isOnline()) {
                    DeviceSetActivity.launch(activity, AppContext.INTERFACE.getOrgId(), model.getDeviceId());
                } else {
                    showToast("设备离线，无法设置");
                }


            }


        });



        orgAdapter = new OrgAdapter();

        selectOrgRv.setLayoutManager(new LinearLayoutManager(activity));

        selectOrgRv.setAdapter(orgAdapter);

        // Choosing an org hides the overlay and re-arms initialLoad. refreshData then reloads the
        // header, whose onOrgJoined callback loads the forum list again.
        orgAdapter.setListener(() -> {
            switchOrgLayout.setVisibility(View.GONE);
            initialLoad = true;
            refreshData();
        });
    }

    /**
     * 获取设备首页数据
     */
    public final void refreshData() {
        // Order matters here. The list is cleared, the header request starts, the flag resets, and
        // the listeners are set up. The forum list itself follows later through onOrgJoined.
        dataList.clear();
        loadHeadInfo();
        forumUpdated = false;
        setupListeners();
    }

    /**
     * Requests the header for the current org id. A missing or empty org list stores false for the
     * QR-code flag in AppContext and hides hrCode; otherwise both become visible/true.
     */
    public final void loadHeadInfo() {
        DeviceApi.getDeviceHead(AppContext.INTERFACE.getOrgId(), new INetworkHelper<DeviceHeadModel>() {
            @Override
            public void success(DeviceHeadModel dataModel) {
                if (dataModel.getOrgList() == null || dataModel.getOrgList().size() == 0) {
                    AppContext.INTERFACE.setShowHrCode(false);
                } else {
                    AppContext.INTERFACE.setShowHrCode(true);
                }
                hrCode.setVisibility(AppContext.INTERFACE.isShowHrCode() ? View.VISIBLE : View.GONE);
                deviceAdapter.setHeadModel(dataModel);
            }

            @Override
            public void error(int errorCode, String e) {
                showToast(e);
                // An empty model is bound on failure so the header row still has data to show.
                deviceAdapter.setHeadModel(new DeviceHeadModel());
            }
        });
    }

    /**
     * Notifies the adapter, then scrolls to the top 10 ms later. The Timer runs the task off the
     * main thread, so runOnUiThread is needed to touch the RecyclerView.
     */
    public void scrollToTop() {
        deviceAdapter.notifyDataSetChanged();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                activity.runOnUiThread(() -> deviceRv.scrollToPosition(0));

            }
        };
        Timer timer = new Timer();
        timer.schedule(task, 10);
    }

    /**
     * Uses the current pageNo and pageSize with an empty third argument. A refresh replaces the
     * list and collapses the announcement; otherwise the page is appended.
     */
    public final void loadForumList(final boolean isRefresh) {
        LoadingDialog.showLoading(getContext());
        ForumRequests.listInformations(pageNo, pageSize, "", new INetworkHelper<InfoForumModel>() {
            @Override
            public void success(InfoForumModel infoForumModel) {
                // Stored before the branch, so both refresh and append update the value the scroll
                // listener compares against.
                totalPages = infoForumModel.getTotal();
                LoadingDialog.dismissLoading();
                swipeRefreshLayout.setRefreshing(false);
                if (isRefresh) {
                    AppContext.INTERFACE.setAnnouncementExpanded(false);
                    deviceAdapter.setForumList(infoForumModel.getList(), forumUpdated);
                } else {
                    deviceAdapter.appendForumList(infoForumModel.getList());
                }
            }

            @Override
            public void error(int errorCode, String e) {
                if (!isRefresh) {
                    // Undoes the increment made by the scroll listener. Refreshes never
                    // incremented, so they are left alone.
                    pageNo--;
                }
                swipeRefreshLayout.setRefreshing(false);
                LoadingDialog.dismissLoading();
                showToast(e);
            }
        });
    }


    /**
     * Dispatches on the request codes used above: 10002 launches the capture activity, and 10003
     * opens face information collection with argument "1".
     */
    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        if (requestCode == 10002) {
            CaptureActivity
                    .launch(getActivity(), 1, 0);
        } else if (requestCode == 10003) {
            RouteNavigator.openFaceInfoCollect("1");
        }
    }

    /**
     * Returning true makes the base class register for EventBus, so onMainMessageEvent receives
     * TaggedValue posts.
     */
    @Override
    public boolean isRegisterEventbus() {
        return true;
    }

    /**
     * Device deletion, service binding, device update, login and org-join tags all reset pageNo to
     * 1 and rerun refreshData. The scanner result tag routes the scanned text by its content.
     */
    @Override
    public void onMainMessageEvent(TaggedValue event) {
        super.onMainMessageEvent(event);
        if (event != null && "device_set_delete".equals(event.getStringValue())) {
            pageNo = 1;
            refreshData();
        } else if (event != null && "zxing_device_success".equals(event.getStringValue())) {
            // The label carries the scanned text. An empty label is ignored.
            if (!TextUtils.isEmpty(event.getLabel())) {
                String result = event.getLabel();
                // The dot is escaped because split takes a regular expression. The parts are read
                // only by the two URL branches below.
                String[] thisResult = result.split("\\.");

                // "devcode_" is tested before "saoma_". Only the text after the last underscore is
                // passed to XorCipher.decode.
                if (result.contains("devcode_")) {
                    String code = XorCipher.decode(result.substring(result.lastIndexOf("_") + 1));
                    // lastIndexOf cannot be -1 here because the text contains an underscore, so
                    // the decoded code is the trailing segment.
                    DeviceSelectListActivity.start(getActivity(), code);
                } else if (thisResult.length >= 8 && thisResult.length <= 9 && result.contains("http://x.qrscan.example?content.1")) {
                    RouteNavigator.openManagerNode(thisResult[5], thisResult[4], thisResult[6], thisResult[7]);
                } else if (thisResult.length >= 10 && thisResult.length <= 13 && result.contains("http://x.qrscan.example?content.1")) {
                    RouteNavigator.openCheckIn(thisResult[5], thisResult[4], thisResult[7], thisResult[6], thisResult[9], thisResult[8]);
                } else if (result.startsWith("saoma_")) {
                    // The bare prefix with no code after it opens visitor registration directly.
                    if (("saoma_").equals(result)) {
                        RouteNavigator.openHrVisitRegister();
                    } else {
                        // Drops the six characters of "saoma_". For example, "saoma_A12" becomes
                        // "A12".
                        String code = result.substring(6);
                        // The user's own code opens the health self screen. Any other code is
                        // looked up through QrCodeRegisterApi.
                        if (code.equals(UserStore.INTERFACE.getCurrentUser().getCode())) {
                            RouteNavigator.openHealthSelf();
                        } else {
                            LoadingDialog.showLoading(getActivity());
                            QrCodeRegisterApi.registerByQrCode(code, new INetworkHelper<HrQrCodeRegisterModel>() {
                                @Override
                                public void success(HrQrCodeRegisterModel dataModel) {
                                    LoadingDialog.dismissLoading();
                                    // A null result falls back to plain visitor registration.
                                    // Otherwise the returned model is passed on.
                                    if (dataModel == null) {
                                        RouteNavigator.openHrVisitRegister();
                                    } else {
                                        RouteNavigator.openQrCodeRegister(dataModel);
                                    }
                                }

                                @Override
                                public void error(int errorCode, String e) {
                                    LoadingDialog.dismissLoading();
                                    showToast(e);
                                }
                            });
                        }


                    }
                } else {
                    // Reached when the text matches none of the prefixes or part counts above.
                    showToast("暂不支持其他平台二维码");
                }
            }


        } else if (event != null && "bind_service_success".equals(event.getStringValue())) {
            pageNo = 1;
            refreshData();

        } else if (event != null && "device_update".equals(event.getStringValue())) {
            pageNo = 1;
            refreshData();

        } else if (event != null && "login_success".equals(event.getStringValue())) {
            pageNo = 1;
            refreshData();

        } else if (event != null && "add_org_success".equals(event.getStringValue())) {
            pageNo = 1;
            refreshData();

        } else if (event != null && "device_info_forum_success".equals(event.getStringValue())) {
            // Only the forum list reloads here. The header and pageNo are left as they are.
            forumUpdated = true;
            loadForumList(true);

        }
    }

    /**
     * Tapping the overlay itself (its background) hides it. The add and manage buttons leave for
     * other screens.
     */
    @OnClick({R2.id.switchOrgLayout, R2.id.addOrg, R2.id.manageOrg, R2.id.hrCode})
    public void onClick(View v) {

        int keyId = v.getId();
        if (keyId == R.id.switchOrgLayout) {//隐藏
            switchOrgLayout.setVisibility(View.GONE);
        } else if (keyId == R.id.addOrg) {//添加组织
            switchOrgLayout.setVisibility(View.GONE);
            DeviceAllOrgActivity.start(getActivity());
            switchOrgLayout.setVisibility(View.GONE);
        } else if (keyId == R.id.manageOrg) {//管理组织
            RouteNavigator.openOrgManage();
        } else if (keyId == R.id.hrCode) {//二维码
            DialogBuilder builder = DialogManager.getInstance().newBuilder();
            builder.setActivity(activity);
            // Style -1 together with setLayoutRes shows the custom QR layout, and any dialog click
            // dismisses it.
            builder.setStyle(-1);
            builder.setOnDialogClick(view1 -> DialogManager.getInstance().dismiss());
            builder.setLayoutRes(R.layout.dialog_device_hr_code);
            builder.setMargin(15, 15);
            builder.show();
            // Bound after show(). It fills the custom layout with the avatar, name and a QR
            // bitmap, and makes a tap anywhere on it close the dialog.
            DialogManager.getInstance().bindView(view1 -> {
                view1.setOnClickListener(tempView -> DialogManager.getInstance().dismiss());
                AppCompatImageView head = view1.findViewById(R.id.head);
                AppCompatTextView nickName = view1.findViewById(R.id.nickName);
                AppCompatImageView hrCodeImg = view1.findViewById(R.id.hrCodeImg);
                AvatarLoader.loadAvatar(head, UserStore.INTERFACE.getCurrentUser().getPhoto());
                nickName.setText(UserStore.INTERFACE.getCurrentUser().getName());
                // A new bitmap is built every time the dialog opens, from the current user's code.
                hrCodeImg.setImageBitmap(buildQrBitmap());
            });
        }
    }
}
