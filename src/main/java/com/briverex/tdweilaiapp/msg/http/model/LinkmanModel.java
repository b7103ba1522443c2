/*
 * Holds one contact list row as public fields with getters and setters. isLetter and isSelect have
 * no accessors, so callers read and write them directly.
 */
package com.briverex.tdweilaiapp.msg.http.model;

/**
 * 好友（联系人）；isLetter 的行是字母分组头，字母存于 remarkName
 */
public class LinkmanModel {
    public boolean isLetter;
    /**
     * isSelect, like isLetter, starts as false for every newly created row.
     */
    public boolean isSelect;

    /**
     * firstChar is stored as received; nothing here derives it from the nickname or the remark
     * name.
     */
    public String firstChar;
    public String nickname;
    public String remarkName;
    public String phone;
    public String photo;
    public String friend;

    public String getFirstChar() {
        return firstChar;
    }

    public void setFirstChar(String firstChar) {
        this.firstChar = firstChar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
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

    public String getFriend() {
        return friend;
    }

    public void setFriend(String friend) {
        this.friend = friend;
    }
}
