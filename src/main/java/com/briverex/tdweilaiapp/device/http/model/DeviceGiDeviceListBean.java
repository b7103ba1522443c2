/*
 * Represents one device with id, name, code and three flags, and can pass between screens as a
 * Parcelable. writeToParcel and the Parcel constructor must use the same order: three strings,
 * then one boolean array of exactly three entries.
 */
package com.briverex.tdweilaiapp.device.http.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 设备（首页设备列表的一项）
 */
public class DeviceGiDeviceListBean implements Parcelable {

    public String deviceId;
    public String deviceName;
    public String code;
    public boolean isOnline;
    public boolean isAdmin;
    public boolean isVideoAdmin;

    /**
     * Empty constructor for filling through setters or fields; the three flags start false.
     */
    public DeviceGiDeviceListBean() {
    }

    public String getDeviceId() { return deviceId; }
    public String getDeviceName() { return deviceName; }
    public String getCode() { return code; }
    public boolean isOnline() { return isOnline; }
    public boolean isAdmin() { return isAdmin; }
    public boolean isVideoAdmin() { return isVideoAdmin; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public void setDeviceName(String deviceName) { this.deviceName = deviceName; }
    public void setCode(String code) { this.code = code; }
    public void setIsOnline(boolean isOnline) { this.isOnline = isOnline; }
    public void setIsAdmin(boolean isAdmin) { this.isAdmin = isAdmin; }
    public void setIsVideoAdmin(boolean isVideoAdmin) { this.isVideoAdmin = isVideoAdmin; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceId);
        dest.writeString(deviceName);
        dest.writeString(code);
        // The flags go out as one array that a single read restores; adding a flag means changing
        // this array and the size-3 array in the reader together.
        dest.writeBooleanArray(new boolean[]{isOnline, isAdmin, isVideoAdmin});
    }

    public DeviceGiDeviceListBean(Parcel in) {
        deviceId = in.readString();
        deviceName = in.readString();
        code = in.readString();
        // readBooleanArray needs an array whose length equals the written one, so this must stay
        // 3; a mismatch makes the read throw.
        boolean[] flags = new boolean[3];
        in.readBooleanArray(flags);
        isOnline = flags[0];
        isAdmin = flags[1];
        isVideoAdmin = flags[2];
    }

    /**
     * CREATOR lets Android rebuild the bean from a Parcel, for example when it is read back from
     * Intent extras.
     */
    public static final Creator<DeviceGiDeviceListBean> CREATOR = new Creator<DeviceGiDeviceListBean>() {
        @Override
        public DeviceGiDeviceListBean createFromParcel(Parcel source) {
            return new DeviceGiDeviceListBean(source);
        }

        @Override
        public DeviceGiDeviceListBean[] newArray(int size) {
            return new DeviceGiDeviceListBean[size];
        }
    };
}
