/*
 * Shows one organization's logo, name and description, plus an action button whose label reflects
 * the user's membership, all loaded from MineOrgApi by the orgId in the intent. initView reads the
 * extras and wires the button, then loadDetail fetches the detail. Its success callback stores
 * detail, fills the views through bindData and updateActionButton, and only then configures the
 * title bar, so every handler that reads detail depends on that load having completed. An
 * add_org_success event reloads the detail. Joining opens node selection for users with a
 * completed face profile; otherwise it prompts for the camera permission, and a grant continues in
 * permissionSuccess.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.org;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.R2;
import com.briverex.tdweilaiapp.mine.http.model.org.MineOrgDetailModel;
import com.briverex.tdweilaiapp.mine.ui.activity.sm.MineSmMemberNodeManagerActivity;

import com.luck.picture.lib.tools.ScreenUtils;
import app.data.UserStore;
import app.ui.ConfirmDialogHelper;
import app.ui.dialog.popup.PopupMenu;
import app.view.listener.RightClickListener;
import app.ui.dialog.LoadingDialog;
import app.mine.api.MineOrgApi;
import app.mine.router.MineRouter;
import app.model.TaggedValue;
import app.image.ImageLoadUtils;
import app.image.CropType;
import app.view.listener.icons.IconResources;

@Route(path = "/mine/org/details/mActivity")
public class MineOrgDetailsActivity extends BaseActivity {
    /**
     * Intent extra keys shared by launch and initView.
     */
    public static String EXTRA_ORG_ID = "orgId";
    public static String EXTRA_ORG_NAME = "orgName";
    public static String EXTRA_TITLE = "title";
    /**
     * launch does not put this extra, so a screen started through launch reads the default true.
     */
    public static String EXTRA_SHOW_NUMBER = "showNumber";

    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.iv_org_logo)
    public ImageView iv_org_logo;
    @BindView(R2.id.tv_org_name)
    public TextView tv_org_name;
    @BindView(R2.id.tv_org_desc)
    public TextView tv_org_desc;
    @BindView(R2.id.btn_org_action)
    public Button btn_org_action;

    public String orgId;
    public String orgName;
    /**
     * Null until the first successful loadDetail; bindData, updateActionButton, setView and
     * showMenu all read it.
     */
    public MineOrgDetailModel detail;
    public PopupMenu popupMenu;
    public boolean showNumber;

    @Override
    public int getLayoutId() {
        return R.layout.ac_mine_orgdetail;
    }

    @Override
    public boolean isRegisterEventbus() {
        return true;
    }

    @Override
    public void onMainMessageEvent(TaggedValue message) {
        super.onMainMessageEvent(message);
        // Reloading after a successful join refreshes the status so the button label changes.
        if (message != null && "add_org_success".equals(message.getStringValue())) {
            //加入成功后 重新加载组织详情
            loadDetail();
        }
    }

    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        //相机权限申请成功
        if (requestCode == 10003) {
            MineRouter.openFaceInfoCollect("1");
        }
    }

    public static void launch(Context ctx, String orgId, String orgName, String title) {
        Intent i = new Intent(ctx, MineOrgDetailsActivity.class);
        i.putExtra(EXTRA_ORG_ID, orgId);
        i.putExtra(EXTRA_ORG_NAME, orgName);
        i.putExtra(EXTRA_TITLE, title);
        ctx.startActivity(i);
    }

    @Override
    public void initView() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        orgName = getIntent().getStringExtra(EXTRA_ORG_NAME);
        orgId = getIntent().getStringExtra(EXTRA_ORG_ID);
        showNumber = getIntent().getBooleanExtra(EXTRA_SHOW_NUMBER, true);
        // The click listener is attached before any data arrives. It acts only on the join label,
        // which updateActionButton sets once detail has loaded.
        initActionButton();
        loadDetail();
    }

    private void loadDetail() {
        LoadingDialog.showLoading(this);
        MineOrgApi.getOrgDetail(orgId, new INetworkHelper<MineOrgDetailModel>() {
            @Override
            public void success(MineOrgDetailModel data) {
                LoadingDialog.dismissLoading();
                // Stored before bindData and setView because both read detail.
                detail = data;
                bindData();
                setView();
            }

            @Override
            public void error(int errorCode, String message) {
                LoadingDialog.dismissLoading();
                showToast(message);
            }
        });
    }

    private void initActionButton() {
        btn_org_action.setOnClickListener(v -> {
            // The button's own label carries the state, so only the join label leads anywhere and
            // every other label ignores clicks.
            if ("申请加入".equals(btn_org_action.getText().toString())) {
                //申请加入  进入选择节点页面
                if (UserStore.INTERFACE.getCurrentUser().getIsPerfect()) {
                    // Passes the detail's type id, the org id and name, an empty string,
                    // showNumber and the title extra received at launch.
                    MineSmMemberNodeManagerActivity.start(MineOrgDetailsActivity.this, false, detail.getType().getId(), orgId, orgName, "", showNumber, getIntent().getStringExtra(EXTRA_TITLE));
                } else {
                    //未完善人脸时先提示，确认后申请相机权限
                    ConfirmDialogHelper.showConfirmDialog(activity,
                            !UserStore.INTERFACE.getCurrentUser().getIsPerfect() ? R.layout.dialog_face_auth : -1,
                            !UserStore.INTERFACE.getCurrentUser().getIsPerfect() ? "去完善人脸" : "",
                            s -> requestPermission(10003, "android.permission.CAMERA"));
                }
            }
        });
    }

    /**
     * Maps the status code to a label; for example, status 100 with isApplyBySelf 1 gives the join
     * label on the dark background, and status 0 gives the under-review label. Any other status
     * value leaves the label unchanged.
     */
    private void updateActionButton() {
        // Resets to the light colour first so that only the joinable case ends dark, even when a
        // reload changes the status.
        btn_org_action.setBackgroundColor(getResources().getColor(R.color.color_DFE7EF));
        if (TextUtils.equals("0", detail.getStatus())) {
            //在审核中
            btn_org_action.setText("申请审核中");
        } else if (TextUtils.equals("1", detail.getStatus())) {
            //普通成员
            btn_org_action.setText("普通成员");
        } else if (TextUtils.equals("100", detail.getStatus())) {
            //不是成员
            if (detail.getIsApplyBySelf() == 0) {
                //不可以申请加入
                btn_org_action.setText("不允许申请加入");
            } else {
                //允许加入，则显示加入按钮
                btn_org_action.setText("申请加入");
                btn_org_action.setBackgroundColor(getResources().getColor(R.color.color_1D2B3F));
            }
        }

        // Checked last so the creator label overrides any status label; for example, status 1 with
        // isAdmin 1 shows the creator label.
        if (TextUtils.equals("1", detail.getIsAdmin())) {
            //管理员
            btn_org_action.setText("创建者");
        }
    }

    private void bindData() {
        tv_org_name.setText(detail.getOrgname());
        tv_org_desc.setText(detail.getDesc());
        // Loads the logo with a circular crop.
        ImageLoadUtils.loadImage(iv_org_logo, detail.getOrgimgurl(), new CropType[]{CropType.CIRCLE_CROP});
        updateActionButton();
    }

    public final void setView() {
        titleBar.setLeftIcon(IconResources.returnBlack);
        // Only admins get the manage text and others get empty right content, yet rightClick still
        // calls showMenu for both.
        titleBar.setRightContent(TextUtils.equals("1", detail.getIsAdmin()) ? "管理" : "");
        titleBar.setClick(new RightClickListener() {
            @Override
            public void onClick(View v) {
                MineOrgDetailsActivity.this.finish();
            }

            @Override
            public void rightClick(View v) {
                showMenu(v);
            }
        });
    }

    /**
     * Admins go to the manager screen with detail.getId(); other users get a popup only when
     * popupMenu has been set.
     */
    private void showMenu(View v) {
        if (TextUtils.equals("1", detail.getIsAdmin())) {
            //如果是管理员   点击管理按钮 跳转到 群组管理页面
            MineOrgManagerActivity.start(this, detail.getId());
        } else {
            if (popupMenu != null) {
                popupMenu.setItems(new String[]{"退出圈子"});
                popupMenu.setOutsideDismissEnabled(true);
                popupMenu.setTouchableEnabled(true);
                // Places the popup to the left of and below the tapped view. For example, x 300
                // minus width 80 minus 15dp (45px at density 3) gives 175, and y 50 plus height 60
                // plus 30dp (90px) gives 200.
                int xPos = (int) (v.getX() - v.getWidth() - ScreenUtils.dip2px(v.getContext(), 15.0F));
                int yPos = (int) (v.getY() + v.getHeight() + ScreenUtils.dip2px(v.getContext(), 30.0F));
                popupMenu.showAt(v, Gravity.TOP, xPos, yPos);
                popupMenu.setOnItemSelectedListener(index -> {
                    // The menu is dismissed first, so it closes whatever the selection then does.
                    popupMenu.dismiss();
                    if (index == 0) {
                        // Node selection opens only when the status is 100; with any other status,
                        // item 0 just closes the menu.
                        if (TextUtils.equals("100", detail.getStatus())) {
                            //弹出成员选择节点页面
                            startActivity(MineOrgJoinSelectNodeActivity.class, new String[]{"orgId=" + orgId, "orgName=" + orgName, "orgtype=" + detail.getType().getId()});
                        }
                    }
                });
            }
        }
    }
}
