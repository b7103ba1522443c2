/*
 * Holds one page of entries of the list model in list, together with a total count that defaults
 * to 0 until it is set.
 */
package com.briverex.tdweilaiapp.device.http.model.pr;

import java.util.List;

public class DevicePrModel {

    public List<DevicePrListModel> list;
    public int total;

    public List<DevicePrListModel> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<DevicePrListModel> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
