/*
 * Holds a banner list alongside a total count, both as public fields with plain getters and
 * setters; it implements no Parcelable support.
 */
package com.briverex.tdweilaiapp.mine.http.model.commodity;

import java.util.List;

public class MineCommodityBannerBean {

    public int total;
    public List<MineCommodityBannerListBean> list;

    public List<MineCommodityBannerListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<MineCommodityBannerListBean> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
