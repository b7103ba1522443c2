/*
 * Plain holder for one door-opening record: five strings plus an int openType, with a getter and
 * setter for each and no logic.
 */
package com.briverex.tdweilaiapp.push.http.model;

public class PushUserDoorRecordListModel {
    /**
     * Times and names are kept as the text received; nothing here parses or formats them, so an
     * unset field reads back as null.
     */
    public String createTime;
    public String deviceName;
    /**
     * Kept as a raw int; nothing here checks or maps its values, and an absent value stays at the
     * int default 0.
     */
    public int openType;
    public String opendoorMemberName;
    public String orgName;
    public String thumbnail;

    public String getCreateTime() {
        return createTime;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getOpenType() {
        return openType;
    }

    public String getOpendoorMemberName() {
        return opendoorMemberName;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public void setOpendoorMemberName(String opendoorMemberName) {
        this.opendoorMemberName = opendoorMemberName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
