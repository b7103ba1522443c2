/*
 * Describes one commodity entry (text fields, a price, an organisation record, a score-center
 * record and a picture list) and flattens it into an Android Parcel. writeToParcel and the Parcel
 * constructor walk the fields in the same fixed order, delegating the two nested records to their
 * own Parcelable code and the pictures to Parcel's generic list handling. CREATOR is the static
 * hook the framework calls to rebuild an instance from a Parcel.
 */
package com.briverex.tdweilaiapp.mine.http.model.commodity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MineCommodityListBean implements Parcelable {

    public String desc;
    public int id;
    public MineCommodityOrgRegBean orgReg;
    public int price;
    public MineCommodityScoreCenterBean scoreCenter;
    public String spec;
    public String subtitle;
    public String title;
    public String unit;
    public List<MineCommodityPicsBean> pics;

    public String getDesc() {
        return desc;
    }

    public int getId() {
        return id;
    }

    public MineCommodityOrgRegBean getOrgReg() {
        return orgReg;
    }

    public List<MineCommodityPicsBean> getPics() {
        return pics;
    }

    public int getPrice() {
        return price;
    }

    public MineCommodityScoreCenterBean getScoreCenter() {
        return scoreCenter;
    }

    public String getSpec() {
        return spec;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getUnit() {
        return unit;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrgReg(MineCommodityOrgRegBean orgReg) {
        this.orgReg = orgReg;
    }

    public void setPics(List<MineCommodityPicsBean> pics) {
        this.pics = pics;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setScoreCenter(MineCommodityScoreCenterBean scoreCenter) {
        this.scoreCenter = scoreCenter;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format: the constructor below reads position by
        // position, so adding, removing or reordering a field on one side without the other
        // misaligns every later value.
        dest.writeString(this.desc);
        dest.writeInt(this.id);
        // writeParcelable records the class name before the contents, and a null orgReg is written
        // as a null marker that reads back as null.
        dest.writeParcelable(this.orgReg, flags);
        dest.writeInt(this.price);
        dest.writeParcelable(this.scoreCenter, flags);
        dest.writeString(this.spec);
        dest.writeString(this.subtitle);
        dest.writeString(this.title);
        dest.writeString(this.unit);
        // writeList writes a length and then each element tagged with its type; a null pics list
        // is written as length -1.
        dest.writeList(this.pics);
    }

    public MineCommodityListBean() {
    }

    public MineCommodityListBean(Parcel in) {
        this.desc = in.readString();
        this.id = in.readInt();
        this.orgReg = in.readParcelable(MineCommodityOrgRegBean.class.getClassLoader());
        this.price = in.readInt();
        this.scoreCenter = in.readParcelable(MineCommodityScoreCenterBean.class.getClassLoader());
        this.spec = in.readString();
        this.subtitle = in.readString();
        this.title = in.readString();
        this.unit = in.readString();
        // readList appends into an existing list, so it must be created first; a pics list that
        // was null when written comes back empty rather than null.
        this.pics = new ArrayList<MineCommodityPicsBean>();
        in.readList(this.pics, MineCommodityPicsBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<MineCommodityListBean> CREATOR = new Parcelable.Creator<MineCommodityListBean>() {
        @Override
        public MineCommodityListBean createFromParcel(Parcel source) {
            return new MineCommodityListBean(source);
        }

        @Override
        public MineCommodityListBean[] newArray(int size) {
            return new MineCommodityListBean[size];
        }
    };
}
