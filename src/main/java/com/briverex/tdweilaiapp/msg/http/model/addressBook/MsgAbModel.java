/*
 * Pairs a total count with a list of MsgAbListModel entries, passing both values through plain
 * getters and setters.
 */
package com.briverex.tdweilaiapp.msg.http.model.addressBook;

import java.util.List;

public class MsgAbModel {

    /**
     * Set independently of list, so it is never derived from the list's size.
     */
    public int total;
    public List<MsgAbListModel> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<MsgAbListModel> getList() {
        return list;
    }

    public void setList(List<MsgAbListModel> list) {
        this.list = list;
    }

}
