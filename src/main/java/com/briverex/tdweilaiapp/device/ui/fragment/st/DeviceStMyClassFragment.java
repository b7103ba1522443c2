/*
 * Shows the user's class: its name, status, student count, teachers and an editable description,
 * with actions that depend on the role. onLazyLoad and a successful end-class request call
 * fetchClassInfo. It hides the empty placeholder and fills the views through showClassInfo, or
 * shows the placeholder on null data or error. showClassInfo also stores the model in classInfo,
 * which the description editor later reads to prefill its text. Ending the class goes through a
 * confirmation dialog, and editing the description goes through a custom input dialog.
 */
package com.briverex.tdweilaiapp.device.ui.fragment.st;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.R2;
import com.briverex.tdweilaiapp.device.http.model.st.mc.DeviceStMcInfoModel;
import com.briverex.tdweilaiapp.device.ui.activity.st.DeviceStMcTeacherDetailActivity;
import com.briverex.tdweilaiapp.device.ui.fragment.DeviceMainFragment;
import com.briverex.tdweilaiapp.device.weight.CustomTextView;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;

import app.common.StringConcat;
import app.device.api.DeviceStApi;
import app.dialog.DialogBuilder;
import app.dialog.DialogClickListener;
import app.dialog.DialogManager;
import app.dialog.constant.DialogAlign;
import app.dialog.constant.DialogStyle;
import app.theme.UiConstants;
import app.ui.TextDrawableUtils;
import app.ui.dialog.LoadingDialog;
import device.adapter.classes.TeacherAdapter;
import device.classes.ClassIntroWatcher;
import device.classes.MyClassCallback;

public class DeviceStMyClassFragment extends DeviceStFragment {

    @BindView(R2.id.emptyLayout)
    public LinearLayout emptyLayout;
    @BindView(R2.id.className)
    public AppCompatTextView className;
    @BindView(R2.id.classStatus)
    public AppCompatTextView classStatus;
    @BindView(R2.id.endClass)
    public AppCompatTextView endClass;
    @BindView(R2.id.classTeacherRv)
    public RecyclerView classTeacherRv;
    @BindView(R2.id.classStudentNum)
    public AppCompatTextView classStudentNum;
    @BindView(R2.id.studyDetail)
    public AppCompatTextView studyDetail;
    @BindView(R2.id.classDesc)
    public CustomTextView classDesc;

    public TeacherAdapter adapter;
    /**
     * Last loaded class model; it stays null until a fetch returns non-null data, because only
     * showClassInfo sets it.
     */
    public DeviceStMcInfoModel classInfo;

    @Override
    public void initData() {
        super.initData();

        classTeacherRv.setLayoutManager(new LinearLayoutManager(activity2));
        // The adapter is created inline and kept in the field, so showClassInfo can pass it the
        // teacher list.
        classTeacherRv.setAdapter(adapter = new TeacherAdapter());

        // This only installs a click handler on the description view; no dialog opens here.
        showEditDescDialog();
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        fetchClassInfo();
    }

    public final void fetchClassInfo() {
        LoadingDialog.showLoading(activity2);
        DeviceStApi.getMcInfo(new INetworkHelper<DeviceStMcInfoModel>() {
            @Override
            public void success(DeviceStMcInfoModel data) {
                LoadingDialog.dismissLoading();

                // A null body counts as having no class: the placeholder is shown, and the class
                // views are left as they were.
                if (data != null) {
                    emptyLayout.setVisibility(View.GONE);
                    showClassInfo(data);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void error(int code, String msg) {
                LoadingDialog.dismissLoading();
                // Errors also show the placeholder, with no toast.
                emptyLayout.setVisibility(View.VISIBLE);
            }
        });

    }

    public final void showClassInfo(DeviceStMcInfoModel data) {

        classInfo = data;
        TextDrawableUtils.setHtmlText("", StringConcat.concat(data.getName()), className);

        // Role type 1 sees the end-class action only while status is 0 and always sees the
        // study-detail link; other roles see neither. For example, role 1 with status 1 hides
        // endClass but shows studyDetail.
        endClass.setVisibility(DeviceMainFragment.selectedRoleType == 1 && data.getStatus() == 0 ? View.VISIBLE : View.GONE);
        studyDetail.setVisibility(DeviceMainFragment.selectedRoleType == 1 ? View.VISIBLE : View.GONE);

        // Status 0 gets the not-ended label, and every other value gets the ended label.
        TextDrawableUtils.setHtmlText("班级状态：", data.getStatus() == 0 ? "未结课" : "已结课", classStatus);
        TextDrawableUtils.setHtmlText("学员人数：", StringConcat.concat(data.getStudentNum()), classStudentNum);
        // Only role 1 gets the edit action text next to the description.
        classDesc.setTexts("班级介绍：", data.getRemark(), DeviceMainFragment.selectedRoleType == 1 ? "编辑" : "");

        adapter.setTeachers(data.getSchoolClassTeachers());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fg_device_st_my_class;
    }

    @OnClick({R2.id.endClass, R2.id.studyDetail})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.endClass) {
            // Ask for confirmation before ending the class
            DialogBuilder builder = DialogManager.getInstance().newBuilder();
            builder.setContext(activity2);
            builder.setStyle(DialogStyle.def.getValue());
            builder.setGravity(DialogAlign.center.getValue());
            builder.setMargin(37, 37);
            builder.setTitle("提示");
            builder.setContent("班级结课后，将无法对班级内学员进行排课考勤，修改不可修复，确认要结课吗？", 13, UiConstants.colorTextPrimary);
            builder.setContentPadding(22, 15, 22, 15);
            builder.setSpacing(UiConstants.smallPadding);
            builder.setNegativeButton("取消", 14, UiConstants.colorTextHint);
            builder.setPositiveButton("确认", 14, UiConstants.colorTextSecondary);
            builder.setCancelable(true);
            builder.setCanceledOnTouchOutside(true);
            // Only confirm does any work; cancel and outside taps just close the dialog, since
            // onCancel is empty.
            builder.setClickListener(new DialogClickListener() {
                @Override
                public void onConfirm(View dlgView, int position) {
                    LoadingDialog.showLoading(activity2);
                    DeviceStApi.finishClass(new INetworkHelper<String>() {
                        @Override
                        public void success(String data) {
                            LoadingDialog.dismissLoading();

                            showToast("结课成功");
                            // Refetching after success reloads the status, which in turn updates
                            // whether the end-class button is shown.
                            fetchClassInfo();

                        }

                        @Override
                        public void error(int code, String msg) {
                            LoadingDialog.dismissLoading();
                            // The server's message is shown as it is, and the class view is not
                            // refetched.
                            showToast(msg);
                        }
                    });
                }

                @Override
                public void onCancel(View dlgView) {

                }
            });
            builder.show();
        } else if (id == R.id.studyDetail) {
            DeviceStMcTeacherDetailActivity.start(activity2);
        }
    }

    public final void showEditDescDialog() {
        // Each tap builds a fresh dialog from a shared layout, then registers a view listener that
        // fills in its title, text and buttons.
        classDesc.setOnClick(v -> {
            DialogBuilder builder = DialogManager.getInstance().newBuilder();
            builder.setContext(this);
            builder.setStyle(-1);
            builder.setLayoutId(R.layout.dialog_device_is_remedial);
            builder.setMargin(37, 37);
            builder.show();

            DialogManager.getInstance().setViewListener(dlgView -> {
                AppCompatTextView retroactive = dlgView.findViewById(R.id.retroactive);
                AppCompatEditText reason = dlgView.findViewById(R.id.reason);
                AppCompatTextView cancel = dlgView.findViewById(R.id.cancel);
                AppCompatTextView confirm = dlgView.findViewById(R.id.confirm);

                retroactive.setText("班级介绍");
                // This reads classInfo, so the edit path expects showClassInfo to have run. The
                // cursor is then moved to the end of the prefilled text.
                reason.setText(classInfo.getRemark());
                reason.setSelection(reason.getText().length());
                reason.setHint("班级介绍");
                cancel.setOnClickListener(v1 -> DialogManager.getInstance().dismiss());
                reason.addTextChangedListener(new ClassIntroWatcher(this, reason));
                confirm.setOnClickListener(v1 -> {
                    String remark = reason.getText().toString();
                    // An empty entry shows a toast and returns early, leaving the dialog open for
                    // another try.
                    if (TextUtils.isEmpty(remark)) {
                        showToast("请输入班级介绍！");
                        return;
                    }

                    // The dialog closes before the request starts, and the response goes to a
                    // MyClassCallback built with this fragment.
                    DialogManager.getInstance().dismiss();

                    LoadingDialog.showLoading(activity2);
                    DeviceStApi.submitRemark(remark, new MyClassCallback(this));
                });
            });
        });
    }

    /**
     * Static entry points that let other classes, given the fragment, refetch the class or show a
     * toast.
     */
    public static void refreshData(DeviceStMyClassFragment fragment) {
        fragment.fetchClassInfo();
    }

    public static void showToastMessage(DeviceStMyClassFragment fragment, String msg) {
        fragment.showToast(msg);
    }
}
