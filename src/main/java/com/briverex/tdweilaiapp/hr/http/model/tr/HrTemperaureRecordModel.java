/*
 * Pairs a total count with a list of HrTemperaureRecordListModel entries, both exposed through
 * plain getters and setters.
 */
package com.briverex.tdweilaiapp.hr.http.model.tr;

import java.util.List;

public class HrTemperaureRecordModel {

    /**
     * Kept separately from list, so the total can differ from list.size().
     */
    public int total;
    public List<HrTemperaureRecordListModel> list;

    public List<HrTemperaureRecordListModel> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<HrTemperaureRecordListModel> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
