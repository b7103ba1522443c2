/*
 * Shows an organization's header (image, name, member count) and a fixed menu of management
 * functions. initView builds the menu adapter, wires clicks, fills the five menu entries locally
 * and starts the org request. That request's success callback stores orgModel and fills the
 * header. Menu taps are ignored until orgModel is set; after that, each entry opens its screen
 * with the org id from the loaded model.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.org;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.briverex.tdweilaiapp.base.http.model.circle.CircleOrgModel;
import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.R2;
import com.briverex.tdweilaiapp.mine.http.model.org.MineOrgFunModel;

import app.network.api.CircleOrgApi;
import app.ui.dialog.LoadingDialog;
import app.image.CropType;
import app.image.ImageLoadUtils;
import app.mine.adapter2.OrgFunAdapter;

import java.util.ArrayList;
import java.util.List;

public class MineOrgManagerActivity extends BaseActivity {
    /**
     * Intent extra key written by start and read in initView.
     */
    public static String EXTRA_ORG_ID = "orgid";
    @BindView(R2.id.leftView)
    public AppCompatImageView leftView;
    @BindView(R2.id.orgHead)
    public ImageView orgHead;
    @BindView(R2.id.orgName)
    public TextView orgName;
    @BindView(R2.id.orgPnum)
    public TextView orgPnum;
    @BindView(R2.id.orgmanagerFunRv)
    public RecyclerView orgmanagerFunRv;


    /**
     * Filled locally by buildFunList. The adapter reads this same list.
     */
    public List<MineOrgFunModel> funList;
    public OrgFunAdapter funAdapter;
    public String orgId;
    public CircleOrgModel orgModel;

    @Override
    public int getLayoutId() {
        return R.layout.ac_mine_orgmanager;
    }

    @Override
    public void initView() {
        // Must exist before setupRecycler passes it to the adapter.
        funList = new ArrayList<>();
        orgId = getIntent().getStringExtra(EXTRA_ORG_ID);
        // setupRecycler runs first because bindListeners and buildFunList both use funAdapter.
        setupRecycler();
        bindListeners();
        loadData();
        // Either callback of fetchOrgInfo dismisses this dialog.
        LoadingDialog.showLoading(activity);
    }

    public final void setupRecycler() {
        funAdapter = new OrgFunAdapter(activity, funList);
        orgmanagerFunRv.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        orgmanagerFunRv.setAdapter(funAdapter);
    }

    public final void loadData() {
        buildFunList();
        fetchOrgInfo();
    }

    public final void fetchOrgInfo() {
        CircleOrgApi.getCircleOrg(orgId, new INetworkHelper<CircleOrgModel>() {
            @Override
            public void success(CircleOrgModel bean) {
                LoadingDialog.dismissLoading();
                orgModel = bean;
                bindOrgInfo();
            }

            @Override
            public void error(int code, String msg) {
                LoadingDialog.dismissLoading();
                showToast(msg);
            }
        });
    }


    public final void buildFunList() {
        // Clearing first means that calling this again yields the same five entries rather than
        // duplicates.
        funList.clear();
        funList.add(new MineOrgFunModel("成员管理", R.mipmap.iocn_org_cygl, MineOrgFunModel.OrgFunType.ORGFUN_CYGL));
        funList.add(new MineOrgFunModel("成员审核", R.mipmap.iocn_org_cysh, MineOrgFunModel.OrgFunType.ORGFUN_CYSH));
        funList.add(new MineOrgFunModel("身份分组", R.mipmap.iocn_org_sffz, MineOrgFunModel.OrgFunType.ORGFUN_SFFZ));
        funList.add(new MineOrgFunModel("组织简介", R.mipmap.iocn_org_zzgl, MineOrgFunModel.OrgFunType.ORGFUN_ZZJJ));
        funList.add(new MineOrgFunModel("邀请成员", R.mipmap.iocn_org_yqcy, MineOrgFunModel.OrgFunType.ORGFUN_YQCY));
        funAdapter.notifyDataSetChanged();
    }

    public final void bindOrgInfo() {
        ImageLoadUtils.loadImage(orgHead, orgModel.getOrgimgurl(), CropType.CIRCLE_CROP);
        orgName.setText(orgModel.getOrgname());
        // The member count is appended after the label, so 12 shows as 成员：12.
        orgPnum.setText(String.format("成员：%s", orgModel.getCircleuserNum()));
    }


    public final void bindListeners() {
        leftView.setOnClickListener((v) -> finish());
        funAdapter.setClickListener(position -> {
            // Taps are ignored until the org request has succeeded, since every target needs
            // orgModel's id.
            if (orgModel == null) {
                return;
            }
            // The tapped position gives the entry's function type, which picks the screen to open.
            switch (funList.get(position).getFunType()) {
                case ORGFUN_CYGL:
                    // Passes the loaded id and name, with an empty string as the last argument.
                    MineOrgMemberNodeManagerActivity.launch(this, orgModel.getId(), orgModel.getOrgname(), "");
                    break;
                case ORGFUN_CYSH:
                    MineOrgMemberReviewActivity.start(this, orgModel.getId());
                    break;
                case ORGFUN_SFFZ:
                    MineOrgMemberGroupManagerActivity.start(this, orgModel.getId());
                    break;
                case ORGFUN_ZZJJ:
                    MineOrgIntroActivity.start(this, orgModel.getId());
                    break;
                case ORGFUN_YQCY:
                    // Type 0 selects the org-only invite code, which needs no house, owner, room
                    // or address.
                    MineOrgInviteMemberActivity.start(this, orgModel.getId(),0);
                    break;
            }
        });
    }

    public static void start(Context context, String orgId) {
        Intent intent = new Intent(context, MineOrgManagerActivity.class);
        intent.putExtra(EXTRA_ORG_ID, orgId);
        context.startActivity(intent);
    }
}
