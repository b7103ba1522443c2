package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.PickerBuilder;

/**
 * Stand-in for Android-PickerView's picker views (the library is not served by Maven Central): a
 * dialog with a title, a row of NumberPicker wheels and the cancel and submit buttons. Colours and
 * text sizes given to the builders are not drawn.
 */
public abstract class BasePickerView {
    public final Context context;
    public final String title, submitText, cancelText;
    public boolean cancelable = true;
    public android.view.View.OnClickListener cancelListener;
    public LinearLayout wheels;

    public BasePickerView(PickerBuilder<?> builder) {
        context = builder.context;
        title = builder.titleText;
        submitText = builder.submitText;
        cancelText = builder.cancelText;
    }

    /** fills the wheels */
    public abstract void initWheels();

    /** submit: hands the picked values to the listener */
    public abstract void returnData();

    public NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(context);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, -2, 1));
        return wheel;
    }

    public void show() {
        wheels = new LinearLayout(context);
        initWheels();
        new AlertDialog.Builder(context).setTitle(title).setView(wheels)
                .setNegativeButton(cancelText, (d, which) -> {
                    if (cancelListener != null) cancelListener.onClick(wheels);
                })
                .setPositiveButton(submitText, (d, which) -> returnData())
                .setCancelable(cancelable).show();
    }
}
