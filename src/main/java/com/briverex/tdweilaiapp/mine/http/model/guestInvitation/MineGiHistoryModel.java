/*
 * Pairs an int total with a list of MineGiHistoryListBean items, and nothing here keeps total
 * equal to the list size.
 */
package com.briverex.tdweilaiapp.mine.http.model.guestInvitation;

import java.util.List;

public class MineGiHistoryModel {

	public int total;
	public List<MineGiHistoryListBean> list;

	public List<MineGiHistoryListBean> getList() {
		return list;
	}

	public int getTotal() {
		return total;
	}

	public void setList(List<MineGiHistoryListBean> list) {
		this.list = list;
	}

	public void setTotal(int total) {
		this.total = total;
	}

}
