/*
 * Describes one row of a teaching detail list: an id, a name, a student name and a first time as
 * strings, plus status and isRemedial as ints. Unlike the Parcelable list models in the same
 * package, it has only fields and plain accessors.
 */
package com.briverex.tdweilaiapp.device.http.model.st.ma;

public class DeviceStMaTeachDetailListModel {

    public String firstTime;
    public String id;
    /**
     * isRemedial and status are not range-checked; when never set, both read as 0.
     */
    public int isRemedial;
    public String name;
    public int status;
    public String studentName;

    public String getFirstTime() {
        return firstTime;
    }

    public String getId() {
        return id;
    }

    public int getIsRemedial() {
        return isRemedial;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setFirstTime(String firstTime) {
        this.firstTime = firstTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsRemedial(int isRemedial) {
        this.isRemedial = isRemedial;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }
}
