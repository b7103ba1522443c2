/*
 * Shows attendance totals for one date range. initView fills the title bar and takes the first and
 * last entries of the DateUtils2 day list as the default range, then calls loadData. loadData asks
 * DeviceTaApi for per-status records and writes each count and model into the normal, abnormal and
 * absence counters. Each counter's tag is what onClick hands to DeviceTaDetailActivity. The right
 * title action opens DeviceTaFilterActivity with the shown range, and a "device_ta_filter" event
 * coming back replaces the range and reloads.
 */
package com.briverex.tdweilaiapp.device.ui.activity.ta;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.textview.TD_TextView;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.R2;
import com.briverex.tdweilaiapp.device.http.model.ta.DeviceTaModel;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;

import app.data.AppContext;
import app.data.UserStore;
import app.view.listener.RightClickListener;
import app.view.listener.icons.IconResources;
import app.common.StringConcat;
import app.common.model.DateUtils2;
import app.model.TaggedValue;
import app.ui.dialog.LoadingDialog;
import app.device.api.DeviceTaApi;

import java.util.List;

/**
 * 考勤记录
 */
public class DeviceTaActivity extends BaseActivity {

    @BindView(R2.id.orgName)
    public AppCompatTextView orgName;
    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.taDate)
    public AppCompatTextView taDate;
    /**
     * The three counters also act as carriers: each one's tag holds the DeviceTaModel that onClick
     * passes to the detail screen.
     */
    @BindView(R2.id.taNormar)
    public TD_TextView taNormar;
    @BindView(R2.id.taAbnormal)
    public TD_TextView taAbnormal;
    @BindView(R2.id.taAbsenteeism)
    public TD_TextView taAbsenteeism;


    /**
     * Launches with no extras; the screen picks its own default range in initView.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, DeviceTaActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_device_ta;
    }

    @Override
    public void initView() {
        initTitleBar();
        // Only the first and last entries are used, so the list must hold at least one date; with
        // a single entry the range starts and ends on that day.
        List<String> list = DateUtils2.INTERFACE.getDateEveryDay("", "yyyy-MM-dd");
        // The shown text is start and end joined by "～", and the filter screen receives that same
        // text.
        taDate.setText(StringConcat.concat(list.get(0), "～", list.get(list.size() - 1)));
        loadData(list.get(0), list.get(list.size() - 1));
    }

    public final void initTitleBar() {
        orgName.setText(AppContext.INTERFACE.getOrgName());
        titleBar.setLeftIcon(IconResources.returnBlack);
        titleBar.setCenterText(UserStore.INTERFACE.getCurrentUser().getName());
        titleBar.setRightContent("筛选");
        titleBar.setClick(new RightClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }

            @Override
            public void rightClick(View view) {
                // Passes the range exactly as displayed so the filter screen can start from it.
                DeviceTaFilterActivity.start(DeviceTaActivity.this, taDate.getText().toString());
            }
        });
    }


    @OnClick({R2.id.taCalendar, R2.id.taNormar, R2.id.taAbnormal, R2.id.taAbsenteeism})
    public void onClick(View view) {
        // The ids compared here come from R, matching the ids the binding used when it attached
        // these listeners.
        if (view.getId() == R.id.taCalendar) {
            DeviceTaCalendarActivity.start(this);
        } else if (view.getId() == R.id.taNormar) {
            // The tag is only set once a load succeeds, so before the first response the cast
            // yields null.
            DeviceTaDetailActivity.start(this, (DeviceTaModel) taNormar.getTag());
        } else if (view.getId() == R.id.taAbnormal) {
            DeviceTaDetailActivity.start(this, (DeviceTaModel) taAbnormal.getTag());
        } else if (view.getId() == R.id.taAbsenteeism) {
            DeviceTaDetailActivity.start(this, (DeviceTaModel) taAbsenteeism.getTag());
        }
    }

    @Override
    public void onMainMessageEvent(TaggedValue taggedValue) {
        super.onMainMessageEvent(taggedValue);
        // Only events whose string value is "device_ta_filter" are handled. The label must carry
        // start and end separated by a comma: "a,b" shows a～b and reloads with a and b.
        if (taggedValue != null && "device_ta_filter".equals(taggedValue.getStringValue())) {
            String label = taggedValue.getLabel();
            String[] split = label.split(",");
            taDate.setText(StringConcat.concat(split[0], "～", split[1]));
            loadData(split[0], split[1]);
        }
    }


    @Override
    public boolean isRegisterEventbus() {
        return true;
    }

    public final void loadData(final String startDate, final String endDate) {
        // Both callbacks dismiss the dialog, so each request shows and clears one loading dialog.
        LoadingDialog.showLoading(this);
        DeviceTaApi.getTaList(startDate, endDate, new INetworkHelper<List<DeviceTaModel>>() {

            @Override
            public void success(List<DeviceTaModel> deviceTaModels) {
                LoadingDialog.dismissLoading();
                // Every counter is first reset to "0天" and tagged with a status-0 model for the
                // range. Statuses missing from the response still show zero and still open the
                // detail screen with the queried dates.
                taNormar.setTextView("0天");
                taAbnormal.setTextView("0天");
                taAbsenteeism.setTextView("0天");
                DeviceTaModel deviceTaModel = new DeviceTaModel();
                deviceTaModel.setStartDate(startDate);
                deviceTaModel.setEndDate(endDate);
                deviceTaModel.setStatus(0);
                taNormar.setTag(deviceTaModel);
                taAbnormal.setTag(deviceTaModel);
                taAbsenteeism.setTag(deviceTaModel);
                for (DeviceTaModel model : deviceTaModels) {
                    // Each returned model gets the request's dates before it becomes a tag, so
                    // every tag carries the range that was queried.
                    model.setStartDate(startDate);
                    model.setEndDate(endDate);
                    // Statuses 1, 2 and 3 go to normal, abnormal and absence. Any other status is
                    // ignored, and a later model with the same status overwrites an earlier one.
                    if (model.getStatus() == 1) {
                        //正常
                        taNormar.setTextView(model.getCount());
                        taNormar.setTag(model);
                    } else if (model.getStatus() == 2) {
                        //异常
                        taAbnormal.setTextView(model.getCount());
                        taAbnormal.setTag(model);
                    } else if (model.getStatus() == 3) {
                        //缺勤
                        taAbsenteeism.setTextView(model.getCount());
                        taAbsenteeism.setTag(model);
                    }
                }
            }

            @Override
            public void error(int errorCode, final String errorMsg) {
                LoadingDialog.dismissLoading();
                // On failure the counters and tags keep the values from the previous load.
                showToast(errorMsg);
            }

        });
    }

}
