/*
 * Carries an update-check result: a version string and an int version number side by side, an
 * update flag, a description and a url, with plain accessors and no logic.
 */
package com.briverex.tdweilaiapp.mine.http.model;

/**
 * 检测更新
 */
public class MineVersionModel {

    public String version;
    public boolean isUpdate;
    public String desc;
    public String url;
    public int versionNumber;

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public int getVersionNumber() {
        return versionNumber;
    }

    /**
     * Named isIsUpdate so the bean property stays isUpdate, pairing with setIsUpdate.
     */
    public boolean isIsUpdate() {
        return isUpdate;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIsUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionNumber(int versionNumber) {
        this.versionNumber = versionNumber;
    }
}
