/*
 * Holds a member's profile strings as public fields with plain getters and setters, with no
 * validation or logic.
 */
package com.briverex.tdweilaiapp.msg.http.model.member;

/**
 * 会员信息（备注名、姓名、昵称、手机、头像）
 */
public class MsgMemberInfoModel {
    /**
     * remarkName, realName and nickname are kept separately, and choosing which one to display is
     * left to callers.
     */
    public String remarkName;
    public String realName;
    public String nickname;
    public String phone;
    public String photo;

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
