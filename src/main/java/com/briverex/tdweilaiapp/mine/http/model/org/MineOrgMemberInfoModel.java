/*
 * One member of an organization that can be passed between Android components as a Parcelable.
 * writeToParcel writes the six strings in field order, and the Parcel constructor reads them in
 * the same order. Both must change together, or every later field is read into the wrong slot.
 */
package com.briverex.tdweilaiapp.mine.http.model.org;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 组织成员
 */
public class MineOrgMemberInfoModel implements Parcelable {

    public String id;
    public String groupName;
    public String realName;
    public String nickname;
    public String photo;
    public String phone;

    public String getId() {
        return id;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getRealName() {
        return realName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPhone() {
        return phone;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Empty constructor for filling a member through its setters.
     */
    public MineOrgMemberInfoModel() {
    }

    /**
     * Reads id, groupName, realName, nickname, photo and phone, matching writeToParcel exactly.
     */
    public MineOrgMemberInfoModel(Parcel in) {
        id = in.readString();
        groupName = in.readString();
        realName = in.readString();
        nickname = in.readString();
        photo = in.readString();
        phone = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All six fields are strings, so null values round-trip as null through writeString and
        // readString.
        dest.writeString(id);
        dest.writeString(groupName);
        dest.writeString(realName);
        dest.writeString(nickname);
        dest.writeString(photo);
        dest.writeString(phone);
    }

    public static final Creator<MineOrgMemberInfoModel> CREATOR = new Creator<MineOrgMemberInfoModel>() {
        @Override
        public MineOrgMemberInfoModel createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, so the read order is kept in one place.
            return new MineOrgMemberInfoModel(source);
        }

        @Override
        public MineOrgMemberInfoModel[] newArray(int size) {
            return new MineOrgMemberInfoModel[size];
        }
    };
}
