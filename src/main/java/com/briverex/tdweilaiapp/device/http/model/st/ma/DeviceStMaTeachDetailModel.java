/*
 * Holds one page of teaching detail rows in list, with a total count that defaults to 0 and is not
 * checked against the list size.
 */
package com.briverex.tdweilaiapp.device.http.model.st.ma;

import java.util.List;

public class DeviceStMaTeachDetailModel {

    public List<DeviceStMaTeachDetailListModel> list;
    public int total;

    public List<DeviceStMaTeachDetailListModel> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<DeviceStMaTeachDetailListModel> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
