/*
 * Carries an organization's basic data (id, name, image address and member count), each as plain
 * text.
 */
package com.briverex.tdweilaiapp.base.http.model.circle;

/**
 * 组织基本信息
 */
public class CircleOrgModel {

    public String id;
    public String orgname;
    public String orgimgurl;
    /**
     * The member count is a string, so a caller that needs a number must parse it and handle null
     * or non-numeric text itself.
     */
    public String circleuserNum;

    public String getId() {
        return id;
    }

    public String getOrgname() {
        return orgname;
    }

    public String getOrgimgurl() {
        return orgimgurl;
    }

    public String getCircleuserNum() {
        return circleuserNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public void setOrgimgurl(String orgimgurl) {
        this.orgimgurl = orgimgurl;
    }

    public void setCircleuserNum(String circleuserNum) {
        this.circleuserNum = circleuserNum;
    }

}
