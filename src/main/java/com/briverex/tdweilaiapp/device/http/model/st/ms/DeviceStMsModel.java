/*
 * Holds one record of strings and ints and makes it Parcelable so it can be passed between Android
 * components. writeToParcel flattens all thirteen fields in a fixed sequence, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same sequence. The no-argument
 * constructor plus setters serve code that builds the object directly. Getters and setters copy
 * values with no checks.
 */
package com.briverex.tdweilaiapp.device.http.model.st.ms;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceStMsModel implements Parcelable {

    public String batchNum;
    public String courseName;
    public String studyBeginTime;
    public String studyDate;
    public String studyEndTime;
    public String houseOwnersId;
    /**
     * id, studentCount, studentSignCount and status are the only int fields; each is written with
     * writeInt and read with readInt, so changing the type of one of them means changing both
     * methods.
     */
    public int id;
    public String schoolClassId;
    public int studentCount;
    public int studentSignCount;
    public String firstTime;
    public int status;
    public String studyTime;

    /**
     * Android looks up this static field by name when unmarshalling, so it must stay public,
     * static and named CREATOR; newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<DeviceStMsModel> CREATOR = new Parcelable.Creator<DeviceStMsModel>() {
        public DeviceStMsModel createFromParcel(Parcel p) {
            return new DeviceStMsModel(p);
        }

        public DeviceStMsModel[] newArray(int size) {
            return new DeviceStMsModel[size];
        }
    };

    /**
     * Reads must mirror writeToParcel exactly because a Parcel is positional; swapping, say, id
     * and schoolClassId would read an int slot as a string and misread every field after it.
     */
    public DeviceStMsModel(Parcel p) {
        batchNum = p.readString();
        courseName = p.readString();
        studyBeginTime = p.readString();
        studyDate = p.readString();
        studyEndTime = p.readString();
        houseOwnersId = p.readString();
        id = p.readInt();
        schoolClassId = p.readString();
        studentCount = p.readInt();
        studentSignCount = p.readInt();
        firstTime = p.readString();
        status = p.readInt();
        studyTime = p.readString();
    }

    /**
     * Leaves every string null and every int zero; Parcel.writeString accepts null, so an empty
     * model still parcels and reads back with nulls.
     */
    public DeviceStMsModel() {
    }

    public String getBatchNum() {
        return batchNum;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getFirstTime() {
        return firstTime;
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

    public int getStatus() {
        return status;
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

    public String getStudyTime() {
        return studyTime;
    }

    public void setBatchNum(String batchNum) {
        this.batchNum = batchNum;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setFirstTime(String firstTime) {
        this.firstTime = firstTime;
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

    public void setStatus(int status) {
        this.status = status;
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

    public void setStudyTime(String studyTime) {
        this.studyTime = studyTime;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors, which holds because only strings and
        // ints are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the layout of the parcel; a new field must be added at the
        // same position both here and in the Parcel constructor.
        dest.writeString(batchNum);
        dest.writeString(courseName);
        dest.writeString(studyBeginTime);
        dest.writeString(studyDate);
        dest.writeString(studyEndTime);
        dest.writeString(houseOwnersId);
        dest.writeInt(id);
        dest.writeString(schoolClassId);
        dest.writeInt(studentCount);
        dest.writeInt(studentSignCount);
        dest.writeString(firstTime);
        dest.writeInt(status);
        dest.writeString(studyTime);
    }
}
