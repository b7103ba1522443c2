/*
 * Holds a start date, an end date, a count string and an int status, and is Parcelable. CREATOR
 * and the Parcel constructor read fields in the exact order writeToParcel writes them: count,
 * status, startDate, endDate, which differs from the declaration order.
 */
package com.briverex.tdweilaiapp.device.http.model.ta;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.StringConcat;

public class DeviceTaModel implements Parcelable {

    public String startDate;
    public String endDate;
    public String count;
    public int status;

    public static final Parcelable.Creator<DeviceTaModel> CREATOR = new Parcelable.Creator<DeviceTaModel>() {
        public DeviceTaModel createFromParcel(Parcel p) {
            return new DeviceTaModel(p);
        }

        public DeviceTaModel[] newArray(int size) {
            return new DeviceTaModel[size];
        }
    };

    public DeviceTaModel(Parcel p) {
        count = p.readString();
        status = p.readInt();
        startDate = p.readString();
        endDate = p.readString();
    }

    public DeviceTaModel() {

    }

    /**
     * Returns the stored count with the literal 天 appended through StringConcat.concat, so a
     * stored count of "5" reads back as "5天" while the field keeps "5".
     */
    public String getCount() {
        return StringConcat.concat(count, "天");
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getStatus() {
        return status;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the raw field rather than getCount, so a parcel round trip keeps "5" and does not
        // append the suffix a second time.
        dest.writeString(count);
        dest.writeInt(status);
        dest.writeString(startDate);
        dest.writeString(endDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
