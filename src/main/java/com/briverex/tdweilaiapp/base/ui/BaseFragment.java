/*
 * Gives fragments the same pattern as the activity base. onCreateView inflates getLayoutId, binds
 * views and optionally registers with EventBus, then onViewCreated runs setupView followed by
 * initData. Registration lasts until onDestroy rather than the view's destruction, and the
 * isRegistered check keeps a rebuilt view from registering twice. Permission results reach only
 * permissionSuccess.
 */
package com.briverex.tdweilaiapp.base.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.model.TaggedValue;
import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment 基类：ButterKnife、EventBus、权限申请
 */
public abstract class BaseFragment extends Fragment {

    public AppCompatActivity activity;
    public View rootView;

    public abstract int getLayoutId();

    public abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be an AppCompatActivity or this cast throws a ClassCastException.
        activity = (AppCompatActivity) getActivity();
        View view = rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // onCreateView can run again for the same instance after its view is destroyed while
        // unregistering waits for onDestroy, so this check prevents a second register call.
        if (isRegisterEventbus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupView runs before initData, so loading code can use whatever views setupView
        // prepared.
        setupView();
        initData();
    }

    @Override
    public void onDestroy() {
        if (isRegisterEventbus()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * 视图就绪、initData 之前调用
     */
    public void setupView() {
    }

    /**
     * 切换到该页时调用
     */
    public void onLazyLoad() {
    }

    /**
     * 宿主页面直接传来的数据
     */
    public void onEventPosted(Object event) {
    }

    public boolean isRegisterEventbus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainMessageEvent(TaggedValue event) {
    }

    /**
     * Same rule as the activity: one missing permission requests them all; otherwise
     * permissionSuccess runs at once.
     */
    public void requestPermission(int requestCode, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, requestCode);
                return;
            }
        }
        permissionSuccess(requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // permissionSuccess is reached only when no entry in the array is a denial; a denial
        // returns with no callback.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        permissionSuccess(requestCode);
    }

    public void permissionSuccess(int requestCode) {
    }

    public void showToast(String msg) {
        // getContext is null once the fragment is detached, so call this only while it is
        // attached.
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
