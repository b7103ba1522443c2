/*
 * One organization in the user's list, with every field kept as a string and matching accessors.
 */
package com.briverex.tdweilaiapp.mine.http.model.org;

/**
 * 我的组织
 */
public class MineOrgListModel {

    public String orgId;
    public String orgname;
    public String typeName;
    public String orgImgUrl;
    /**
     * isAdmin is a string here, while MineOrgMsgListModel holds it as an int, so comparisons must
     * use the type of the model at hand.
     */
    public String isAdmin;
    /**
     * orgType is also a string; nothing here maps it to a type object.
     */
    public String orgType;

    public String getOrgId() {
        return orgId;
    }

    public String getOrgname() {
        return orgname;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getOrgImgUrl() {
        return orgImgUrl;
    }

    public String getIsAdmin() {
        return isAdmin;
    }

    public String getOrgType() {
        return orgType;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setOrgImgUrl(String orgImgUrl) {
        this.orgImgUrl = orgImgUrl;
    }

    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

}
