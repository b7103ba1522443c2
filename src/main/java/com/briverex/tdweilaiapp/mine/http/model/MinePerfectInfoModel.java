/*
 * Plain data holder for a profile record: five string fields plus a boolean state, each exposed
 * both as a public field and through a getter/setter pair. No method validates or transforms
 * values, so getters return exactly what was last assigned, including null.
 */
package com.briverex.tdweilaiapp.mine.http.model;

/**
 * 完善资料
 */
public class MinePerfectInfoModel {

    public String id;
    public String realName;
    public String idcard;
    public String facePath;
    public String photo;
    /**
     * Java's default false applies until setState runs.
     */
    public boolean state;

    public String getFacePath() {
        return facePath;
    }

    public String getId() {
        return id;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getPhoto() {
        return photo;
    }

    public String getRealName() {
        return realName;
    }

    public boolean getState() {
        return state;
    }

    public void setFacePath(String facePath) {
        this.facePath = facePath;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
