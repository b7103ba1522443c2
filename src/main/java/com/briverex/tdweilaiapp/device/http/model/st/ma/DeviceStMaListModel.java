/*
 * Carries one study entry, made of a course name, a first time, a status and a study date and
 * time, and implements Android's Parcelable so it can travel in an Intent or Bundle. writeToParcel
 * and the Parcel constructor write and read the same five fields in the same order, and CREATOR
 * rebuilds instances through that constructor.
 */
package com.briverex.tdweilaiapp.device.http.model.st.ma;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceStMaListModel implements Parcelable {

    public String courseName;
    public String firstTime;
    /**
     * status is a plain int with no range check, so an entry that never had it set reads as 0.
     */
    public int status;
    public String studyDate;
    public String studyTime;

    public DeviceStMaListModel() {
    }

    public String getCourseName() {
        return courseName;
    }

    public String getFirstTime() {
        return firstTime;
    }

    public int getStatus() {
        return status;
    }

    public String getStudyDate() {
        return studyDate;
    }

    public String getStudyTime() {
        return studyTime;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setFirstTime(String firstTime) {
        this.firstTime = firstTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStudyDate(String studyDate) {
        this.studyDate = studyDate;
    }

    public void setStudyTime(String studyTime) {
        this.studyTime = studyTime;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel stores values by position, so this write order must match the read order in the
        // Parcel constructor; writing one field without reading it shifts every later read.
        dest.writeString(this.courseName);
        dest.writeString(this.firstTime);
        dest.writeInt(this.status);
        dest.writeString(this.studyDate);
        dest.writeString(this.studyTime);
    }

    public DeviceStMaListModel(Parcel in) {
        this.courseName = in.readString();
        this.firstTime = in.readString();
        this.status = in.readInt();
        this.studyDate = in.readString();
        this.studyTime = in.readString();
    }

    public static final Parcelable.Creator<DeviceStMaListModel> CREATOR = new Parcelable.Creator<DeviceStMaListModel>() {
        @Override
        public DeviceStMaListModel createFromParcel(Parcel source) {
            return new DeviceStMaListModel(source);
        }

        @Override
        public DeviceStMaListModel[] newArray(int size) {
            return new DeviceStMaListModel[size];
        }
    };
}
