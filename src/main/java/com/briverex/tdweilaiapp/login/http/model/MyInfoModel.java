/*
 * Data holder for a user profile. All eight values, including the counts, the wallet, the device
 * list and the follow flag, are kept as Strings, so callers parse them. The getters and setters
 * only read and write the fields without validation, so nulls and any text pass through unchanged.
 */
package com.briverex.tdweilaiapp.login.http.model;

public class MyInfoModel {

    public String photo;
    public String nickName;
    public String scoreNum;
    public String wallet;
    public String fansNum;
    /**
     * Held as a single String rather than a collection, so any list structure is left to the
     * caller to parse.
     */
    public String deviceList;
    /**
     * The follow state is a String, not a boolean, so callers compare its text.
     */
    public String isFollow;
    public String followNum;

    public String getDeviceList() {
        return deviceList;
    }

    public String getFansNum() {
        return fansNum;
    }

    public String getFollowNum() {
        return followNum;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getScoreNum() {
        return scoreNum;
    }

    public String getWallet() {
        return wallet;
    }

    public void setDeviceList(String deviceList) {
        this.deviceList = deviceList;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public void setFollowNum(String followNum) {
        this.followNum = followNum;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setScoreNum(String scoreNum) {
        this.scoreNum = scoreNum;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }
}
