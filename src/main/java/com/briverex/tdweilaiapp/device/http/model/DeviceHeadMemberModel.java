/*
 * Carries a member's real name and face image path, both as plain text filled by setters.
 */
package com.briverex.tdweilaiapp.device.http.model;

/**
 * 首页的成员信息（实名、人脸）
 */
public class DeviceHeadMemberModel {

    public String realName;
    public String facePath;

    public String getRealName() { return realName; }
    public String getFacePath() { return facePath; }
    public void setRealName(String realName) { this.realName = realName; }
    public void setFacePath(String facePath) { this.facePath = facePath; }
}
