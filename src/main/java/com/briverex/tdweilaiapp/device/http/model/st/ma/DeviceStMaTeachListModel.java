/*
 * Describes one teaching session, covering the batch, course, class and owner references, the
 * student and sign-in counts, and the study date with its begin and end times, and implements
 * Android's Parcelable so it can pass between components. writeToParcel writes all ten fields in
 * declaration order, the Parcel constructor reads them back in that same order, and CREATOR builds
 * new instances through that constructor.
 */
package com.briverex.tdweilaiapp.device.http.model.st.ma;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceStMaTeachListModel implements Parcelable {

    public String batchNum;
    public String courseName;
    public String houseOwnersId;
    /**
     * id is an int here, while the other reference fields such as schoolClassId and houseOwnersId
     * are strings.
     */
    public int id;
    public String schoolClassId;
    public int studentCount;
    /**
     * studentSignCount is not checked against studentCount, so a sign-in count above the student
     * count is stored unchanged.
     */
    public int studentSignCount;
    public String studyBeginTime;
    public String studyDate;
    public String studyEndTime;

    /**
     * The no-argument constructor leaves every string null and every int 0.
     */
    public DeviceStMaTeachListModel() {
    }

    public String getBatchNum() {
        return batchNum;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getHouseOwnersId() {
        return houseOwnersId;
    }

    public int getId() {
        return id;
    }

    public String getSchoolClassId() {
        return schoolClassId;
    }

    public int getStudentCount() {
        return studentCount;
    }

    public int getStudentSignCount() {
        return studentSignCount;
    }

    public String getStudyBeginTime() {
        return studyBeginTime;
    }

    public String getStudyDate() {
        return studyDate;
    }

    public String getStudyEndTime() {
        return studyEndTime;
    }

    public void setBatchNum(String batchNum) {
        this.batchNum = batchNum;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setHouseOwnersId(String houseOwnersId) {
        this.houseOwnersId = houseOwnersId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSchoolClassId(String schoolClassId) {
        this.schoolClassId = schoolClassId;
    }

    public void setStudentCount(int studentCount) {
        this.studentCount = studentCount;
    }

    public void setStudentSignCount(int studentSignCount) {
        this.studentSignCount = studentSignCount;
    }

    public void setStudyBeginTime(String studyBeginTime) {
        this.studyBeginTime = studyBeginTime;
    }

    public void setStudyDate(String studyDate) {
        this.studyDate = studyDate;
    }

    public void setStudyEndTime(String studyEndTime) {
        this.studyEndTime = studyEndTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence of seven strings and three ints here, with the ints at positions four, six
        // and seven, must match the read sequence in the Parcel constructor; swapping
        // schoolClassId with id on one side only would make each read the wrong type of value.
        dest.writeString(this.batchNum);
        dest.writeString(this.courseName);
        dest.writeString(this.houseOwnersId);
        dest.writeInt(this.id);
        dest.writeString(this.schoolClassId);
        dest.writeInt(this.studentCount);
        dest.writeInt(this.studentSignCount);
        dest.writeString(this.studyBeginTime);
        dest.writeString(this.studyDate);
        dest.writeString(this.studyEndTime);
    }

    /**
     * Reads each value in the order writeToParcel wrote it, and a null string written there comes
     * back as null.
     */
    public DeviceStMaTeachListModel(Parcel in) {
        this.batchNum = in.readString();
        this.courseName = in.readString();
        this.houseOwnersId = in.readString();
        this.id = in.readInt();
        this.schoolClassId = in.readString();
        this.studentCount = in.readInt();
        this.studentSignCount = in.readInt();
        this.studyBeginTime = in.readString();
        this.studyDate = in.readString();
        this.studyEndTime = in.readString();
    }

    public static final Parcelable.Creator<DeviceStMaTeachListModel> CREATOR = new Parcelable.Creator<DeviceStMaTeachListModel>() {
        @Override
        public DeviceStMaTeachListModel createFromParcel(Parcel source) {
            return new DeviceStMaTeachListModel(source);
        }

        @Override
        public DeviceStMaTeachListModel[] newArray(int size) {
            // newArray returns an array of the given size whose slots all start as null.
            return new DeviceStMaTeachListModel[size];
        }
    };
}
