/*
 * One house of the user that can be passed between Android components as a Parcelable.
 * writeToParcel writes the isAdmin flag first as a byte, then nine strings. The Parcel constructor
 * reads them back in exactly that order, so any change to one side must be mirrored on the other.
 */
package com.briverex.tdweilaiapp.mine.http.model.sm;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 我的房屋
 */
public class MineSmHouseListModel implements Parcelable {

    /**
     * isAdmin is a true boolean here, unlike the string or int isAdmin fields in the organization
     * models.
     */
    public boolean isAdmin;
    public String id;
    public String typeRoleId;
    public String orgId;
    public String houseId;
    public String houseOwnerId;
    public String room;
    public String address;
    public String orgName;
    public String relation;

    public boolean getIsAdmin() {
        return isAdmin;
    }

    public String getId() {
        return id;
    }

    public String getTypeRoleId() {
        return typeRoleId;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getHouseId() {
        return houseId;
    }

    public String getHouseOwnerId() {
        return houseOwnerId;
    }

    public String getRoom() {
        return room;
    }

    public String getAddress() {
        return address;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getRelation() {
        return relation;
    }

    public void setIsAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTypeRoleId(String typeRoleId) {
        this.typeRoleId = typeRoleId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public void setHouseOwnerId(String houseOwnerId) {
        this.houseOwnerId = houseOwnerId;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    /**
     * Empty constructor for filling a house through its setters.
     */
    public MineSmHouseListModel() {
    }

    public MineSmHouseListModel(Parcel in) {
        // Any non-zero byte reads as true; writeToParcel only writes 1 or 0, so true round-trips
        // as 1 and false as 0.
        isAdmin = in.readByte() != 0;
        id = in.readString();
        typeRoleId = in.readString();
        orgId = in.readString();
        houseId = in.readString();
        houseOwnerId = in.readString();
        room = in.readString();
        address = in.readString();
        orgName = in.readString();
        relation = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns zero because nothing written is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as one byte, 1 for true and 0 for false, and must stay first
        // because the constructor reads it first.
        dest.writeByte((byte) (isAdmin ? 1 : 0));
        // The nine strings follow in field order from id to relation, and null values round-trip
        // as null.
        dest.writeString(id);
        dest.writeString(typeRoleId);
        dest.writeString(orgId);
        dest.writeString(houseId);
        dest.writeString(houseOwnerId);
        dest.writeString(room);
        dest.writeString(address);
        dest.writeString(orgName);
        dest.writeString(relation);
    }

    public static final Creator<MineSmHouseListModel> CREATOR = new Creator<MineSmHouseListModel>() {
        @Override
        public MineSmHouseListModel createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, so the read order is kept in one place.
            return new MineSmHouseListModel(source);
        }

        @Override
        public MineSmHouseListModel[] newArray(int size) {
            return new MineSmHouseListModel[size];
        }
    };
}
