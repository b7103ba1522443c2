/*
 * Holds one page of bill records: the entries in list and a separate total count, each readable
 * and writable directly or through its accessor.
 */
package com.briverex.tdweilaiapp.device.http.model.billRecord;

import java.util.List;

public class DeviceBillRecordModel {

    public List<DeviceBillRecordListModel> list;
    public int total;

    public List<DeviceBillRecordListModel> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<DeviceBillRecordListModel> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
