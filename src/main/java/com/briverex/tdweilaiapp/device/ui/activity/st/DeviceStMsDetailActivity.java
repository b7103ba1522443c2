/*
 * Shows a single record's details. The DeviceStMsModel passed in the launching Intent supplies a
 * batch number, DeviceStApi.getMsDetail fetches the full DeviceStMsDetailModel for it, and
 * fillDetail writes each field into its labelled text view. Callers should launch through start so
 * the EXTRA_DATA extra is present; initView reads it before loadDetail, which dereferences
 * msModel. A failed request only dismisses the loading dialog and shows the message, leaving the
 * text views as the layout defines them.
 */
package com.briverex.tdweilaiapp.device.ui.activity.st;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.R2;
import com.briverex.tdweilaiapp.device.http.model.st.ms.DeviceStMsDetailModel;
import com.briverex.tdweilaiapp.device.http.model.st.ms.DeviceStMsModel;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;

import app.ui.TextDrawableUtils;
import app.ui.dialog.LoadingDialog;
import app.view.listener.icons.IconResources;
import app.device.api.DeviceStApi;
import app.common.StringConcat;

public class DeviceStMsDetailActivity extends BaseActivity {
    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.id)
    public AppCompatTextView id;
    @BindView(R2.id.courseName)
    public AppCompatTextView courseName;
    @BindView(R2.id.teacherName)
    public AppCompatTextView teacherName;
    @BindView(R2.id.ownersName)
    public AppCompatTextView ownersName;
    @BindView(R2.id.className)
    public AppCompatTextView className;
    @BindView(R2.id.studentCount)
    public AppCompatTextView studentCount;
    @BindView(R2.id.studyDate)
    public AppCompatTextView studyDate;
    @BindView(R2.id.studyTime)
    public AppCompatTextView studyTime;
    @BindView(R2.id.remark)
    public AppCompatTextView remark;

    public DeviceStMsModel msModel;
    /**
     * Intent key shared by start, which writes the model, and initView, which reads it back as a
     * Parcelable.
     */
    public static String EXTRA_DATA = "data";

    @Override
    public int getLayoutId() {
        return R.layout.ac_device_st_ms_detail;
    }

    @Override
    public void initView() {
        // Read first because loadDetail needs msModel's batch number; if the extra is absent,
        // getParcelableExtra returns null.
        msModel = getIntent().getParcelableExtra(EXTRA_DATA);
        initTitle();
        loadDetail();
    }

    public final void loadDetail() {
        LoadingDialog.showLoading(DeviceStMsDetailActivity.this);
        // Only the passed model's batch number is used; every displayed value comes from the
        // response.
        DeviceStApi.getMsDetail(msModel.getBatchNum(), new INetworkHelper<DeviceStMsDetailModel>() {
            @Override
            public void success(DeviceStMsDetailModel model) {
                LoadingDialog.dismissLoading();
                fillDetail(model);
            }

            @Override
            public void error(int code, String message) {
                LoadingDialog.dismissLoading();
                showToast(message);
            }
        });
    }

    public final void fillDetail(DeviceStMsDetailModel model) {
        // Each row pairs a fixed Chinese label with the value passed through StringConcat.concat,
        // and TextDrawableUtils.setHtmlText puts the combined text on the view.
        TextDrawableUtils.setHtmlText("编号：", StringConcat.concat(model.getBatchNum()), id);
        TextDrawableUtils.setHtmlText("课程名称：", StringConcat.concat(model.getCourseName()), courseName);
        TextDrawableUtils.setHtmlText("任课老师：", StringConcat.concat(model.getTeacherName()), teacherName);
        TextDrawableUtils.setHtmlText("上课教室：", StringConcat.concat(model.getOwnersName()), ownersName);
        TextDrawableUtils.setHtmlText("上课班级：", StringConcat.concat(model.getClassName()), className);
        TextDrawableUtils.setHtmlText("上课人数：", StringConcat.concat(model.getStudentCount()), studentCount);
        TextDrawableUtils.setHtmlText("上课日期：", StringConcat.concat(model.getStudyDate()), studyDate);
        TextDrawableUtils.setHtmlText("上课时间：", StringConcat.concat(model.getStudyTime()), studyTime);
        TextDrawableUtils.setHtmlText("备注：", StringConcat.concat(model.getRemark()), remark);
    }

    public final void initTitle() {
        titleBar.setLeftIcon(IconResources.RETURN_BLACK);
        titleBar.setCenterText("课程详情");
        titleBar.setClick(view -> finish());
    }

    /**
     * The model travels as an Intent extra under EXTRA_DATA and is read back with
     * getParcelableExtra, so it must survive Parcelable transport.
     */
    public static void start(Context context, DeviceStMsModel model) {
        Intent intent = new Intent(context, DeviceStMsDetailActivity.class);
        intent.putExtra(EXTRA_DATA, model);
        context.startActivity(intent);
    }
}
