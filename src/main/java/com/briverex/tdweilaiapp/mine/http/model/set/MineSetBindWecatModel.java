/*
 * Holds one boolean binding flag, read through isWechatBinding and false until set.
 */
package com.briverex.tdweilaiapp.mine.http.model.set;

/**
 * 微信绑定状态
 */
public class MineSetBindWecatModel {

    public boolean wechatBinding;

    public boolean isWechatBinding() {
        return wechatBinding;
    }

    public void setWechatBinding(boolean wechatBinding) {
        this.wechatBinding = wechatBinding;
    }

}
