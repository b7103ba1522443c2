/*
 * One page of news items; total and list are set separately, and nothing here ties total to the
 * list's size.
 */
package com.briverex.tdweilaiapp.information.http.model;

import java.util.List;

/**
 * 资讯列表（分页）
 */
public class InfoForumModel {

    public int total;
    public List<InfoForumListModel> list;

    public int getTotal() { return total; }
    public List<InfoForumListModel> getList() { return list; }
    public void setTotal(int total) { this.total = total; }
    public void setList(List<InfoForumListModel> list) { this.list = list; }
}
