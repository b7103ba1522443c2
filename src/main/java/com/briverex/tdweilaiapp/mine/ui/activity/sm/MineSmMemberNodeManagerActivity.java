/*
 * Walks an organization's node tree one level per screen. Each instance lists the children of
 * parentId, or the top level of orgId when parentId is blank. Tapping a node whose lastLevel is
 * "1" opens the house list for it; any other node opens a fresh instance of this screen with that
 * node as parent. The breadcrumb grows as the name passes down, e.g. "Org", then "Org>A", then
 * "Org>A>B". isQrCode, userId and showNumber are static, so every open instance sees the values
 * written by the most recently created one.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.sm;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.briverex.tdweilaiapp.base.http.model.circle.CircleOrgNodeModel;
import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.ListTextView;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.R2;

import app.data.AppContext;
import app.network.api.CircleOrgApi;
import app.ui.Utils2;
import app.view.listener.icons.IconResources;
import app.mine.adapter2.OrgNodeListAdapter;

import java.util.List;

/**
 * ARouter path through which this screen can be opened by route rather than through start.
 */
@Route(path = "/mine/sm/member/node/manager/mActivity")
public class MineSmMemberNodeManagerActivity extends BaseActivity {
    public static boolean isQrCode;
    public static String qrCodeKey = "qrCode";
    /**
     * Unlike the other static fields, this one is written only while it is empty. The first
     * QR-code launch's user id therefore stays for later instances.
     */
    public static String userId;
    public static String userIdKey = "userId";
    public static String orgTypeKey = "orgType";
    public static String orgIdKey = "orgid";
    public static String orgNameKey = "orgName";
    public static String parentIdKey = "parentId";
    public static String showNumberKey = "showNumber";
    public static String titleKey = "title";
    public String orgType;
    public String orgId;
    public String orgName;
    public String parentId;
    public static boolean showNumber;
    public String title;

    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.tv_orgmember_orgname)
    public ListTextView tv_orgmember_orgname;
    @BindView(R2.id.rlv_orgmember_list)
    public RecyclerView rlv_orgmember_list;

    public OrgNodeListAdapter nodeAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.ac_mine_sm_member_manager;
    }

    @Override
    public void initView() {
        AppContext.INTERFACE.pushTempActivity(this);
        // Without the extra, isQrCode falls back to false, and showNumber below falls back to
        // true.
        isQrCode = getIntent().getBooleanExtra(qrCodeKey, false);
        if (isQrCode) {

            if (TextUtils.isEmpty(userId)) {
                userId = getIntent().getStringExtra(userIdKey);
            }

        }
        orgType = getIntent().getStringExtra(orgTypeKey);
        orgId = getIntent().getStringExtra(orgIdKey);
        orgName = getIntent().getStringExtra(orgNameKey);
        parentId = getIntent().getStringExtra(parentIdKey);
        showNumber = getIntent().getBooleanExtra(showNumberKey, true);
        title = getIntent().getStringExtra(titleKey);
        setView();
        setupClicks();
        reloadNodes();
    }

    public final void setView() {
        titleBar.setLeftIcon(IconResources.returnBlack);
        titleBar.setCenterText(title);
        titleBar.setClick(view -> finish());

        tv_orgmember_orgname.setText(orgName);

        nodeAdapter = new OrgNodeListAdapter();
        rlv_orgmember_list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        rlv_orgmember_list.setAdapter(nodeAdapter);
    }

    public final void setupClicks() {
        nodeAdapter.setClickListener(model -> {
            String nodeName = String.format("%s>%s", orgName, model.getName());
            // lastLevel "1" marks a leaf, whose id becomes the houseId of the house list.
            // Otherwise the node id goes on as parentId, along with the current isQrCode,
            // showNumber and title.
            if (TextUtils.equals("1", model.getLastLevel())) {
                MineSmMemberHouseManagerActivity.start(this, orgType, orgId, nodeName, model.getId(), title);
            } else {
                MineSmMemberNodeManagerActivity.start(this, isQrCode, orgType, orgId, nodeName, model.getId(), showNumber, title);
            }
        });
    }

    /**
     * Only delegates to loadNodes. Unlike the house list, this screen shows no loading dialog.
     */
    public final void reloadNodes() {
        loadNodes();
    }

    public final void loadNodes() {
        // The first argument tells the API whether this is the root level. Example: launched with
        // a blank parentId and orgId "9", the call is getOrgNodes(true, "9"); a child screen with
        // parentId "42" calls getOrgNodes(false, "42").
        CircleOrgApi.getOrgNodes(Utils2.isBlank(parentId)
                , Utils2.isBlank(parentId) ? orgId : parentId
                , new INetworkHelper<List<CircleOrgNodeModel>>() {
                    @Override
                    public void success(List<CircleOrgNodeModel> list) {
                        nodeAdapter.setData(list);
                    }

                    @Override
                    public void error(int errCode, String errInfo) {
                        // Errors are shown with a plain Toast, and the list keeps whatever it
                        // already held.
                        Toast.makeText(MineSmMemberNodeManagerActivity.this, errInfo, Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * parentId is the node whose children the new screen lists; pass a blank value to list the
     * org's top level.
     */
    public static void start(Context context, boolean isQrCode, String orgType, String orgid, String orgName, String parentId, boolean showNumber, String title) {
        Intent intent = new Intent(context, MineSmMemberNodeManagerActivity.class);
        intent.putExtra(orgTypeKey, orgType);
        intent.putExtra(orgIdKey, orgid);
        intent.putExtra(qrCodeKey, isQrCode);
        intent.putExtra(orgNameKey, orgName);
        intent.putExtra(showNumberKey, showNumber);
        intent.putExtra(parentIdKey, parentId);
        intent.putExtra(titleKey, title);
        context.startActivity(intent);
    }
}
