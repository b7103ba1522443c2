/*
 * Sets up process-wide state when the app starts. It fills the shared AppContext with this
 * context, the main activity class and the version code and name, then creates the preferences
 * store, the network helper, the local database, ARouter and an OSS client. Each feature
 * component's init runs last, after these globals are set.
 */
package com.briverex.tdweilaiapp.base.app;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.briverex.tdweilaiapp.activity.MainActivity;
import com.briverex.tdweilaiapp.find.app.FindApp;
import com.briverex.tdweilaiapp.http.helper.NetworkHelper;
import com.briverex.tdweilaiapp.login.app.LoginApp;
import com.briverex.tdweilaiapp.mine.app.MineApp;
import com.briverex.tdweilaiapp.msg.app.MsgApp;
import com.briverex.tdweilaiapp.push.app.PushApp;

import app.api.ApiBase;
import app.data.AppContext;
import app.data.DatabaseHolder;
import app.ui.PrefsStore;
import app.ui.Utils2;

/**
 * 应用入口：初始化全局数据、数据库、路由和各组件
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        // The framework's own setup runs first.
        super.onCreate();
        AppContext.INTERFACE.setContext(this);
        AppContext.INTERFACE.setMainActivity(MainActivity.class);
        try {
            // Flags 0 asks only for the basic package record, which holds the manifest's version
            // code and name.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            AppContext.INTERFACE.setVersionCode(info.versionCode);
            AppContext.INTERFACE.setVersionName(info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // The exception is checked. When it occurs the version fields in AppContext are not
            // set.
            e.printStackTrace();
        }
        Utils2.prefs = new PrefsStore(this, "tdweilai");
        NetworkHelper.init("com.briverex.tdweilaiapp");
        DatabaseHolder.INTERFACE.init(this, "tdweilai.db");
        // ARouter must be initialized before any route navigation.
        ARouter.init(this);
        //OSS 客户端，临时凭证取自 STS 服务
        ClientConfiguration ossConfig = new ClientConfiguration();
        // Allows the endpoint below to carry a path after the host.
        ossConfig.setCustomPathPrefixEnable(true);
        // The credentials provider fetches temporary credentials from the STS URL when the client
        // needs them.
        Utils2.ossClient = new OSSClient(this, ApiBase.baseUrl + "oss", new OSSAuthCredentialsProvider(ApiBase.stsUrl), ossConfig);
        //各组件的初始化
        for (IComponentApplication component : new IComponentApplication[]{new LoginApp(), new MsgApp(), new MineApp(), new PushApp(), new FindApp()}) {
            // Components start in array order: login, message, mine, push, then find.
            component.init();
        }
    }
}
