/*
 * Pairs a page of joinable organizations with an int total; total is 0 and list null when not set.
 */
package com.briverex.tdweilaiapp.device.http.model;

import java.util.List;

/**
 * 可加入的组织（按类型分页）
 */
public class DeviceOrgRegModel {

    public int total;
    public List<DeviceOrgRegListModel> list;

    public int getTotal() { return total; }
    public List<DeviceOrgRegListModel> getList() { return list; }
    public void setTotal(int total) { this.total = total; }
    public void setList(List<DeviceOrgRegListModel> list) { this.list = list; }
}
