/*
 * One delivery address that can be passed between Android components as a Parcelable.
 * writeToParcel writes the fields one by one, and the Parcel constructor reads them back in the
 * same order. The two lists must therefore change together: a field added, removed or moved on one
 * side shifts every later read.
 */
package com.briverex.tdweilaiapp.mine.http.model.address;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收货地址
 */
public class MineAddressListBean implements Parcelable {

    public String id;
    /**
     * isDefault is an int flag, not a boolean, and is parceled with writeInt and readInt to match.
     */
    public int isDefault;
    public String receiver;
    public String mobile;
    /**
     * cityCode is carried alongside province, city and district; nothing here keeps it consistent
     * with them.
     */
    public String cityCode;
    public String province;
    public String city;
    public String district;
    public String address;

    public String getId() {
        return id;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Empty constructor for building an address through its setters.
     */
    public MineAddressListBean() {
    }

    /**
     * Reads in writeToParcel's order: id first, then the isDefault int, then seven strings ending
     * with address.
     */
    public MineAddressListBean(Parcel in) {
        id = in.readString();
        isDefault = in.readInt();
        receiver = in.readString();
        mobile = in.readString();
        cityCode = in.readString();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        address = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract for the Parcel constructor; readString returns null for a
        // string written as null, so null fields round-trip.
        dest.writeString(id);
        dest.writeInt(isDefault);
        dest.writeString(receiver);
        dest.writeString(mobile);
        dest.writeString(cityCode);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(address);
    }

    public static final Creator<MineAddressListBean> CREATOR = new Creator<MineAddressListBean>() {
        @Override
        public MineAddressListBean createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, so the read order lives in one place.
            return new MineAddressListBean(source);
        }

        @Override
        public MineAddressListBean[] newArray(int size) {
            return new MineAddressListBean[size];
        }
    };
}
