/*
 * Holds one page of notices: the entries in list and a count in total, which defaults to 0 and is
 * not kept in step with the list here.
 */
package com.briverex.tdweilaiapp.device.http.model.notice;

import java.util.List;

public class DeviceNoticeModel {

    public List<DeviceNoticeListModel> list;
    public int total;

    public List<DeviceNoticeListModel> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<DeviceNoticeListModel> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
