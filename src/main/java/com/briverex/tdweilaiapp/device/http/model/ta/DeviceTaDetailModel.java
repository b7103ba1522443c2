/*
 * Holds five strings for one record, a creation time and four other time values, each with a
 * getter and setter that pass the value through unchanged, with no parsing or format check.
 */
package com.briverex.tdweilaiapp.device.http.model.ta;

public class DeviceTaDetailModel {


    /**
     * All five fields stay null until set, so callers must handle null before formatting or
     * parsing them.
     */
    public String createTime;
    public String finishWorkTime;
    public String firstTime;
    public String lastTime;
    public String workTime;

    public String getCreateTime() {
        return createTime;
    }

    public String getFinishWorkTime() {
        return finishWorkTime;
    }

    public String getFirstTime() {
        return firstTime;
    }

    public String getLastTime() {
        return lastTime;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFinishWorkTime(String finishWorkTime) {
        this.finishWorkTime = finishWorkTime;
    }

    public void setFirstTime(String firstTime) {
        this.firstTime = firstTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }
}
