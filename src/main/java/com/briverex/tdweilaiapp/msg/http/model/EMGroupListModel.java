/*
 * Plain holder for one entry's strings: ids, name, photo, admin and pass flags, and create and
 * update times. Every value, flags and times included, is a String whose format this class leaves
 * open.
 */
package com.briverex.tdweilaiapp.msg.http.model;

/**
 * Fields are public, so direct access and the getters and setters read and write the same values.
 */
public class EMGroupListModel {

    public String createTime;
    public String friendGroupId;
    public String friendId;
    public String id;
    /**
     * Kept as text; nothing here limits which values it may hold.
     */
    public String isAdmin;
    public String isPass;
    public String name;
    public String photo;
    public String updateTime;

    public String getCreateTime() {
        return createTime;
    }

    public String getFriendGroupId() {
        return friendGroupId;
    }

    public String getFriendId() {
        return friendId;
    }

    public String getId() {
        return id;
    }

    public String getIsAdmin() {
        return isAdmin;
    }

    public String getIsPass() {
        return isPass;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Setters only assign and do no validation; null is stored as given.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFriendGroupId(String friendGroupId) {
        this.friendGroupId = friendGroupId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setIsPass(String isPass) {
        this.isPass = isPass;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
