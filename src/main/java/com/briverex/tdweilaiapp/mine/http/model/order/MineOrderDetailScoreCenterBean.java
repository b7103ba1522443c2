/*
 * Carries one int score for an item, which is 0 when unset.
 */
package com.briverex.tdweilaiapp.mine.http.model.order;

/**
 * 商品积分
 */
public class MineOrderDetailScoreCenterBean {

    public int score;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

}
