/*
 * Wraps a page of pushed image entries with a total count and parcels both. The int total is
 * written before the list, and the Parcel constructor reads them back in that same order.
 */
package com.briverex.tdweilaiapp.push.http.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PushFgModel implements Parcelable {

    public int total;
    public List<PushFgListModel> list;

    public List<PushFgListModel> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<PushFgListModel> list) {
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
        dest.writeInt(this.total);
        // writeList stores each element as a tagged value, so every PushFgListModel is written
        // through its own writeToParcel.
        dest.writeList(this.list);
    }

    public PushFgModel() {
    }

    public PushFgModel(Parcel in) {
        this.total = in.readInt();
        this.list = new ArrayList<PushFgListModel>();
        // The class loader lets readList find PushFgListModel's CREATOR; the list is always
        // freshly created here, so it is never null after unparcelling.
        in.readList(this.list, PushFgListModel.class.getClassLoader());
    }

    public static final Creator<PushFgModel> CREATOR = new Creator<PushFgModel>() {
        @Override
        public PushFgModel createFromParcel(Parcel source) {
            return new PushFgModel(source);
        }

        @Override
        public PushFgModel[] newArray(int size) {
            return new PushFgModel[size];
        }
    };
}
