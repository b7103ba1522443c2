/*
 * Holds one record with an int id, a name, a remark, an int status, an int student count and a
 * list of nested teacher entries, each with a name and a mobile string. Every field is public and
 * has a plain getter and setter, so callers may read or assign values either way, with no checks.
 */
package com.briverex.tdweilaiapp.device.http.model.st.mc;

import java.util.List;

public class DeviceStMcInfoModel {


    public int id;
    public String name;
    public String remark;
    public int status;
    public int studentNum;
    /**
     * Stays null until assigned; getSchoolClassTeachers returns this same list reference, so a
     * caller that changes the returned list changes the model's contents.
     */
    public List<SchoolClassTeachersBean> schoolClassTeachers;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public int getStudentNum() {
        return studentNum;
    }

    public List<SchoolClassTeachersBean> getSchoolClassTeachers() {
        return schoolClassTeachers;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStudentNum(int studentNum) {
        this.studentNum = studentNum;
    }

    public void setSchoolClassTeachers(List<SchoolClassTeachersBean> schoolClassTeachers) {
        this.schoolClassTeachers = schoolClassTeachers;
    }

    /**
     * Static nested class, so entries can be created without an outer instance.
     */
    public static class SchoolClassTeachersBean {


        public String teacherName;
        public String mobile;

        public String getMobile() {
            return mobile;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }
    }
}
