/*
 * Describes one organization that can be joined: id, name, description and image address, all as
 * text with no parsing.
 */
package com.briverex.tdweilaiapp.device.http.model;

public class DeviceOrgRegListModel {

    public String id;
    public String orgname;
    /**
     * desc is free text kept as given and is null when unset.
     */
    public String desc;
    public String orgimgurl;

    public String getId() { return id; }
    public String getOrgname() { return orgname; }
    public String getDesc() { return desc; }
    public String getOrgimgurl() { return orgimgurl; }
    public void setId(String id) { this.id = id; }
    public void setOrgname(String orgname) { this.orgname = orgname; }
    public void setDesc(String desc) { this.desc = desc; }
    public void setOrgimgurl(String orgimgurl) { this.orgimgurl = orgimgurl; }
}
