/*
 * Holds one commodity picture as a url plus an int type and is Parcelable so it can be carried
 * inside MineCommodityListBean's pics list.
 */
package com.briverex.tdweilaiapp.mine.http.model.commodity;

import android.os.Parcel;
import android.os.Parcelable;

public class MineCommodityPicsBean implements Parcelable {

    public String picUrl;
    public int type;

    public String getPicUrl() {
        return picUrl;
    }

    public int getType() {
        return type;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // String then int; the constructor reads them back in the same order.
        dest.writeString(this.picUrl);
        dest.writeInt(this.type);
    }

    public MineCommodityPicsBean() {
    }

    public MineCommodityPicsBean(Parcel in) {
        this.picUrl = in.readString();
        this.type = in.readInt();
    }

    /**
     * When MineCommodityListBean reads its pics with readList, each element is rebuilt through
     * this CREATOR.
     */
    public static final Parcelable.Creator<MineCommodityPicsBean> CREATOR = new Parcelable.Creator<MineCommodityPicsBean>() {
        @Override
        public MineCommodityPicsBean createFromParcel(Parcel source) {
            return new MineCommodityPicsBean(source);
        }

        @Override
        public MineCommodityPicsBean[] newArray(int size) {
            return new MineCommodityPicsBean[size];
        }
    };
}
