package com.briverex.tdweilaiapp.mine.ui.activity.sm;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.tdweilaiapp.base.db.model.UserModel;
import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.R2;
import com.briverex.tdweilaiapp.mine.ui.activity.auto.MineInfoAutoActivity;

import app.data.AppContext;
import app.data.UserStore;
import app.ui.dialog.LoadingDialog;
import app.mine.api.MineSmNetwork;
import app.common.StringConcat;
import app.model.TaggedValue;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MineSmSupplementInfoActivity extends BaseActivity {

    public String type;

    @BindView(R2.id.et_supplement_name) public EditText et_supplement_name;
    @BindView(R2.id.et_supplement_idcard) public EditText et_supplement_idcard;
    @BindView(R2.id.btn_supplement_submit) public Button btn_supplement_submit;
    @BindView(R2.id.tv_supplement_text) public TextView tv_supplement_text;
    public static Bitmap photo;

    /**
     * Only lengths are checked: the trimmed name must be at least 2 characters and the ID number
     * exactly 18. It stops at the first failure, so only one toast shows.
     */
    public final boolean checkInput() {
        if (et_supplement_name.getText().toString().trim().length() < 2) {
            showToast("请输入正确姓名");
            return false;
        }
        if (et_supplement_idcard.getText().toString().trim().length() != 18) {
            showToast("请输入正确身份证号");
            return false;
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_mine_sm_supplement_info;
    }

    @Override
    public void initView() {
        AppContext.INTERFACE.pushActivity(this);
        // "0" selects the member path (submitSupplement). Any other value goes to submitAuth,
        // which parses it as an integer.
        type = getIntent().getStringExtra("type");
        getIntent().getIntExtra("face_type", -1);
        setActivityTitle("身份信息");

        // The button text and hint follow the same "0" split that onClick uses.
        if ("0".equals(type)) {
            btn_supplement_submit.setText("完成");
            tv_supplement_text.setVisibility(View.VISIBLE);
        } else {
            btn_supplement_submit.setText("立即认证");
            tv_supplement_text.setVisibility(View.GONE);
        }
    }

    @OnClick(R2.id.btn_supplement_submit)
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_supplement_submit) {
            if (checkInput()) {
                switch (type) {
                    case "0": // 成员
                        tv_supplement_text.setVisibility(View.VISIBLE);
                        //代成员认证
                        submitSupplement();
                        break;
                    default:
                        //自动认证
                        submitAuth();
                        tv_supplement_text.setVisibility(View.GONE);
                        break;
                }
            }
        }
    }

    public final void submitAuth() {
        LoadingDialog.showLoading(activity);
        String name = et_supplement_name.getText().toString();
        String card = et_supplement_idcard.getText().toString();
        // The type is sent one lower than it was received: type "2" sends "1". The type must be an
        // integer string here or parseInt throws.
        String param = StringConcat.concat(Integer.valueOf(Integer.parseInt(this.type) - 1));
        // Both submit paths upload the shared static photo, not a bitmap owned by this instance.
        MineSmNetwork.uploadFace(name, card, param, photo, new INetworkHelper<String>() {
            @Override
            public void success(String t) {
                LoadingDialog.dismissLoading();
                UserModel userModel = UserStore.INTERFACE.getCurrentUser();
                // The updated user is saved before the event is posted and the screens change.
                userModel.setIsPerfect(true);
                UserStore.INTERFACE.saveUser(userModel);
                EventBus.getDefault().post(new TaggedValue("mine_auto_info_success"));
                // Temporary activities are finished before MineInfoAutoActivity starts.
                AppContext.INTERFACE.finishTempActivities();
                MineInfoAutoActivity.start(MineSmSupplementInfoActivity.this);
            }

            @Override
            public void error(int errorCode, String msg) {
                LoadingDialog.dismissLoading();
                showToast(msg);
            }
        });
    }

    public final void submitSupplement() {
        LoadingDialog.showLoading(activity);
        Map<String, String> params = new HashMap<>();
        params.put("name", et_supplement_name.getText().toString());
        params.put("idcard", et_supplement_idcard.getText().toString());
        // Owner, org, house and room come from static fields on MineSmAgentPeopleManagerActivity.
        // They hold whatever was last stored there.
        params.put("houseOwnerId", MineSmAgentPeopleManagerActivity.staticOwnerId);
        params.put("orgId", MineSmAgentPeopleManagerActivity.staticOrgId);
        params.put("houseId", MineSmAgentPeopleManagerActivity.staticHouseId);
        params.put("room", MineSmAgentPeopleManagerActivity.staticRoom);
        params.put("token", UserStore.INTERFACE.getToken2());
        MineSmNetwork.uploadFaceWithParams(params, photo, new INetworkHelper<String>() {
            @Override
            public void success(String result) {
                LoadingDialog.dismissLoading();
                showToast(result);
                EventBus.getDefault().post(new TaggedValue("mine_auto_info_success"));
                // The flag is set before popping back to MineSmAgentPeopleManagerActivity.
                MineSmAgentPeopleManagerActivity.needRefresh = true;
                popActivity(MineSmAgentPeopleManagerActivity.class);
            }

            @Override
            public void error(int errorCode, String msg) {
                LoadingDialog.dismissLoading();
                showToast(msg);
            }
        });
    }
}
