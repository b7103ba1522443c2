/*
 * Shows the user's verification details and lets them start or redo face capture. initView loads
 * the details through PerfectInfoRequests behind a loading dialog. It also shows a confirm dialog
 * whose layout and text depend on whether the current user has joined an organization; confirming
 * opens the organization list. The loaded model is kept in perfectInfo and drives both the
 * displayed text and what a tap on the face area does. Camera permission is requested with code
 * 10003 or 155, and permissionSuccess opens MineFaceInfoCollectActivity with type 1 or 2 to match.
 * A mine_auto_info_success event reloads the details.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.auto;

import android.Manifest;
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
import com.briverex.tdweilaiapp.mine.http.model.MinePerfectInfoModel;

import app.mine.router.MineRouter;
import app.data.AppContext;
import app.data.UserStore;
import app.model.TaggedValue;
import app.mine.api.PerfectInfoRequests;
import app.ui.AvatarLoader;
import app.ui.ConfirmDialogHelper;
import app.ui.Utils2;
import app.ui.dialog.ImageDialog;
import app.ui.dialog.LoadingDialog;

public class MineInfoAutoActivity extends BaseActivity {

    @BindView(R2.id.iv_perfect_portrait)
    public ImageView iv_perfect_portrait;
    @BindView(R2.id.tv_perfect_name)
    public TextView tv_perfect_name;
    @BindView(R2.id.tv_perfect_facestatus)
    public TextView tv_perfect_facestatus;
    @BindView(R2.id.tv_perfect_idcard)
    public TextView tv_perfect_idcard;
    @BindView(R2.id.tv_perfect_idcardstatus)
    public TextView tv_perfect_idcardstatus;

    /**
     * Null until a load returns a model; onClick checks it before reading the state.
     */
    public MinePerfectInfoModel perfectInfo;

    @Override
    public int getLayoutId() {
        return R.layout.ac_mine_info_auto;
    }

    @Override
    public void initView() {
        AppContext.INTERFACE.pushTempActivity(this);
        setActivityTitle("认证信息");
        loadPerfectInfo();
        ConfirmDialogHelper.showConfirmDialog(activity,
                !UserStore.INTERFACE.getCurrentUser().getIsJoinOrg() ? R.layout.dialog_add_org : -1,
                !UserStore.INTERFACE.getCurrentUser().getIsJoinOrg() ? "去加入组织" : "",
                isOK -> MineRouter.openDeviceAllOrg());
    }

    public final void loadPerfectInfo() {
        LoadingDialog.showLoading(activity);

        PerfectInfoRequests.getPerfectInfo(new INetworkHelper<MinePerfectInfoModel>() {
            @Override
            public void success(@androidx.annotation.Nullable MinePerfectInfoModel model) {
                LoadingDialog.dismissLoading();
                // perfectInfo is overwritten even by a null model. A null model skips filling the
                // views and leaves the old text in place.
                if ((perfectInfo = model) != null) {
                    fillPerfectInfo();
                }
            }

            @Override
            public void error(int code, String message) {
                LoadingDialog.dismissLoading();
                showToast(message);
            }
        });
    }

    /**
     * 填充完善信息
     */
    public final void fillPerfectInfo() {
        AvatarLoader.loadAvatar(iv_perfect_portrait, UserStore.INTERFACE.getCurrentUser().getPhoto());
        tv_perfect_name.setText(perfectInfo.getRealName());
        tv_perfect_idcard.setText(Utils2.maskMiddle(perfectInfo.getIdcard()));
        // One flag sets both the face and ID-card labels, so the two always show the same state.
        if (perfectInfo.getState()) {
            tv_perfect_facestatus.setText("已完善");
            tv_perfect_idcardstatus.setText("已完善");
        } else {
            tv_perfect_facestatus.setText("未完善");
            tv_perfect_idcardstatus.setText("未完善");
        }
    }

    @OnClick({R2.id.mineFaceImgLayout, R2.id.resetPerfect})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.mineFaceImgLayout) {
            // Once verification is complete, a tap shows the stored face image. Before that it
            // starts capture, like the reset button but with code 10003.
            if (perfectInfo != null && perfectInfo.getState()) {
                new ImageDialog(activity).loadImage(perfectInfo.getFacePath());
            } else {
                requestPermission(10003, Manifest.permission.CAMERA);
            }
        } else if (id == R.id.resetPerfect) {
            requestPermission(155, Manifest.permission.CAMERA);
        }
    }

    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        if (requestCode == 10003) {
            MineFaceInfoCollectActivity.start(this, -1, "1");
        } else if (requestCode == 155) {
            MineFaceInfoCollectActivity.start(this, -1, "2");
        }
    }

    @Override
    public boolean isRegisterEventbus() {
        return true;
    }

    @Override
    public void onMainMessageEvent(TaggedValue event) {
        super.onMainMessageEvent(event);
        if (event == null) {
            return;
        }
        // Comparing from the literal keeps a null string value from throwing.
        if ("mine_auto_info_success".equals(event.getStringValue())) {
            loadPerfectInfo();
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MineInfoAutoActivity.class));
    }

}
