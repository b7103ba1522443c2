/*
 * Holds a house with its id, room text and resident count. Fields are public and also reached
 * through getters and setters.
 */
package com.briverex.tdweilaiapp.base.http.model.circle;

/**
 * 房屋业主
 */
public class CircleHouseListModel {

    public String id;
    public String room;
    public int number; // 入住人数

    public String getId() {
        return id;
    }

    public String getRoom() {
        return room;
    }

    public int getNumber() {
        return number;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public void setNumber(int number) {
        this.number = number;
    }

}
