/*
 * Wraps one page of home-screen devices with an int total.
 */
package com.briverex.tdweilaiapp.device.http.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备列表（首页）；list 不为 null，首页按 4 个一页分组时直接往里加
 */
public class DeviceGiDeviceModel {

    public int total;
    /**
     * list starts as an empty ArrayList, but setList can still replace it with null.
     */
    public List<DeviceGiDeviceListBean> list = new ArrayList<>();

    public int getTotal() { return total; }
    public List<DeviceGiDeviceListBean> getList() { return list; }
    public void setTotal(int total) { this.total = total; }
    public void setList(List<DeviceGiDeviceListBean> list) { this.list = list; }
}
