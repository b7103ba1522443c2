/*
 * Holds the daily check-in score count as a string, exactly as received.
 */
package com.briverex.tdweilaiapp.mine.http.model;

/**
 * 每日签到积分
 */
public class MineCircleScoreEverydaysModel {

    public String count;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

}
