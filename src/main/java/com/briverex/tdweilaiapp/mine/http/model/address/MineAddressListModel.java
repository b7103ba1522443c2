/*
 * Wraps a page of address entries with a total count and makes the whole list Parcelable, so it
 * can be written to and rebuilt from an Android Parcel. writeToParcel and the Parcel constructor
 * must keep the same field order, and CREATOR is the static entry the framework uses to rebuild
 * instances.
 */
package com.briverex.tdweilaiapp.mine.http.model.address;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 收货地址列表
 */
public class MineAddressListModel implements Parcelable {

    public int total;
    public List<MineAddressListBean> list;

    public List<MineAddressListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<MineAddressListBean> list) {
        this.list = list;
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
        // total goes first, then the list; the constructor reads them back in exactly this order.
        dest.writeInt(this.total);
        dest.writeTypedList(this.list);
    }

    public MineAddressListModel() {
    }

    public MineAddressListModel(Parcel in) {
        this.total = in.readInt();
        // Elements are rebuilt through MineAddressListBean.CREATOR, so that class must stay
        // Parcelable.
        this.list = in.createTypedArrayList(MineAddressListBean.CREATOR);
    }

    public static final Parcelable.Creator<MineAddressListModel> CREATOR = new Parcelable.Creator<MineAddressListModel>() {
        @Override
        public MineAddressListModel createFromParcel(Parcel source) {
            return new MineAddressListModel(source);
        }

        @Override
        public MineAddressListModel[] newArray(int size) {
            return new MineAddressListModel[size];
        }
    };
}
