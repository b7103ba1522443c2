/*
 * Extends the temperature record with the registrant's photo, name, ID card number and phone, so
 * one object carries both the inherited record fields and who registered it.
 */
package com.briverex.tdweilaiapp.hr.http.model.tr;

/**
 * 体温记录详情，带登记人的信息
 */
public class HrTemperatureRecordDetailModel extends HrTemperaureRecordListModel {

    public String photo;
    public String name;
    public String idcard;
    public String phone;

    public String getPhoto() { return photo; }
    public String getName() { return name; }
    public String getIdcard() { return idcard; }
    public String getPhone() { return phone; }
    public void setPhoto(String photo) { this.photo = photo; }
    public void setName(String name) { this.name = name; }
    public void setIdcard(String idcard) { this.idcard = idcard; }
    public void setPhone(String phone) { this.phone = phone; }
}
