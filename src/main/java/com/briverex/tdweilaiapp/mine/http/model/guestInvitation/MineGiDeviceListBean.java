/*
 * Carries one entry of the device list as public fields with matching accessors, and can be passed
 * between Android components through a Parcel. writeToParcel and the Parcel constructor form a
 * pair: they must write and read the same eleven values in the same order, because a Parcel stores
 * values by position and not by name. CREATOR is the entry point Android uses to rebuild instances
 * from a Parcel.
 */
package com.briverex.tdweilaiapp.mine.http.model.guestInvitation;

import android.os.Parcel;
import android.os.Parcelable;

public class MineGiDeviceListBean implements Parcelable {

	public String address;
	public int    houseId;
	public int    houseOwnerId;
	public int    id;
	/**
	 * Kept as an int rather than a boolean, so callers compare it against numbers, and getIsAdmin
	 * returns the raw value.
	 */
	public int    isAdmin;
	public int    orgId;
	public String orgName;
	public String relation;
	public String room;
	public int    type;
	public int    typeRoleId;

	/**
	 * Leaves every int at 0 and every String at null until setters or direct field writes fill
	 * them.
	 */
	public MineGiDeviceListBean() {
	}

	public String getAddress() {
		return address;
	}

	public int getHouseId() {
		return houseId;
	}

	public int getHouseOwnerId() {
		return houseOwnerId;
	}

	public int getId() {
		return id;
	}

	public int getIsAdmin() {
		return isAdmin;
	}

	public int getOrgId() {
		return orgId;
	}

	public String getOrgName() {
		return orgName;
	}

	public String getRelation() {
		return relation;
	}

	public String getRoom() {
		return room;
	}

	public int getType() {
		return type;
	}

	public int getTypeRoleId() {
		return typeRoleId;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setHouseId(int houseId) {
		this.houseId = houseId;
	}

	public void setHouseOwnerId(int houseOwnerId) {
		this.houseOwnerId = houseOwnerId;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsAdmin(int isAdmin) {
		this.isAdmin = isAdmin;
	}

	public void setOrgId(int orgId) {
		this.orgId = orgId;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public void setRelation(String relation) {
		this.relation = relation;
	}

	public void setRoom(String room) {
		this.room = room;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setTypeRoleId(int typeRoleId) {
		this.typeRoleId = typeRoleId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.address);
		dest.writeInt(this.houseId);
		dest.writeInt(this.houseOwnerId);
		dest.writeInt(this.id);
		dest.writeInt(this.isAdmin);
		dest.writeInt(this.orgId);
		dest.writeString(this.orgName);
		dest.writeString(this.relation);
		dest.writeString(this.room);
		dest.writeInt(this.type);
		dest.writeInt(this.typeRoleId);
	}

	public MineGiDeviceListBean(Parcel in) {
		this.address = in.readString();
		this.houseId = in.readInt();
		this.houseOwnerId = in.readInt();
		this.id = in.readInt();
		this.isAdmin = in.readInt();
		this.orgId = in.readInt();
		this.orgName = in.readString();
		this.relation = in.readString();
		this.room = in.readString();
		this.type = in.readInt();
		this.typeRoleId = in.readInt();
	}

	public static final Creator<MineGiDeviceListBean> CREATOR = new Creator<MineGiDeviceListBean>() {
		@Override
		public MineGiDeviceListBean createFromParcel(Parcel source) {
			return new MineGiDeviceListBean(source);
		}

		@Override
		public MineGiDeviceListBean[] newArray(int size) {
			return new MineGiDeviceListBean[size];
		}
	};
}
