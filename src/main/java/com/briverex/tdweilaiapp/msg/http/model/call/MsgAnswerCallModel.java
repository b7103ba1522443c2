/*
 * Pairs an icon resource id with a label, both set in the constructor. There are no setters,
 * though the fields are public.
 */
package com.briverex.tdweilaiapp.msg.http.model.call;

/**
 * 接听页的按钮：图标与文字
 */
public class MsgAnswerCallModel {
    public int bg;
    public String name;

    public MsgAnswerCallModel(int bg, String name) {
        this.bg = bg;
        this.name = name;
    }

    public int getBg() {
        return bg;
    }

    public String getName() {
        return name;
    }
}
