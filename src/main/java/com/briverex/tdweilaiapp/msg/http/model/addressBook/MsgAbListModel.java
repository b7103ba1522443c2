/*
 * A plain data holder for one organisation entry with seven public string fields, each paired with
 * a getter and setter that read or write the field directly with no checks or conversion.
 * MsgAbModel groups these entries into a list alongside a total count.
 */
package com.briverex.tdweilaiapp.msg.http.model.addressBook;

public class MsgAbListModel {

    public String typeName;
    public String orgImgUrl;
    /**
     * Kept as a String rather than a boolean, so callers must compare text; nothing here parses or
     * validates it.
     */
    public String isAdmin;
    /**
     * Separate from id below; no setter links or checks the two values against each other.
     */
    public String orgId;
    public String id;
    public String orgType;
    public String orgname;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getOrgImgUrl() {
        return orgImgUrl;
    }

    public void setOrgImgUrl(String orgImgUrl) {
        this.orgImgUrl = orgImgUrl;
    }

    public String getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrgType() {
        return orgType;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }
}
