/*
 * Holds a total count and a list of door-opening records; total is stored apart from the list, and
 * nothing here ties it to the list size.
 */
package com.briverex.tdweilaiapp.push.http.model;

import java.util.List;

public class PushUserDoorRecordModel {
    public int total;

    public List<PushUserDoorRecordListModel> list;

    public List<PushUserDoorRecordListModel> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<PushUserDoorRecordListModel> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
