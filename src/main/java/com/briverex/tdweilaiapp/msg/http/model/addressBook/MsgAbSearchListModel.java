/*
 * Holds one address book search result as four strings (name, photo, phone and memId) with plain
 * getters and setters.
 */
package com.briverex.tdweilaiapp.msg.http.model.addressBook;

public class MsgAbSearchListModel {

    public String name;
    public String photo;
    public String phone;
    /**
     * memId is the only identifier this row carries.
     */
    public String memId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMemId() {
        return memId;
    }

    public void setMemId(String memId) {
        this.memId = memId;
    }
}
