/*
 * Pairs a total count with a page of record entries in public fields with plain accessors; the
 * entries are Parcelable but this wrapper is not.
 */
package com.briverex.tdweilaiapp.mine.http.model.commodity;

import java.util.List;

public class MineConvertRecordModel {

    public int total;
    public List<MineConvertRecordListBean> list;

    public List<MineConvertRecordListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<MineConvertRecordListBean> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
