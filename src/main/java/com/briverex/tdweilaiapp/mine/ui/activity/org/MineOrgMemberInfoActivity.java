/*
 * Shows one organisation member, found by the org id and phone passed in the intent, and lets the
 * user move them to another group, remove them or message them. initView reads both extras and
 * calls loadMember, which stores the first search result in member and fills the bound views. Each
 * action that needs member returns early while it is still null. A confirmed removal posts
 * "mine_org_member_delete" on EventBus and closes the screen. A "mine_org_member_move" event makes
 * the screen fetch the member again.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.org;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.R2;
import com.briverex.tdweilaiapp.mine.http.model.org.MineOrgMemberInfoModel;

import app.model.TaggedValue;
import app.mine.api.MineOrgApi;
import app.mine.router.MineRouter;
import app.ui.AvatarLoader;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.LoadingDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 查看成员信息
 */
public class MineOrgMemberInfoActivity extends BaseActivity {
    /**
     * Stays null until loadMember gets a non-empty result, and a later reload that returns nothing
     * leaves the previous value in place.
     */
    public MineOrgMemberInfoModel member;
    /**
     * Intent extra keys: start writes them and initView reads them back, so both sides must use
     * these same fields.
     */
    public static String phoneExtra = "phone";
    public static String orgIdExtra = "orgid";

    public String phone;
    public String orgId;

    @BindView(R2.id.orgMemberImg)
    public ImageView orgMemberImg;
    @BindView(R2.id.orgMemberName)
    public TextView orgMemberName;
    @BindView(R2.id.orgMemberNickName)
    public TextView orgMemberNickName;
    @BindView(R2.id.orgMemberGroup)
    public TextView orgMemberGroup;


    /**
     * The mobile passed here becomes the search key that loadMember sends together with the org
     * id.
     */
    public static void start(Context context, String orgId, String mobile) {
        Intent starter = new Intent(context, MineOrgMemberInfoActivity.class);
        starter.putExtra(orgIdExtra, orgId);
        starter.putExtra(phoneExtra, mobile);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_orgmember_info;
    }

    @Override
    public void initView() {
        phone = getIntent().getStringExtra(phoneExtra);
        orgId = getIntent().getStringExtra(orgIdExtra);
        setActivityTitle("成员管理");

        loadMember();
    }

    @OnClick({R2.id.orgMemberGroup, R2.id.orgMemberRemove, R2.id.orgMemberSendMsg})
    public void onClick(View view) {
        // The view is matched against R.id values, and these are the same ids the binding class
        // wires to this method.
        if (view.getId() == R.id.orgMemberGroup) {
            // The group screen is handed the whole member, so nothing opens before a load has
            // succeeded.
            if (member == null) {
                return;
            }
            MineOrgMemberGroupMoveActivity.start(this, orgId, member);
        } else if (view.getId() == R.id.orgMemberRemove) {
            showRemoveDialog();
        } else if (view.getId() == R.id.orgMemberSendMsg) {
            sendMessage();
        }
    }

    public final void showRemoveDialog() {
        if (member == null) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setTitleText("提示！");
        dialog.setMessage(String.format("确定要将%s移出此组织吗？", member.getRealName()));
        // The dialog is dismissed first, and only then is the removal request started.
        dialog.setAffirmButton("确定", s -> {
            s.dismiss();
            removeMember();
        });
        dialog.setCancelButton("取消", Dialog::cancel);
        dialog.show();
    }

    /**
     * 加载成员信息
     */
    public final void loadMember() {
        LoadingDialog.showLoading(this);
        MineOrgApi.searchOrgMembers(orgId, phone, new INetworkHelper<List<MineOrgMemberInfoModel>>() {
            @Override
            public void success(List<MineOrgMemberInfoModel> mineOrgMemberInfoModels) {
                LoadingDialog.dismissLoading();
                // Only the first match is used. An empty list leaves member and the views
                // unchanged, and no message is shown.
                if (mineOrgMemberInfoModels.size() > 0) {
                    member = mineOrgMemberInfoModels.get(0);
                    bindMemberViews();
                }
            }

            @Override
            public void error(int code, String msg) {
                LoadingDialog.dismissLoading();
                showToast(msg);
            }
        });
    }

    public final void bindMemberViews() {
        // Reads member without a check, which holds because it is called only right after member
        // is assigned.
        AvatarLoader.loadAvatar(orgMemberImg, member.getPhoto());
        orgMemberGroup.setText(member.getGroupName());
        orgMemberName.setText(member.getRealName());
        orgMemberNickName.setText(String.format("昵称：%s", member.getNickname()));
    }

    /**
     * 移除组织成员
     */
    public final void removeMember() {
        // Uses member.getId() directly and relies on the null check in showRemoveDialog, which is
        // the only caller.
        MineOrgApi.removeOrgMember(member.getId(), orgId, new INetworkHelper<String>() {
            @Override
            public void success(String s) {
                showToast(s);

                // The member list screen reloads when it sees this exact tag, so the string must
                // match there.
                EventBus.getDefault().post(new TaggedValue("mine_org_member_delete"));
                finish();
            }

            @Override
            public void error(int code, String msg) {
                showToast(msg);
            }
        });
    }

    public final void sendMessage() {
        if (member == null) {
            return;
        }
        // Passes the nickname and photo from the loaded member, and the phone from the intent
        // rather than from the member.
        MineRouter.openMemberMessage(member.getNickname(), phone, member.getPhoto());
    }

    @Override
    public void onMainMessageEvent(TaggedValue event) {
        super.onMainMessageEvent(event);
        // Reloading refreshes the group name shown after a move; any other tag is ignored.
        if (event != null && "mine_org_member_move".equals(event.getStringValue())) {
            // 重新加载
            loadMember();
        }
    }

    @Override
    public boolean isRegisterEventbus() {
        return true;
    }
}
