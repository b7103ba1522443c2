/*
 * Wraps a list of SfAddListModel entries with an int total. The list stays null until it is set,
 * and total is never checked against the list size.
 */
package com.briverex.tdweilaiapp.sf.http.model;

import java.util.List;

public class SfAddModel {

    public List<SfAddListModel> list;
    public int total;

    public List<SfAddListModel> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<SfAddListModel> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
