/*
 * Shows one level of an organisation tree as a list to pick from. initView reads a display path
 * and a parent node id from the intent, fetches that parent's child nodes from CircleOrgApi and
 * hands them to the adapter. Tapping a node extends the path and opens either another instance of
 * this screen one level down, or the house screen when the node is marked as last level. So a
 * chain of these screens forms the drill-down. Each one registers itself through
 * AppContext.pushTempActivity, which pairs with the finishTempActivities call the house screen
 * makes once a house is chosen.
 */
package com.briverex.tdweilaiapp.hr.ui.activity.si;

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
import com.briverex.tdweilaiapp.hr.R;
import com.briverex.tdweilaiapp.hr.R2;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;

import app.network.api.CircleOrgApi;
import app.data.AppContext;
import app.ui.Utils2;
import app.hr.circle.adapter.CircleOrgNodeAdapter;
import app.common.StringConcat;

import java.util.List;

public class HrSelectIntervieweeActivity extends BaseActivity {

    @BindView(R2.id.orgName)
    public ListTextView orgName;
    @BindView(R2.id.orgRv)
    public RecyclerView orgRv;
    /**
     * These keys are written by start and read back in initView, so both sides must use the same
     * constants.
     */
    public static String EXTRA_ORG_NAME = "orgName";
    public static String EXTRA_PARENT_ID = "parentId";

    public String orgNameText;
    public String parentId;
    public CircleOrgNodeAdapter adapter;

    /**
     * One Utils2.isBlank(parentId) result is passed as the first argument and also picks the id to
     * send: the organisation id from AppContext when it holds, otherwise parentId. This lets the
     * root screen, started with no parent, list the top nodes of the user's organisation.
     */
    public final void loadOrgList() {
        CircleOrgApi.getOrgNodes(Utils2.isBlank(parentId), Utils2.isBlank(parentId) ? AppContext.INTERFACE.getOrgId() : parentId, new INetworkHelper<List<CircleOrgNodeModel>>() {
            @Override
            public void success(List<CircleOrgNodeModel> model) {
                adapter.setOrgNodes(model);
            }

            // On failure the list keeps whatever it showed before, and the message is shown.
            @Override
            public void error(int code, String msg) {
                // A null or empty message shows no toast at all.
                if (!TextUtils.isEmpty(msg)) {
                    Toast.makeText(HrSelectIntervieweeActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public final void setItemClickListener() {
        adapter.setOnNodeClickListener(node -> {
            // The new path comes from passing orgNameText, ">" and the node name to
            // StringConcat.concat, so each level adds one ">"-separated segment to the path it was
            // given.
            String name = StringConcat.concat(orgNameText, ">", node.getName());
            // A last-level flag of exactly "1" ends the walk at the house screen; any other value,
            // null included, opens one more level of this screen with the node's id as the parent.
            if (TextUtils.equals("1", node.getLastLevel())) {
                HrSelectIntervieweeHouseActivity.start(HrSelectIntervieweeActivity.this, name, node.getId());
            } else {
                HrSelectIntervieweeActivity.start(HrSelectIntervieweeActivity.this, name, node.getId());
            }
        });
    }


    @Override

    public int getLayoutId() {
        return R.layout.ac_hr_si;
    }

    @Override
    public void initView() {
        AppContext.INTERFACE.pushTempActivity(this);
        orgNameText = getIntent().getStringExtra(EXTRA_ORG_NAME);
        parentId = getIntent().getStringExtra(EXTRA_PARENT_ID);
        setActivityTitle("选择");
        // setView must run before setItemClickListener and loadOrgList because it creates the
        // adapter both of them use. orgNameText must already be read from the intent, since
        // setView displays it.
        setView();
        setItemClickListener();
        loadOrgList();
    }

    public final void setView() {
        orgName.setText(orgNameText);
        adapter = new CircleOrgNodeAdapter();
        orgRv.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        orgRv.setAdapter(adapter);
    }

    public static void start(Context context, String orgName, String parentId) {
        Intent starter = new Intent(context, HrSelectIntervieweeActivity.class);
        // A null or empty name falls back to the organisation name from AppContext, so the root
        // entry point can pass none.
        starter.putExtra(EXTRA_ORG_NAME, TextUtils.isEmpty(orgName) ? AppContext.INTERFACE.getOrgName() : orgName);
        starter.putExtra(EXTRA_PARENT_ID, parentId);
        context.startActivity(starter);
    }
}
