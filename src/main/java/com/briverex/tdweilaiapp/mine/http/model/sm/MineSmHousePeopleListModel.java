/*
 * Carries one house member row as four strings (id, real name, relation and photo) with plain
 * getters and setters and no logic.
 */
package com.briverex.tdweilaiapp.mine.http.model.sm;

/**
 * 房屋成员
 */
public class MineSmHousePeopleListModel {

    public String id;
    public String realName;
    /**
     * The relation is stored as the text received; nothing here checks or maps it.
     */
    public String relation;
    public String photo;

    public String getId() {
        return id;
    }

    public String getRealName() {
        return realName;
    }

    public String getRelation() {
        return relation;
    }

    public String getPhoto() {
        return photo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

}
