/*
 * Holds one pushed image entry as five strings and carries it between Android components through
 * Parcel. writeToParcel and the Parcel constructor must handle the fields in the same order
 * (createTime, deviceName, img, memberName, orgName), because a Parcel is read by position, not by
 * name. CREATOR lets the framework rebuild entries from a Parcel, which is how
 * PushFgPreviewActivity gets back the list passed to its start method.
 */
package com.briverex.tdweilaiapp.push.http.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PushFgListModel implements Parcelable {

    public String createTime;
    public String deviceName;
    public String img;
    public String memberName;
    public String orgName;

    public String getCreateTime() {
        return createTime;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getImg() {
        return img;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    @Override
    public int describeContents() {
        // 0 says the parcel carries no file descriptors, only the five strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and readString then gives null back, so fields that were never
        // set survive the round trip as null.
        dest.writeString(this.createTime);
        dest.writeString(this.deviceName);
        dest.writeString(this.img);
        dest.writeString(this.memberName);
        dest.writeString(this.orgName);
    }

    public PushFgListModel() {
    }

    /**
     * Reordering these reads without reordering the writes above would silently put each value
     * into the wrong field.
     */
    public PushFgListModel(Parcel in) {
        this.createTime = in.readString();
        this.deviceName = in.readString();
        this.img = in.readString();
        this.memberName = in.readString();
        this.orgName = in.readString();
    }

    public static final Creator<PushFgListModel> CREATOR = new Creator<PushFgListModel>() {
        @Override
        public PushFgListModel createFromParcel(Parcel source) {
            return new PushFgListModel(source);
        }

        @Override
        public PushFgListModel[] newArray(int size) {
            return new PushFgListModel[size];
        }
    };
}
