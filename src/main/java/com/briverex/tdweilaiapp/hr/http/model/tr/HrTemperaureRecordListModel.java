/*
 * Holds one temperature record as filled in from a response; type, symptoms and inOut are stored
 * as plain ints whose meanings the class comment gives, and temperature stays a string, so no
 * number parsing happens here.
 */
package com.briverex.tdweilaiapp.hr.http.model.tr;

/**
 * 一条体温记录；type 0:自查上报 1:出入登记，symptoms 0无 1有，inOut 0出 1进
 */
public class HrTemperaureRecordListModel {

    public String id;
    /**
     * Nothing limits type, symptoms or inOut to the listed codes; any other int is kept as given.
     */
    public int type;
    public int symptoms;
    public int inOut;
    public String temperature;
    public String createTime;
    public String description;

    public String getId() { return id; }
    public int getType() { return type; }
    public int getSymptoms() { return symptoms; }
    public int getInOut() { return inOut; }
    public String getTemperature() { return temperature; }
    public String getCreateTime() { return createTime; }
    public String getDescription() { return description; }
    public void setId(String id) { this.id = id; }
    public void setType(int type) { this.type = type; }
    public void setSymptoms(int symptoms) { this.symptoms = symptoms; }
    public void setInOut(int inOut) { this.inOut = inOut; }
    public void setTemperature(String temperature) { this.temperature = temperature; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public void setDescription(String description) { this.description = description; }
}
