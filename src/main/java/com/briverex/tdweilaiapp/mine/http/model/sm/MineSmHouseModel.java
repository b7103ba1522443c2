/*
 * Holds one page of the house list as public fields: a total count and the MineSmHouseListModel
 * rows, with plain getters and setters.
 */
package com.briverex.tdweilaiapp.mine.http.model.sm;

import java.util.List;

/**
 * 我的房屋列表
 */
public class MineSmHouseModel {

    public int total;
    public List<MineSmHouseListModel> list;

    public int getTotal() {
        return total;
    }

    public List<MineSmHouseListModel> getList() {
        return list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setList(List<MineSmHouseListModel> list) {
        this.list = list;
    }

}
