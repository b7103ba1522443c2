/*
 * Holds one reader's member id and photo address, both as text.
 */
package com.briverex.tdweilaiapp.device.http.model.notice;

/**
 * 公告的一位阅读者
 */
public class DeviceNoticeMemberLogsModel {

    /**
     * A String here, unlike the int memberId of the notice model.
     */
    public String memberId;
    public String photo;

    public String getMemberId() { return memberId; }
    public String getPhoto() { return photo; }
    public void setMemberId(String memberId) { this.memberId = memberId; }
    public void setPhoto(String photo) { this.photo = photo; }
}
