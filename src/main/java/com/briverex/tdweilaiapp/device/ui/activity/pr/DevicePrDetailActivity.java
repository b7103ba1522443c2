/*
 * Shows one repair request and lets the user change its status. The list item passed in the launch
 * intent decides at once which action buttons show. The full record is then fetched from RepairApi
 * and bound into the text rows, the optional unresolved and reply sections, and a three-column
 * photo grid. Every status change, from the buttons, the reason dialog or the title bar, ends in
 * submitStatus. submitStatus sends the new status for the fetched record's id, posts an EventBus
 * tag on success and closes the screen. detailModel stays null until the fetch succeeds, so a
 * status change tried before then does nothing.
 */
package com.briverex.tdweilaiapp.device.ui.activity.pr;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.R2;
import com.briverex.tdweilaiapp.device.http.model.pr.DevicePrDetailModel;
import com.briverex.tdweilaiapp.device.http.model.pr.DevicePrListModel;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;

import app.dialog.DialogBuilder;
import app.dialog.DialogManager;
import app.dialog.constant.DialogAlign;
import app.dialog.constant.DialogStyle;
import app.theme.UiConstants;
import app.ui.TextDrawableUtils;
import app.ui.dialog.LoadingDialog;
import app.view.listener.icons.IconResources;
import app.view.listener.RightClickListener;
import app.device.repair.DeviceRepairImageAdapter;
import app.device.api.RepairApi;
import app.model.TaggedValue;
import device.problem.UnresolvedReasonWatcher;

import org.greenrobot.eventbus.EventBus;

public class DevicePrDetailActivity extends BaseActivity {
    /**
     * Intent key for the parcelable list model; start writes it and initView reads it, so both
     * must use this same key.
     */
    public static String extraData = "data";
    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.prName)
    public AppCompatTextView prName;
    @BindView(R2.id.prPhone)
    public AppCompatTextView prPhone;
    @BindView(R2.id.prAddress)
    public AppCompatTextView prAddress;
    @BindView(R2.id.prDealDate)
    public AppCompatTextView prDealDate;
    @BindView(R2.id.prDate)
    public AppCompatTextView prDate;
    @BindView(R2.id.prDesc)
    public AppCompatTextView prDesc;
    @BindView(R2.id.updateImgSubmit)
    public AppCompatTextView updateImgSubmit;
    @BindView(R2.id.imgRv)
    public RecyclerView imgRv;
    @BindView(R2.id.prUnresolvedLayout)
    public ConstraintLayout prUnresolvedLayout;
    @BindView(R2.id.prUnresolved)
    public AppCompatTextView prUnresolved;
    @BindView(R2.id.prRelyLayout)
    public ConstraintLayout prRelyLayout;
    @BindView(R2.id.prRely)
    public AppCompatTextView prRely;
    @BindView(R2.id.moreBtn)
    public ConstraintLayout moreBtn;
    @BindView(R2.id.firstConfirmBtn)
    public AppCompatTextView firstConfirmBtn;
    /**
     * Row handed over from the list screen; its status, not the fetched detail's, drives button
     * visibility and which optional sections bindDetail shows.
     */
    public DevicePrListModel prListModel;
    public DeviceRepairImageAdapter imgAdapter;
    /**
     * Null until loadDetail succeeds; submitStatus sends this model's id and returns early while
     * it is still null.
     */
    public DevicePrDetailModel detailModel;

    /**
     * The model must be Parcelable, because initView reads it back with getParcelableExtra under
     * the same key.
     */
    public static void start(Context context, DevicePrListModel model) {
        Intent intent = new Intent(context, DevicePrDetailActivity.class);
        intent.putExtra(extraData, model);
        context.startActivity(intent);
    }

    /**
     * Maps each button to an action: moreNuSolve opens the reason dialog for status 2,
     * moreConfirmBtn and moreCancelBtn ask for confirmation with status 3 and 4, and
     * firstConfirmBtn only closes the screen.
     */
    @OnClick({R2.id.firstConfirmBtn, R2.id.moreNuSolve, R2.id.moreConfirmBtn, R2.id.moreCancelBtn})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.firstConfirmBtn) {
            finish();
        } else if (id == R.id.moreNuSolve) {
            showRemedialDialog(2);
        } else if (id == R.id.moreConfirmBtn) {
            showConfirmDialog("确认您提交的问题已解决吗？", 3);
        } else if (id == R.id.moreCancelBtn) {
            showConfirmDialog("确认取消您提交的问题吗？", 4);
        }
    }

    /**
     * Collects free text in a custom-layout dialog, then submits the given status with that text;
     * views inside the dialog are found by id in the view callback rather than through the
     * builder's standard title and buttons.
     */
    public void showRemedialDialog(int status) {
        DialogBuilder dialogBuilder = DialogManager.getInstance().getBuilder();
        dialogBuilder.setContext(this);
        dialogBuilder.setStyle(-1);
        dialogBuilder.setLayoutId(R.layout.dialog_device_is_remedial);
        dialogBuilder.setMargin(37, 37);
        dialogBuilder.show();
        DialogManager.getInstance().setViewListener((dialog) -> {
            AppCompatTextView title = dialog.findViewById(R.id.retroactive);
            AppCompatEditText reason = dialog.findViewById(R.id.reason);
            AppCompatTextView leftBtn = dialog.findViewById(R.id.cancel);
            AppCompatTextView rightBtn = dialog.findViewById(R.id.confirm);
            title.setText("未解决原因");
            reason.setHint("请填写未能解决的问题及说明");
            leftBtn.setOnClickListener((view) -> {
                DialogManager.getInstance().dismiss();
            });
            // The watcher gets both this activity and the field, so it can react to edits while
            // the user types.
            reason.addTextChangedListener(new UnresolvedReasonWatcher(this, reason));
            // Dismisses first, so the dialog is gone before submitStatus shows its loading
            // indicator; the text is read at click time and sent as it stands, empty or not.
            rightBtn.setOnClickListener(view -> {
                String content = reason.getText().toString();
                DialogManager.getInstance().dismiss();
                submitStatus(status, content);
            });
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_device_pr_detail;
    }

    public final void initRv() {
        // Three columns, so photos fill the grid row by row in threes.
        imgRv.setLayoutManager(new GridLayoutManager(this, 3));
        imgAdapter = new DeviceRepairImageAdapter();
        imgRv.setAdapter(imgAdapter);
    }

    @Override
    public void initView() {
        // Must run before the other init steps, since updateActionButtons and loadDetail both read
        // prListModel.
        prListModel = getIntent().getParcelableExtra(extraData);
        initTitleBar();
        initRv();
        // Runs before the network call, so the buttons match the list status even while the detail
        // is still loading or if it fails.
        updateActionButtons();
        loadDetail();
    }

    public final void updateActionButtons() {
        // Status 0 or 2 shows the more-actions panel and title-bar right text and hides the single
        // close button; any other status does the reverse and blanks the right text.
        if (prListModel.getStatus() == 0 || prListModel.getStatus() == 2) {
            moreBtn.setVisibility(View.VISIBLE);
            titleBar.setRightContent("撤销");
            firstConfirmBtn.setVisibility(View.GONE);
        } else {
            moreBtn.setVisibility(View.GONE);
            firstConfirmBtn.setVisibility(View.VISIBLE);
            titleBar.setRightContent("");

        }
    }

    /**
     * The loading dialog is dismissed on both paths; a failure leaves detailModel null, so later
     * status changes are ignored.
     */
    public final void loadDetail() {
        LoadingDialog.showLoading(this);
        RepairApi.getRepairDetail(prListModel.getId(), new INetworkHelper<DevicePrDetailModel>() {
            @Override
            public void success(DevicePrDetailModel model) {
                LoadingDialog.dismissLoading();
                bindDetail(model);
            }

            @Override
            public void error(int code, String message) {
                LoadingDialog.dismissLoading();
                showToast(message);
            }
        });
    }

    /**
     * Keeps the detail for submitStatus, then writes each field after a tab-padded label; address
     * and description get an empty label and so show the value alone.
     */
    public final void bindDetail(DevicePrDetailModel detail) {
        detailModel = detail;

        TextDrawableUtils.setHtmlText("客户姓名\t\t\t\t", detail.getNickName(), prName);
        TextDrawableUtils.setHtmlText("联系电话\t\t\t\t", detail.getPhone(), prPhone);
        TextDrawableUtils.setHtmlText("处理时间\t\t\t\t", detail.getTimeTorepaired(), prDealDate);
        TextDrawableUtils.setHtmlText("", detail.getAddress(), prAddress);
        TextDrawableUtils.setHtmlText("报修时间\t\t\t\t", detail.getCreateTime(), prDate);
        TextDrawableUtils.setHtmlText("", detail.getDesc(), prDesc);

        // Example: list status 2 with an empty unresolved text hides the section; status 3 with a
        // non-empty reply shows the reply section instead.
        if (prListModel.getStatus() == 2 && !TextUtils.isEmpty(detail.getUnresolved())) {
            prUnresolvedLayout.setVisibility(View.VISIBLE);
            TextDrawableUtils.setHtmlText("", detail.getUnresolved(), prUnresolved);
        } else {
            prUnresolvedLayout.setVisibility(View.GONE);
        }
        if (prListModel.getStatus() == 3 && !TextUtils.isEmpty(detail.getReply())) {
            prRelyLayout.setVisibility(View.VISIBLE);
            TextDrawableUtils.setHtmlText("", detail.getReply(), prRely);
        } else {
            prRelyLayout.setVisibility(View.GONE);
        }
        // Photo is one comma-separated string: "a.jpg,b.jpg" splits into two grid cells; null or
        // empty hides both the label and the grid.
        if (TextUtils.isEmpty(detail.getPhoto())) {
            updateImgSubmit.setVisibility(View.GONE);
            imgRv.setVisibility(View.GONE);
        } else {
            updateImgSubmit.setVisibility(View.VISIBLE);
            imgRv.setVisibility(View.VISIBLE);
            imgAdapter.setImages(detail.getPhoto().split(","));
        }
    }

    public final void initTitleBar() {
        titleBar.setLeftIcon(IconResources.returnBlack);
        titleBar.setCenterText("报修详情");
        // Back finishes the screen; the right action opens the same cancel confirmation with
        // status 4 as moreCancelBtn.
        titleBar.setClick(new RightClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }

            @Override
            public void rightClick(View v) {
                showConfirmDialog("确认取消您提交的问题吗？", 4);
            }
        });
    }

    /**
     * Only the positive button submits, always with an empty reason; the negative button, back and
     * outside touches just close the dialog.
     */
    public void showConfirmDialog(String content, int status) {
        DialogBuilder dialogBuilder = DialogManager.getInstance().getBuilder();
        dialogBuilder.setContext(this);
        dialogBuilder.setStyle(DialogStyle.def.getValue());
        dialogBuilder.setGravity(DialogAlign.center.getValue());
        dialogBuilder.setMargin(37, 37);
        dialogBuilder.setTitle("提示");
        dialogBuilder.setContent(content, 13, UiConstants.colorTextPrimary);
        dialogBuilder.setContentPadding(22, 15, 22, 15);
        dialogBuilder.setTitlePadding(UiConstants.smallPadding);
        dialogBuilder.setNegativeButton("取消", 14, UiConstants.colorTextHint);
        dialogBuilder.setPositiveButton("确认", 14, UiConstants.colorTextSecondary);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setCanceledOnTouchOutside(true);
        dialogBuilder.setOnPositiveClickListener((popupDialog, which) -> {
            submitStatus(status, "");
        });
        dialogBuilder.show();
    }

    /**
     * Shared by both dialogs; it does nothing until the detail has loaded, because it needs the
     * record id.
     */
    public final void submitStatus(int status, String reason) {
        if (detailModel == null) {
            return;
        }
        LoadingDialog.showLoading(this);
        RepairApi.updateRepairStatus(detailModel.getId(), status, reason, new INetworkHelper<String>() {
            @Override
            public void success(String model) {
                LoadingDialog.dismissLoading();
                // Other screens subscribed to this tag can react to the change before this one
                // closes.
                EventBus.getDefault().post(new TaggedValue("device_update_pr_status"));
                finish();
            }

            @Override
            public void error(int code, String message) {
                // On failure the screen stays open, so the user can try again.
                LoadingDialog.dismissLoading();
                showToast(message);
            }
        });
    }
}
