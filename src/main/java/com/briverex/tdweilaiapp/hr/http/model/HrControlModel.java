/*
 * Carries the four head counts shown on the HR control screen. HrControlActivity reads them
 * through the getters and passes each one directly to a text view.
 */
package com.briverex.tdweilaiapp.hr.http.model;

public class HrControlModel {

    /**
     * All four counts are strings, so no parsing or arithmetic happens here, and values are
     * displayed exactly as they arrive.
     */
    public String peopleExNum; //异常体温人数
    public String peopleNum; //正常体温人数
    public String sumNum; //上报总数
    public String userCount; //在册人数

    public String getPeopleExNum() {
        return peopleExNum;
    }

    public String getPeopleNum() {
        return peopleNum;
    }

    public String getSumNum() {
        return sumNum;
    }

    public String getUserCount() {
        return userCount;
    }

    public void setPeopleExNum(String peopleExNum) {
        this.peopleExNum = peopleExNum;
    }

    public void setPeopleNum(String peopleNum) {
        this.peopleNum = peopleNum;
    }

    public void setSumNum(String sumNum) {
        this.sumNum = sumNum;
    }

    public void setUserCount(String userCount) {
        this.userCount = userCount;
    }
}
