/*
 * Holds the text fields read from an identity card, all as strings with no validation.
 */
package com.briverex.tdweilaiapp.hr.http.model;

/**
 * 身份证识别结果，birth 为 yyyyMMdd
 */
public class HrVrIdCardModel {

    public String name; //姓名
    public String num; //身份证号
    public String sex; //性别
    public String nationality; //民族
    /**
     * Parse with SimpleDateFormat("yyyyMMdd"), or take substrings 0-4, 4-6 and 6-8: "19900105"
     * gives 1990, 01 and 05.
     */
    public String birth; //出生日期
    public String address; //住址

    public String getName() { return name; }
    public String getNum() { return num; }
    public String getSex() { return sex; }
    public String getNationality() { return nationality; }
    public String getBirth() { return birth; }
    public String getAddress() { return address; }
    public void setName(String name) { this.name = name; }
    public void setNum(String num) { this.num = num; }
    public void setSex(String sex) { this.sex = sex; }
    public void setNationality(String nationality) { this.nationality = nationality; }
    public void setBirth(String birth) { this.birth = birth; }
    public void setAddress(String address) { this.address = address; }
}
