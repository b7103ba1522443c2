/*
 * Groups three int amounts (money, score and stock) and writes them to an Android Parcel so
 * MineCommodityListBean can nest the record.
 */
package com.briverex.tdweilaiapp.mine.http.model.commodity;

import android.os.Parcel;
import android.os.Parcelable;

public class MineCommodityScoreCenterBean implements Parcelable {

    public int money;
    public int score;
    public int stock;

    public int getMoney() {
        return money;
    }

    public int getScore() {
        return score;
    }

    public int getStock() {
        return stock;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All three fields are ints, so a mismatch between this order and the constructor's reads
        // goes unnoticed: writing money 5, score 100, stock 3 and reading score first would yield
        // score 5 and money 100.
        dest.writeInt(this.money);
        dest.writeInt(this.score);
        dest.writeInt(this.stock);
    }

    public MineCommodityScoreCenterBean() {
    }

    public MineCommodityScoreCenterBean(Parcel in) {
        this.money = in.readInt();
        this.score = in.readInt();
        this.stock = in.readInt();
    }

    /**
     * Looked up by name when readParcelable rebuilds the scoreCenter field of
     * MineCommodityListBean.
     */
    public static final Parcelable.Creator<MineCommodityScoreCenterBean> CREATOR = new Parcelable.Creator<MineCommodityScoreCenterBean>() {
        @Override
        public MineCommodityScoreCenterBean createFromParcel(Parcel source) {
            return new MineCommodityScoreCenterBean(source);
        }

        @Override
        public MineCommodityScoreCenterBean[] newArray(int size) {
            return new MineCommodityScoreCenterBean[size];
        }
    };
}
