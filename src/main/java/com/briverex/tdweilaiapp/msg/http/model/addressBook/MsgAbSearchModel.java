/*
 * Pairs a total count with a list of MsgAbSearchListModel items, passing both values through plain
 * getters and setters.
 */
package com.briverex.tdweilaiapp.msg.http.model.addressBook;

import java.util.List;

public class MsgAbSearchModel {

    /**
     * Stored as given and not computed from list.size(), so the two can differ.
     */
    public int total;
    public List<MsgAbSearchListModel> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<MsgAbSearchListModel> getList() {
        return list;
    }

    public void setList(List<MsgAbSearchListModel> list) {
        this.list = list;
    }

}
