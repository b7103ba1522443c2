/*
 * Provides a temperature entry widget: it inflates a layout holding a text field between add and
 * minus buttons, filters each edit through a text watcher, and steps the value by 0.1 on button
 * taps. The watcher records the text before and after every change. When the new text breaks a
 * rule, it puts the earlier text back and shows a toast. Button steps go through setText, so their
 * results pass the same watcher rules. getTempurature hands back the raw field text, which may be
 * empty or end in a point.
 */
package com.briverex.tdweilaiapp.hr.weight;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import com.briverex.tdweilaiapp.hr.R;

import app.log.LogUtils;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 体温的录入小控件
 */

public class TempuratureView extends RelativeLayout implements View.OnClickListener{
    public AppCompatImageView addButton,minusButton;
    public AppCompatEditText input;

    /**
     * Static accessor the anonymous watcher uses to reach the field of the enclosing view.
     */
    public static AppCompatEditText getInput(TempuratureView tempuratureView) {
        return tempuratureView.input;
    }

    public TempuratureView(Context context) {
        this(context,null);
    }

    public TempuratureView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TempuratureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All three constructors end here, so the child views and listeners exist as soon as the
        // view is built.
        initView();
    }

    /**
     * 视图初始化
     */
    public final void initView(){
        // Attaches the layout's children directly under this view; the findViewById calls below
        // depend on it having run.
        inflate(getContext(), R.layout.view_tempurature,this);
        addButton=findViewById(R.id.tempuratureAdd);
        input=findViewById(R.id.tempuratureInput);
        minusButton=findViewById(R.id.tempuratureMinus);
        addButton.setOnClickListener(this);
        minusButton.setOnClickListener(this);
        input.addTextChangedListener(new TextWatcher() {

            // Text before and after the current edit, shared between callbacks. setText inside
            // afterTextChanged re-enters this watcher and overwrites both, so checks later in the
            // outer call see the restored text.
            public String previousText;
            public String currentText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText=s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                currentText=s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.infoDefaultTag("测试输出改变前："+previousText+"测试输出改变后："+currentText);
                // Only the last character is tested, since typing adds one character at a time. A
                // digit or a point passes; anything else restores the earlier text with the cursor
                // at the end.
                if(!TextUtils.isEmpty(currentText)) {
                    if(!isDigits(currentText.substring(currentText.length()-1))&&!currentText.substring(currentText.length()-1).equals(".")){
                        getInput(TempuratureView.this).setText(previousText);
                        getInput(TempuratureView.this).setSelection(getInput(TempuratureView.this).getText().length());
                        Toast.makeText(getContext(), "请输入正确的数字", Toast.LENGTH_SHORT).show();
                    }
                }
                if(currentText.length()==1&&currentText.equals(".")){
                    getInput(TempuratureView.this).setText("");
                    Toast.makeText(getContext(), "首位数字不可以为小数点", Toast.LENGTH_SHORT).show();
                }
                if(!TextUtils.isEmpty(currentText)) {
                    if (currentText.contains(".") && (currentText.lastIndexOf(".") != currentText.indexOf("."))) {
                        getInput(TempuratureView.this).setText(previousText);
                        getInput(TempuratureView.this).setSelection(getInput(TempuratureView.this).getText().length());
                        Toast.makeText(getContext(), "只可以输入一个小数点", Toast.LENGTH_SHORT).show();
                    }
                }
                if(!TextUtils.isEmpty(currentText)) {
                    // Allows at most two digits before the point: "36.5" has a point third and
                    // passes, while "365" fails and is rolled back.
                    if (currentText.length()>2&&!currentText.substring(2, 3).equals(".")) {
                        getInput(TempuratureView.this).setText(previousText);
                        getInput(TempuratureView.this).setSelection(getInput(TempuratureView.this).getText().length());
                        Toast.makeText(getContext(), "只可以输入两个数字", Toast.LENGTH_SHORT).show();
                    }
                }
                // Text longer than four characters is cut back to the first four characters of the
                // earlier text, so "36.55" becomes "36.5".
                if(currentText.length()>4){
                    getInput(TempuratureView.this).setText(previousText.substring(0,Math.min(4,previousText.length())));
                    getInput(TempuratureView.this).setSelection(getInput(TempuratureView.this).getText().length());
                    Toast.makeText(getContext(), "只可以输入小数点后一位", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 得到体温数字
     * @return 体温的文本输出
     */
    public String getTempurature(){
        return input.getText().toString();
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        // With an empty field the buttons do nothing, which keeps the BigDecimal parse below from
        // getting an empty string.
        if(TextUtils.isEmpty(input.getText())){
            return;
        }
        BigDecimal tempurature=new BigDecimal(input.getText().toString());
        // BigDecimal keeps the step exact: "36.5" plus 0.1 gives "36.6", and "36" gives "36.1". A
        // result such as "100.0" from 99.9, or "9.9" from 10.0, fails the two-digit rule in the
        // watcher, which restores the previous text.
        BigDecimal change=new BigDecimal("0.1");
        if(id==R.id.tempuratureAdd){
            tempurature=tempurature.add(change);
            input.setText(tempurature.toString());
            input.setSelection(input.getText().length());
        }else if(id==R.id.tempuratureMinus){
            tempurature=tempurature.subtract(change);
            input.setText(tempurature.toString());
            input.setSelection(input.getText().length());
        }
    }

    /**
     * 判断字符串是不是数字
     * @param str 提供的字符串
     * @return 返回判断结果
     */
    public static boolean isDigits(String str){
        // Matches zero or more ASCII digits, so an empty string also counts as digits; the watcher
        // only ever passes one character.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher matcher= pattern.matcher(str);
        return matcher.matches();
    }
}
