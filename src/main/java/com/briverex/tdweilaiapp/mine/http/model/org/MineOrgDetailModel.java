/*
 * Detail of one organization, with its type nested as a CircleOrgTypeModel and the remaining data
 * kept as plain fields with accessors.
 */
package com.briverex.tdweilaiapp.mine.http.model.org;

import com.briverex.tdweilaiapp.base.http.model.circle.CircleOrgTypeModel;

/**
 * 组织详情
 */
public class MineOrgDetailModel {

    /**
     * type is an object, unlike the typeName string in MineOrgListModel, and it stays null until
     * set.
     */
    public CircleOrgTypeModel type;
    public String id;
    public String orgname;
    public String desc;
    public String orgimgurl;
    /**
     * status stays a string; no value is interpreted here.
     */
    public String status;
    /**
     * isApplyBySelf is an int while status and isAdmin are strings, so each flag needs its own
     * kind of comparison; compare isAdmin with equals, not ==.
     */
    public int isApplyBySelf;
    public String isAdmin;

    public CircleOrgTypeModel getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getOrgname() {
        return orgname;
    }

    public String getDesc() {
        return desc;
    }

    public String getOrgimgurl() {
        return orgimgurl;
    }

    public String getStatus() {
        return status;
    }

    public int getIsApplyBySelf() {
        return isApplyBySelf;
    }

    public String getIsAdmin() {
        return isAdmin;
    }

    public void setType(CircleOrgTypeModel type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setOrgimgurl(String orgimgurl) {
        this.orgimgurl = orgimgurl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setIsApplyBySelf(int isApplyBySelf) {
        this.isApplyBySelf = isApplyBySelf;
    }

    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }

}
