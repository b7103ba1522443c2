/*
 * Lists the user's classes from DeviceStApi.getMcList and lets one be picked. Tapping a row posts
 * a TaggedValue tagged device_swtich_my_class, carrying the chosen model, on the default EventBus,
 * then closes the screen. The choice therefore reaches whichever subscriber handles that tag, not
 * an activity result. The current class id arrives as an Intent extra and is handed to the adapter
 * together with the list. initRv must run before loadClasses because the success callback writes
 * to classAdapter.
 */
package com.briverex.tdweilaiapp.device.ui.activity.st;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.R2;
import com.briverex.tdweilaiapp.device.http.model.st.mc.DeviceStMcListModel;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;

import app.ui.dialog.LoadingDialog;
import app.view.listener.icons.IconResources;
import app.device.api.DeviceStApi;
import device.adapter.classes.MyClassAdapter;
import app.model.TaggedValue;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeviceStMyClassActivity extends BaseActivity {

    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.myClassRv)
    public RecyclerView myClassRv;

    public MyClassAdapter classAdapter;

    /**
     * Id passed by start; it is null when the extra is absent, and it is forwarded unchanged to
     * the adapter with each loaded list.
     */
    public String selectId;
    public static String EXTRA_SELECT_ID = "selectId";

    @Override
    public int getLayoutId() {
        return R.layout.ac_device_st_my_class;
    }

    @Override
    public void initView() {
        selectId = getIntent().getStringExtra(EXTRA_SELECT_ID);

        initTitle();
        initRv();
        loadClasses();
    }

    public final void loadClasses() {
        LoadingDialog.showLoading(DeviceStMyClassActivity.this);
        DeviceStApi.getMcList(new INetworkHelper<List<DeviceStMcListModel>>() {
            @Override
            public void success(List<DeviceStMcListModel> models) {
                LoadingDialog.dismissLoading();
                classAdapter.setData(models, selectId);
            }

            @Override
            public void error(int code, String message) {
                LoadingDialog.dismissLoading();
                showToast(message);
            }
        });
    }

    public final void initRv() {
        classAdapter = new MyClassAdapter();
        myClassRv.setLayoutManager(new LinearLayoutManager(DeviceStMyClassActivity.this));
        myClassRv.setAdapter(classAdapter);
        classAdapter.setOnClassClickListener(model -> {
            // The tag and the payload are this screen's only output, so any listener must match
            // this exact tag string.
            EventBus.getDefault().post(new TaggedValue("device_swtich_my_class", model));
            finish();
        });
    }

    public final void initTitle() {
        titleBar.setLeftIcon(IconResources.RETURN_BLACK);
        titleBar.setCenterText("选择班级");
        titleBar.setClick(view -> finish());
    }

    /**
     * currentClassId is stored under EXTRA_SELECT_ID and read back in initView.
     */
    public static void start(Context context, String currentClassId) {
        Intent intent = new Intent(context, DeviceStMyClassActivity.class);
        intent.putExtra(EXTRA_SELECT_ID, currentClassId);
        context.startActivity(intent);
    }
}
