/*
 * Pairs a total count with a page of commodity entries through public fields and plain accessors,
 * with no parcel support of its own.
 */
package com.briverex.tdweilaiapp.mine.http.model.commodity;

import java.util.List;

public class MineCommodityListModel {

    public int total;
    public List<MineCommodityListBean> list;

    public List<MineCommodityListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<MineCommodityListBean> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
