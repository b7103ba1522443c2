/*
 * Holds a shop-order record of a string code, an int id and an int score, and writes it to an
 * Android Parcel so MineConvertRecordListBean can nest it.
 */
package com.briverex.tdweilaiapp.mine.http.model.commodity;

import android.os.Parcel;
import android.os.Parcelable;

public class MineConvertRecordShopOrderBean implements Parcelable {

    public String code;
    public int id;
    public int score;

    public String getCode() {
        return code;
    }

    public int getId() {
        return id;
    }

    public int getScore() {
        return score;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setScore(int score) {
        this.score = score;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Code, id, score; the two ints are adjacent, so reading them in swapped order would mix
        // id and score without any error.
        dest.writeString(this.code);
        dest.writeInt(this.id);
        dest.writeInt(this.score);
    }

    public MineConvertRecordShopOrderBean() {
    }

    public MineConvertRecordShopOrderBean(Parcel in) {
        this.code = in.readString();
        this.id = in.readInt();
        this.score = in.readInt();
    }

    /**
     * readParcelable in MineConvertRecordListBean resolves this CREATOR from the class name stored
     * with the data.
     */
    public static final Parcelable.Creator<MineConvertRecordShopOrderBean> CREATOR = new Parcelable.Creator<MineConvertRecordShopOrderBean>() {
        @Override
        public MineConvertRecordShopOrderBean createFromParcel(Parcel source) {
            return new MineConvertRecordShopOrderBean(source);
        }

        @Override
        public MineConvertRecordShopOrderBean[] newArray(int size) {
            return new MineConvertRecordShopOrderBean[size];
        }
    };
}
