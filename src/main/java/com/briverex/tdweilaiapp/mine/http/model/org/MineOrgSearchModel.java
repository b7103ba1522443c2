/*
 * One page of member search results built from MineOrgMemberInfoModel, so each hit can be
 * parceled; total and list are set separately.
 */
package com.briverex.tdweilaiapp.mine.http.model.org;

import java.util.List;

/**
 * 组织成员搜索结果
 */
public class MineOrgSearchModel {

    public int total;
    public List<MineOrgMemberInfoModel> list;

    public int getTotal() {
        return total;
    }

    public List<MineOrgMemberInfoModel> getList() {
        return list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setList(List<MineOrgMemberInfoModel> list) {
        this.list = list;
    }

}
