/*
 * Holds a version check result: version text, size, description, download URL, an integer
 * versionNumber and the isUpdate flag. Fields are public and also have accessors.
 */
package com.briverex.tdweilaiapp.base.http.model;

/**
 * 版本信息（circle/tdCircleAppVersion/selectVersion）：isUpdate 为 1 时强制更新，size 以 M 计
 */
public class UpdateAppModel {
    public String version;
    public String size;
    public String desc;
    public String url;
    public int versionNumber;
    public int isUpdate;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(int versionNumber) {
        this.versionNumber = versionNumber;
    }

    /**
     * Returns the int flag, not a boolean, so callers compare it with 1 to find a forced update.
     */
    public int isUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }
}
