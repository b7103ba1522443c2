/*
 * Holds one student's id, name, sex code and mobile number.
 */
package com.briverex.tdweilaiapp.device.http.model.st.mc;

/**
 * 班级的一名学生；sex 1 男、2 女
 */
public class DeviceStMcTeacherDetailListModel {

    public String id;
    public String name;
    /**
     * sex defaults to 0, which is neither listed code, so an unset value matches neither 1 nor 2.
     */
    public int sex;
    public String mobile;

    public String getId() { return id; }
    public String getName() { return name; }
    public int getSex() { return sex; }
    public String getMobile() { return mobile; }
    public void setId(String id) { this.id = id; }
    public void setName(String name) { this.name = name; }
    public void setSex(int sex) { this.sex = sex; }
    public void setMobile(String mobile) { this.mobile = mobile; }
}
