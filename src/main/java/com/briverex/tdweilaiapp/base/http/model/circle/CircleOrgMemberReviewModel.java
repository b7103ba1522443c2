/*
 * Holds one entry of the member review list as six text fields, with no parsing or checks, so each
 * value, status included, stays exactly as set and is null until filled.
 */
package com.briverex.tdweilaiapp.base.http.model.circle;

/**
 * 成员审核
 */
public class CircleOrgMemberReviewModel {

    /**
     * The fields are public and the getters and setters add nothing, so reading a field or calling
     * its getter gives the same value.
     */
    public String id;
    public String photo;
    public String nickname;
    public String address;
    public String relation;
    public String status;

    public String getId() {
        return id;
    }

    public String getPhoto() {
        return photo;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAddress() {
        return address;
    }

    public String getRelation() {
        return relation;
    }

    public String getStatus() {
        return status;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
