/*
 * Connects a DeviceRealTimeMonitActivity to its inflated layout. The constructor finds each
 * required view under source, stores seven of them in the activity's fields, and routes clicks on
 * eight views to the activity's single onClick method. Views that carry a click listener are also
 * kept in this object's own fields, because unbind needs them to detach listeners even for views
 * the activity never holds. The constructor runs once when the layout exists, and unbind may run
 * only once after it; a second unbind throws.
 */
package com.briverex.tdweilaiapp.device.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hyphenate.media.EMCallSurfaceView;
import com.briverex.tdweilaiapp.device.R;

/**
 * Holds the bound activity until unbind; a null target marks the bindings as cleared.
 */
public class DeviceRealTimeMonitActivity_ViewBinding implements Unbinder {
    public DeviceRealTimeMonitActivity target;
    /**
     * One field per clickable view, kept only so unbind can remove the listener set in the
     * constructor.
     */
    public View viewLeftView;
    public View viewDeviceRealTimeMointDate;
    public View viewLockImg;
    public View viewLeftDate;
    public View viewRightDate;
    public View viewVideoImg;
    public View viewDeviceAudioExpand;
    public View viewShotImg;

    /**
     * Each lookup throws if the id is absent from source, and the quoted description names the
     * field or method in that error. A layout missing any of these ids therefore fails here rather
     * than later with a null field.
     */
    public DeviceRealTimeMonitActivity_ViewBinding(final DeviceRealTimeMonitActivity target, View source) {
        this.target = target;
        target.deviceVideo = Utils.findRequiredViewAsType(source, R.id.deviceVideo, "field 'deviceVideo'", EMCallSurfaceView.class);
        target.centerView = Utils.findRequiredViewAsType(source, R.id.centerView, "field 'centerView'", AppCompatTextView.class);
        target.centerViewDate = Utils.findRequiredViewAsType(source, R.id.centerViewDate, "field 'centerViewDate'", AppCompatTextView.class);
        // leftView is needed both as a field and as a click source, so it is found once as a plain
        // View, cast for the field, then given the listener.
        View view = Utils.findRequiredView(source, R.id.leftView, "field 'leftView' and method 'onClick'");
        target.leftView = Utils.castView(view, R.id.leftView, "field 'leftView'", AppCompatTextView.class);
        this.viewLeftView = view;
        // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
        // thread, so a quick double tap reaches onClick once; the activity tells the views apart
        // by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.deviceRealTimeMointDate, "field 'deviceRealTimeMointDate' and method 'onClick'");
        target.deviceRealTimeMointDate = Utils.castView(view2, R.id.deviceRealTimeMointDate, "field 'deviceRealTimeMointDate'", AppCompatTextView.class);
        this.viewDeviceRealTimeMointDate = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.deviceRealTimeMointRv = Utils.findRequiredViewAsType(source, R.id.deviceRealTimeMointRv, "field 'deviceRealTimeMointRv'", RecyclerView.class);
        // lockImg and the views after it are only click sources: no activity field receives them,
        // so this binding's fields are their only reference here.
        View view3 = Utils.findRequiredView(source, R.id.lockImg, "method 'onClick'");
        this.viewLockImg = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.leftDate, "method 'onClick'");
        this.viewLeftDate = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.rightDate, "method 'onClick'");
        this.viewRightDate = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.videoImg, "method 'onClick'");
        this.viewVideoImg = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.deviceAudioExpand, "method 'onClick'");
        this.viewDeviceAudioExpand = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.shotImg, "method 'onClick'");
        this.viewShotImg = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local lets the field be nulled first while the copy is still used to
        // clear the activity's view fields.
        DeviceRealTimeMonitActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.deviceVideo = null;
        target.centerView = null;
        target.centerViewDate = null;
        target.leftView = null;
        target.deviceRealTimeMointDate = null;
        target.swipeRefreshLayout = null;
        target.deviceRealTimeMointRv = null;
        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the released activity.
        this.viewLeftView.setOnClickListener(null);
        this.viewLeftView = null;
        this.viewDeviceRealTimeMointDate.setOnClickListener(null);
        this.viewDeviceRealTimeMointDate = null;
        this.viewLockImg.setOnClickListener(null);
        this.viewLockImg = null;
        this.viewLeftDate.setOnClickListener(null);
        this.viewLeftDate = null;
        this.viewRightDate.setOnClickListener(null);
        this.viewRightDate = null;
        this.viewVideoImg.setOnClickListener(null);
        this.viewVideoImg = null;
        this.viewDeviceAudioExpand.setOnClickListener(null);
        this.viewDeviceAudioExpand = null;
        this.viewShotImg.setOnClickListener(null);
        this.viewShotImg = null;
    }
}
