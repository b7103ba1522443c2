/*
 * Runs the launch screen: after a one-second pause on a worker thread, it either shows a remote
 * splash image with a countdown or moves straight on. navigateNext is the shared exit used by the
 * skip button, the countdown and the no-image path. It opens the guide when the first-launch flag
 * is set and writes that flag back as false; otherwise it opens a login screen chosen by login
 * state. It then stops any countdown timer and finishes.
 */
package com.briverex.tdweilaiapp.base.ui.start;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.briverex.tdweilaiapp.base.R;
import com.briverex.tdweilaiapp.base.ui.BaseActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.data.AppContext;
import app.data.UserStore;
import app.ui.Utils2;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class StartActivity extends BaseActivity {


    public String imageUrl;

    public Timer countdownTimer;

    /**
     * Seconds left in the countdown, decremented once per timer tick after startCountdown.
     */
    public int countdown = 4;

    public boolean isFirstLaunch = true;

    public boolean hasSplashImage = false;

    public ImageButton skipButton;

    public ImageView splashView;

    @Override
    public int getLayoutId() {
        return R.layout.ac_start;
    }


    public void initViews() {
        skipButton = findViewById(R.id.btn_tiaoguo);
        splashView = findViewById(R.id.iv_splash);

        skipButton.setOnClickListener(view -> navigateNext());
    }

    @Override
    public void initView() {
        // 读取是否是首次登陆，默认是
        isFirstLaunch = Utils2.prefs.getBoolean("ISFIRSTIN", true);
        initViews();
        // Because the wait and the UI hand-off sit in finally, the screen moves on even if
        // building the request throws.
        new Thread(() -> {//构造请求参数，然后等待一秒再决定跳转
            try {
                JSONObject param = new JSONObject();
                param.put("action", "getappstartitem");
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
                // Glide's into() must be called on the main thread, so the decision is posted back
                // to it.
                this.runOnUiThread(() -> {
                    if (hasSplashImage) {
                        // 如果有启动页图片，加载它
                        Glide.with(StartActivity.this)
                                .load(imageUrl)
                                .apply(new RequestOptions().placeholder(R.drawable.ac_start))
                                .into(splashView);
                        startCountdown();
                    } else {
                        // 如果没有启动页图片，直接导航到下一个页面
                        navigateNext();
                    }
                });
            }
        }).start();
    }

    public final void startCountdown() {

        skipButton.setVisibility(View.VISIBLE);

        // Trace from countdown 4: the ticks at 0, 1, 2 and 3 seconds bring it down to 0. The tick
        // at 4 seconds finds 0 and posts navigateNext, so the splash shows for about four seconds
        // unless skipped.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {

                if (countdown == 0) {
                    // TimerTask runs on the Timer's own thread, so navigation is posted to the UI
                    // thread.
                    runOnUiThread(() -> navigateNext());
                }
                countdown--;
            }
        };

        countdownTimer = new Timer();
        countdownTimer.schedule(task, 0, 1000);
    }

    public final void navigateNext() {

        if (isFirstLaunch) {
            Utils2.prefs.put("ISFIRSTIN", false);
            startActivity(new Intent(StartActivity.this, GuideActivity.class));
        } else {
            if (UserStore.INTERFACE.isLoggedIn()) {
                startActivity(new Intent(StartActivity.this, AppContext.INTERFACE.getLoginActivity2()));
            } else {
                startActivity(new Intent(StartActivity.this, AppContext.INTERFACE.getLoginActivity()));
            }
        }

        // Null when startCountdown never ran, as on the no-image path; cancelling stops later
        // ticks from navigating again.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer.purge();
            countdownTimer = null;
        }

        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }


}
