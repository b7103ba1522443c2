/*
 * Holds four int day counters and a list of per-day entries. Each entry keeps year, month and day
 * as separate strings, plus an int status and four time strings. Everything is public with plain
 * accessors. Nothing here computes the counters from the list, so the totals and the list can
 * disagree if only one of them is set.
 */
package com.briverex.tdweilaiapp.device.http.model.ta;

import java.util.List;

public class DeviceTaCalendarModel {


    /**
     * These four counters are independent ints that default to 0; none is derived from another or
     * from attList.
     */
    public int abnormalDays;
    public int absenteeismDays;
    public int attendanceDays;
    public int normalDays;
    /**
     * Null until set, so callers iterating it must tell a null list apart from an empty one.
     */
    public List<AttListBean> attList;


    public int getAbnormalDays() {
        return abnormalDays;
    }

    public int getAbsenteeismDays() {
        return absenteeismDays;
    }

    public List<AttListBean> getAttList() {
        return attList;
    }

    public int getAttendanceDays() {
        return attendanceDays;
    }

    public int getNormalDays() {
        return normalDays;
    }

    public void setAbnormalDays(int abnormalDays) {
        this.abnormalDays = abnormalDays;
    }

    public void setAbsenteeismDays(int absenteeismDays) {
        this.absenteeismDays = absenteeismDays;
    }

    public void setAttendanceDays(int attendanceDays) {
        this.attendanceDays = attendanceDays;
    }

    public void setAttList(List<AttListBean> attList) {
        this.attList = attList;
    }

    public void setNormalDays(int normalDays) {
        this.normalDays = normalDays;
    }

    /**
     * The date is split across three strings; building a full date means joining year, month and
     * day, and none of them is padded or validated here.
     */
    public static class AttListBean {

        public String day;
        public String finishWorkTime;
        public String firstTime;
        public String lastTime;
        public String month;
        /**
         * Stored as a raw int whose values this class never interprets.
         */
        public int status;
        public String workTime;
        public String year;

        public String getDay() {
            return day;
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

        public String getMonth() {
            return month;
        }

        public int getStatus() {
            return status;
        }

        public String getWorkTime() {
            return workTime;
        }

        public String getYear() {
            return year;
        }

        public void setDay(String day) {
            this.day = day;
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

        public void setMonth(String month) {
            this.month = month;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setWorkTime(String workTime) {
            this.workTime = workTime;
        }

        public void setYear(String year) {
            this.year = year;
        }
    }
}
