/*
 * Shows the list of TA detail entries for the date range and status carried by a DeviceTaModel
 * passed in the launching intent. start packs the model under MODEL_EXTRA, and initView reads it
 * back, sets up the title bar and list, then requests the entries through DeviceTaApi and hands
 * the result to TaDetailAdapter. A loading dialog covers the request and is dismissed on both
 * success and error. Tapping the calendar text opens DeviceTaCalendarActivity.
 */
package com.briverex.tdweilaiapp.device.ui.activity.ta;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.textview.TD_TextView;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.R2;
import com.briverex.tdweilaiapp.device.http.model.ta.DeviceTaDetailModel;
import com.briverex.tdweilaiapp.device.http.model.ta.DeviceTaModel;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;

import app.data.UserStore;
import app.ui.dialog.LoadingDialog;
import app.view.listener.icons.IconResources;
import device.ta.ui.TaDetailAdapter;
import app.device.api.DeviceTaApi;
import app.common.StringConcat;

import java.util.List;

/**
 * @describe TA明细列表
 */


public class DeviceTaDetailActivity extends BaseActivity {
    /**
     * Intent key shared by start, which writes the model, and initView, which reads it; both must
     * use this same value.
     */
    public static String MODEL_EXTRA = "model";

    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.taDate)
    public AppCompatTextView taDate;
    @BindView(R2.id.taCalendar)
    public TD_TextView taCalendar;
    @BindView(R2.id.deviceTaDetailRv)
    public RecyclerView deviceTaDetailRv;

    /**
     * Created in initRv; the success callback in loadData writes into it, so initRv must run
     * before loadData.
     */
    public TaDetailAdapter adapter;
    /**
     * Set from the intent in initView; it supplies the start date, end date and status for the
     * request and for the date label.
     */
    public DeviceTaModel model;

    public final void initTitleBar() {
        titleBar.setLeftIcon(IconResources.returnBlack);
        // The title shows the current user's name from UserStore rather than a fixed page title.
        titleBar.setCenterText(UserStore.INTERFACE.getCurrentUser().getName());
        titleBar.setClick((View v) -> {
            finish();
        });
    }

    public final void loadData() {
        LoadingDialog.showLoading(this);
        DeviceTaApi.getTaDetailList(model.getStartDate(), model.getEndDate(), model.getStatus(), new INetworkHelper<List<DeviceTaDetailModel>>() {
            @Override
            public void success(List<DeviceTaDetailModel> models) {
                LoadingDialog.dismissLoading();
                adapter.setData(models);
            }

            @Override
            public void error(int errorCode, String msg) {
                LoadingDialog.dismissLoading();
                showToast(msg);
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.ac_device_ta_detail;
    }

    @Override
    public void initView() {
        // The model must be read before loadData and the date label use it, and the list is built
        // before loading so the adapter exists when results arrive.
        model = getIntent().getParcelableExtra(MODEL_EXTRA);
        initTitleBar();
        initRv();
        loadData();
        // The label reads start and end joined by a full-width tilde, the same separator
        // DeviceTaFilterActivity.setView splits on.
        taDate.setText(StringConcat.concat(model.getStartDate(), "～", model.getEndDate()));
    }


    public final void initRv() {
        deviceTaDetailRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TaDetailAdapter();
        deviceTaDetailRv.setAdapter(adapter);

    }

    @OnClick({R2.id.taCalendar})
    public void onClick(View v) {
        if (v.getId() == R.id.taCalendar) {
            DeviceTaCalendarActivity.start(this);
        }
    }

    public static void start(Context mContext, DeviceTaModel model) {
        Intent intent = new Intent(mContext, DeviceTaDetailActivity.class);
        intent.putExtra(MODEL_EXTRA, model);
        mContext.startActivity(intent);
    }
}
