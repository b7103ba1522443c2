/*
 * Pairs an int total with a list of DeviceStMcTeacherDetailListModel entries; total is stored on
 * its own and is never derived from the list size.
 */
package com.briverex.tdweilaiapp.device.http.model.st.mc;

import java.util.List;

public class DeviceStMcTeacherDetailModel {
    public int total;
    public List<DeviceStMcTeacherDetailListModel> list;

    public List<DeviceStMcTeacherDetailListModel> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<DeviceStMcTeacherDetailListModel> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
