/*
 * Carries ten String fields for one record, among them ids, names, a count, a date and a time.
 * Each field is public and has a getter and setter that pass the value through unchanged.
 */
package com.briverex.tdweilaiapp.device.http.model.st.ms;

public class DeviceStMsDetailModel {

    public String batchNum;
    public String className;
    public String courseName;
    /**
     * Kept as a String here, unlike the int id in DeviceStMsModel, so values from the two types
     * need converting before they can be compared.
     */
    public String id;
    public String ownersName;
    public String remark;
    /**
     * A String rather than an int, so any arithmetic needs parsing first; a value such as "12"
     * must go through Integer.parseInt, and a non-numeric value would throw NumberFormatException
     * there.
     */
    public String studentCount;
    /**
     * studyDate and studyTime are separate raw strings; this class never checks their format or
     * joins them.
     */
    public String studyDate;
    public String studyTime;
    public String teacherName;

    public String getBatchNum() {
        return batchNum;
    }

    public String getClassName() {
        return className;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getId() {
        return id;
    }

    public String getOwnersName() {
        return ownersName;
    }

    public String getRemark() {
        return remark;
    }

    public String getStudentCount() {
        return studentCount;
    }

    public String getStudyDate() {
        return studyDate;
    }

    public String getStudyTime() {
        return studyTime;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setBatchNum(String batchNum) {
        this.batchNum = batchNum;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOwnersName(String ownersName) {
        this.ownersName = ownersName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStudentCount(String studentCount) {
        this.studentCount = studentCount;
    }

    public void setStudyDate(String studyDate) {
        this.studyDate = studyDate;
    }

    public void setStudyTime(String studyTime) {
        this.studyTime = studyTime;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
}
