/*
 * Collects the last publishing settings for a form and sends it to the server: who receives it,
 * which weekdays it repeats on, the reminder time and an optional closing time. The form model
 * arrives as an Intent extra and is read in initView. The user's choices are kept in memberType,
 * repetition and the selectable items of sendDateList, and the two switches and the date pickers
 * update them. submitForm gathers everything into the model's org form, serialises the whole model
 * with Gson and posts it. A successful post opens the success screen.
 */
package com.briverex.tdweilaiapp.sf.ui.activity.create;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.textview.TD_TextView;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.sf.R;
import com.briverex.tdweilaiapp.sf.R2;
import com.briverex.tdweilaiapp.sf.http.model.create.SfCreateFormModel;
import com.briverex.tdweilaiapp.sf.http.model.create.SfCreateOrgFormModel;
import com.briverex.tdweilaiapp.sf.http.model.create.SfFormSendDateModel;
import com.briverex.tdweilaiapp.sf.ui.activity.SfFormSuccessActivity;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.google.gson.Gson;

import app.data.AppContext;
import app.ui.dialog.LoadingDialog;
import app.createform.FormSendDateAdapter;
import app.sf.http.SfFormRequest;
import app.view.listener.icons.IconResources;
import app.common.model.DateUtils2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Screen with its views bound by ButterKnife. It relies on initView running before any click
 * handler, because the handlers use formModel and adapter.
 */
public class SfCreateFormCompleteConfigActivity extends BaseActivity {

    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;

    @BindView(R2.id.sendDateSelectRv)
    public RecyclerView sendDateSelectRv;
    @BindView(R2.id.orgChild)
    public AppCompatTextView orgChild;
    @BindView(R2.id.orgAll)
    public AppCompatTextView orgAll;
    @BindView(R2.id.sendRange)
    public TD_TextView sendRange;
    @BindView(R2.id.repeatFormSwitchs)
    public Switch repeatFormSwitchs;
    @BindView(R2.id.remindDate)
    public TD_TextView remindDate;
    @BindView(R2.id.formCloseDateSwitchs)
    public Switch formCloseDateSwitchs;
    @BindView(R2.id.formCloseDateSelect)
    public TD_TextView formCloseDateSelect;

    /**
     * Set only in initView from the launching Intent, so it stays null if the activity is started
     * without that extra.
     */
    public SfCreateFormModel formModel;

    /**
     * 1 while the repeat switch is on and 0 while it is off, sent unchanged as the org form's
     * repetition.
     */
    public int repetition;
    //0 全员推送，1 按部门推送
    public int memberType;

    /**
     * Shares sendDateList with this activity, so toggling an item here and then calling
     * notifyDataSetChanged is enough to redraw it.
     */
    public FormSendDateAdapter adapter;

    /**
     * Seven weekday entries added in initRv, in order, with index values 1 to 7. Code that
     * accesses positions by number depends on this order.
     */
    public List<SfFormSendDateModel> sendDateList = new ArrayList<>();


    /**
     * The extra key must match the one read in initView, or formModel ends up null.
     */
    public static void launch(Context context, SfCreateFormModel formModel) {
        Intent intent = new Intent(context, SfCreateFormCompleteConfigActivity.class);
        intent.putExtra("sfCreateFormModel", formModel);
        context.startActivity(intent);
    }


    /**
     * Runs on the publish button. Writes the current settings into the form model's org form
     * before serialising, so all of these values must be set before the request is built.
     */
    public void submitForm() {
        SfCreateOrgFormModel orgForm = formModel.getOrgForm();
        orgForm.setOrgId(AppContext.INTERFACE.getOrgId());
        orgForm.setMemberType(memberType);
        orgForm.setRepetition(repetition);
        StringBuffer buffer = new StringBuffer();

        // Builds the repetition days as a comma list of selected indexes. For example, selecting
        // Monday, Wednesday and Friday gives ",1,3,5", which becomes "1,3,5" once the leading
        // comma is cut off. With nothing selected the result is "".
        for (SfFormSendDateModel dateModel : sendDateList) {
            if (dateModel.isSelect()) {
                buffer.append(",");
                buffer.append(dateModel.getIndex());
            }
        }
        // drop the leading separator
        orgForm.setRepetitionTime(buffer.length() > 0 ? buffer.substring(1) : "");
        // Sends whatever text the reminder field holds, which is the HH:mm text written by the
        // picker.
        orgForm.setInformTime(remindDate.getTextView());
        // An end time is sent only while the close-date switch is on. Otherwise the field is sent
        // as "", even if a date was picked earlier.
        orgForm.setEndTime(formCloseDateSwitchs.isChecked() ? formCloseDateSelect.getTextView() : "");
        LoadingDialog.showLoading(this);
        formModel.setOrgForm(orgForm);
        // The whole model is posted as JSON, not just the org form.
        SfFormRequest.submitFormData(new Gson().toJson(formModel), new INetworkHelper<String>() {
            @Override
            public void success(String info) {
                // The loading dialog is dismissed in both callbacks, so it never stays on screen
                // after a reply.
                LoadingDialog.dismissLoading();
                SfFormSuccessActivity.start(SfCreateFormCompleteConfigActivity.this, 1, "", "", "");
            }

            @Override
            public void error(int code, String message) {
                LoadingDialog.dismissLoading();
                showToast(message);
            }
        });
    }


    /**
     * Both listeners read fields such as adapter only when a switch is toggled, so they can be
     * registered before initRv creates the adapter.
     */
    public final void setListeners() {
        repeatFormSwitchs.setOnCheckedChangeListener((compoundButton, status) -> {
            if (status) {
                repetition = 1;
                // Turning repeat on preselects the first five list entries, indexes 1 to 5.
                for (int i = 0; i < 5; i++)
                    sendDateList.get(i).setSelect(true);
                adapter.setSelectable(true);
                adapter.notifyDataSetChanged();
            } else {
                repetition = 0;
                // Turning repeat off clears every day, so a later submit sends "" as the
                // repetition time.
                for (int i = 0; i < sendDateList.size(); i++) sendDateList.get(i).setSelect(false);
                adapter.setSelectable(false);
                adapter.notifyDataSetChanged();
            }
        });
        // GONE also removes the close-date field from the layout. submitForm ignores its text
        // while the switch is off.
        formCloseDateSwitchs.setOnCheckedChangeListener((compoundButton, status) -> {
            if (status) formCloseDateSelect.setVisibility(View.VISIBLE);
            else formCloseDateSelect.setVisibility(View.GONE);
        });
    }

    public final void initTitleBar() {
        titleBar.setLeftIcon(IconResources.RETURN_BLACK);
        titleBar.setCenterText("智能填表");
        titleBar.setClick(v -> finish());
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_sf_create_form_complete_config;
    }


    /**
     * The list is filled before the adapter is created, so the first layout already shows all
     * seven days.
     */
    public final void initRv() {
        sendDateList.add(new SfFormSendDateModel("一", 1, false));
        sendDateList.add(new SfFormSendDateModel("二", 2, false));
        sendDateList.add(new SfFormSendDateModel("三", 3, false));
        sendDateList.add(new SfFormSendDateModel("四", 4, false));
        sendDateList.add(new SfFormSendDateModel("五", 5, false));
        sendDateList.add(new SfFormSendDateModel("六", 6, false));
        sendDateList.add(new SfFormSendDateModel("日", 7, false));
        adapter = new FormSendDateAdapter(sendDateList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        sendDateSelectRv.setLayoutManager(manager);
        sendDateSelectRv.setAdapter(adapter);
        // A tap flips the selection of the day at that list position and redraws the list.
        adapter.setListener(index -> {
            sendDateList.get(index).setSelect(!sendDateList.get(index).isSelect());
            adapter.notifyDataSetChanged();
        });
    }


    @Override
    public void initView() {
        AppContext.INTERFACE.pushTempActivity(this);
        // Must come before any click, since submitForm dereferences formModel.
        formModel = getIntent().getParcelableExtra("sfCreateFormModel");
        initTitleBar();
        setListeners();
        // Matches the default memberType of 0, so the highlighted option and the value sent agree
        // before any tap.
        orgAll.setSelected(true);
        orgChild.setSelected(false);
        initRv();

    }

    @OnClick({R2.id.orgChild, R2.id.orgAll, R2.id.sendRange, R2.id.remindDate, R2.id.formCloseDateSelect, R2.id.returnEdit, R2.id.goPublish})
    public void onClick(View view) {
        int viewId = view.getId();
        // The two scope options are exclusive: each tap sets memberType, swaps which option is
        // selected, and shows the range field only for the department choice.
        if (viewId == R.id.orgChild) {
            memberType = 1;
            orgChild.setSelected(true);
            orgAll.setSelected(false);
            sendRange.setVisibility(View.VISIBLE);
        } else if (viewId == R.id.orgAll) {
            memberType = 0;
            orgChild.setSelected(false);
            orgAll.setSelected(true);
            sendRange.setVisibility(View.GONE);
        } else if (viewId == R.id.sendRange) {
        } else if (viewId == R.id.remindDate) {
            showDatePicker(remindDate, 0);
        } else if (viewId == R.id.formCloseDateSelect) {
            showDatePicker(formCloseDateSelect, 1);
        } else if (viewId == R.id.returnEdit) {
            finish();
        } else if (viewId == R.id.goPublish) {
            submitForm();
        }
    }

    /**
     * flag 0 picks a time for the reminder and any other flag picks a full date and time for
     * closing. The chosen date is formatted back into textView.
     */
    public void showDatePicker(TD_TextView textView, int flag) {
        Calendar now = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();

        Calendar endDate = Calendar.getInstance();

        boolean[] states;

        // The flags are year, month, day, hour, minute and second. Flag 0 shows only hour and
        // minute, and the other case shows everything except seconds.
        if (flag == 0) states = new boolean[]{false, false, false, true, true, false};
        else states = new boolean[]{true, true, true, true, true, false};

        // Calendar months are zero-based, so the range runs from 1 January 2016 to 31 December
        // 2100.
        startDate.set(2016, 0, 1);
        endDate.set(2100, 11, 31);
        // The output pattern follows flag: "HH:mm" for the reminder and "yyyy-MM-dd HH:mm:ss" for
        // the closing time.
        TimePickerBuilder builder = new TimePickerBuilder(this, (date, v) -> textView.setTextView(DateUtils2.INTERFACE.formatDate(date, flag == 0 ? "HH:mm" : "yyyy-MM-dd HH:mm:ss")));
        builder.setType(states);
        builder.setCancelText("取消");
        builder.setSubmitText("确认");
        builder.setContentTextSize(18);
        builder.setTitleSize(20);
        // Turns off dismissal by tapping outside, so the picker closes only through its buttons.
        builder.setOutSideCancelable(false);
        builder.isCyclic(true);
        builder.setTitleColor(Color.parseColor("#333333"));

        builder.setSubmitColor(Color.parseColor("#333333"));
        builder.setTitleBgColor(Color.WHITE);
        builder.setBgColor(Color.WHITE);
        // The picker opens at the current moment.
        builder.setDate(now);
        builder.setRangDate(startDate, endDate);
        builder.setLabel("年", "月", "日", "时", "分", "秒");
        builder.isCenterLabel(false);
        builder.isDialog(false);
        builder.build().show();
    }
}
