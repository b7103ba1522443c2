/*
 * Holds one bill record as five text fields: title, amount, code, creation time and remark.
 */
package com.briverex.tdweilaiapp.device.http.model.billRecord;

/**
 * 一条账单；amount 为金额文本，如 "12.50"
 */
public class DeviceBillRecordListModel {

    public String title;
    /**
     * Keeping amount as text avoids float rounding; parse it with BigDecimal, not double, before
     * any arithmetic.
     */
    public String amount;
    public String code;
    public String createTime;
    public String remark;

    public String getTitle() { return title; }
    public String getAmount() { return amount; }
    public String getCode() { return code; }
    public String getCreateTime() { return createTime; }
    public String getRemark() { return remark; }
    public void setTitle(String title) { this.title = title; }
    public void setAmount(String amount) { this.amount = amount; }
    public void setCode(String code) { this.code = code; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public void setRemark(String remark) { this.remark = remark; }
}
