/*
 * Describes one record entry with counts, text fields, a price, a nested shop-order record and a
 * list of goods pictures, and serialises it to an Android Parcel. writeToParcel and the Parcel
 * constructor share one fixed order of twelve values. The nested record goes through its own
 * Parcelable code, the pictures go through Parcel's generic list methods, and CREATOR rebuilds
 * instances for the framework.
 */
package com.briverex.tdweilaiapp.mine.http.model.commodity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MineConvertRecordListBean implements Parcelable {

    public int count;
    public String createTime;
    public String goodsSubtitle;
    public String goodsTitle;
    /**
     * A string here, whereas orderId and the nested shop order's id are ints.
     */
    public String id;
    public String imgUrl;
    public int orderId;
    public String orgName;
    public int price;
    public MineConvertRecordShopOrderBean shopOrder;
    /**
     * A per-entry value, separate from the total count held by MineConvertRecordModel.
     */
    public int total;
    public List<MineConvertRecordGoodsPicsBean> goodsPics;

    public int getCount() {
        return count;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<MineConvertRecordGoodsPicsBean> getGoodsPics() {
        return goodsPics;
    }

    public String getGoodsSubtitle() {
        return goodsSubtitle;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getOrgName() {
        return orgName;
    }

    public int getPrice() {
        return price;
    }

    public MineConvertRecordShopOrderBean getShopOrder() {
        return shopOrder;
    }

    public int getTotal() {
        return total;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGoodsPics(List<MineConvertRecordGoodsPicsBean> goodsPics) {
        this.goodsPics = goodsPics;
    }

    public void setGoodsSubtitle(String goodsSubtitle) {
        this.goodsSubtitle = goodsSubtitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setShopOrder(MineConvertRecordShopOrderBean shopOrder) {
        this.shopOrder = shopOrder;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the format itself: each read in the constructor takes the next slot, so
        // the constructor's sequence has to match this one value for value. count, orderId, price
        // and total are all ints, so swapping two of them would not fail and would only exchange
        // their values.
        dest.writeInt(this.count);
        dest.writeString(this.createTime);
        dest.writeString(this.goodsSubtitle);
        dest.writeString(this.goodsTitle);
        dest.writeString(this.id);
        dest.writeString(this.imgUrl);
        dest.writeInt(this.orderId);
        dest.writeString(this.orgName);
        dest.writeInt(this.price);
        // A null shopOrder is written as a null marker and reads back as null.
        dest.writeParcelable(this.shopOrder, flags);
        dest.writeInt(this.total);
        // Stays last, matching the final readList; a null goodsPics is written as length -1.
        dest.writeList(this.goodsPics);
    }

    public MineConvertRecordListBean() {
    }

    public MineConvertRecordListBean(Parcel in) {
        this.count = in.readInt();
        this.createTime = in.readString();
        this.goodsSubtitle = in.readString();
        this.goodsTitle = in.readString();
        this.id = in.readString();
        this.imgUrl = in.readString();
        this.orderId = in.readInt();
        this.orgName = in.readString();
        this.price = in.readInt();
        this.shopOrder = in.readParcelable(MineConvertRecordShopOrderBean.class.getClassLoader());
        this.total = in.readInt();
        // readList only fills an existing list, so it is created here; a list that was null when
        // written therefore arrives empty, not null.
        this.goodsPics = new ArrayList<MineConvertRecordGoodsPicsBean>();
        in.readList(this.goodsPics, MineConvertRecordGoodsPicsBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<MineConvertRecordListBean> CREATOR = new Parcelable.Creator<MineConvertRecordListBean>() {
        @Override
        public MineConvertRecordListBean createFromParcel(Parcel source) {
            return new MineConvertRecordListBean(source);
        }

        @Override
        public MineConvertRecordListBean[] newArray(int size) {
            return new MineConvertRecordListBean[size];
        }
    };
}
