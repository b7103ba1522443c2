/*
 * Holds a sign-in summary: a count, a total stored as a string, a flag for today, and a list of
 * per-day entries. All fields are public with plain accessors except the total, whose getter
 * routes through StringConcat.
 */
package com.briverex.tdweilaiapp.mine.http.model;

import app.common.StringConcat;

import java.util.List;

/**
 * 签到
 */
public class MineSignInListModel {

    public int num;
    public String myAllIntegral;
    public boolean hasSignToday;
    public List<MineCircleScoreEverydaysModel> circleScoreEverydays;

    public List<MineCircleScoreEverydaysModel> getCircleScoreEverydays() {
        return circleScoreEverydays;
    }

    public String getMyAllIntegral() {
        // Reading the public field myAllIntegral directly skips this StringConcat.concat step.
        return StringConcat.concat(myAllIntegral);
    }

    public int getNum() {
        return num;
    }

    public boolean isHasSignToday() {
        return hasSignToday;
    }

    public void setCircleScoreEverydays(List<MineCircleScoreEverydaysModel> circleScoreEverydays) {
        this.circleScoreEverydays = circleScoreEverydays;
    }

    public void setHasSignToday(boolean hasSignToday) {
        this.hasSignToday = hasSignToday;
    }

    public void setMyAllIntegral(String myAllIntegral) {
        this.myAllIntegral = myAllIntegral;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
