package com.briverex.tdweilaiapp.mine.ui.activity.sm;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.ListTextView;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.R2;
import com.briverex.tdweilaiapp.mine.http.model.sm.MineSmSelectTypeRoleModel;
import com.briverex.tdweilaiapp.mine.ui.activity.org.MineOrgMsgActivity;

import app.dialog.DialogBuilder;
import app.dialog.DialogManager;
import app.dialog.constant.DialogAlign;
import app.dialog.constant.DialogStyle;
import app.data.AppContext;
import app.theme.UiConstants;
import app.ui.dialog.LoadingDialog;
import app.view.listener.icons.IconResources;
import app.mine.adapter3.SmRoleAdapter;
import app.mine.api.MineSmNetwork;
import app.model.TaggedValue;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Lets the user pick a role and apply to join an organisation for a house. The application then
 * waits for review.
 */
@Route(path = "/mine/sm/apply/check/in/mActivity")
public class MineSmApplyCheckInActivity extends BaseActivity {

    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;

    @BindView(R2.id.tv_orgmember_orgname)
    public ListTextView tv_orgmember_orgname;
    @BindView(R2.id.rlv_orgmember_list)
    public RecyclerView rlv_orgmember_list;


    public String orgId;
    public String orgName;
    public String userId;
    public String orgType;
    public String houseId;
    public String houseOwnerId;
    public String title;
    public MineSmSelectTypeRoleModel selectedRole;
    /**
     * When true, loadMembers filters roles by isAdmin. launch never sets qrCodeKey, so only a
     * caller that adds that extra itself turns this on.
     */
    public boolean adminOnly;

    public SmRoleAdapter memberAdapter;

    public static String qrCodeKey="qrCode";
    public static String orgTypeKey="orgType";
    public static String orgIdKey="orgid";
    public static String orgNameKey="orgName";
    public static String houseIdKey="houseid";
    public static String houseOwnerIdKey="houseOwnerId";
    public static String userIdKey="userId";
    public static String titleKey="title";

    @Override
    public int getLayoutId() {
        return R.layout.ac_mine_sm_apply_check_in;
    }

    @Override
    public void initView() {
        AppContext.INTERFACE.setContext(this);
        adminOnly=getIntent().getBooleanExtra(qrCodeKey,false);
        orgType=getIntent().getStringExtra(orgTypeKey);
        orgId=getIntent().getStringExtra(orgIdKey);
        orgName=getIntent().getStringExtra(orgNameKey);
        houseId=getIntent().getStringExtra(houseIdKey);
        houseOwnerId =getIntent().getStringExtra(houseOwnerIdKey);
        userId=getIntent().getStringExtra(userIdKey);
        title= getIntent().getStringExtra(titleKey);

        // Order matters: a qrCode launch first clears the static member-node flag, so the check
        // below only takes effect for launches without it.
        if(adminOnly) {
            MineSmMemberNodeManagerActivity.isQrCode = false;
        }

        // Coming from the member-node screen forces admin filtering and replaces userId with the
        // static id left by that screen.
        if(MineSmMemberNodeManagerActivity.isQrCode){
            adminOnly=true;
            userId=MineSmMemberNodeManagerActivity.userId;
        }

        setView();
        loadMembers();
    }

    @OnClick(R2.id.applyAdd)
    public void onClick(View view) {

        // Nothing is sent until a role has been tapped in the list.
        if(selectedRole!=null){

            LoadingDialog.showLoading(this);

            // Only the part after the last '>' is sent as the name: "A>B>C" gives "C". With no
            // '>', lastIndexOf returns -1, so index 0 sends the whole string.
            MineSmNetwork.submitHouseRelation(adminOnly,orgName.substring(orgName.lastIndexOf(">")+1),
                    orgId,selectedRole.getName(),houseId,houseOwnerId,userId, new INetworkHelper<String>() {
                        @Override
                        public void success(String model) {

                            // Posted before the dialog is built, so subscribers hear of the
                            // success even if the dialog is cancelled.
                            EventBus.getDefault().post(new TaggedValue("add_org_success"));

                            LoadingDialog.dismissLoading();

                            DialogBuilder builder = DialogManager.getInstance().create();
                            builder.setContext(MineSmApplyCheckInActivity.this);
                            builder.setStyle(DialogStyle.def.getValue());
                            builder.setStyle(DialogStyle.first.getValue());
                            builder.setAlign(DialogAlign.center.getValue());
                            builder.setSize(37, 37);
                            builder.setTitle("提示");
                            builder.setMessage("请耐心等待审核！", 13, UiConstants.colorTextPrimary);
                            builder.setRadius(UiConstants.smallPadding);
                            builder.setPadding(22, 15, 22, 15);
                            builder.setNegativeButton("取消", 14, UiConstants.colorTextHint);
                            builder.setPositiveButton("确认", 14, UiConstants.colorTextSecondary);
                            builder.setCancelable(true);
                            builder.setCanceledOnTouchOutside(true);
                            // The listener ignores which button was pressed. Whenever it runs, it
                            // closes the temporary activities and opens the organisation message
                            // screen.
                            builder.setOnClickListener((dialogView, which) -> {
                                AppContext.INTERFACE.finishTempActivities();

                                MineOrgMsgActivity.start(MineSmApplyCheckInActivity.this);
                            });
                            builder.show();

                        }

                        @Override
                        public void error(int code, String message) {
                            LoadingDialog.dismissLoading();
                            showToast(message);
                        }
                    });

        }else{
            showToast("请选择角色");
        }

    }

    public final void setView(){
        titleBar.setLeftIcon(IconResources.returnBlack);
        titleBar.setCenterText(title);
        titleBar.setClick(view -> finish());
        tv_orgmember_orgname.setText(orgName);

        // selectedRole holds whichever role was tapped last. Nothing here clears it.
        memberAdapter =new SmRoleAdapter();
        rlv_orgmember_list.setLayoutManager(new LinearLayoutManager(this));
        rlv_orgmember_list.setAdapter(memberAdapter);

        memberAdapter.setListener(new SmRoleAdapter.OnRoleSelectListener() {
            @Override
            public void onRoleSelected(MineSmSelectTypeRoleModel member) {
                selectedRole=member;
            }
        });
    }
    public void loadMembers(){
        LoadingDialog.showLoading(this);
        MineSmNetwork.getSelectTypeRoleList(orgType, new INetworkHelper<List<MineSmSelectTypeRoleModel>>() {
            @Override
            public void success(List<MineSmSelectTypeRoleModel> list) {

                LoadingDialog.dismissLoading();

                List<MineSmSelectTypeRoleModel> allList=new ArrayList<>();

                // isQrCode is read when the response arrives, not when the request started.
                // Member-node launches keep roles with isAdmin != 0, other adminOnly launches keep
                // roles with isAdmin != 1, and otherwise the full list is shown.
                if(adminOnly){

                    for(MineSmSelectTypeRoleModel model:list){
                        if(MineSmMemberNodeManagerActivity.isQrCode){

                            if(model.getIsAdmin()!=0){
                                allList.add(model);
                            }

                        }else{
                            if(model.getIsAdmin()!=1){
                                allList.add(model);
                            }

                        }
                    }

                    memberAdapter.setRoleList(allList);

                }else{
                    memberAdapter.setRoleList(list);
                }

            }

            @Override
            public void error(int code, String message) {
                LoadingDialog.dismissLoading();
                showToast(message);
            }
        });
    }


    public static void launch(Context context, String orgType, String orgId, String orgName, String houseId, String houseOwnerId,String title){
        Intent intent = new Intent(context, MineSmApplyCheckInActivity.class);
        intent.putExtra(orgTypeKey,orgType);
        intent.putExtra(orgIdKey,orgId);
        intent.putExtra(orgNameKey,orgName);
        intent.putExtra(houseIdKey,houseId);
        intent.putExtra(houseOwnerIdKey, houseOwnerId);
        intent.putExtra(titleKey,title);

        context.startActivity(intent);
    }
}
