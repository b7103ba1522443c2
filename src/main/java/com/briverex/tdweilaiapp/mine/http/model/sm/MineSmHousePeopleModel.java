/*
 * Holds the house member list: a total count and the MineSmHousePeopleListModel rows. The total is
 * stored on its own and is not derived from the list's size.
 */
package com.briverex.tdweilaiapp.mine.http.model.sm;

import java.util.List;

/**
 * 房屋成员列表
 */
public class MineSmHousePeopleModel {

    public int total;
    public List<MineSmHousePeopleListModel> list;

    public int getTotal() {
        return total;
    }

    public List<MineSmHousePeopleListModel> getList() {
        return list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setList(List<MineSmHousePeopleListModel> list) {
        this.list = list;
    }

}
