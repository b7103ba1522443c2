/*
 * Drives a device home screen: one head request for the selected organisation fills an
 * organisation dropdown, a scrolling notice marquee, a face-profile banner, a prompt dialog and a
 * paged device grid of four per page. The static selectedOrgId is sent with that request and
 * passed to the screens opened from here. On first load, selectedOrgId is taken from the first
 * returned org. initData must run initViews before setListeners and refresh, because both use the
 * adapters created there. Clicks, EventBus messages and permission grants lead to other screens,
 * and some events reload through refresh.
 */
package com.briverex.tdweilaiapp.device.ui.fragment;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.tdweilaiapp.base.db.model.UserModel;
import com.briverex.tdweilaiapp.base.ui.BaseFragment;
import com.briverex.tdweilaiapp.base.ui.WebViewActivity;
import com.briverex.tdweilaiapp.base.ui.zxing.CaptureActivity;
import com.briverex.tdweilaiapp.base.widget.MarqueeTextView;
import com.briverex.tdweilaiapp.base.widget.VpPointView;
import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.http.model.DeviceGiDeviceListBean;
import com.briverex.tdweilaiapp.device.http.model.DeviceGiDeviceModel;
import com.briverex.tdweilaiapp.device.http.model.DeviceHeadMemberModel;
import com.briverex.tdweilaiapp.device.http.model.DeviceOrgModel;
import com.briverex.tdweilaiapp.device.http.model.device.DeviceBannerModel;
import com.briverex.tdweilaiapp.device.http.model.device.DeviceHeadModel;
import com.briverex.tdweilaiapp.device.http.model.notice.DeviceNoticeListModel;
import com.briverex.tdweilaiapp.device.http.model.st.DeviceStRolesModel;
import com.briverex.tdweilaiapp.device.ui.activity.DeviceDetailsActivity;
import com.briverex.tdweilaiapp.device.ui.activity.DeviceRealTimeMonitActivity;
import com.briverex.tdweilaiapp.device.ui.activity.DeviceSetActivity;
import com.briverex.tdweilaiapp.device.ui.activity.announcement.DeviceAnnouncementActivity;
import com.briverex.tdweilaiapp.device.ui.activity.device.DeviceSelectListActivity;
import com.briverex.tdweilaiapp.device.ui.activity.org.DeviceAllOrgActivity;
import com.briverex.tdweilaiapp.device.ui.activity.pr.DevicePrRecordActivity;
import com.briverex.tdweilaiapp.device.ui.activity.st.DeviceStActivity;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;

import app.data.FeedbackHelper;
import app.data.UserStore;
import app.ui.Utils2;
import app.ui.ConfirmDialogHelper;
import app.ui.XorCipher;
import app.ui.dialog.LoadingDialog;
import app.device.adapter.DeviceGroupPagerAdapter;
import app.device.adapter.DeviceListAdapter;
import app.device.adapter.OrgAdapter;
import app.device.api.DeviceApi;
import app.device.api.DeviceStApi;
import app.route.RouteNavigator;
import app.model.TaggedValue;
import app.dialog.DialogBuilder;
import app.dialog.DialogClickListener;
import app.dialog.DialogManager;
import app.dialog.model.ListItem;
import app.dialog.constant.DialogAlign;
import app.dialog.constant.DialogStyle;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeviceFragment extends BaseFragment {

    @BindView(3317)
    public TextView deviceOrgName;
    @BindView(3318)
    public RecyclerView deviceOrgRv;
    @BindView(3315)
    public MarqueeTextView deviceOrgGG;
    @BindView(3507)
    public ViewPager mineDeviceVp;
    @BindView(3330)
    public LinearLayout deviceSelectOrgLayout;
    @BindView(3321)
    public FrameLayout devicePerfectLayout;
    @BindView(3320)
    public ImageView devicePerfectClose;
    @BindView(3319)
    public ImageView devicePerfect;
    @BindView(3845)
    public VpPointView vpPointView;
    /**
     * Total reported by the server in devices.getTotal(). Paging uses getList() instead, so this
     * count can differ from the number of items shown.
     */
    public int deviceTotal;

    @BindView(3313)
    public TextView deviceManagerOrg;
    @BindView(3302)
    public TextView deviceAddNewOrg;
    @BindView(3316)
    public LinearLayout deviceOrgGGlist;
    /**
     * Created in initViews and null before it, so setListeners and loadHeadData's success path
     * depend on initViews having run first.
     */
    public OrgAdapter orgAdapter;
    public DeviceGroupPagerAdapter vpAdapter;

    /**
     * Static, so it outlives this fragment instance. loadHeadData replaces it with the first org
     * only while Utils2.isBlank reports it blank; later loads request the same org.
     */
    public static String selectedOrgId = ""; // 当前选中的组织id (唯一的)

    /**
     * Static. It is set from the tapped role's type right before DeviceStActivity starts.
     */
    public static int selectedRoleType;

    /**
     * The selected state of deviceOrgName is the only flag for whether the dropdown is open, and
     * the layout's visibility always follows it. Calling this twice returns to the starting state.
     */
    public void toggleOrgSelection() {
        // 切换选中状态
        deviceOrgName.setSelected(!deviceOrgName.isSelected());
        // 根据选中状态显示或隐藏布局
        if (deviceOrgName.isSelected()) {
            deviceSelectOrgLayout.setVisibility(View.VISIBLE);
        } else {
            deviceSelectOrgLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 考勤
     */
    public void showRolePicker() {
        // Both callbacks dismiss this loading dialog, so it never stays up after the request ends.
        LoadingDialog.showLoading(getContext());
        DeviceStApi.getRoles(new INetworkHelper<List<DeviceStRolesModel>>() {
            @Override
            public void success(List<DeviceStRolesModel> roles) {
                LoadingDialog.dismissLoading();
                // A null or empty role list ends here with a toast, and no picker is built.
                if (roles == null || roles.size() == 0) {
                    showToast("您还没有加入任何班级");
                    return;
                }

                List<ListItem> items = new ArrayList<>();

                // One item is added per role, in the same order, so a dialog position maps
                // straight to roles.get(position).
                for (DeviceStRolesModel role : roles) {
                    ListItem listItem = new ListItem();
                    listItem.configure(role.getTypeName(), true, 15, R.color.color_333333);
                    items.add(listItem);
                }

                DialogBuilder builder = DialogManager.getInstance().newBuilder();
                builder.setActivity(getActivity());
                builder.setStyle(DialogStyle.list.getValue());
                builder.setAlign(DialogAlign.bottom.getValue());
                builder.setMargin(10,10);
                builder.setTitle("", 17, R.color.color_333333, true);
                builder.setItems(items);
                builder.setListener(new DialogClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        // For example, tapping the second row stores roles.get(1).getType() before
                        // the attendance screen opens.
                        selectedRoleType = roles.get(position).getType();
                            DeviceStActivity.start(getContext());
                    }

                    @Override
                    public void onCancel(View v) {
                    }
                });
                builder.show();
            }

            @Override
            public void error(int code, String msg) {
                LoadingDialog.dismissLoading();
                showToast(msg);
            }
        });
    }


    /**
     * Single reload entry point, used by initData, onLazyLoad, and the device-delete and
     * service-bind events.
     */
    public final void refresh() {
        loadHeadData();
    }

    /**
     * 获取组织和推送信息，显示设备列表
     */
    public final void loadHeadData() {
        LoadingDialog.showLoading(getContext());
        // The request uses the current selectedOrgId. On success, the handler fills the screen in
        // five ordered steps, and later steps read state written by earlier ones.
        DeviceApi.getDeviceHead(selectedOrgId, new INetworkHelper<DeviceHeadModel>() {
            @Override
            public void success(DeviceHeadModel result) {
                LoadingDialog.dismissLoading();
                // A null result stops here, before any view or user field is changed.
                if (result == null) {
                    showToast("");
                    return;
                }

                // 1.设置当前的组织信息
                UserModel currentUser = UserStore.INTERFACE.getCurrentUser();
                List<DeviceOrgModel> orgList = result.getOrgList();
                if (orgList != null && orgList.size() > 0) {
                    // Only when no org is chosen yet: the first org becomes the selection, its
                    // name goes into Utils2.orgName and is saved, and its isSelected flag is set
                    // directly.
                    if (Utils2.isBlank(selectedOrgId)) {
                        selectedOrgId = orgList.get(0).getOrgId();
                        Utils2.orgName = orgList.get(0).getOrgname();
                        orgList.get(0).isSelected = true;
                        Utils2.saveOrg();
                    }
                    // The join flag is only written to the user object here. It is persisted by
                    // saveUser at the end of step 3.
                    currentUser.setIsJoinOrg(true);
                    updateOrgSelection(orgList);
                    orgAdapter.setOrgs(orgList);
                } else {
                    currentUser.setIsJoinOrg(false);
                    // Clearing the name text is the signal step 2 uses to choose the "not joined"
                    // notice.
                    deviceOrgName.setText("");
                }

                // 2.滚动公告信息
                List<DeviceNoticeListModel> notice = result.getNotice();
                List<String> messages = new ArrayList<>();
                if (notice != null && notice.size() > 0) {
                    for (DeviceNoticeListModel msg :
                            notice) {
                        messages.add(msg.getTitle());
                    }
                    // A lone title is padded with a second entry, so showMessages is always given
                    // at least two strings with the argument 2 in this branch.
                    if (messages.size() == 1) {
                        messages.add("");
                    }
                    // Clearing the tag removes the "no notice" marker that onClick checks, so the
                    // announcement row becomes tappable again.
                    deviceOrgGG.setTag(null);
                    deviceOrgGG.showMessages(messages.toArray(new String[messages.size()]), 2);
                } else {
                    // Reads the header text set in step 1. It is empty here after the no-org
                    // branch cleared it, or when the org name itself is empty.
                    if ("".equals(deviceOrgName.getText())) { // 未加入任何组织
                        messages.add("您未加入组织，暂时无法查看公告");
                    } else { // 未获取到通知或者没有发布公告
                        messages.add("当前组织暂无公告");
                        // The tag doubles as a marker; onClick compares against this exact string
                        // to skip opening announcements.
                        deviceOrgGG.setTag("当前组织暂无公告");
                    }
                    deviceOrgGG.showMessages(messages.toArray(new String[messages.size()]), 1);
                }

                // 3.人脸采集状态
                DeviceHeadMemberModel member = result.getMember();
                // The banner is shown only when a member exists and both real name and face path
                // are non-empty. If any of them is missing, the banner is hidden and isPerfect is
                // false.
                if (member == null || TextUtils.isEmpty(member.getRealName())
                        || TextUtils.isEmpty(member.getFacePath())) {
                    devicePerfectLayout.setVisibility(View.GONE);
                    currentUser.setIsPerfect(false);
                } else {
                    currentUser.setIsPerfect(true);
                    devicePerfectLayout.setVisibility(View.VISIBLE);
                }
                // Persists both the join flag from step 1 and the perfect flag from this step in
                // one save.
                UserStore.INTERFACE.saveUser(currentUser);

                // 4.是否加入了组织信息 --- 弹出各种提示---
                int dialogLayoutId = -1;
                // Reads back the user just saved. The order chooses the combined dialog when both
                // flags are false, otherwise the dialog for whichever flag is false. With both
                // true, the id stays -1.
                if (!UserStore.INTERFACE.getCurrentUser().getIsPerfect() && !UserStore.INTERFACE.getCurrentUser().getIsJoinOrg()) {
                    dialogLayoutId = R.layout.dialog_face_auth_and_add_org;
                } else if (!UserStore.INTERFACE.getCurrentUser().getIsPerfect()) {
                    dialogLayoutId = R.layout.dialog_face_auth;
                } else if (!UserStore.INTERFACE.getCurrentUser().getIsJoinOrg()) {
                    dialogLayoutId = R.layout.dialog_add_org;
                }
                ConfirmDialogHelper.showConfirmDialog(activity, dialogLayoutId, "", clickType -> {
                    // 按点击类型分发：0 加入组织，1、2 申请相机权限
                    int hashCode = clickType.hashCode();
                    int action = -1;
                    if (hashCode == -1027961789 && clickType.equals("")) {
                        action = 0;
                    } else if (hashCode == -959285903 && clickType.equals("")) {
                        action = 1;
                    } else if (hashCode == -959285151 && clickType.equals("")) {
                        action = 2;
                    }
                    if (action == 0) {
                        DeviceAllOrgActivity.start(getActivity());
                    } else if (action == 1 || action == 2) {
                        // Request code 10003 is picked up in permissionSuccess, which opens face
                        // collection.
                        requestPermission(10003, new String[]{Manifest.permission.CAMERA});
                    }
                });

                // 5.为设备组装数据为分页数据源
                DeviceGiDeviceModel devices = result.getDevices();
                if (devices != null) {
                    deviceTotal = devices.getTotal();
                    DeviceGiDeviceModel tempModel = null;
                    List<DeviceGiDeviceModel> tempList = new ArrayList<>();
                    // Regroups the flat list into pages of four. For 10 devices, i=0, 4 and 8
                    // start new pages. Pages are added when a page reaches four (i=3, 7) or at the
                    // last index (i=9), giving 3 pages holding 4, 4 and 2. An empty list gives
                    // zero pages.
                    for (int i = 0; i < devices.getList().size(); i++) {
                        if (i % 4 == 0) {
                            tempModel = new DeviceGiDeviceModel();
                        }
                        tempModel.getList().add(devices.getList().get(i));
                        if (tempModel.getList().size() == 4 || i == devices.getList().size() - 1) {
                            tempList.add(tempModel);
                        }
                    }
                    // The dot count is set from the page count before the adapter gets the pages.
                    // The pager is then reset to page 0 so it matches the first dot.
                    vpPointView.addPoints(tempList.size(), R.drawable.vp_point_bg);
                    vpAdapter.setDevices(tempList);
                    mineDeviceVp.setCurrentItem(0);
                }

            }

            @Override
            public void error(int code, String msg) {
                LoadingDialog.dismissLoading();
                showToast(msg);
            }
        });
    }

    /**
     * Forcing selected to true and then toggling leaves the dropdown closed and the name
     * unselected, whatever the earlier state was. A reload follows.
     */
    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        deviceOrgName.setSelected(true);
        toggleOrgSelection();
        refresh();
    }

    public final void setListeners() {
        // Only page selection matters: it moves the indicator dot to the same index.
        mineDeviceVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                vpPointView.setSelectedPoint(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        vpAdapter.setDeviceClickListener(new DeviceListAdapter.DeviceListListener() {
            @Override
            public void onVideoClick(DeviceGiDeviceListBean bean) {
                DeviceRealTimeMonitActivity.start(getActivity(), bean);
            }

            @Override
            public void onSetClick(DeviceGiDeviceListBean bean) {
                // Passes the static selectedOrgId together with the tapped device.
                DeviceDetailsActivity.launch(getActivity(), selectedOrgId, bean);
            }

            @Override
            public void onDeviceClick(DeviceGiDeviceListBean bean) {
                // Offline devices only produce a toast. The settings screen is opened only for
                // online ones.
                if (bean.isOnline()) {
                    DeviceSetActivity.launch(getActivity(), selectedOrgId, bean.getDeviceId());
                } else {
                    showToast("");
                }
            }

            @Override
            public void onSwitchClick(View view, DeviceGiDeviceListBean bean) {
                // Hands the tapped view and the device's code to FeedbackHelper; nothing local
                // changes.
                FeedbackHelper.getInstance().flashView(getActivity(), view, bean.getCode());
            }
        });
    }

    public final void initViews() {
        // Shows the cached org name right away, before the network response can replace it.
        deviceOrgName.setText(Utils2.orgName);
        orgAdapter = new OrgAdapter();
        deviceOrgRv.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        deviceOrgRv.setAdapter(orgAdapter);

        vpAdapter = new DeviceGroupPagerAdapter();
        mineDeviceVp.setAdapter(vpAdapter);
        // Asks the pager's ancestors not to intercept touch events, so horizontal swipes reach the
        // pager.
        mineDeviceVp.requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fg_device;
    }

    @Override
    public void initData() {
        // Order matters: adapters first, then listeners that attach to them, then the request
        // whose handler fills them.
        initViews();
        setListeners();
        refresh();
    }

    @OnClick({R.id.qrCodeScan, R.id.deviceOrgName, R.id.deviceSelectOrgLayout, R.id.deviceAddNewOrg, R.id.deviceManagerOrg, R.id.devicePerfectClose, R.id.devicePerfect, R.id.deviceAnnouncementLayout, R.id.scheduleAttendanceLayout, R.id.propertyRepairLayout, R.id.paymentManagementLayout, R.id.pushLayout})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.qrCodeScan) {
            // The scanner is not opened directly. It opens in permissionSuccess once code 10002 is
            // granted.
            requestPermission(10002, new String[]{Manifest.permission.CAMERA});
        } else if (id == R.id.deviceOrgName) { // 选择组织
            // Users who have not joined an org go to the org list instead of opening the dropdown.
            if (UserStore.INTERFACE.getCurrentUser().getIsJoinOrg()) {
                toggleOrgSelection();
            } else {
                DeviceAllOrgActivity.start(getActivity());
            }
        } else if (id == R.id.deviceSelectOrgLayout) {
            toggleOrgSelection();
        } else if (id == R.id.deviceAddNewOrg) {
            // Flips the dropdown state before leaving for the org list.
            toggleOrgSelection();
            DeviceAllOrgActivity.start(getActivity());
        } else if (id == R.id.deviceManagerOrg) {
            // Flips the dropdown state before opening org management.
            toggleOrgSelection();
            RouteNavigator.openOrgManage();
        } else if (id == R.id.devicePerfectClose) {
            devicePerfectLayout.setVisibility(View.GONE);
        } else if (id == R.id.devicePerfect) {
            // The layout's tag is read as a DeviceBannerModel. When it is null, the flow is the
            // same camera-permission request as the face-auth prompt; otherwise the banner URL
            // opens in a web view.
            DeviceBannerModel deviceBannerModel = (DeviceBannerModel) devicePerfectLayout.getTag();
            if (deviceBannerModel == null) {
                requestPermission(10003, new String[]{Manifest.permission.CAMERA});
            } else {
                WebViewActivity.start(getActivity(), deviceBannerModel.getBannerUrl());
            }
        } else if (id == R.id.deviceAnnouncementLayout) {
            // Compares against the marker string set in step 2, so taps do nothing while the
            // current org has no notices.
            if (!"当前组织暂无公告".equals(deviceOrgGG.getTag())) {
                DeviceAnnouncementActivity.start(getActivity(), selectedOrgId);
            }
        } else if (id == R.id.scheduleAttendanceLayout) {
            showRolePicker();
        } else if (id == R.id.propertyRepairLayout) {
            DevicePrRecordActivity.start(getContext());
        } else if (id == R.id.paymentManagementLayout) {
            RouteNavigator.openHrControl();
        } else if (id == R.id.pushLayout) {
            // Only posts a tagged event and does nothing else here.
            EventBus.getDefault().post(new TaggedValue("device_swtich_push"));
        }
    }

    @Override
    public boolean isRegisterEventbus() {
        // Returning true lets onMainMessageEvent receive posted tags.
        return true;
    }

    @Override
    public void onMainMessageEvent(TaggedValue tag) {
        super.onMainMessageEvent(tag);
        // A null tag fails every branch and is ignored.
        if (tag != null && "device_set_delete".equals(tag.getStringValue())) {
            refresh();
        } else if (tag != null && "zxing_device_success".equals(tag.getStringValue())) {
            if (!TextUtils.isEmpty(tag.getLabel())) {
                String result = tag.getLabel();
                // split takes a regex, so the dot is escaped to split on literal dots.
                String[] urlResult = result.split("\\.");
                if (result.contains("")) {
                    // Takes the text after the last underscore and decodes it with XorCipher. With
                    // no underscore, lastIndexOf returns -1 and the whole string is used.
                    String deviceId = result.substring(result.lastIndexOf("_") + 1);
                    DeviceSelectListActivity.start(getActivity(), XorCipher.decode(deviceId));
                } else {
                    // Eight or nine dot-separated parts route to openManagerNode with segments 5,
                    // 4, 6 and 7, in that order.
                    if (urlResult.length >= 8 && urlResult.length <= 9 && result.contains("")) {
                        RouteNavigator.openManagerNode(urlResult[5], urlResult[4], urlResult[6], urlResult[7]);
                        return;
                    }
                    // Ten to thirteen parts route to openCheckIn with segments 5, 4, 7, 6, 9 and
                    // 8. Counts outside both ranges fall through to the toast.
                    if (urlResult.length >= 10 && urlResult.length <= 13 && result.contains("")) {
                        RouteNavigator.openCheckIn(urlResult[5], urlResult[4], urlResult[7], urlResult[6], urlResult[9], urlResult[8]);
                        return;
                    }
                    showToast("暂不支持其他平台二维码");
                }
            }
        } else if (tag != null && "bind_service_success".equals(tag.getStringValue())) {
            refresh();
        }

    }

    // ----------------------- 权限申请 --------------------

    @Override
    public void permissionSuccess(int REQUEST_CODE) {
        super.permissionSuccess(REQUEST_CODE);
        // Code 10002 opens the scanner; code 10003 opens face collection with "1". Other codes
        // only reach the superclass.
        if (REQUEST_CODE == 10002) {
            CaptureActivity.launch(getActivity(), 1, 0);
        } else if (REQUEST_CODE == 10003) {
            RouteNavigator.openFaceInfoCollect("1");
        }
    }

    // ----------------------------- 组织相关信息 ------------------------

    public final void updateOrgSelection(List<DeviceOrgModel> list) {
        // Sets the header from Utils2.orgName, then marks only the first org whose id equals
        // selectedOrgId and stops. Other flags are left as they were, and if no id matches,
        // nothing is marked.
        deviceOrgName.setText(Utils2.orgName);
        for (DeviceOrgModel m : list
            ) {
            if (TextUtils.equals(m.getOrgId(), selectedOrgId)) {
                m.isSelected = true;
                return;
            }
        }
    }

}
