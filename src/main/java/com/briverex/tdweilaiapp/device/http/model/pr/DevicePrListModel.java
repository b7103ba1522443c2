/*
 * Represents one repair order and can pass between screens as a Parcelable. writeToParcel writes
 * seven values and the Parcel constructor reads them back in the same order: the status int
 * second, then five strings. A new field must be added at the same position in both.
 */
package com.briverex.tdweilaiapp.device.http.model.pr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一条报修单；status 1 待处理、2 未解决、3 已解决、4 已撤销
 */
public class DevicePrListModel implements Parcelable {

    public String id;
    /**
     * status is 0 after the empty constructor, which matches none of the listed states.
     */
    public int status;
    public String nickName;
    public String phone;
    public String timeTorepaired;
    public String address;
    public String createTime;

    public DevicePrListModel() {
    }

    public String getId() { return id; }
    public int getStatus() { return status; }
    public String getNickName() { return nickName; }
    public String getPhone() { return phone; }
    public String getTimeTorepaired() { return timeTorepaired; }
    public String getAddress() { return address; }
    public String getCreateTime() { return createTime; }
    public void setId(String id) { this.id = id; }
    public void setStatus(int status) { this.status = status; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public void setPhone(String phone) { this.phone = phone; }
    public void setTimeTorepaired(String timeTorepaired) { this.timeTorepaired = timeTorepaired; }
    public void setAddress(String address) { this.address = address; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        // Written second, so the constructor must read it with readInt right after id; a change in
        // order shifts every later value.
        dest.writeInt(status);
        dest.writeString(nickName);
        dest.writeString(phone);
        dest.writeString(timeTorepaired);
        dest.writeString(address);
        dest.writeString(createTime);
    }

    public DevicePrListModel(Parcel in) {
        id = in.readString();
        status = in.readInt();
        nickName = in.readString();
        phone = in.readString();
        timeTorepaired = in.readString();
        address = in.readString();
        createTime = in.readString();
    }

    /**
     * createFromParcel builds a DevicePrListModel each time, whatever type wrote the Parcel.
     */
    public static final Creator<DevicePrListModel> CREATOR = new Creator<DevicePrListModel>() {
        @Override
        public DevicePrListModel createFromParcel(Parcel source) {
            return new DevicePrListModel(source);
        }

        @Override
        public DevicePrListModel[] newArray(int size) {
            return new DevicePrListModel[size];
        }
    };
}
