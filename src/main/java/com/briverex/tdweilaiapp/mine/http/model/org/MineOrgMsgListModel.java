/*
 * One organization message with display fields and two int flags, none of which is validated here.
 */
package com.briverex.tdweilaiapp.mine.http.model.org;

/**
 * 组织消息
 */
public class MineOrgMsgListModel {

    public String imgUrl;
    public String orgName;
    public String typeName;
    /**
     * status is an int code; this class gives its values no meaning and accepts any int.
     */
    public int status;
    /**
     * isAdmin is an int here but a string in MineOrgListModel and MineOrgDetailModel, so logic
     * shared between these models must convert.
     */
    public int isAdmin;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getStatus() {
        return status;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

}
