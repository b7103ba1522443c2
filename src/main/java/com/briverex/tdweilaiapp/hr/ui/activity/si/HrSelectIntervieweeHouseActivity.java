/*
 * Final step of the interviewee selection: lists the houses under the node id passed in and lets
 * the user pick one. initView reads the path and house id from the intent, builds the list and its
 * click handling in setView, then fetches houses for the app's organisation and that id. A tap on
 * a house with people in it finishes the registered selection screens and posts the choice on the
 * default EventBus. A tap on an empty house only shows a warning.
 */
package com.briverex.tdweilaiapp.hr.ui.activity.si;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.briverex.tdweilaiapp.base.http.model.circle.CircleHouseListModel;
import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.ListTextView;
import com.briverex.tdweilaiapp.hr.R;
import com.briverex.tdweilaiapp.hr.R2;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;

import app.network.api.CircleOrgApi;
import app.data.AppContext;
import app.hr.circle.adapter.CircleHouseListAdapter;
import app.common.StringConcat;
import app.model.TaggedValue;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HrSelectIntervieweeHouseActivity extends BaseActivity {
    @BindView(R2.id.orgName)
    public ListTextView orgName;
    @BindView(R2.id.orgRv)
    public RecyclerView orgRv;
    public static String EXTRA_ORG_NAME = "orgName";
    public static String EXTRA_HOUSE_ID = "houseid";

    public String orgNameText;
    public String houseId;
    public CircleHouseListAdapter adapter;


    /**
     * The org id always comes from AppContext, while houseId is the node id chosen on the previous
     * screen. A successful response replaces the adapter's list.
     */
    public final void loadRooms() {
        CircleOrgApi.getHouseList(AppContext.INTERFACE.getOrgId(), houseId,new INetworkHelper<List<CircleHouseListModel>>() {
            @Override
            public void success(List<CircleHouseListModel> model) {
                adapter.setHouses(model);
            }

            // Failures are shown to the user, and the list keeps whatever it showed before.
            @Override
            public void error(int code, String msg) {
                // Unlike the org list screen, the message is shown without checking whether it is
                // empty.
                Toast.makeText(HrSelectIntervieweeHouseActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override

    public int
    getLayoutId() {
        return R.layout.ac_hr_si;
    }

    @Override
    public void initView() {
        AppContext.INTERFACE.pushTempActivity(this);
        orgNameText = getIntent().getStringExtra(EXTRA_ORG_NAME);
        houseId = getIntent().getStringExtra(EXTRA_HOUSE_ID);
        setActivityTitle("选择");
        setView();
        loadRooms();
    }

    public final void setView() {
        orgName.setText(orgNameText);
        adapter = new CircleHouseListAdapter();
        orgRv.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        orgRv.setAdapter(adapter);
        adapter.setOnHouseClickListener(bean -> {
            // A house whose number is 0 is refused with a toast, and the screen stays open so
            // another house can be picked.
            if (bean.getNumber() == 0) {
                Toast.makeText(HrSelectIntervieweeHouseActivity.this, "该房间无人入驻，请选择其他房屋！", Toast.LENGTH_SHORT).show();
            } else {
                // The temporary activities are finished before the event is posted, which closes
                // this screen together with the earlier selection levels.
                AppContext.INTERFACE.finishTempActivities();
                String name = StringConcat.concat(orgNameText, ">", bean.getRoom());
                // Subscribers receive the tag "device_hr_si_success", the full path with every ">"
                // separator stripped out, and the tapped house bean itself.
                EventBus.getDefault().post(new TaggedValue("device_hr_si_success", name.replace(">", ""), bean));
            }
        });
    }

    /**
     * parentId is the last-level node id from the previous screen and is stored under the house id
     * key. A null orgName is passed through unchanged here, because only the org list screen
     * substitutes a default.
     */
    public static void start(Context context, String orgName, String parentId) {
        Intent starter = new Intent(context, HrSelectIntervieweeHouseActivity.class);
        starter.putExtra(EXTRA_ORG_NAME, orgName);
        starter.putExtra(EXTRA_HOUSE_ID, parentId);
        context.startActivity(starter);
    }
}
