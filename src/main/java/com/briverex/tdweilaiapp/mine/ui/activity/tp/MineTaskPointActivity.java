/*
 * Shows the user's total points, this week's sign-in grid and a list of point tasks, loading both
 * lists at start behind one loading dialog. Taps on task rows call back into this activity: a
 * follow task fetches a QR image source and opens a share dialog, and a receive task claims points
 * and reloads the tasks. Sharing first requests storage permission; when request 10002 is granted,
 * permissionSuccess captures the dialog's QR layout as a bitmap, saves it as a PNG in the storage
 * image directory and asks the system to scan it. The capture needs qrCodeLayout, which is only
 * assigned when the share dialog's view is built.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.tp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.ui.WebViewActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.R2;
import com.briverex.tdweilaiapp.mine.http.model.MineSignInListModel;
import com.briverex.tdweilaiapp.mine.http.model.integral.MineTaskPointModel;
import com.briverex.tdweilaiapp.mine.ui.activity.pm.MinePointMallaActivity;

import app.api.MemberApi;
import app.data.AppContext;
import app.data.UserStore;
import app.ui.ScreenMetrics;
import app.ui.dialog.LoadingDialog;
import app.view.listener.RightClickListener;
import app.view.listener.icons.IconResources;
import app.mine.adapter.IntegralDailyAdapter;
import app.mine.adapter.TaskPointAdapter;
import app.mine.api.IntegralRequests;
import app.mine.api.SignInRequests;
import app.common.StorageManager;
import app.image.ImageLoadUtils;
import app.dialog.DialogBuilder;
import app.dialog.DialogManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class MineTaskPointActivity extends BaseActivity {
    @BindView(R2.id.title) public TD_TitleView title;
    @BindView(R2.id.integral) public AppCompatTextView integral;
    @BindView(R2.id.signInNumber) public AppCompatTextView signInNumber;
    @BindView(R2.id.signInNumberRv) public RecyclerView signInNumberRv;
    @BindView(R2.id.mineTaskPointRv) public RecyclerView mineTaskPointRv;
    public IntegralDailyAdapter signInAdapter;
    public TaskPointAdapter taskAdapter;
    /**
     * Remains null until showShareDialog's view listener runs, and permissionSuccess depends on
     * it.
     */
    public LinearLayout qrCodeLayout;
    /**
     * A fixed file name means each save replaces the previous image at the same path.
     */
    public String shareBgFileName = "task_point_save_share_bg.png";
    @Override
    public int getLayoutId() {
        return R.layout.ac_mine_task_point;
    }

    public final void initRv() {
        signInAdapter = new IntegralDailyAdapter();
        // Seven columns lay out the sign-in days as one row per week.
        signInNumberRv.setLayoutManager(new GridLayoutManager(this, 7));
        signInNumberRv.setAdapter(signInAdapter);

        taskAdapter = new TaskPointAdapter();
        mineTaskPointRv.setLayoutManager(new LinearLayoutManager(this));
        mineTaskPointRv.setAdapter(taskAdapter);

        taskAdapter.setListener(new TaskPointAdapter.TaskPointListener() {
            @Override
            public void onFollowClick(MineTaskPointModel taskPointModel) {
                LoadingDialog.showLoading(MineTaskPointActivity.this);
                IntegralRequests.createQrCode(new INetworkHelper<String>() {
                    @Override
                    public void success(String responseString) {
                        LoadingDialog.dismissLoading();
                        showShare(MineTaskPointActivity.this, responseString);
                    }

                    @Override
                    public void error(int errorCode, String msg) {
                        LoadingDialog.dismissLoading();
                        showToast(msg);
                    }
                });
            }

            @Override
            public void onReceiveScoreClick(MineTaskPointModel taskPointModel) {
                LoadingDialog.showLoading(MineTaskPointActivity.this);
                // The task's type tells the server which reward to claim.
                IntegralRequests.receiveIntegral(taskPointModel.getType(), new INetworkHelper<String>() {
                    @Override
                    public void success(String unused) {
                        LoadingDialog.dismissLoading();
                        // Reloading the task list shows the claimed state once the request
                        // succeeds.
                        refreshTasks(MineTaskPointActivity.this);
                    }

                    @Override
                    public void error(int errorCode, String msg) {
                        LoadingDialog.dismissLoading();
                        showToast(msg);
                    }
                });
            }
        });
    }

    @Override
    public void initView() {
        title.setLeftIcon(IconResources.returnWhite);
        title.setRightText("明细", R.color.white);
        // The left icon closes the screen, and the right "明细" text opens the points detail screen.
        title.setClick(new RightClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }

            @Override
            public void rightClick(View view) {
                MineTpIntegralDetailActivity.start(MineTaskPointActivity.this);
            }
        });

        initRv();

        // One dialog covers both requests, and each callback dismisses it, so it closes as soon as
        // the first response arrives.
        LoadingDialog.showLoading(this);

        loadSignInList();

        loadTasks();
    }

    public final void loadSignInList() {
        SignInRequests.getSignInList(new INetworkHelper<MineSignInListModel>() {
            @Override
            public void success(MineSignInListModel mineSignInListModel) {
                LoadingDialog.dismissLoading();
                integral.setText(mineSignInListModel.getMyAllIntegral());
                // The count is wrapped in a font tag, so after Html.fromHtml only the number shows
                // in orange; for example, 3 gives "本周已签到 3 天".
                String receivePoints = "本周已签到 " + "<font color='#FFB54C'>" + (mineSignInListModel.getNum()) + "</font>" + " 天";
                signInNumber.setText(Html.fromHtml(receivePoints));

                // The adapter receives both the per-day list and the signed-in count.
                signInAdapter.setData(mineSignInListModel.getCircleScoreEverydays(), mineSignInListModel.getNum());
            }

            @Override
            public void error(int errorCode, String msg) {
                LoadingDialog.dismissLoading();
                showToast(msg);
            }
        });
    }

    public final void loadTasks() {
        IntegralRequests.getTaskPoints(new INetworkHelper<List<MineTaskPointModel>>() {
            @Override
            public void success(List<MineTaskPointModel> mineTaskPointModelList) {
                LoadingDialog.dismissLoading();
                taskAdapter.setTasks(mineTaskPointModelList);
            }

            @Override
            public void error(int errorCode, String msg) {
                // On failure only the dialog is closed, with no toast, and the task list keeps
                // whatever it held before.
                LoadingDialog.dismissLoading();
            }
        });
    }

    @OnClick({R2.id.integralRule, R2.id.integralDetail})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.integralRule) {
            // The token is added directly to the end of the rule URL, so nativeRuleUrl must end
            // where the token belongs.
            String ruleUrl = String.format("%s%s", MemberApi.nativeRuleUrl, UserStore.INTERFACE.getToken2());
            // Extras are passed as "key=value" strings.
            startActivity(WebViewActivity.class, new String[]{"title=积分规则", "url=" + ruleUrl});

        } else if (id == R.id.integralDetail) {
            MinePointMallaActivity.start(this);
        }
    }

    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        switch (requestCode) {
            // 10002 matches the request code used by the share button in showShareDialog.
            case 10002:
                // The layout params are saved first and restored after the capture, because
                // captureLayout re-measures and re-lays out the view.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) qrCodeLayout.getLayoutParams();
                Bitmap bitmap = captureLayout(qrCodeLayout);
                saveBitmap(bitmap);
                // Rebuilds the same path that saveBitmap writes to, so the media scan finds the
                // new file.
                String path = String.format("%s/%s", StorageManager.INTERFACE.imageDir, shareBgFileName);
                StorageManager.INTERFACE.scanFile(this, path);
                qrCodeLayout.setLayoutParams(params);
                break;
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MineTaskPointActivity.class));
    }
    public final void showShareDialog(String score) {
        DialogBuilder builder = DialogManager.getInstance().builder();
        builder.setContext(this);
        builder.setWidth(-1);
        builder.setLayoutId(R.layout.dialog_mine_task_point);
        builder.setMargin(37, 37);
        builder.build();

        // The listener receives the dialog's inflated layout; from here on, the activity keeps
        // qrCodeLayout for a later capture.
        DialogManager.getInstance().setViewListener(layout -> {
            AppCompatImageView delete = layout.findViewById(R.id.delete);
            qrCodeLayout = layout.findViewById(R.id.qrCodeLayout);
            AppCompatImageView qrCode = layout.findViewById(R.id.qrCode);
            AppCompatTextView shareQrCode = layout.findViewById(R.id.shareQrCode);

            // score is the response string from createQrCode and is passed as the image
            // source.
            ImageLoadUtils.loadImage(qrCode, score);

            delete.setOnClickListener(v -> DialogManager.getInstance().dismiss());
            shareQrCode.setOnClickListener(v -> {
                boolean installed = AppContext.INTERFACE.getConfig().isWXAppInstalled();
                if (installed) {
                    // The permission request returns at once, so the dialog is dismissed and the
                    // other app is launched before permissionSuccess runs. The capture then uses
                    // qrCodeLayout from the dismissed dialog.
                    requestPermission(10002, "android.permission.WRITE_EXTERNAL_STORAGE",  "android.permission.READ_EXTERNAL_STORAGE");
                    DialogManager.getInstance().dismiss();
                    //获取微信的包名
                    String packageName = "com.tencent.mm";
                    //获取启动包名的Intent对象
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageName);
                    //开始启动
                    startActivity(launchIntent);
                } else {
                    showToast("您还未安装微信客户端");
                }

            });
        });
    }


    public static void showShare(MineTaskPointActivity activity, String taskDailyModel) {
        activity.showShareDialog(taskDailyModel);
    }

    /**
     * 将LinearLayout的内容截取为图片
     * **/
    public final Bitmap captureLayout(LinearLayout linearLayout){
        linearLayout.setDrawingCacheEnabled(true);
        // With UNSPECIFIED specs the view measures to its content, but layout then uses its
        // current width and height. A view that has never been laid out therefore gets a size of 0
        // by 0.
        linearLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        linearLayout.layout(0, 0, linearLayout.getWidth(), linearLayout.getHeight());

        ScreenMetrics screenMetrics = ScreenMetrics.INTERFACE;
        Log.i("长宽", screenMetrics.getScreenHeight() +"数据" + screenMetrics.getScreenWidth());
        linearLayout.buildDrawingCache();
        // createBitmap copies the cache, so the result remains valid after the cache is disabled
        // on the next line.
        Bitmap bitmap = Bitmap.createBitmap(linearLayout.getDrawingCache());
        linearLayout.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Deletes any old file, creates the parent directories, and writes the bitmap as PNG; the
     * quality of 90 has no effect because PNG is lossless.
     */
    public void saveBitmap(Bitmap bitmap) {
        StorageManager storageManager = StorageManager.INTERFACE;
        String pathname = String.format("%s/%s", storageManager.imageDir, shareBgFileName);
        File file = new File(pathname);
        if (file.exists()) {
            file.delete();
        }

        try {
            file.getParentFile().mkdirs();
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            showToast("图片保存失败");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Static helper that lets the adapter listener reload tasks through the activity instance.
     */
    public static void refreshTasks(MineTaskPointActivity activity) {
        activity.loadTasks();
    }


    public static IntegralDailyAdapter getSignInAdapter(MineTaskPointActivity activity) {
        return activity.signInAdapter;
    }

    public static TaskPointAdapter getTaskAdapter(MineTaskPointActivity activity) {
        return activity.taskAdapter;
    }
}
