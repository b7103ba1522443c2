/*
 * Drives the personal-centre tab. It loads the avatar and nickname on first data setup and again
 * on each lazy load. It reloads them whenever an event bus message carries "mine_info_update". One
 * shared listener turns taps on the menu rows into screen launches. The info-completion row first
 * asks the server whether the profile is complete. If it is, that screen opens directly; if not,
 * camera permission is requested with code 10003. permissionSuccess then opens face collection
 * when that grant arrives.
 */
package com.briverex.tdweilaiapp.mine.ui.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.briverex.tdweilaiapp.base.ui.BaseFragment;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.R2;
import com.briverex.tdweilaiapp.mine.http.model.MineInfoModel;
import com.briverex.tdweilaiapp.mine.http.model.MinePerfectInfoModel;
import com.briverex.tdweilaiapp.mine.ui.activity.MineInfoActivity;
import com.briverex.tdweilaiapp.mine.ui.activity.MineSignInActivity;
import com.briverex.tdweilaiapp.mine.ui.activity.about.MineAboutFriendActivity;
import com.briverex.tdweilaiapp.mine.ui.activity.auto.MineFaceInfoCollectActivity;
import com.briverex.tdweilaiapp.mine.ui.activity.auto.MineInfoAutoActivity;
import com.briverex.tdweilaiapp.mine.ui.activity.gi.MineGuestInvitationActivity;
import com.briverex.tdweilaiapp.mine.ui.activity.invite.MineInviteDownloadActivity;
import com.briverex.tdweilaiapp.mine.ui.activity.org.MineOrgActivity;
import com.briverex.tdweilaiapp.mine.ui.activity.pm.MinePointMallaActivity;
import com.briverex.tdweilaiapp.mine.ui.activity.set.MineSetActivity;
import com.briverex.tdweilaiapp.mine.ui.activity.sm.MineSiteManagerActivity;
import com.briverex.tdweilaiapp.mine.ui.activity.tp.MineTaskPointActivity;

import app.mine.api.PerfectInfoRequests;
import app.mine.api.UserInfoRequests;
import app.ui.AvatarLoader;
import app.ui.dialog.LoadingDialog;
import app.model.TaggedValue;

/**
 * 个人中心fragment
 */

@Route(path = "/mine/fragment")
public class MineFragment extends BaseFragment {

    @BindView(R2.id.mineInfoDetail)
    public ConstraintLayout mineInfoDetail;
    @BindView(R2.id.mine_info_nickname)
    public AppCompatTextView mineInfoNickname;
    @BindView(R2.id.mine_info_sign_in)
    public AppCompatTextView mineInfoSignIn;
    @BindView(R2.id.mine_task_point)
    public AppCompatTextView mineTaskPoint;
    @BindView(R2.id.mine_point_mall)
    public AppCompatTextView minePointMall;
    @BindView(R2.id.mine_invite_download)
    public AppCompatTextView mineInviteDownload;
    @BindView(R2.id.mine_about_friend)
    public AppCompatTextView mineAboutFriend;
    @BindView(R2.id.mine_set)
    public AppCompatTextView mineSet;
    @BindView(R2.id.mine_origanization)
    public LinearLayout mine0riganization;
    @BindView(R2.id.mine_site_manager)
    public LinearLayout mineSiteManager;
    @BindView(R2.id.mine_guest_invitation)
    public LinearLayout mineGuestInvitation;
    @BindView(R2.id.mine_info_auto)
    public LinearLayout mineInfoAuto;
    @BindView(R2.id.mine_info_head)
    public AppCompatImageView mineInfoHead;

    @Override
    public int getLayoutId() {
        return R.layout.fg_mine;
    }

    /**
     * Returning true subscribes the fragment to the event bus, which is what lets
     * onMainMessageEvent receive refresh messages.
     */
    @Override
    public boolean isRegisterEventbus() {
        return true;
    }

    @Override
    public void initData() {
        // Listeners are attached before the request starts, so the menu works while user info is
        // still loading.
        bindClickListeners();

        loadUserInfo();
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // Each lazy load requests user info again, so the header is refreshed whenever this hook
        // runs.
        loadUserInfo();
    }

    public final void loadUserInfo() {
        // The loading dialog is dismissed in both callbacks, so a failed request does not leave it
        // on screen.
        LoadingDialog.showLoading(getActivity());
        UserInfoRequests.getUserInfo(new INetworkHelper<MineInfoModel>() {
            @Override
            public void success(MineInfoModel model) {
                LoadingDialog.dismissLoading();
                AvatarLoader.loadAvatar(mineInfoHead, model.getPhoto());
                mineInfoNickname.setText(model.getNickname());
            }

            @Override
            public void error(int code, String msg) {
                LoadingDialog.dismissLoading();
                showToast(msg);
            }
        });
    }

    //绑定点击事件
    public final void bindClickListeners() {
        // One listener instance serves all eleven menu views and tells them apart by id. The
        // avatar image and the nickname text are not registered, so taps on them do nothing here.
        MenuClickListener clickListener = new MenuClickListener();
        mineInfoDetail.setOnClickListener(clickListener);
        mineInfoSignIn.setOnClickListener(clickListener);
        mine0riganization.setOnClickListener(clickListener);
        mineSiteManager.setOnClickListener(clickListener);
        mineGuestInvitation.setOnClickListener(clickListener);
        mineInfoAuto.setOnClickListener(clickListener);
        mineAboutFriend.setOnClickListener(clickListener);
        mineSet.setOnClickListener(clickListener);
        mineTaskPoint.setOnClickListener(clickListener);
        minePointMall.setOnClickListener(clickListener);
        mineInviteDownload.setOnClickListener(clickListener);
    }

    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        // Request code 10003 matches the camera request made when the profile is incomplete, so
        // only that grant opens face collection.
        if (requestCode == 10003) {
            MineFaceInfoCollectActivity.start(getActivity(), -1, "1");
        }
    }

    /**
     * Maps each registered view id to the screen it opens; an id that matches none of the branches
     * is ignored.
     */
    public class MenuClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.mineInfoDetail) {
                MineInfoActivity.launch(getActivity());
            } else if (id == R.id.mine_info_sign_in) {
                MineSignInActivity.launch(getActivity());
            } else if (id == R.id.mine_origanization) {
                MineOrgActivity.start(getActivity());
            } else if (id == R.id.mine_site_manager) {
                MineSiteManagerActivity.start(getActivity());
            } else if (id == R.id.mine_guest_invitation) {
                MineGuestInvitationActivity.start(getActivity());
            } else if (id == R.id.mine_info_auto) {
                // The completion row waits on this request before deciding where to go. A null
                // model counts as incomplete and takes the camera-permission path.
                PerfectInfoRequests.getPerfectInfo(new INetworkHelper<MinePerfectInfoModel>() {
                    @Override
                    public void success(MinePerfectInfoModel model) {
                        LoadingDialog.dismissLoading();
                        if (model != null && model.getState()) {
                            MineInfoAutoActivity.start(getActivity());
                        } else {
                            // 未完善信息时先申请相机权限，再进入人脸采集
                            requestPermission(10003, new String[]{"android.permission.CAMERA"});
                        }
                    }

                    @Override
                    public void error(int code, String msg) {
                        LoadingDialog.dismissLoading();
                        showToast(msg);
                    }
                });
            } else if (id == R.id.mine_task_point) {
                MineTaskPointActivity.start(getActivity());
            } else if (id == R.id.mine_point_mall) {
                MinePointMallaActivity.start(getActivity());
            } else if (id == R.id.mine_invite_download) {
                MineInviteDownloadActivity.start(getActivity());
            } else if (id == R.id.mine_about_friend) {
                MineAboutFriendActivity.start(getActivity());
            } else if (id == R.id.mine_set) {
                MineSetActivity.start(getActivity());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the base class; no result is handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onMainMessageEvent(TaggedValue taggedValue) {
        super.onMainMessageEvent(taggedValue);

        // Only the exact string "mine_info_update" triggers a reload; a null event or any other
        // value is ignored.
        if (taggedValue != null && "mine_info_update".equals(taggedValue.getStringValue())) {
            loadUserInfo();
        }
    }
}
