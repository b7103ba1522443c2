/*
 * One page of check-in applications; total and list are set separately, and nothing here ties
 * total to the list's size.
 */
package com.briverex.tdweilaiapp.mine.http.model.sm;

import java.util.List;

/**
 * 入住申请列表
 */
public class MineSmCheckInMsgModel {

    public int total;
    public List<MineSmCheckInListModel> list;

    public int getTotal() {
        return total;
    }

    public List<MineSmCheckInListModel> getList() {
        return list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setList(List<MineSmCheckInListModel> list) {
        this.list = list;
    }

}
