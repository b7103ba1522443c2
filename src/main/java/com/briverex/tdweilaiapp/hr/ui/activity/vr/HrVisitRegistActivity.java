/*
 * Collects a visitor's registration (name, ID number, phone, sex, face photo, host household,
 * visit reason, temperature and plate) and sends it with HrApi.registerVisitor. Taps in onClick
 * open the ID card, face capture and interviewee screens. Their results come back as event-bus
 * TaggedValue messages, which onMainMessageEvent matches by string and copies into the form. The
 * sex, faceBitmap and selectedHouse fields carry that shared state, and submitRegist reads them
 * after checking the required inputs in order. A successful request closes the screen, while a
 * failure keeps the form and shows the returned message.
 */
package com.briverex.tdweilaiapp.hr.ui.activity.vr;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.tdweilaiapp.base.http.model.circle.CircleHouseListModel;
import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.hr.R;
import com.briverex.tdweilaiapp.hr.R2;
import com.briverex.tdweilaiapp.hr.http.model.HrVrIdCardModel;
import com.briverex.tdweilaiapp.hr.ui.activity.si.HrSelectIntervieweeActivity;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;

import app.hr.network.HrApi;
import app.ui.dialog.LoadingDialog;
import app.view.listener.icons.IconResources;
import app.model.TaggedValue;
import app.dialog.DialogBuilder;
import app.dialog.constant.DialogAlign;
import app.dialog.constant.DialogStyle;
import app.dialog.DialogClickListener;
import app.dialog.DialogManager;
import app.dialog.model.ListItem;

/**
 * @Title 访客登记
 */
@Route(path = "/hr/visit/regist/activity")
public class HrVisitRegistActivity extends BaseActivity {
    
    @BindView(R2.id.titleBar)
    public TD_TitleView   titleBar;
    @BindView(R2.id.idCardLayout)
    public ConstraintLayout idCardLayout;
    @BindView(R2.id.idCardName)
    public AppCompatTextView idCardName;
    @BindView(R2.id.idCardSex)
    public AppCompatTextView idCardSex;
    @BindView(R2.id.idCardNationality)
    public AppCompatTextView idCardNationality;
    @BindView(R2.id.idCardYear)
    public AppCompatTextView idCardYear;
    @BindView(R2.id.idCardMouth)
    public AppCompatTextView idCardMouth;
    @BindView(R2.id.idCardDay)
    public AppCompatTextView idCardDay;
    @BindView(R2.id.idCardAddress)
    public AppCompatTextView idCardAddress;
    @BindView(R2.id.idCardNum)
    public AppCompatTextView idCardNum;
    @BindView(R2.id.inputName)
    public AppCompatEditText inputName;
    @BindView(R2.id.idCardBg)
    public AppCompatImageView idCardBg;
    @BindView(R2.id.idCard)
    public AppCompatEditText idCard;
    @BindView(R2.id.idCardPicture)
    public AppCompatTextView idCardPicture;
    @BindView(R2.id.inputPhone)
    public AppCompatEditText inputPhone;
    @BindView(R2.id.selectSex)
    public RadioGroup        selectSex;
    @BindView(R2.id.selectHead)
    public AppCompatImageView   selectHead;
    @BindView(R2.id.inputNumPlate)
    public AppCompatEditText inputNumPlate;
    @BindView(R2.id.selectInterviewee)
    public AppCompatTextView selectInterviewee;
    @BindView(R2.id.selectVisitReason)
    public AppCompatTextView selectVisitReason;
    @BindView(R2.id.inputTemperature)
    public AppCompatEditText inputTemperature;
    
    
    /**
     * Sent as-is to registerVisitor. It starts as the male value, matching radioButton1, and is
     * rewritten only by the RadioGroup listener installed in initView.
     */
    public String            sex = "男";
    /**
     * Set only from the face-capture success message; submitRegist will not send while it is null.
     */
    public Bitmap            faceBitmap;
    /**
     * Household chosen for the interviewee. Its getId and getRoom become the visit target, and it
     * is assigned in the same branch that sets the label shown in selectInterviewee.
     */
    public CircleHouseListModel selectedHouse;
    
    /**
     * Returning true opts this screen into the event-bus handling that onMainMessageEvent relies
     * on for all three result messages.
     */
    @Override public boolean isRegisterEventbus() {
        return true;
    }
    
    /**
     * Starts with no extras, so the form is empty until result events fill it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HrVisitRegistActivity.class);
        context.startActivity(intent);
    }
    
    public final void initTitleBar() {
        titleBar.setLeftIcon(IconResources.returnBlack);
        titleBar.setCenterText("访客登记");
        titleBar.setClick(backView -> {
            finish();//返回逻辑
        });
    }
    
    
    @Override public int getLayoutId() {
        return R.layout.ac_hr_nortevo_record;
    }
    
    @Override public void initView() {
        initTitleBar();
        // Ids other than the two radio buttons leave sex unchanged. RadioGroup.check in
        // onMainMessageEvent also fires this listener when the checked button changes, which is
        // how an ID card's sex reaches the sex field.
        selectSex.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.radioButton1) {
                sex = "男";
            } else if (checkedId == R.id.radioButton2) {
                sex = "女";
            }
        });
    }
    
    @OnClick({
            R2.id.resetTackPicture,
            R2.id.idCardPicture,
            R2.id.selectHead,
            R2.id.selectInterviewee,
            R2.id.selectVisitReason,
            R2.id.submit
            
    })
    public void onClick(View view) {
        int id = view.getId();
        // The ID card label and the retake control open the same reader, so a second card scan
        // simply overwrites the earlier values when its success message arrives.
        if (id == R.id.resetTackPicture || id == R.id.idCardPicture) {
            HrVrIdCardAutoActivity.start(this);
        } else if (id == R.id.selectHead) {
            HrVrFaceAutoActivity.start(this);
        } else if (id == R.id.selectInterviewee) {
            HrSelectIntervieweeActivity.start(this, "", "");
        } else if (id == R.id.selectVisitReason) {
            // Bottom list dialog of five fixed reasons: visiting a friend, renovation, takeout,
            // cleaning and other. The choice is kept only as the text of selectVisitReason, which
            // submitRegist reads back.
            DialogBuilder builder = DialogManager.getInstance().createBuilder();
            builder.setContext(this);
            builder.setStyle(DialogStyle.list.getValue());
            builder.setGravity(DialogAlign.bottom.getValue());
            builder.setMargin(10, 10);
            builder.setCancelButton("取消", 17, R.color.color_333333, true);
            ListItem item0 = new ListItem();
            item0.setText("拜访朋友", true, 15, R.color.color_333333);
            builder.addItem(item0);
            ListItem item1 = new ListItem();
            item1.setText("装修", true, 15, R.color.color_333333);
            builder.addItem(item1);
            ListItem item2 = new ListItem();
            item2.setText("外卖", true, 15, R.color.color_333333);
            builder.addItem(item2);
            ListItem item3 = new ListItem();
            item3.setText("保洁", true, 15, R.color.color_333333);
            builder.addItem(item3);
            ListItem item4 = new ListItem();
            item4.setText("其他", true, 15, R.color.color_333333);
            builder.addItem(item4);
            builder.setClickListener(new DialogClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The reason text is read from the tapped item view's tag, not looked up by
                    // position; cancelling leaves any earlier choice in place.
                    selectVisitReason.setText((String) view.getTag());
                }
                
                @Override
                public void onCancelClick(View view) {
                
                }
            });
            builder.show();
        } else if (id == R.id.submit) {
            submitRegist();
        }
    }
    
    @Override public void onMainMessageEvent(TaggedValue message) {
        super.onMainMessageEvent(message);
        // Swaps the capture prompt for the card layout, then fills both the editable fields and
        // the card mock-up. A null payload blanks every text, checks radioButton1 and shows the
        // boy background.
        if (message != null && "device_hr_vr_id_card_success".equals(message.getStringValue())) {
            idCardPicture.setVisibility(View.GONE);
            idCardLayout.setVisibility(View.VISIBLE);
            HrVrIdCardModel idCardModel = (HrVrIdCardModel) message.getPayload();
            inputName.setText(idCardModel != null ? idCardModel.getName() : "");
            idCard.setText(idCardModel != null ? idCardModel.getNum() : "");
            // Any sex value other than the exact male string checks radioButton2 and selects the
            // girl background.
            selectSex.check((idCardModel != null && !idCardModel.getSex().equals("男")) ? R.id.radioButton2 : R.id.radioButton1);
            idCardBg.setImageResource((idCardModel != null && !idCardModel.getSex().equals("男")) ?
                    R.drawable.hr_vr_id_card_layout_girl_bg
                    : R.drawable.hr_vr_id_card_layout_boy_bg);
            idCardName.setText(idCardModel != null ? idCardModel.getName() : "");
            idCardSex.setText(idCardModel != null ? idCardModel.getSex() : "");
            idCardNationality.setText(idCardModel != null ? idCardModel.getNationality() : "");
            // getBirth is cut as yyyyMMdd. For example, 19900102 gives year 1990, month 01 and day
            // 02; a value shorter than 6 characters makes substring throw
            // StringIndexOutOfBoundsException.
            idCardYear.setText(idCardModel != null ? idCardModel.getBirth().substring(0, 4) : "");
            idCardMouth.setText(idCardModel != null ? idCardModel.getBirth().substring(4, 6) : "");
            idCardDay.setText(idCardModel != null ? idCardModel.getBirth().substring(6) : "");
            idCardAddress.setText(idCardModel != null ? idCardModel.getAddress() : "");
            idCardNum.setText(idCardModel != null ? idCardModel.getNum() : "");
        } else if (message != null && "device_hr_vr_face_auto_success".equals(message.getStringValue())) {
            // The bitmap posted by HrVrFaceAutoActivity on confirm is kept for upload and
            // previewed in selectHead.
            faceBitmap = (Bitmap) message.getPayload();
            selectHead.setImageBitmap(faceBitmap);
        } else if (message != null && "device_hr_si_success".equals(message.getStringValue())) {
            // The payload is kept for the household id and room used at submit, and the message
            // label is what the user sees.
            selectedHouse = (CircleHouseListModel) message.getPayload();
            selectInterviewee.setText(message.getLabel());
        }
    }
    
    /**
     * Checks required inputs in form order and stops at the first gap with a toast, so each tap
     * shows at most one message; the plate number is never checked. Emptiness is tested on the
     * untrimmed text, while trimmed values are what get sent.
     */
    public void submitRegist() {
        if (TextUtils.isEmpty(inputName.getText().toString())) {
            showToast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(idCard.getText().toString())) {
            showToast("请输入身份证号");
            return;
        }
        if (TextUtils.isEmpty(inputPhone.getText().toString())) {
            showToast("请输入手机号");
            return;
        }
        if (faceBitmap == null) {
            showToast("请上传认证照");
            return;
        }
        // This text check is the only guard before selectedHouse is dereferenced below, which
        // holds because both are set together in onMainMessageEvent.
        if (TextUtils.isEmpty(selectInterviewee.getText().toString())) {
            showToast("请选择被访问人");
            return;
        }
        if (TextUtils.isEmpty(selectVisitReason.getText().toString())) {
            showToast("请选择来访事由");
            return;
        }
        if (TextUtils.isEmpty(inputTemperature.getText().toString())) {
            showToast("请输入体温");
            return;
        }
        // The loading dialog stays up until one of the two callbacks dismisses it.
        LoadingDialog.showLoading(activity);
        HrApi.registerVisitor(inputName.getText().toString().trim(),
                              idCard.getText().toString().trim(),
                              sex,
                              inputPhone.getText().toString().trim(),
                              selectedHouse.getId(),
                              selectedHouse.getRoom(),
                              selectVisitReason.getText().toString().trim(),
                              inputTemperature.getText().toString().trim(),
                              inputNumPlate.getText().toString().trim(),
                              faceBitmap,
                              new INetworkHelper<String>() {
                                  @Override
                                  public void success(String s) {
                                      LoadingDialog.dismissLoading();
                                      // Closing on success discards the form; the response string
                                      // is not used.
                                      finish();
                                  }
                                  
                                  @Override
                                  public void error(int code, String error) {
                                      LoadingDialog.dismissLoading();
                                      // On failure the form keeps every entered value, so the user
                                      // can correct it and submit again.
                                      showToast(error);
                                  }
                              });
    }
    
    
}
