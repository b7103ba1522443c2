/*
 * A TextView button for requesting a verification code with a 59-second cooldown. A click saves
 * the current text in verifiedText and then notifies the VerifyClickListener. The caller starts
 * the cooldown with startCountDown, which disables the view and shows the remaining seconds on
 * each tick. onFinish puts the saved text back and enables the view again, and detaching from the
 * window cancels a running timer and applies the same reset.
 */
package com.briverex.tdweilaiapp.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.briverex.tdweilaiapp.base.R;

import app.common.StringConcat;

@SuppressLint("AppCompatCustomView")
public class VerifyTextView  extends TextView {
    public VerifyClickListener verifyClickListener;
    public interface VerifyClickListener {
         void onClick(View v);
    }

    public VerifyTextView(Context context) {
        super(context);
        setupClickListener();
    }

    public VerifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupClickListener();
    }

    public VerifyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupClickListener();
    }

    public VerifyTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupClickListener();
    }

    public final void setupClickListener(){
        this.setOnClickListener((v) ->{
            // Saved on every click so that onFinish can restore the label the button showed before
            // the countdown.
            verifiedText = getText().toString();
            if(this.verifyClickListener != null){
                verifyClickListener.onClick(v);
            }
        });
    }

    public void setOnVerifyClickListener(VerifyClickListener l){
        this.verifyClickListener = l;
    }


    public String verifiedText;
    private CountDownTimer cdt;
    public void startCountDown() {

            // Disabling the view stops clicks, and so stops a second timer, until onFinish enables
            // it again.
            this.setEnabled(false);
            // 倒计时，每秒更新一次
            cdt = new CountDownTimer(59000, 1000) {
                @Override
                public void onTick(long millisInFuture) {
                    // Integer division drops the fraction, so 45500 ms left shows as 45.
                    VerifyTextView.this.setText(StringConcat.concat("获取验证码（", Long.valueOf(millisInFuture/1000), "s）"));
                    VerifyTextView.this.setTextColor(VerifyTextView.this.getContext().getResources().getColor(R.color.color_CCCCCC));
                }

                @Override
                public void onFinish() {
                    VerifyTextView.this.cdt = null;
                    VerifyTextView.this.setText(verifiedText);
                    VerifyTextView.this.setEnabled(true);
                    VerifyTextView.this.setTextColor(VerifyTextView.this.getContext().getResources().getColor(R.color.text_black));
                }
            };
            cdt.start();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (cdt != null) {
            cdt.cancel();
            // cancel stops further callbacks without running onFinish, so it is called directly to
            // restore the text, colour and enabled state.
            cdt.onFinish();
        }
    }
}
