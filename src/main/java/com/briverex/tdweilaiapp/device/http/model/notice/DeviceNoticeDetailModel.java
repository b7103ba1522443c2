/*
 * Pairs one notice, held in the list-style notice model, with the member log entries tied to it;
 * both fields are public, start as null and have plain accessors.
 */
package com.briverex.tdweilaiapp.device.http.model.notice;

import java.util.List;

public class DeviceNoticeDetailModel {

    public List<DeviceNoticeMemberLogsModel> noticeMemberLogs;
    public DeviceNoticeListModel tdNotice;

    public List<DeviceNoticeMemberLogsModel> getNoticeMemberLogs() {
        return noticeMemberLogs;
    }

    public DeviceNoticeListModel getTdNotice() {
        return tdNotice;
    }

    public void setNoticeMemberLogs(List<DeviceNoticeMemberLogsModel> noticeMemberLogs) {
        this.noticeMemberLogs = noticeMemberLogs;
    }

    public void setTdNotice(DeviceNoticeListModel tdNotice) {
        this.tdNotice = tdNotice;
    }
}
