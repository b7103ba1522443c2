/*
 * Holds an organisation record of an id, image url and name, and serialises it to an Android
 * Parcel so MineCommodityListBean can nest it via writeParcelable and readParcelable.
 */
package com.briverex.tdweilaiapp.mine.http.model.commodity;

import android.os.Parcel;
import android.os.Parcelable;

public class MineCommodityOrgRegBean implements Parcelable {

    public int id;
    public String orgimgurl;
    public String orgname;

    public int getId() {
        return id;
    }

    public String getOrgimgurl() {
        return orgimgurl;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrgimgurl(String orgimgurl) {
        this.orgimgurl = orgimgurl;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is id, orgimgurl, orgname; the Parcel constructor must read in this same order.
        dest.writeInt(this.id);
        dest.writeString(this.orgimgurl);
        dest.writeString(this.orgname);
    }

    public MineCommodityOrgRegBean() {
    }

    public MineCommodityOrgRegBean(Parcel in) {
        this.id = in.readInt();
        this.orgimgurl = in.readString();
        this.orgname = in.readString();
    }

    /**
     * readParcelable in MineCommodityListBean finds this CREATOR by the class name written
     * alongside the data, so the field must keep this name and stay public and static.
     */
    public static final Parcelable.Creator<MineCommodityOrgRegBean> CREATOR = new Parcelable.Creator<MineCommodityOrgRegBean>() {
        @Override
        public MineCommodityOrgRegBean createFromParcel(Parcel source) {
            return new MineCommodityOrgRegBean(source);
        }

        @Override
        public MineCommodityOrgRegBean[] newArray(int size) {
            return new MineCommodityOrgRegBean[size];
        }
    };
}
