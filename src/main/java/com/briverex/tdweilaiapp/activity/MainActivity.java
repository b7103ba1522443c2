/*
 * Hosts five tab fragments behind a row of bottom buttons, switching between them by hiding the
 * visible one and showing the chosen one, which is added on its first use. initView sets the
 * screen up in order: it registers the incoming-call and connection listeners, sizes a status-bar
 * spacer, builds the fragments and buttons, adds the first fragment, restores a saved organization
 * and starts the updater with a storage-permission request. Request code 10004 ties the flows
 * together: a granted 10004 runs an update check, and a cancelled install result (10005) asks for
 * 10004 again. onDestroy undoes the listener registrations made in initView.
 */
package com.briverex.tdweilaiapp.activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.hyphenate.chat.EMClient;
import com.briverex.tdweilaiapp.R;
import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.ui.BaseFragment;
import com.briverex.tdweilaiapp.base.widget.BottomButton;
import com.briverex.tdweilaiapp.msg.em.EMContactListener;
import com.briverex.tdweilaiapp.receiver.CallReceiver;

import app.account.SessionManager;
import app.data.AppContext;
import app.data.AppUpdater;
import app.offline.OfflineListener;
import app.ui.Utils2;
import app.log.LogUtils;
import app.model.TaggedValue;
import app.router.fragment.FragmentRouter;

@Route(path = "/app/main/mActivity")
public class MainActivity extends BaseActivity {

    /**
     * Kept in step with bottomButtons, so button i always shows fragments[i].
     */
    public BaseFragment[] fragments;
    public CallReceiver callReceiver;

    public OfflineListener connectionListener;
    public View statusBarView;
    public BottomButton[] bottomButtons;

    public IntentFilter callIntentFilter;
    /**
     * Preference key recording whether the startup permissions were already requested.
     */
    public String firstLaunchKey = "isfristmain";
    public int requestCode = 102;
    /**
     * Index of the visible tab; it starts at 0 to match the fragment that initView adds directly.
     */
    public int currentTab = 0;
    public boolean isFirstLaunch = true;

    @Override
    public int getLayoutId() {
        return R.layout.device_fragment_layout;
    }

    @Override
    public boolean isSlideFinish() {
        return false;
    }

    /**
     * select bottom tab
     *
     * @param index target tab index
     */
    public final void selectTab(int index) {

        // Tapping the tab that is already visible builds no transaction.
        if (this.currentTab == index) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.hide(fragments[this.currentTab]);


        bottomButtons[currentTab].deselect();
        // Each fragment is added only on its first selection; later switches only hide and show
        // it, so its view state is kept.
        if (!fragments[index].isAdded()) {
            ft.add(R.id.container, fragments[index]);
        }
        ft.show(fragments[index]);
        ft.commitAllowingStateLoss();
        bottomButtons[index].select();
        currentTab = index;

        // The spacer is visible for tabs 0, 1 and 3 and gone for tab 4. Tab 2 keeps whatever
        // visibility it had before, so going from 4 to 2 leaves it gone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (index == 0 || index == 1 || index == 3) {
                statusBarView.setVisibility(View.VISIBLE);
            } else if (index == 4) {
                statusBarView.setVisibility(View.GONE);
            }
        }

    }

    public final void registerCallListeners() {
        // Listens for the broadcast action that the chat SDK's call manager reports for incoming
        // calls.
        callIntentFilter = new IntentFilter(EMClient.getInstance().callManager().getIncomingCallBroadcastAction());
        callReceiver = new CallReceiver();
        registerReceiver(callReceiver, callIntentFilter);

        // Kept in a field so that onDestroy can reset and remove the same instance.
        connectionListener = new OfflineListener(this);
        EMClient.getInstance().addConnectionListener(connectionListener);
    }

    /**
     * Requests the startup permissions on the first launch only.
     */
    public final void requestStartupPermissions() {
        // A missing key defaults to true. It is written as false before the request, so later
        // launches skip the request whatever the user answers.
        isFirstLaunch = Utils2.prefs.get(firstLaunchKey, true);
        if (isFirstLaunch) {
            Utils2.prefs.put(firstLaunchKey, false);
            requestPermission(requestCode, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.VIBRATE);
        }
    }

    /**
     * Hands the apk folder to the updater and requests storage permission.
     */
    public final void installApkFromStorage() {
        // The 10004 storage request leads to the update check in permissionSuccess once it is
        // granted.
        AppUpdater.INTERFACE.startDownload(this, "wisdom/apk");

        requestPermission(10004, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * @return the status bar height in pixels
     */
    public final int getStatusBarHeight() {
        // Reads the platform's status_bar_height dimension by name at runtime.
        return getResources().getDimensionPixelSize(getResources().getIdentifier("status_bar_height", "dimen", "android"));
    }

    /**
     * init view
     */
    @Override
    public void initView() {
        AppContext.INTERFACE.pushActivity(this);
        registerCallListeners();
        statusBarView = findViewById(R.id.status_bar_view);
        // The cast needs the spacer to sit inside a LinearLayout; any other parent would throw
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBarView.getLayoutParams();

        layoutParams.height = getStatusBarHeight();
        statusBarView.setLayoutParams(layoutParams);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The light status bar flag asks for dark status icons and exists only from API 23.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        //init contact listener
        EMContactListener.getInstance().init(this);
        EMContactListener.getInstance().setContactListener();


        SessionManager.getInstance().setActivity(this);

        requestStartupPermissions();

        // The order of this array defines the tab indices used by selectTab and by each button's
        // tag.
        fragments = new BaseFragment[]{FragmentRouter.getDeviceFragment(), FragmentRouter.getPushFragment(), FragmentRouter.getFindFragment(), FragmentRouter.getMsgFragment(), FragmentRouter.getMineFragment()};
        bottomButtons = new BottomButton[fragments.length];
        bottomButtons[0] = (BottomButton) findViewById(R.id.bottom_button_device);
        bottomButtons[1] = (BottomButton) findViewById(R.id.bottom_button_land);
        bottomButtons[2] = (BottomButton) findViewById(R.id.bottom_button_find);
        bottomButtons[3] = (BottomButton) findViewById(R.id.bottom_button_push);
        bottomButtons[4] = (BottomButton) findViewById(R.id.bottom_button_profile);

        bottomButtons[0].select();


        for (BottomButton bb : bottomButtons) {
            bb.setOnClickListener(v -> {
                AppContext.INTERFACE.setAnnouncementExpanded(false);
                // The button's tag must parse to its own index, because the result indexes
                // fragments directly.
                int index = Utils2.parseIntSafe(v.getTag().toString());
                selectTab(index);
                fragments[index].onLazyLoad();
            });
        }
        // Tab 0 is added here rather than through selectTab, because currentTab is already 0 and
        // selectTab would return early.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.container, fragments[0]);
        ft.show(fragments[0]);
        ft.commit();

        // The stored value holds name and id joined by a pipe; the pipe is escaped because split
        // takes a regex.
        String orgInfo = Utils2.prefs.get("SELECTORGKEY", (String) null);
        if (!Utils2.isBlank(orgInfo)) {
            String[] orgArrays = orgInfo.split("\\|");
            Utils2.orgName = orgArrays[0];
            Utils2.orgId = orgArrays[1];
        }

        installApkFromStorage();
    }

    /**
     * Handles event bus messages.
     *
     * @param tv object that need handle
     */
    @Override
    public void onMainMessageEvent(TaggedValue tv) {
        super.onMainMessageEvent(tv);
        if (tv == null) return;

        // The tag "device_swtich_push" does the same as tapping button 1: it switches to that tab
        // and triggers its lazy load.
        String tag = tv.getStringValue();
        if ("device_swtich_push".equals(tag)) {
            //switch to the second tab
            selectTab(1);
            fragments[1].onLazyLoad();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this activity with the session manager again on every resume, as initView did.
        SessionManager.getInstance().setActivity(this);
    }

    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        // Only code 10004 starts the update check here; the startup request (102) has no
        // follow-up.
        if (requestCode == 10004) {
            AppUpdater.INTERFACE.checkUpdate(false, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtils.infoDefaultTag("安装外部应用回调");
        // For 10005, OK installs the cached apk, while cancel asks for storage permission again,
        // which leads back through permissionSuccess to an update check.
        if (resultCode == RESULT_OK && requestCode == 10005) {
            AppUpdater.INTERFACE.installCachedApk();
        } else if (resultCode == RESULT_CANCELED && requestCode == 10005) {
            int PERMISSIONS_REQUEST_EXTERNAL_STORAGE = 10004;
            requestPermission(PERMISSIONS_REQUEST_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else if (resultCode == RESULT_CANCELED) {
            LogUtils.infoDefaultTag("安装界面回调");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销监听
        if (callReceiver != null) {
            unregisterReceiver(callReceiver);
        }

        //注销连接监听
        if (connectionListener != null) {
            connectionListener.reset();
            EMClient.getInstance().removeConnectionListener(connectionListener);
        }

    }

    @Override
    public boolean isRegisterEventbus() {
        return true;
    }
}
