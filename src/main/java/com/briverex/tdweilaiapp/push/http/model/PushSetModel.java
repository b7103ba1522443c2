/*
 * Carries the two integer push options that PushSetActivity loads and shows; that screen treats
 * only 1 as on and any other value as off.
 */
package com.briverex.tdweilaiapp.push.http.model;

public class PushSetModel {

    public int isPushMyMsg;

    public int isReceiveOtherMsg;

    public int getIsPushMyMsg() {
        return isPushMyMsg;
    }

    public int getIsReceiveOtherMsg() {
        return isReceiveOtherMsg;
    }

    public void setIsPushMyMsg(int isPushMyMsg) {
        this.isPushMyMsg = isPushMyMsg;
    }

    public void setIsReceiveOtherMsg(int isReceiveOtherMsg) {
        this.isReceiveOtherMsg = isReceiveOtherMsg;
    }
}
