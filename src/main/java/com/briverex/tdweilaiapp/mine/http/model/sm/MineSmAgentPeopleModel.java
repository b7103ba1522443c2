/*
 * One person whose face is registered on their behalf, with id, name, ID card number and photo
 * held as plain strings with accessors.
 */
package com.briverex.tdweilaiapp.mine.http.model.sm;

/**
 * 代录人脸的人员
 */
public class MineSmAgentPeopleModel {

    public String id;
    public String name;
    /**
     * idcard is kept as a string, so leading zeros or a trailing letter are not lost.
     */
    public String idcard;
    public String photo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getPhoto() {
        return photo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

}
