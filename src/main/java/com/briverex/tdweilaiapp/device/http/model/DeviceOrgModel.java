/*
 * Holds one joined organization plus a local selection flag.
 */
package com.briverex.tdweilaiapp.device.http.model;

/**
 * 我加入的组织
 */
public class DeviceOrgModel {

    public String orgId;
    public String orgname;
    /**
     * isSelected has no getter or setter and is read and written as a field; it starts false.
     */
    public boolean isSelected;

    public String getOrgId() { return orgId; }
    public String getOrgname() { return orgname; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public void setOrgname(String orgname) { this.orgname = orgname; }
}
