/*
 * Plain data holder for one entry with fourteen String fields and a getter and setter for each; it
 * has no logic. All values, including ids, flags and times, are kept as the text received, and
 * unset fields read back as null.
 */
package com.briverex.tdweilaiapp.push.http.model.msg;

public class ApplyNotficationModel {
    public String createTime;
    /**
     * firstChar and pinyin are stored independently; nothing here derives either one from
     * nickname, so they can disagree with it.
     */
    public String firstChar;
    public String friend;
    public String friendId;
    public String id;
    /**
     * isPass is a String, so any test on it is a text comparison, not a boolean check.
     */
    public String isPass;
    public String memberId;
    public String nickname;
    public String phone;
    public String photo;
    public String pinyin;
    public String remark;
    /**
     * remarkName is a separate field from nickname; this class provides no fallback from one to
     * the other.
     */
    public String remarkName;
    /**
     * createTime and updateTime are plain strings; ordering them by text only matches time order
     * when both share one fixed-width format.
     */
    public String updateTime;

    public String getCreateTime() {
        return createTime;
    }

    public String getFirstChar() {
        return firstChar;
    }

    public String getFriend() {
        return friend;
    }

    public String getFriendId() {
        return friendId;
    }

    public String getId() {
        return id;
    }

    public String getIsPass() {
        return isPass;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getRemark() {
        return remark;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Setters store values unchanged, with no validation.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFirstChar(String firstChar) {
        this.firstChar = firstChar;
    }

    public void setFriend(String friend) {
        this.friend = friend;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsPass(String isPass) {
        this.isPass = isPass;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
