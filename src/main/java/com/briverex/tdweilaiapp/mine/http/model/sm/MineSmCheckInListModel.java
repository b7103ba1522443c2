/*
 * One check-in application, with an int status and string fields for the applicant's photo, name,
 * address and relation.
 */
package com.briverex.tdweilaiapp.mine.http.model.sm;

/**
 * 入住申请
 */
public class MineSmCheckInListModel {

    public String id;
    /**
     * status is an int code; this class gives its values no meaning and accepts any int.
     */
    public int status;
    public String photo;
    public String name;
    public String address;
    /**
     * relation is free text as received, not an enum.
     */
    public String relation;

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getPhoto() {
        return photo;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getRelation() {
        return relation;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

}
