/*
 * One page of comments; total and list are set separately, and nothing here ties total to the
 * list's size.
 */
package com.briverex.tdweilaiapp.information.http.model;

import java.util.List;

/**
 * 资讯的评论列表（分页）
 */
public class InfoForumDetailModel {

    public int total;
    public List<InfoForumDetailListModel> list;

    public int getTotal() { return total; }
    public List<InfoForumDetailListModel> getList() { return list; }
    public void setTotal(int total) { this.total = total; }
    public void setList(List<InfoForumDetailListModel> list) { this.list = list; }
}
