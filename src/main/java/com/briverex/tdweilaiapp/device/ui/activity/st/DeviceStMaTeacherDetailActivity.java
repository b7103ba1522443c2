/*
 * Shows the attendance records of one session, given by the DeviceStMsModel passed in the intent.
 * A header is built from that model and a paged list is fetched through getMaTeachDetail. pageNo,
 * pageSize and totalCount are shared by the refresh listener, the scroll listener and loadData.
 * Refresh and reloadData reset pageNo to 1 and replace the list, while reaching the bottom
 * increments pageNo and appends. Tapping a row's status opens a remark dialog, and its confirm
 * sends updateMaRemark with the row id and a TeacherDetailCallback bound to this activity.
 */
package com.briverex.tdweilaiapp.device.ui.activity.st;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.R2;
import com.briverex.tdweilaiapp.device.http.model.st.ma.DeviceStMaTeachDetailListModel;
import com.briverex.tdweilaiapp.device.http.model.st.ma.DeviceStMaTeachDetailModel;
import com.briverex.tdweilaiapp.device.http.model.st.ms.DeviceStMsModel;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;

import app.ui.TextDrawableUtils;
import app.ui.dialog.LoadingDialog;
import app.view.listener.icons.IconResources;
import app.device.st.adapter.DeviceStTeachDetailAdapter;
import app.device.api.DeviceStApi;
import device.teacher.TeacherDetailCallback;
import device.teacher.TeacherRemarkWatcher;
import app.common.StringConcat;
import app.dialog.DialogBuilder;
import app.dialog.DialogManager;

/**
 * 考勤记录详情
 */
public class DeviceStMaTeacherDetailActivity extends BaseActivity {
    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.courseName)
    public AppCompatTextView courseName;
    @BindView(R2.id.courseDate)
    public AppCompatTextView courseDate;
    @BindView(R2.id.attendanceDetail)
    public AppCompatTextView attendanceDetail;
    @BindView(R2.id.classAddres)
    public AppCompatTextView classAddres;
    @BindView(R2.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.attendanceRv)
    public RecyclerView attendanceRv;

    /**
     * Read once in initView from the launching intent. setView and loadData dereference it without
     * a null check, so the screen must be opened with the extra, as start does.
     */
    public DeviceStMsModel courseModel;

    /**
     * One-based page number, sent as is by loadData. The error path rolls it back after a failed
     * append.
     */
    public int pageNo = 1;
    public int pageSize = 15;
    /**
     * Total record count from the latest response. The scroll listener compares it with the
     * adapter size to decide whether more pages remain.
     */
    public int totalCount;
    public DeviceStTeachDetailAdapter adapter;

    public static String EXTRA_DATA = "data";

    @Override
    public int getLayoutId() {
        return R.layout.ac_device_st_ma_teacher_detail;
    }

    @Override
    public void initView() {
        // The order matters. The model must be set before setView and loadData read it, and the
        // adapter created in setView must exist before loadData's callback fills it.
        courseModel = getIntent().getParcelableExtra(EXTRA_DATA);
        initTitleBar();
        setView();
        loadData(true);
        setupListeners();
    }

    public final void setupListeners() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Pull-to-refresh restarts at page 1 and replaces the list instead of appending to it.
            pageNo = 1;
            loadData(true);
        });
        //滑到列表底部时加载下一页
        attendanceRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated by onScrolled on every scroll step and read when scrolling stops.
            public int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (adapter.getItems() == null) return;
                // Loading more is considered only after scrolling has stopped with the final row
                // visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisiblePosition + 1 == adapter.getItemCount()) {
                    // Example with pageSize 15 and a total of 40: page 1 gives 15 rows, reaching
                    // the bottom loads page 2 (30 rows), then page 3 (40 rows). At 40 the count
                    // equals totalCount, so the last-page toast is shown instead. If the list
                    // holds fewer than 15 rows, this check fails and nothing happens.
                    if (adapter.getItemCount() >= pageSize) {
                        if (adapter != null && adapter.getItemCount() == totalCount
                                && adapter.getItemCount() >= pageSize) {
                            showToast("已经是最后一页了");
                        } else {
                            pageNo++;
                            loadData(false);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The cast relies on the LinearLayoutManager installed in setView.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    public final void setView() {
        // Each header line pairs a fixed label with values joined from the model. The attendance
        // line shows the signed-in count over the student count.
        TextDrawableUtils.setHtmlText("课程名称：", StringConcat.concat(courseModel.getCourseName()), courseName);
        TextDrawableUtils.setHtmlText("课程时间：", StringConcat.concat(courseModel.getStudyDate(), " ", courseModel.getStudyBeginTime(), "-",
                courseModel.getStudyEndTime()), courseDate);
        TextDrawableUtils.setHtmlText("考勤详情：", StringConcat.concat(courseModel.getStudentSignCount(), "/", courseModel.getStudentCount(), "人"), attendanceDetail);
        TextDrawableUtils.setHtmlText("上课地点：", StringConcat.concat("地址"), classAddres);

        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        // The adapter is given the session's study date and start time.
        adapter = new DeviceStTeachDetailAdapter(courseModel.getStudyDate(), courseModel.getStudyBeginTime());
        attendanceRv.setLayoutManager(new LinearLayoutManager(this));
        attendanceRv.setAdapter(adapter);
        //补签和取消补签
        adapter.setOnStatusClickListener((DeviceStMaTeachDetailListModel model, int status) -> {
            DialogBuilder builder = DialogManager.getInstance().builder();
            builder.setContext(this);
            builder.setGravity(-1);
            builder.setLayoutRes(R.layout.dialog_device_is_remedial);
            builder.setSize(37, 37);
            builder.show();

            // The dialog's views are looked up inside the listener registered on the DialogManager
            // singleton. Cancel and confirm close the dialog through that same singleton.
            DialogManager.getInstance().setViewListener(view -> {
                AppCompatTextView retroactive = view.findViewById(R.id.retroactive);
                AppCompatEditText reason = view.findViewById(R.id.reason);
                AppCompatTextView cancel = view.findViewById(R.id.cancel);
                AppCompatTextView confirm = view.findViewById(R.id.confirm);

                retroactive.setText(status == 0 ? "补签" : "取消补签");
                cancel.setOnClickListener(v -> DialogManager.getInstance().dismiss());
                reason.addTextChangedListener(new TeacherRemarkWatcher(this, reason));
                confirm.setOnClickListener(v -> {
                    // The remark is copied out before the dialog is dismissed. An empty remark is
                    // still sent.
                    String remark = reason.getText().toString();
                    DialogManager.getInstance().dismiss();
                    LoadingDialog.showLoading(this);
                    DeviceStApi.updateMaRemark(status, model.getId(), remark, new TeacherDetailCallback(this));
                });
            });
        });
    }

    public final void initTitleBar() {
        titleBar.setLeftIcon(IconResources.returnBlack);
        titleBar.setCenterText("考勤详情");
        // Any click reported by the title bar closes the screen.
        titleBar.setClick((id) -> {
            finish();
        });
    }

    public static void start(Context context, DeviceStMsModel courseModel) {
        Intent intent = new Intent(context, DeviceStMaTeacherDetailActivity.class);
        // The model is stored under EXTRA_DATA and read back with getParcelableExtra in initView.
        intent.putExtra(EXTRA_DATA, courseModel);
        context.startActivity(intent);
    }

    public final void loadData(boolean isReset) {
        LoadingDialog.showLoading(this);
        // pageNo and pageSize are read when the request is built, so callers set pageNo before
        // calling.
        DeviceStApi.getMaTeachDetail(pageNo, pageSize, courseModel.getId(), courseModel.getBatchNum(), new INetworkHelper<DeviceStMaTeachDetailModel>() {
            @Override
            public void success(DeviceStMaTeachDetailModel result) {
                // totalCount is refreshed on every success, including appended pages.
                totalCount = result.getTotal();
                swipeRefreshLayout.setRefreshing(false);
                LoadingDialog.dismissLoading();
                // A reset replaces the adapter's rows, while any other call adds the new page
                // after the existing ones.
                if (isReset) {
                    adapter.setItems(result.getList());
                } else {
                    adapter.addItems(result.getList());
                }
            }

            @Override
            public void error(int errorCode, String errorMsg) {
                swipeRefreshLayout.setRefreshing(false);
                LoadingDialog.dismissLoading();
                showToast(errorMsg);
                // Only an append rolls pageNo back, undoing the scroll listener's increment so the
                // next bottom scroll requests the same page again. A reset leaves pageNo at 1.
                if (!isReset) {
                    pageNo--;
                }
            }
        });
    }

    /** 补签或取消补签后从第一页重新加载 */
    public static void reloadData(DeviceStMaTeacherDetailActivity activity, boolean isReset) {
        // With isReset false, the first page would be appended after the current rows instead of
        // replacing them.
        activity.pageNo = 1;
        activity.loadData(isReset);
    }
}
