/*
 * Wraps a total count and a list of MineGiDeviceListBean entries. total is stored on its own, so
 * nothing here keeps it equal to the list size.
 */
package com.briverex.tdweilaiapp.mine.http.model.guestInvitation;

import java.util.List;

public class MineGiDeviceModel {

	public int total;
	public List<MineGiDeviceListBean> list;

	public List<MineGiDeviceListBean> getList() {
		return list;
	}

	public int getTotal() {
		return total;
	}

	public void setList(List<MineGiDeviceListBean> list) {
		this.list = list;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}
