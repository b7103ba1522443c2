/*
 * Daily sign-in screen: loadSignIn fetches the sign-in list, stores it in signInList, shows the
 * count and button state, and passes the daily rewards to the adapter of a seven-column grid.
 * Tapping "sign in now" posts the sign-in. On success it shows a reward dialog, or reloads first
 * if no list is stored yet. Confirming the dialog plays a two-stage coin animation: a flip, then a
 * flight into the grid cell at position getNum. When that flight ends, loadSignIn(true) refreshes
 * the grid. The dialog and the animation both read signInList, so they depend on an earlier
 * successful load. The rule link opens a web page.
 */
package com.briverex.tdweilaiapp.mine.ui.activity;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.ui.WebViewActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.R2;
import com.briverex.tdweilaiapp.mine.http.model.MineSignInListModel;

import com.luck.picture.lib.tools.ScreenUtils;
import app.dialog.DialogBuilder;
import app.dialog.DialogManager;
import app.data.UserStore;
import app.api.MemberApi;
import app.view.listener.icons.IconResources;
import app.common.StringConcat;
import app.mine.adapter.SignInAdapter;
import app.mine.api.SignInRequests;

public class MineSignInActivity extends BaseActivity {

    @BindView(R2.id.title)
    public TD_TitleView title;
    @BindView(R2.id.signInNumber)
    public AppCompatTextView signInNumber;
    @BindView(R2.id.signInNow)
    public AppCompatTextView signInNow;
    @BindView(R2.id.signInRv)
    public RecyclerView signInRv;
    @BindView(R2.id.pic_jinbi_xuanzhuan)
    public AppCompatImageView pic_jinbi_xuanzhuan;

    public SignInAdapter adapter;
    public StaggeredGridLayoutManager layoutManager;
    /**
     * Latest list from loadSignIn; it is null until the first successful load, and
     * showRewardDialog and playCoinAnimation both read it.
     */
    public MineSignInListModel signInList;

    @Override
    public int getLayoutId() {
        return R.layout.ac_mine_sign_in;
    }

    @Override
    public void initView() {
        title.setLeftIcon(IconResources.returnWhite);
        title.setCenterText("签到领积分", R.color.white);
        title.setClick(new TD_TitleView.ClickCallback() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Seven spans laid out vertically, so the daily entries wrap every seven items.
        layoutManager = new StaggeredGridLayoutManager(7, StaggeredGridLayoutManager.VERTICAL);
        signInRv.setLayoutManager(layoutManager);
        adapter = new SignInAdapter();
        signInRv.setAdapter(adapter);
        loadSignIn(false);
    }

    /**
     * Handles both the sign-in button and the points-rule link, separated by view id.
     */
    @OnClick({R2.id.signInNow,R2.id.integralRule})
    public void onClick(View view){
        int id=view.getId();
        if (id == R.id.signInNow) {
            SignInRequests.getSignInMessage(new INetworkHelper<String>() {
                @Override
                public void success(String s) {
                    showToast("签到成功");
                    // Without a stored list the reward dialog has no data to read, so the list is
                    // loaded instead and no dialog is shown.
                    if (signInList == null) {
                        loadSignIn(false);
                        return;
                    }
                    // The dialog reads the list loaded before this sign-in; the list is refreshed
                    // only after the animation ends.
                    notifyRewardDialog(MineSignInActivity.this);
                }

                @Override
                public void error(int errorCode, String errorMsg) {
                    // Only code 400 gets a message, "already signed in"; other errors are not
                    // shown.
                    if (errorCode == 400) {
                        showToast("已经签到过");
                    }
                }
            });
        }else if (id==R.id.integralRule){
            //加载积分规则的网页
            startActivity(WebViewActivity.class, new String[]{"title=积分规则", "url=" + String.format("%s%s", MemberApi.nativeRuleUrl, UserStore.INTERFACE.getToken2())});
        }
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MineSignInActivity.class));
    }

    /**
     * isUpdate only changes the index given to the adapter; both calls replace signInList and
     * refresh the header.
     */
    public final void loadSignIn(boolean isUpdate) {
        SignInRequests.getSignInList(new INetworkHelper<MineSignInListModel>() {
            @Override
            public void success(MineSignInListModel mineSignInListModel) {
                setSignInList(MineSignInActivity.this, mineSignInListModel);
                signInNumber.setText(StringConcat.concat(mineSignInListModel.getNum()));
                // Signed today: the button shows "已签到" (signed in), is not selected and cannot be
                // clicked; otherwise it shows "立即签到" (sign in now), is selected and is clickable.
                if (mineSignInListModel.isHasSignToday()) {
                    signInNow.setText("已签到");
                    signInNow.setSelected(false);
                    signInNow.setClickable(false);
                } else {
                    signInNow.setText("立即签到");
                    signInNow.setSelected(true);
                    signInNow.setClickable(true);
                }

                // Example with num 5: the first load passes index 4, and the reload after the
                // animation passes index 3.
                int index = isUpdate ? mineSignInListModel.getNum() - 2 : mineSignInListModel.getNum() - 1;
                getAdapter(MineSignInActivity.this).updateData(isUpdate,mineSignInListModel.getCircleScoreEverydays(), mineSignInListModel.getNum(),index);

            }

            @Override
            public void error(int errorCode, String errorMsg) {
                showToast(errorMsg);
            }
        });
    }


    public final void showRewardDialog() {
        DialogBuilder dialogBuilder = DialogManager.getInstance().newBuilder();
        dialogBuilder.setContext(this);
        dialogBuilder.setType(-1);
        dialogBuilder.setLayoutId(R.layout.dialog_mine_info_sign_in);
        dialogBuilder.setMargin(37, 37);
        dialogBuilder.show();
        DialogManager.getInstance().bindCustomView(dialogView -> {
            AppCompatTextView goldNum = dialogView.findViewById(R.id.goldNum);
            AppCompatTextView goldConfirm = dialogView.findViewById(R.id.goldConfirm);
            // The reward shown is the entry at index getNum of the daily list; for example, num 3
            // reads the fourth entry.
            Log.i("测试为何崩溃","getNum"+signInList.getNum()+"CircleScoreEverydays"+signInList.getCircleScoreEverydays().size());
            Log.i("测试为何崩溃","getCount"+signInList.getCircleScoreEverydays().get(signInList.getNum()).getCount());
            goldNum.setText(StringConcat.concat(signInList.getCircleScoreEverydays().get(signInList.getNum()).getCount()));
            // The dialog is closed before the coin animation starts, so the flight is not covered
            // by it.
            goldConfirm.setOnClickListener(v -> {
                DialogManager.getInstance().dismiss();
                playCoinAnimation();
            });
        });

    }

    /**
     * Stage one flips the coin 360° about Y over 1000 ms. Its end listener starts stage two, which
     * moves the coin to the target cell while shrinking it and ends by reloading the list.
     */
    public final void playCoinAnimation(){
        //展示出来动画的view
        pic_jinbi_xuanzhuan.setVisibility(View.VISIBLE);
        //Y轴翻转
        pic_jinbi_xuanzhuan.animate().rotationY(360).setDuration(1000).
                setInterpolator(new AccelerateInterpolator()).withLayer().
                setListener(new AnimationEndListener(animation -> {
                    // If the cell at position getNum is not laid out, findViewByPosition returns
                    // null; stage two and the reload are then skipped and the coin stays visible.
                    View itemView=layoutManager.findViewByPosition(signInList.getNum());
                    if (itemView!=null){
                       AppCompatImageView integralImg=itemView.findViewById(R.id.integralImg);
                        float x = pic_jinbi_xuanzhuan.getX();
                        float y = pic_jinbi_xuanzhuan.getY();
                        int[] location=new int[2];
                        integralImg.getLocationInWindow(location);
                        // The target is the icon's window position, less half its size, less 22dp
                        // horizontally and 50dp vertically. The translation -(x - targetX) equals
                        // targetX - x; for example, x 300 and targetX 100 give -200.
                        float targetX = location[0] - integralImg.getWidth()/2-ScreenUtils.dip2px(MineSignInActivity.this,22);
                        float targetY = location[1] -integralImg.getHeight()/2-ScreenUtils.dip2px(MineSignInActivity.this,50);
                        Log.i("位移动画","宽"+integralImg.getWidth()+"长"+integralImg.getHeight());
                        Log.i("位移动画","x坐标"+x+"Y坐标"+y);
                        Log.i("位移动画","targetX坐标"+targetX+"targetY坐标"+targetY);
                        // Over 1000 ms the coin shrinks to scale 0 and turns to 720° about Y,
                        // accelerating toward the target.
                        pic_jinbi_xuanzhuan.animate().translationX(-(x - targetX)).translationY(-(y - targetY))
                                .scaleX(0).scaleY(0).rotationY(360*2).setDuration(1000)
                                .setInterpolator(new AccelerateInterpolator()).setListener(new AnimationEndListener(new AnimationEndListener.EndCallback() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                //动画结束后重新加载签到列表
                                loadSignIn(true);
                            }
                        })).withLayer().start();
                    }

                })).start();
    }

    /**
     * Static accessors give the anonymous callbacks access to the adapter, the list and the dialog
     * through the activity instance passed in.
     */
    public static SignInAdapter getAdapter(MineSignInActivity ac) {
        return ac.adapter;
    }
    public static MineSignInListModel setSignInList(MineSignInActivity ac, MineSignInListModel mineSignInListModel) {
        ac.signInList = mineSignInListModel;
        return mineSignInListModel;
    }

    public static void notifyRewardDialog(MineSignInActivity activity){
        activity.showRewardDialog();
    }
    /**
     * Turns Animator.AnimatorListener into a single end callback; start, cancel and repeat are
     * only logged, and a null callback is allowed.
     */
    public static class AnimationEndListener implements Animator.AnimatorListener {
        public EndCallback callback;
        public AnimationEndListener(EndCallback callback) {
            this.callback=callback;
        }
        @Override
        public void onAnimationStart(Animator animation) {
            Log.i("位移动画","onAnimationStart");
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            Log.i("位移动画","onAnimationEnd");
            if (callback!=null){
                callback.onAnimationEnd(animation);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            Log.i("位移动画","onAnimationCancel");
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            Log.i("位移动画","onAnimationRepeat");
        }
        public interface EndCallback{
            void onAnimationEnd(Animator animation);
        }
    }
}
