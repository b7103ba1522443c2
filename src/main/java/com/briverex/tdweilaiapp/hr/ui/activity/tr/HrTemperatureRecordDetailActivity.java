/*
 * Shows a single temperature record. initView takes the record id from the intent, sets up a title
 * bar that closes the screen, and requests the record from HrApi while a loading dialog is shown.
 * On success, showDetail fills the labelled text views from the model. The record's type decides
 * whether the header block is shown and whether the status line describes symptoms or entry and
 * exit.
 */
package com.briverex.tdweilaiapp.hr.ui.activity.tr;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.hr.R;
import com.briverex.tdweilaiapp.hr.R2;
import com.briverex.tdweilaiapp.hr.http.model.tr.HrTemperatureRecordDetailModel;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;

import app.ui.AvatarLoader;
import app.ui.dialog.LoadingDialog;
import app.common.StringConcat;
import app.hr.network.HrApi;
import app.view.listener.icons.IconResources;

/**
 * 类:HrTemperatureRecordDetailActivity
 * 用途：体温记录详情
 */
public class HrTemperatureRecordDetailActivity extends BaseActivity {


    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.headLayout)
    public ConstraintLayout headLayout;
    @BindView(R2.id.head)
    public AppCompatImageView head;
    @BindView(R2.id.nickName)
    public AppCompatTextView nickName;
    @BindView(R2.id.cause)
    public AppCompatTextView cause;
    @BindView(R2.id.idCard)
    public AppCompatTextView idCard;
    @BindView(R2.id.phone)
    public AppCompatTextView phone;
    @BindView(R2.id.temperature)
    public AppCompatTextView temperature;
    @BindView(R2.id.status)
    public AppCompatTextView status;
    @BindView(R2.id.desc)
    public AppCompatTextView desc;
    public static String EXTRA_ID = "id";
    public String detailId;

    @Override
    public int getLayoutId() {
        return R.layout.ac_hr_temperatrue_record_detail;
    }

    @Override
    public void initView() {
        // A missing extra leaves detailId null, and that null is still passed to the request.
        detailId = getIntent().getStringExtra(EXTRA_ID);
        initTitle();
        loadDetail();
    }

    public final void initTitle() {
        titleBar.setLeftIcon(IconResources.returnBlack);
        titleBar.setCenterText("体温记录");
        titleBar.setClick(view -> {
            finish();
        });
    }

    public final void loadDetail() {
        LoadingDialog.showLoading(this);
        HrApi.fetchTemperatureRecordDetail(detailId, new INetworkHelper<HrTemperatureRecordDetailModel>() {
            @Override
            public void success(HrTemperatureRecordDetailModel model) {
                // The loading dialog is dismissed on both outcomes before anything else runs. On
                // error, only the message is shown, and the views keep their layout defaults.
                LoadingDialog.dismissLoading();
                showDetail(model);
            }

            @Override
            public void error(int code, String msg) {
                LoadingDialog.dismissLoading();
                showToast(msg);
            }
        });
    }

    /**
     * id is the value the record list passes from a tapped row, stored under EXTRA_ID for
     * initView.
     */
    public static void start(Context context, String id) {
        Intent starter = new Intent(context, HrTemperatureRecordDetailActivity.class);
        starter.putExtra(EXTRA_ID, id);
        context.startActivity(starter);
    }

    public final void showDetail(HrTemperatureRecordDetailModel model) {
        // Each text line is built with StringConcat.concat from a fixed Chinese label and the
        // model value; the temperature also gets a °C suffix.
        temperature.setText(StringConcat.concat("今日体温：", model.getTemperature(), "°C"));
        String statusStr;
        // A type of 0 hides the header block and reports symptoms, where 0 means "无" and any other
        // value "有". Any other type shows the header and reports direction, where inOut 0 means
        // "出" and any other value "进".
        if (model.getType() == 0) {
            headLayout.setVisibility(View.GONE);
            statusStr = StringConcat.concat("有无不适/发热症状：", model.getSymptoms() == 0 ? "无" : "有");
        } else {
            headLayout.setVisibility(View.VISIBLE);
            statusStr = StringConcat.concat("出入详情：", model.getInOut() == 0 ? "出" : "进");
        }
        status.setText(statusStr);
        desc.setText(StringConcat.concat("补充说明：", model.getDescription()));
        // The avatar and name are set even when the header block is hidden, so switching its
        // visibility is enough to show them.
        AvatarLoader.loadAvatar(head, model.getPhoto());
        nickName.setText(model.getName());
        idCard.setText(StringConcat.concat("身份信息：", model.getIdcard()));
        phone.setText(StringConcat.concat("联系方式：", model.getPhone()));
    }

}
