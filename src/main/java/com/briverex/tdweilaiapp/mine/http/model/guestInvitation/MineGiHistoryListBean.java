/*
 * One visitor invitation record with plain string fields and matching accessors; nothing here
 * parses the times or checks the phone number.
 */
package com.briverex.tdweilaiapp.mine.http.model.guestInvitation;

/**
 * 访客邀请记录
 */
public class MineGiHistoryListBean {

    /**
     * No equals or hashCode is defined, so two objects with the same id are still distinct in
     * collections.
     */
    public String id;
    /**
     * beginTime and endTime stay strings, so callers must parse them before comparing or sorting;
     * nothing here checks that begin precedes end.
     */
    public String beginTime;
    public String endTime;
    public String name;
    public String mobile;
    /**
     * temporaryPassword is stored and returned unchanged; this class neither generates nor checks
     * it.
     */
    public String temporaryPassword;
    public String address;
    public String createTime;

    public String getId() {
        return id;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTemporaryPassword() {
        return temporaryPassword;
    }

    public String getAddress() {
        return address;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setTemporaryPassword(String temporaryPassword) {
        this.temporaryPassword = temporaryPassword;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

}
