package com.bigkoo.pickerview.builder;

import android.content.Context;

/**
 * Not a library class: what the stand-ins for Android-PickerView's OptionsPickerBuilder and
 * TimePickerBuilder (the library is not served) share: the title and button texts, and the colour
 * and text size setters, whose values are taken and not drawn. B is the concrete builder, so a
 * chain of setters keeps its type.
 */
public abstract class PickerBuilder<B extends PickerBuilder<B>> {
    public final Context context;
    public String submitText = "确定", cancelText = "取消", titleText = "";

    PickerBuilder(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    B self() {
        return (B) this;
    }

    public B setSubmitText(String text) {
        submitText = text;
        return self();
    }

    public B setCancelText(String text) {
        cancelText = text;
        return self();
    }

    public B setTitleText(String text) {
        titleText = text;
        return self();
    }

    public B setTitleSize(int size) {
        return self();
    }

    public B setContentTextSize(int size) {
        return self();
    }

    public B setTitleColor(int color) {
        return self();
    }

    public B setSubmitColor(int color) {
        return self();
    }

    public B setCancelColor(int color) {
        return self();
    }

    public B setTitleBgColor(int color) {
        return self();
    }

    public B setBgColor(int color) {
        return self();
    }
}
