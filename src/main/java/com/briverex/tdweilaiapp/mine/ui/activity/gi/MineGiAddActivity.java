/*
 * Lets the user invite a visitor to the house passed in through the start Intent: it collects a
 * name, phone, reason and time window, posts them with a random temporary password, then hands the
 * server's message to the SMS app. checkInput copies the form text into the fields ending in Text,
 * which submitInvite and sendSmsToInvitee read afterward, so it has to run first. A successful
 * post stores the reply in model and requests SEND_SMS under code 10003. Either permission
 * callback for that code then opens the SMS composer and calls popActivity with the invitation
 * list screen.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.gi;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.R2;
import com.briverex.tdweilaiapp.mine.http.model.guestInvitation.MineGiAddModel;
import com.briverex.tdweilaiapp.mine.http.model.guestInvitation.MineGiDeviceListBean;

import app.data.UserStore;
import app.ui.Utils2;
import app.ui.dialog.LoadingDialog;
import app.mine.api.GuestInvitationRequests;
import app.common.MaxLengthInputFilter;
import app.view.listener.icons.IconResources;

import java.security.SecureRandom;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * @Describe : 添加访客邀请页面
 */
public class MineGiAddActivity extends BaseActivity {

    //title_bar
    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.inviteName)
    public EditText inviteName;
    @BindView(R2.id.invitePhone)
    public EditText invitePhone;
    @BindView(R2.id.inviteCause)
    public EditText inviteCause;
    @BindView(R2.id.startTime)
    public TextView startTime;
    @BindView(R2.id.endTime)
    public TextView endTime;

    public String inviteNameText;  //被邀请人姓名
    public String invitePhoneText; //被邀请人手机号
    public String inviteCauseText; //邀请事由
    public String startTimeText;   //开始时间
    public String endTimeText;     //结束时间

    public MineGiDeviceListBean deviceListBean;    //房屋数据
    public MineGiAddModel model;   //后台返回结果


    /**
     * start stores the selected house under this key and initView reads it back, so both sides
     * must use the same key.
     */
    public static String EXTRA_DEVICE_LIST_BEAN = "mineGiDeviceListBean";

    public static void start(Context context, MineGiDeviceListBean deviceListBean) {
        Intent starter = new Intent(context, MineGiAddActivity.class);
        starter.putExtra(EXTRA_DEVICE_LIST_BEAN, deviceListBean);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_mine_gi_add;
    }

    @Override
    public void initView() {

        // submitInvite reads orgId, houseId and room from this bean, so the activity has to be
        // launched through start, which supplies it.
        deviceListBean = getIntent().getParcelableExtra(EXTRA_DEVICE_LIST_BEAN);

        setView();
    }

    @OnClick({R2.id.btn_invite_submit, R2.id.startTime, R2.id.endTime})
    public void onClick(View view) {

        // The submit button and both time views share this handler, and the view id decides which
        // action runs.
        int id = view.getId();

        if (id == R.id.btn_invite_submit) {
            submitInvite();
            return;
        }

        if (id == R.id.startTime) {
            // Passes the tapped time view and the current moment to Utils2.setDate. checkInput
            // later reads whatever text that view holds, so an empty view counts as no time
            // chosen.
            Utils2.setDate(activity, startTime, Calendar.getInstance());
            return;
        }

        if (id == R.id.endTime) {
            Utils2.setDate(activity, endTime, Calendar.getInstance());
        }
    }

    /**
     * Runs the same two steps as permissionSuccess for request code 10003, so a refusal still ends
     * with the composer and the return to the list.
     */
    @Override
    public void permissionFail(int requestCode) {
        super.permissionFail(requestCode);

        // The invitation already exists on the server; ACTION_SENDTO needs no SMS permission.
        if (requestCode == 10003) {

            //发送短信给访客
            sendSmsToInvitee();

            //跳转到访客邀请列表
            popActivity(MineGuestInvitationActivity.class);
        }
    }

    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);

        // 10003 is the request code submitInvite passes to requestPermission after the invitation
        // is created, so model is already set when sendSmsToInvitee reads it.
        if (requestCode == 10003) {

            //发送短信给访客
            sendSmsToInvitee();

            //跳转到访客邀请列表
            popActivity(MineGuestInvitationActivity.class);
        }
    }

    public final void setView() {

        // Caps the visitor name through MaxLengthInputFilter with a limit of 12.
        inviteName.setFilters(new InputFilter[]{new MaxLengthInputFilter(12)});

        titleBar.setLeftIcon(IconResources.returnBlack);
        titleBar.setCenterText("邀请访客");
        titleBar.setClick(view -> finish());

        inviteCause.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The reason is trimmed after each edit. Pasting 60 characters keeps the first 50,
                // moves the cursor to the end and shows a toast. setText fires this watcher again,
                // but the length is then 50, so it stops there.
                int calc = 50;

                if (s.length() > calc) {

                    showToast("邀请事由最多只有五十字");
                    inviteCause.setText(s.subSequence(0, calc));
                    inviteCause.setSelection(inviteCause.getText().length());
                }

            }
        });
    }

    /**
     * 提交邀请
     */
    public final void submitInvite() {

        // Nothing is sent unless every field passes, and checkInput also fills the fields ending
        // in Text that the map below reads.
        if (checkInput()) {

            LoadingDialog.showLoading(this);

            Map<String, String> params = new HashMap<>();
            params.put("token", UserStore.INTERFACE.getToken2());
            // String concatenation turns the numeric ids into text for the string-only request
            // map.
            params.put("orgId", deviceListBean.getOrgId() + "");
            params.put("name", inviteNameText);
            params.put("mobile", invitePhoneText);
            params.put("beginTime", startTimeText);
            params.put("endTime", endTimeText);
            params.put("remark", inviteCauseText);

            int min = 100000;
            int max = 999999;
            // nextInt(899999) yields 0 to 899998, so the password is a six-digit number from
            // 100000 to 999998.
            String s = (new SecureRandom().nextInt(max - min) + min) + "";
            params.put("temporaryPassword", s);
            //被访房屋id和名称
            params.put("toHouseId", deviceListBean.getHouseId() + "");
            params.put("toHouseName", deviceListBean.getRoom());

            GuestInvitationRequests.addGuestInvitation(params, new INetworkHelper<MineGiAddModel>() {
                @Override
                public void success(MineGiAddModel t) {

                    LoadingDialog.dismissLoading();
                    isLoad = true;
                    // model must be stored before the permission request, because both permission
                    // callbacks reach it through sendSmsToInvitee.
                    model = t;

                    requestPermission(10003, new String[]{Manifest.permission.SEND_SMS});
                }

                @Override
                public void error(int code, String msg) {

                    LoadingDialog.dismissLoading();
                    // On failure the form keeps its contents, so the user can submit again without
                    // retyping.
                    showToast(msg);
                }
            });
        }

    }

    /**
     * 检查输入合法性
     */
    public final boolean checkInput() {

        // Checks run in form order and stop at the first failure, so each attempt shows at most
        // one toast.
        inviteNameText = inviteName.getText().toString();

        if (TextUtils.isEmpty(inviteNameText)) {
            showToast("请输入姓名");
            return false;
        }

        invitePhoneText = invitePhone.getText().toString();

        // The phone is accepted only when it is exactly 11 characters long; 10 or 12 characters
        // are rejected.
        if (invitePhoneText.length() != 11) {
            showToast("请输入正确的手机号");
            return false;
        }

        inviteCauseText = inviteCause.getText().toString();

        if (TextUtils.isEmpty(inviteCauseText)) {
            showToast("请输入邀请事由");
            return false;
        }

        startTimeText = startTime.getText().toString();

        if (TextUtils.isEmpty(startTimeText)) {
            showToast("请选择开始时间");
            return false;
        }

        endTimeText = endTime.getText().toString();

        if (TextUtils.isEmpty(endTimeText)) {
            showToast("请选择结束时间");
            return false;
        }

        return true;
    }

    /**
     * 发送短信给访客
     */
    public final void sendSmsToInvitee() {

        // The smsto URI fills in the recipient and sms_body fills in the text with the server's
        // message; the user still sends it from the messaging app.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + invitePhoneText));
        intent.putExtra("sms_body", model.getMsg());
        startActivity(intent);
    }

}
