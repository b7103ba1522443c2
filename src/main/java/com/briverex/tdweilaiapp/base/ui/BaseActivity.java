/*
 * Gives each screen one shell layout with a title bar and a content area, plus fixed start-up and
 * tear-down steps. onCreate records the screen in the app-wide activity stack, inflates the
 * subclass layout into the shell, binds views, optionally registers with EventBus and only then
 * calls initView. onDestroy removes the registration and the stack entry. Permission requests end
 * in permissionSuccess or permissionFail, which subclasses override.
 */
package com.briverex.tdweilaiapp.base.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.briverex.tdweilaiapp.base.R;

import app.account.SessionManager;
import app.data.AppContext;
import app.model.TaggedValue;
import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 页面基类：标题栏、ButterKnife、EventBus、权限申请、页面栈
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set to this in onCreate and null before it.
     */
    public BaseActivity activity;

    /** 访客邀请成功后置为 true，返回列表页时据此刷新 */
    public static boolean isLoad;

    /**
     * Layout resource that onCreate inflates into the base_content container of the shared shell.
     */
    public abstract int getLayoutId();

    /**
     * Runs last in onCreate, after views are bound and any EventBus registration, so bound views
     * can be used here.
     */
    public abstract void initView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Added to the app-wide stack before any view work and removed in onDestroy; popActivity
        // works on this stack.
        AppContext.INTERFACE.pushActivity(this);
        setContentView(R.layout.base_activity);
        // The subclass layout must be attached under base_content before ButterKnife.bind on the
        // next line, or its views would not be found.
        getLayoutInflater().inflate(getLayoutId(), findViewById(R.id.base_content));
        ButterKnife.bind(this);
        // The same check guards unregister in onDestroy, so an override must return the same value
        // for the whole life of the activity.
        if (isRegisterEventbus()) {
            EventBus.getDefault().register(this);
        }
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each screen that comes to the front becomes the SessionManager's current activity, so
        // the most recently resumed screen is the one held there.
        SessionManager.getInstance().setActivity(this);
    }

    @Override
    public void onDestroy() {
        if (isRegisterEventbus()) {
            EventBus.getDefault().unregister(this);
        }
        // Removing the entry here keeps finished screens out of the stack, whether they closed
        // through back, finish or popActivity.
        AppContext.INTERFACE.getActivityStack().remove(this);
        super.onDestroy();
    }

    /**
     * Subclasses that want TaggedValue events override this to return true.
     */
    public boolean isRegisterEventbus() {
        return false;
    }

    /**
     * Empty hook: a registered activity gets TaggedValue events here on the main thread, and in
     * the async variant below on a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainMessageEvent(TaggedValue event) {
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAsyncMessageEvent(TaggedValue event) {
    }

    public boolean isSlideFinish() {
        return true;
    }

    /**
     * As soon as one permission is missing, all listed permissions are requested together; if all
     * are granted, permissionSuccess runs at once with no dialog. Example: camera granted and
     * storage denied means both are requested again under the same requestCode.
     */
    public void requestPermission(int requestCode, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, requestCode);
                return;
            }
        }
        permissionSuccess(requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, which Android delivers when the request is interrupted, counts as
        // failure.
        if (grantResults.length == 0) {
            permissionFail(requestCode);
            return;
        }
        // One denial fails the whole request; permissionSuccess runs only when every result is
        // granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionFail(requestCode);
                return;
            }
        }
        permissionSuccess(requestCode);
    }

    public void permissionSuccess(int requestCode) {
    }

    public void permissionFail(int requestCode) {
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Makes the title bar visible before setting the text, so calling this reveals the bar on a
     * screen that has not shown it.
     */
    public void setActivityTitle(String title) {
        findViewById(R.id.base_title_bar).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.base_title)).setText(title);
    }

    /**
     * Sets the main title through the one-argument form, then fills and shows base_title_en with
     * en.
     */
    public void setActivityTitle(String title, String en) {
        setActivityTitle(title);
        TextView enView = findViewById(R.id.base_title_en);
        enView.setText(en);
        enView.setVisibility(View.VISIBLE);
    }

    /**
     * Also makes the title bar visible, so a screen may show the right button without a title.
     */
    public void setRightButton(String text) {
        findViewById(R.id.base_title_bar).setVisibility(View.VISIBLE);
        TextView right = findViewById(R.id.base_title_right);
        right.setText(text);
        right.setVisibility(View.VISIBLE);
    }

    /**
     * Reveals the title bar and its search field and returns the field so the caller can attach
     * listeners.
     */
    public EditText getSearchView() {
        findViewById(R.id.base_title_bar).setVisibility(View.VISIBLE);
        EditText search = findViewById(R.id.base_search);
        search.setVisibility(View.VISIBLE);
        return search;
    }

    public void rightClick(View v) {
    }

    /**
     * Takes a View so it fits a click handler signature; it just closes this screen.
     */
    public void back(View v) {
        finish();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    /**
     * 每个参数为 "key=value"，作为 String extra 传给目标页面
     */
    public void startActivity(Class<?> cls, String... extras) {
        Intent intent = new Intent(this, cls);
        for (String extra : extras) {
            // Splits at the first '=', so "url=a=b" gives key "url" and value "a=b"; a string with
            // no '=' makes indexOf return -1 and substring(0, -1) throw.
            int i = extra.indexOf('=');
            intent.putExtra(extra.substring(0, i), extra.substring(i + 1));
        }
        startActivity(intent);
    }

    /**
     * 回到栈中的 cls 页面，关闭它之上的页面
     */
    public void popActivity(Class<?> cls) {
        // Relies on the stack that onCreate fills and onDestroy trims.
        AppContext.INTERFACE.finishActivitiesAbove(cls);
    }

    /**
     * Sets only the status bar colour; no layout flags are changed here.
     */
    public void initStatusBar() {
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}
