/*
 * The user's own profile as plain strings with matching getters and setters; no field is parsed or
 * validated here.
 */
package com.briverex.tdweilaiapp.mine.http.model;

/**
 * 我的基本信息
 */
public class MineInfoModel {

    public String photo;
    public String nickname;
    /**
     * sex is a string, so whatever code the server sends is kept without any mapping.
     */
    public String sex;
    public String phone;
    /**
     * createtime keeps its all-lowercase spelling, and getCreatetime and setCreatetime follow it.
     */
    public String createtime;

    public String getPhoto() {
        return photo;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getPhone() {
        return phone;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

}
