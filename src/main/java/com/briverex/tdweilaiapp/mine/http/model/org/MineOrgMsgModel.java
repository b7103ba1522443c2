/*
 * One page of organization messages; total and list are set separately, and nothing here ties
 * total to the list's size.
 */
package com.briverex.tdweilaiapp.mine.http.model.org;

import java.util.List;

/**
 * 组织消息列表
 */
public class MineOrgMsgModel {

    public int total;
    public List<MineOrgMsgListModel> list;

    public int getTotal() {
        return total;
    }

    public List<MineOrgMsgListModel> getList() {
        return list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setList(List<MineOrgMsgListModel> list) {
        this.list = list;
    }

}
