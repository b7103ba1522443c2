/*
 * Shows the HR control dashboard: initView sets the title bar and cover visibility, then fetches
 * the four counts into the text views. Taps open the survey page, the self-check form, the QR
 * scanner, visit registration and temperature records. Scanning takes three steps: a tap requests
 * the camera permission with code 10002, permissionSuccess opens the scanner, and the scan result
 * arrives as a TaggedValue marked zxing_hr_success in onMainMessageEvent. The same handler reloads
 * the counts when HrHealthSelfActivity posts device_hr_hs_success.
 */
package com.briverex.tdweilaiapp.hr.ui.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.tdweilaiapp.base.http.model.HrQrCodeRegisterModel;
import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.ui.zxing.CaptureActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.hr.R;
import com.briverex.tdweilaiapp.hr.R2;
import com.briverex.tdweilaiapp.hr.http.model.HrControlModel;
import com.briverex.tdweilaiapp.hr.ui.activity.tr.HrTemperatureRecordActivity;
import com.briverex.tdweilaiapp.hr.ui.activity.vr.HrVisitRegistActivity;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;

import app.data.AppContext;
import app.data.UserStore;
import app.network.api.QrCodeRegisterApi;
import app.ui.dialog.LoadingDialog;
import app.view.listener.icons.IconResources;
import app.hr.network.HrApi;
import app.model.TaggedValue;

@Route(path = "/hr/control/activity")
public class HrControlActivity extends BaseActivity {

    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.healthSurveryForm)
    public AppCompatImageView healthSurveryForm;
    @BindView(R2.id.hrControlCoverLayout)
    public ConstraintLayout hrControlCoverLayout;
    @BindView(R2.id.registerNum)
    public AppCompatTextView registerNum;
    @BindView(R2.id.temperatureReport)
    public AppCompatTextView temperatureReport;
    @BindView(R2.id.temperatureNormal)
    public AppCompatTextView temperatureNormal;
    @BindView(R2.id.temperatureUnNormal)
    public AppCompatTextView temperatureUnNormal;

    @Override
    public int getLayoutId() {
        return R.layout.ac_hr_control;
    }

    @Override
    public void initView() {
        initTitleBar();
        loadControlData();
    }

    @OnClick({R2.id.hrControlCoverLayout, R2.id.hrControlCoverImg, R2.id.healthSurveryForm, R2.id.healthSelfLayout,
            R2.id.qrCodeLayout, R2.id.visitRegistLayout, R2.id.temperatureRecordLayout})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.hrControlCoverLayout) {
            // Taps on the cover layout itself are swallowed.
        } else if (id == R.id.hrControlCoverImg) {
            // Storing the dismissal in AppContext makes initTitleBar keep the cover hidden on
            // later visits. The two visibility calls below apply the same state immediately.
            AppContext.INTERFACE.setHrCoverEnabled(false);
            hrControlCoverLayout.setVisibility(View.GONE);
            healthSurveryForm.setVisibility(View.VISIBLE);
        } else if (id == R.id.healthSurveryForm) {
            WebViewActivity.start(this);
        } else if (id == R.id.healthSelfLayout) {
            HrHealthSelfActivity.launch(this);
        } else if (id == R.id.qrCodeLayout) {
            // The code 10002 must match the check in permissionSuccess, which opens the scanner
            // only for this code.
            requestPermission(10002, "android.permission.CAMERA");
        } else if (id == R.id.visitRegistLayout) {
            HrVisitRegistActivity.start(this);
        } else if (id == R.id.temperatureRecordLayout) {
            HrTemperatureRecordActivity.start(this);
        }
    }

    public final void initTitleBar() {
        titleBar.setLeftIcon(IconResources.RETURN_WHITE);
        titleBar.setCenterText("");
        titleBar.setClick(view -> finish());
        // The cover and the survey-form icon are always shown as opposites, both decided by the
        // one AppContext flag.
        hrControlCoverLayout.setVisibility(AppContext.INTERFACE.isHrCoverEnabled() ? View.VISIBLE : View.GONE);
        healthSurveryForm.setVisibility(AppContext.INTERFACE.isHrCoverEnabled() ? View.GONE : View.VISIBLE);
    }

    public final void loadControlData() {
        // The loading dialog is dismissed in both callbacks, so every request ends with it closed,
        // on success or failure.
        LoadingDialog.showLoading(this);
        HrApi.fetchHrControl(new INetworkHelper<HrControlModel>() {
            @Override
            public void success(HrControlModel response) {
                LoadingDialog.dismissLoading();
                // The server values go in unchanged: registered count, reported total, then the
                // normal and abnormal temperature counts.
                registerNum.setText(response.getUserCount());
                temperatureReport.setText(response.getSumNum());
                temperatureNormal.setText(response.getPeopleNum());
                temperatureUnNormal.setText(response.getPeopleExNum());
            }

            @Override
            public void error(int code, String message) {
                LoadingDialog.dismissLoading();
                HrControlActivity.this.showToast(message);
            }
        });
    }

    @Override
    public boolean isRegisterEventbus() {
        return true;
    }

    @Override
    public void onMainMessageEvent(TaggedValue taggedValue) {
        super.onMainMessageEvent(taggedValue);
        // The event's string value identifies it as a scan result, and the label carries the
        // scanned content.
        if (null != taggedValue && "zxing_hr_success".equals(taggedValue.getStringValue())) {
            String label = taggedValue.getLabel();
            // The prefix saoma_ has six characters, which is why substring(6) strips it. For
            // example, a label of exactly saoma_ opens a blank visit registration, while saoma_A17
            // yields the guest code A17.
            if (label.startsWith("saoma_")) {

                if ("saoma_".equals(label)) {
                    HrVisitRegistActivity.start(this);
                }
                else {
                    String guestCode = label.substring(6);
                    // Scanning the current user's own code opens the self-check form instead of
                    // registering a guest.
                    if (guestCode.equals(UserStore.INTERFACE.getCurrentUser().getCode())) {
                        HrHealthSelfActivity.launch(this);
                    } else {
                        LoadingDialog.showLoading(this);
                        // The server reply chooses the next screen: an empty id opens a blank
                        // visit registration, and otherwise the returned model is handed to
                        // HrQrCodeRegisterActivity.
                        QrCodeRegisterApi.registerByQrCode(guestCode, new INetworkHelper<HrQrCodeRegisterModel>() {
                            @Override
                            public void success(HrQrCodeRegisterModel response) {
                                LoadingDialog.dismissLoading();
                                if (TextUtils.isEmpty(response.getId())) {
                                    HrVisitRegistActivity.start(HrControlActivity.this);
                                } else {
                                    HrQrCodeRegisterActivity.start(HrControlActivity.this, response);
                                }
                            }

                            @Override
                            public void error(int code, String message) {
                                LoadingDialog.dismissLoading();
                                showToast(message);
                            }
                        });
                    }
                }

            } else {
                // Any scanned label without the prefix ends here, with only a toast.
                showToast("该二维码暂不支持疫情防控信息登记");
            }
        }
        else if (null != taggedValue && "device_hr_hs_success".equals(taggedValue.getStringValue())) {
            // Triggered after a successful self-check report, so the dashboard counts include the
            // new entry.
            loadControlData();
        }
    }

    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        // Only the camera request from the QR tap opens the scanner; other codes get only the
        // base-class handling above.
        if (requestCode == 10002) {
            CaptureActivity.launch(this, 1, 1);
        }
    }
}
