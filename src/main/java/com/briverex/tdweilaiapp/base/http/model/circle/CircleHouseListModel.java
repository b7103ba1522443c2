package com.briverex.tdweilaiapp.base.http.model.circle;

/**
 * 房屋业主
 */
public class CircleHouseListModel {

    public String id;
    public String room;
    public String number;

    public String getId() {
        return id;
    }

    public String getRoom() {
        return room;
    }

    public String getNumber() {
        return number;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public void setNumber(String number) {
        this.number = number;
    }

}
