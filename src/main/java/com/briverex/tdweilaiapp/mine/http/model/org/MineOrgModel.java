/*
 * One page of the user's organizations; total and list are set separately, and nothing here ties
 * total to the list's size.
 */
package com.briverex.tdweilaiapp.mine.http.model.org;

import java.util.List;

/**
 * 我的组织列表
 */
public class MineOrgModel {

    public int total;
    public List<MineOrgListModel> list;

    public int getTotal() {
        return total;
    }

    public List<MineOrgListModel> getList() {
        return list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setList(List<MineOrgListModel> list) {
        this.list = list;
    }

}
