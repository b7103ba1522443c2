/*
 * Shows the pending join requests for one organization and lets the reviewer reject each one with
 * a reason or approve it into a group. initView reads the org id from the launching Intent, sets
 * up the title bar and list, then calls loadData. loadData sends two independent requests: the
 * review list fills the adapter and the group list is kept in groups. Reject and approve clicks
 * from the adapter open a custom dialog through the DialogManager singleton, and the view listener
 * registered after show wires up that dialog's buttons. The static helpers expose the selected
 * group, groups, spinner adapter and reload to code that holds only the activity reference.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.org;

import android.content.Context;
import android.content.Intent;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.briverex.tdweilaiapp.base.http.model.circle.CircleOrgGroupModel;
import com.briverex.tdweilaiapp.base.http.model.circle.CircleOrgMemberReviewModel;
import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.R2;

import app.network.api.CircleOrgApi;
import app.ui.dialog.LoadingDialog;
import app.mine.adapter2.OrgMemberReviewAdapter;
import app.mine.adapter2.OrgGroupSpinnerAdapter;
import app.mine.api.MineOrgApi;
import app.mine.org.member.MaxLengthTextWatcher;
import app.mine.org.member.ReviewResultCallback;
import app.mine.org.member.GroupSpinnerListener;
import app.mine.org.member.ReviewSuccessCallback;
import app.dialog.DialogBuilder;
import app.dialog.DialogManager;
import app.view.listener.icons.IconResources;

import java.util.List;

public class MineOrgMemberReviewActivity extends BaseActivity {

    @BindView(R2.id.orgMemberReviewRv)
    public RecyclerView orgMemberReviewRv;
    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;

    /**
     * Intent extra key that start writes and initView reads back. Both sides go through this
     * field, so the key only has to match here.
     */
    public static String EXTRA_ORG_ID = "orgid";

    /**
     * Org id from the launching Intent, passed unchanged to every request on this screen. It is
     * null if the activity was started without the extra.
     */
    public String orgId;
    public OrgMemberReviewAdapter reviewAdapter;
    /**
     * Groups returned by getOrgGroups. This stays null until that request succeeds, and
     * showSuccessDialog refuses to open while it is null or empty.
     */
    public List<CircleOrgGroupModel> groups;
    /**
     * Group picked in the approve dialog's spinner. While it is null, confirm falls back to the
     * first entry of groups.
     */
    public CircleOrgGroupModel selectedGroup;
    public OrgGroupSpinnerAdapter groupAdapter;

    public static void start(Context context, String orgId) {
        Intent starter = new Intent(context, MineOrgMemberReviewActivity.class);
        starter.putExtra(EXTRA_ORG_ID, orgId);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_mine_org_member_review;
    }

    @Override
    public void initView() {
        // The id must be read before loadData runs, because both requests use it.
        orgId = getIntent().getStringExtra(EXTRA_ORG_ID);
        setView();
        setupRecycler();
        loadData();
    }

    public final void setView() {
        titleBar.setLeftIcon(IconResources.returnBlack);
        titleBar.setCenterText("成员审核");
        titleBar.setClick(view -> finish());
    }

    public final void setupRecycler() {
        reviewAdapter = new OrgMemberReviewAdapter();
        orgMemberReviewRv.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        orgMemberReviewRv.setAdapter(reviewAdapter);
        // The adapter reports which review row was rejected or approved, and each click opens the
        // matching dialog for that row's model.
        reviewAdapter.setOnItemClickListener(new OrgMemberReviewAdapter.OnOrgMemberReviewClickListener() {

            @Override
            public void onRejectClick(CircleOrgMemberReviewModel model) {
                showFailDialog(model);
            }

            @Override
            public void onApproveClick(CircleOrgMemberReviewModel model) {
                showSuccessDialog(model);
            }
        });
    }

    public final void loadData() {
        // The loading dialog covers only the review-list request. The group request runs at the
        // same time and has no loading state of its own.
        LoadingDialog.showLoading(this);
        CircleOrgApi.getOrgMemberReviews(orgId, new INetworkHelper<List<CircleOrgMemberReviewModel>>() {
            @Override
            public void success(List<CircleOrgMemberReviewModel> data) {
                LoadingDialog.dismissLoading();
                reviewAdapter.setReviews(data);
            }

            @Override
            public void error(int code, String msg) {
                LoadingDialog.dismissLoading();
                showToast(msg);
            }
        });
        CircleOrgApi.getOrgGroups(orgId, new INetworkHelper<List<CircleOrgGroupModel>>() {
            @Override
            public void success(List<CircleOrgGroupModel> data) {
                groups = data;
            }

            @Override
            public void error(int code, String msg) {
                // A failed group load only shows a toast and leaves groups null, so approvals stay
                // blocked until a later reload succeeds.
                showToast(msg);
            }
        });
    }

    public final void showFailDialog(CircleOrgMemberReviewModel model) {
        DialogBuilder dialog = DialogManager.getInstance().builder();
        dialog.setContext(this);
        dialog.setGravity(-1);
        dialog.setLayoutRes(R.layout.ac_org_member_review_fail);
        dialog.setSize(37, 37);
        dialog.show();
        // The lambda looks up the reason box and both buttons in the view it is handed, so the ids
        // must exist in the fail layout.
        DialogManager.getInstance().setViewListener(view -> {
            AppCompatEditText reason = view.findViewById(R.id.reason);
            AppCompatTextView cancel = view.findViewById(R.id.cancel);
            AppCompatTextView confirm = view.findViewById(R.id.confirm);
            cancel.setOnClickListener(v -> DialogManager.getInstance().dismiss());
            reason.addTextChangedListener(new MaxLengthTextWatcher(this, reason));
            confirm.setOnClickListener(v -> {
                // The reason is read before the dialog is dismissed and is sent as typed,
                // including when it is empty.
                String reasonStr = reason.getText().toString();
                DialogManager.getInstance().dismiss();
                // The outcome of the refusal request is handled by ReviewResultCallback, which is
                // given this activity.
                MineOrgApi.refuseJoinApply(model.getId(), reasonStr, new ReviewResultCallback(this));
            });
        });
    }

    public final void showSuccessDialog(CircleOrgMemberReviewModel model) {
        // Without groups the approve dialog cannot offer a choice, so it is never shown and a
        // toast appears instead.
        if (groups == null || groups.isEmpty()) {
            showToast("暂无可选分组");
            return;
        }
        DialogBuilder dialog = DialogManager.getInstance().builder();
        dialog.setContext(this);
        dialog.setGravity(-1);
        dialog.setLayoutRes(R.layout.ac_org_member_review_success);
        dialog.setSize(37, 37);
        dialog.show();
        DialogManager.getInstance().setViewListener(view -> {
            Spinner spinner = view.findViewById(R.id.spinner);
            AppCompatTextView cancel = view.findViewById(R.id.cancel);
            AppCompatTextView confirm = view.findViewById(R.id.confirm);
            cancel.setOnClickListener(v -> DialogManager.getInstance().dismiss());
            // A new spinner adapter is built for each dialog over the current groups list and kept
            // in groupAdapter so the static getter can reach it.
            groupAdapter = new OrgGroupSpinnerAdapter(groups, this);
            spinner.setAdapter(groupAdapter);
            spinner.setOnItemSelectedListener(new GroupSpinnerListener(this, spinner));
            confirm.setOnClickListener(v -> {
                DialogManager.getInstance().dismiss();
                String orgGroupId;
                // With groups [A, B] and nothing picked, A's id is sent. Once the spinner listener
                // stores B, B's id is sent instead.
                if (selectedGroup == null) {
                    orgGroupId = groups.get(0).getId();
                } else {
                    orgGroupId = selectedGroup.getId();
                }
                MineOrgApi.approveJoinApply(model.getId(), orgGroupId, new ReviewSuccessCallback(this));
            });
        });
    }

    /**
     * Static accessors used from the dialog listeners.
     */
    public static void setOrgGroup(MineOrgMemberReviewActivity ac, CircleOrgGroupModel group) {
        // Writes the selection that the confirm handler in showSuccessDialog reads.
        ac.selectedGroup = group;
    }

    public static CircleOrgGroupModel getOrgGroup(MineOrgMemberReviewActivity ac) {
        return ac.selectedGroup;
    }

    public static List<CircleOrgGroupModel> getGroups(MineOrgMemberReviewActivity ac) {
        return ac.groups;
    }

    public static OrgGroupSpinnerAdapter getGroupAdapter(MineOrgMemberReviewActivity ac) {
        return ac.groupAdapter;
    }

    /**
     * Lets a callback that holds only the activity reload both lists, which shows the loading
     * dialog again.
     */
    public static void loadData(MineOrgMemberReviewActivity ac) {
        ac.loadData();
    }
}
