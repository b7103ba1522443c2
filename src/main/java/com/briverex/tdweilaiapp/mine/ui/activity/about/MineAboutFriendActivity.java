/*
 * Shows the about screen: app name and version, plus links to check for updates, send feedback,
 * and open the user agreement and privacy policy in WebViewActivity. Each link's listener forwards
 * to onClick, which picks the action by view id. An update check calls the updater's startDownload
 * with a fixed path and then asks for storage permissions under request code 10004. When those are
 * granted, permissionSuccess runs the updater's checkUpdate. An activity result for request code
 * 10005 installs the cached apk on success, or asks for the storage permissions again on cancel.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.about;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.ui.WebViewActivity;
import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.R2;

import app.api.LoginApi;
import app.common.StringConcat;
import app.data.AppContext;
import app.data.AppUpdater;
import app.log.LogUtils;

public class MineAboutFriendActivity extends BaseActivity {

    @BindView(R2.id.tv_suggest_appname)
    public TextView tv_suggest_appname;
    @BindView(R2.id.tv_suugest_version)
    public TextView tv_suugest_version;
    @BindView(R2.id.tv_suugest_check)
    public TextView tv_suugest_check;
    @BindView(R2.id.tv_suugest_fk)
    public TextView tv_suugest_fk;
    @BindView(R2.id.protocol)
    public TextView protocol;
    @BindView(R2.id.policy)
    public TextView policy;

    public static void start(Context ac) {
        ac.startActivity(new Intent(ac, MineAboutFriendActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_mine_about_friend;
    }

    @Override
    public void initView() {
        setActivityTitle("关于");
        tv_suugest_check.setOnClickListener(view -> {
            onClick(view);
        });
        tv_suugest_fk.setOnClickListener(view -> {
            onClick(view);
        });
        protocol.setOnClickListener(view -> {
            onClick(view);
        });
        policy.setOnClickListener(view -> {
            onClick(view);
        });
        setView();
    }

    /**
     * Dispatches by view id, so a view whose id matches none of the four branches does nothing.
     */
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_suugest_check) {
            downloadApk();
        } else if (id == R.id.tv_suugest_fk) {
            MineAboutFeedBackActivity.start(this);

        } else if (id == R.id.protocol) {
            startActivity(WebViewActivity.class, "title=用户协议", "url=" + LoginApi.treatyUrl);

        } else if (id == R.id.policy) {
            // The server base comes from the tdweilai.server system property and falls back to the
            // built-in address when it is unset. The page path is appended directly, so the base
            // must end with a slash.
            startActivity(WebViewActivity.class, "title=隐私政策", "url=" + System.getProperty("tdweilai.server", "http://h5.app.example/") + "doc/treaty.html");

        }
    }

    public final void setView() {
        tv_suggest_appname.setText(getString(R.string.app_name));
        // Prefixes the version name with "Version " before display.
        tv_suugest_version.setText(StringConcat.concat("Version ", AppContext.INTERFACE.getVersionName()));
    }


    public final void downloadApk() {
        AppUpdater.INTERFACE.startDownload(this, "wisdom/apk");
        // The permission request follows the download call. The update check itself waits for the
        // 10004 grant in permissionSuccess.
        requestPermission(10004, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

    }

    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        if (requestCode == 10004) {
            AppUpdater.INTERFACE.checkUpdate(true, true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.infoDefaultTag("安装外部应用回调");
        // Both branches require request code 10005; any other result is only logged.
        if (resultCode == RESULT_OK && requestCode == 10005) {
            //安装外部应用回调
            AppUpdater.INTERFACE.installCachedApk();
        } else if (resultCode == RESULT_CANCELED && requestCode == 10005) {
            requestPermission(10004, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }
}
