/*
 * Wraps the list of created organizations; list stays null until set, so check it before
 * iterating.
 */
package com.briverex.tdweilaiapp.device.http.model;

import java.util.List;

/**
 * 我创建的组织
 */
public class DeviceMyOrgModel {

    public List<DeviceMyOrgListModel> list;

    public List<DeviceMyOrgListModel> getList() { return list; }
    public void setList(List<DeviceMyOrgListModel> list) { this.list = list; }
}
