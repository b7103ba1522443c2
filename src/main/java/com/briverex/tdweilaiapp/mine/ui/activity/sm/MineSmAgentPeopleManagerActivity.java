/*
 * Shows the people registered under one house for face creation and lets the user remove or add
 * them. launch packs house, owner, room and org ids into the intent; initView copies them into
 * instance fields and into public static fields, builds the title bar and list, and raises
 * needRefresh so the next onResume fetches the list once through loadAgentList. Tapping a row
 * opens a confirmation dialog whose clicks go to MineSmAgentPeopleDeleteListener. The title bar's
 * right action asks for camera permission, and permissionSuccess opens MineFaceInfoCollectActivity
 * when request code 10003 is granted.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.sm;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.R2;
import com.briverex.tdweilaiapp.mine.http.model.sm.MineSmAgentPeopleModel;
import com.briverex.tdweilaiapp.mine.ui.activity.auto.MineFaceInfoCollectActivity;

import app.dialog.DialogBuilder;
import app.dialog.DialogManager;
import app.dialog.constant.DialogAlign;
import app.dialog.constant.DialogStyle;
import app.theme.UiConstants;
import app.ui.dialog.LoadingDialog;
import app.view.listener.RightClickListener;
import app.view.listener.icons.IconResources;
import app.mine.adapter3.SmAgentAdapter;
import app.mine.api.MineSmNetwork;
import app.mine.ui.callback.sm.MineSmAgentPeopleDeleteListener;

import java.util.List;

public class MineSmAgentPeopleManagerActivity extends BaseActivity {

    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.rlv_agent_list)
    public RecyclerView rlv_agent_list;

    public SmAgentAdapter agentAdapter;

    /**
     * Read from the intent in initView; loadAgentList sends it as its only request argument, so a
     * launch without it requests a null house.
     */
    public String houseId;
    public String ownerId;

    public String room;
    public static String houseIdKey="houseid";
    public static String ownerIdKey="ownerid";
    public static String roomKey="room";
    public static String orgIdKey="orgId";
    /**
     * Public and static, so any class can set it to make the next onResume of an instance reload
     * the list; onResume clears it after starting the load, so each raise triggers one fetch.
     */
    public static boolean needRefresh;

    /**
     * Static copies of the launch values, overwritten by every instance's initView, so they hold
     * the most recently initialized screen's values rather than those of a particular instance.
     */
    public static String staticHouseId;
    public static String staticOwnerId;
    public static String staticRoom;
    public static String staticOrgId;

    @Override
    public int getLayoutId() {
        return R.layout.ac_mine_sm_agent_people_manager;
    }

    @Override
    public void initView() {
        houseId= getIntent().getStringExtra(houseIdKey);
        ownerId=getIntent().getStringExtra(ownerIdKey);
        room=getIntent().getStringExtra(roomKey);
        staticOwnerId=ownerId;
        staticHouseId=houseId;
        staticRoom=room;
        staticOrgId=getIntent().getStringExtra(orgIdKey);
        setView();

        initAdapter();

        // Raised after the adapter exists, so the load started from onResume has an adapter to
        // fill.
        needRefresh=true;

    }

    @Override
    public void onResume() {
        super.onResume();

        if(needRefresh){
            loadAgentList();

            needRefresh=false;

        }
    }
    /**
     * Vertical list whose row clicks arrive through OnSmAgentClickListener; the dialog itself only
     * shows the warning, and what cancel or confirm do is left to MineSmAgentPeopleDeleteListener,
     * which gets this activity and the tapped agent.
     */
    public final void initAdapter(){
        agentAdapter = new SmAgentAdapter();
        rlv_agent_list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        rlv_agent_list.setAdapter(agentAdapter);

        agentAdapter.setListener(new SmAgentAdapter.OnSmAgentClickListener() {
            @Override
            public void onAgentClick(MineSmAgentPeopleModel agent) {
                DialogBuilder builder = DialogManager.getInstance().create();
                builder.setContext(MineSmAgentPeopleManagerActivity.this);
                builder.setStyle(DialogStyle.def.getValue());
                builder.setAlign(DialogAlign.center.getValue());
                builder.setSize(37, 37);
                builder.setTitle("提示");
                builder.setMessage("删除信息后，当前人员将失去相关开门权限", 13, UiConstants.colorTextPrimary);
                builder.setRadius(UiConstants.smallPadding);
                builder.setPadding(22, 15, 22, 15);
                builder.setNegativeButton("取消", 14, UiConstants.colorTextHint);
                builder.setPositiveButton("确认", 14, UiConstants.colorTextSecondary);
                builder.setCancelable(true);
                builder.setCanceledOnTouchOutside(true);
                builder.setOnClickListener(new MineSmAgentPeopleDeleteListener(MineSmAgentPeopleManagerActivity.this,agent));
                builder.show();

            }
        });


    }

    /**
     * Fetches the agents for houseId; on success the adapter's list is replaced and every row
     * redrawn, on error the old rows stay and the server message is toasted. Both paths dismiss
     * the loading dialog shown first.
     */
    public final void loadAgentList(){

        LoadingDialog.showLoading(this);
        MineSmNetwork.getAgentPeopleList(houseId, new INetworkHelper<List<MineSmAgentPeopleModel>>() {
            @Override
            public void success(List<MineSmAgentPeopleModel> list) {

                LoadingDialog.dismissLoading();

                agentAdapter.setAgentList(list);

                agentAdapter.notifyDataSetChanged();

            }

            @Override
            public void error(int code, String message) {
                LoadingDialog.dismissLoading();
                showToast(message);
            }
        });

    }

    /**
     * Handles the grant of the camera request made by the title bar's rightClick; 10003 is the
     * request code both sides share, so changing one without the other stops the face screen from
     * opening. Other codes only reach the base class.
     */
    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        if(requestCode==10003){
            startActivity(new Intent(activity, MineFaceInfoCollectActivity.class).putExtra("face_type",9));

        }
    }

    public final void setView(){
        titleBar.setLeftIcon(IconResources.returnBlack);
        titleBar.setCenterText("代创建人脸");
        titleBar.setRightContent(R.mipmap.icon_jia);
        // onClick closes the screen, while rightClick, tied to the right icon set just above,
        // starts the camera permission request.
        titleBar.setClick(new RightClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }

            @Override
            public void rightClick(View view) {
                MineSmAgentPeopleManagerActivity.this.requestPermission(10003, new String[]{"android.permission.CAMERA"});
            }
        });
    }
    /**
     * Extras go under the same static keys initView reads; any argument may be null, and
     * getStringExtra then returns null there.
     */
    public static void launch(Context context, String houseId, String ownerId,String room,String orgId){
        Intent intent = new Intent(context, MineSmAgentPeopleManagerActivity.class);
        intent.putExtra(houseIdKey,houseId);
        intent.putExtra(ownerIdKey,ownerId);
        intent.putExtra(orgIdKey,orgId);
        intent.putExtra(roomKey,room);
        context.startActivity(intent);
    }

    /**
     * Static entry to the final loadAgentList for code that holds a reference to this activity.
     */
    public static void callLoadAgentList(MineSmAgentPeopleManagerActivity ac) {
        ac.loadAgentList();
    }
}
