/*
 * Pairs one page of detection records with an int total; total defaults to 0 and list to null when
 * not set.
 */
package com.briverex.tdweilaiapp.device.http.model;

import java.util.List;

/**
 * 设备检测记录（按天分页）
 */
public class DeviceRealTimeMointModel {

    public int total;
    public List<DeviceRealTimeMointListModel> list;

    public int getTotal() { return total; }
    public List<DeviceRealTimeMointListModel> getList() { return list; }
    public void setTotal(int total) { this.total = total; }
    public void setList(List<DeviceRealTimeMointListModel> list) { this.list = list; }
}
