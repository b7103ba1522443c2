/*
 * Carries a house member's name, photo, phone and memberId, all as strings. There is no equals or
 * hashCode, so two instances compare by identity even when their fields match.
 */
package com.briverex.tdweilaiapp.base.http.model.circle;

/**
 * 房屋成员
 */
public class CircleOrgMemberModel {

    public String name;
    public String photo;
    public String phone;
    public String memberId;

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPhone() {
        return phone;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

}
