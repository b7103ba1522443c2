/*
 * Holds two int score totals and a list of TdCircleScoreDetailsBean entries, with the usual getter
 * and setter for each.
 */
package com.briverex.tdweilaiapp.mine.http.model.integral;

import java.util.List;

public class MineIntegralListModel {

	/**
	 * The field name getScore gives its accessor pair the names getGetScore and setGetScore.
	 */
	public int getScore;
	public int putScore;
	public List<TdCircleScoreDetailsBean> tdCircleScoreDetails;

	public int getGetScore() {
		return getScore;
	}

	public int getPutScore() {
		return putScore;
	}

	public List<TdCircleScoreDetailsBean> getTdCircleScoreDetails() {
		return tdCircleScoreDetails;
	}

	public void setGetScore(int getScore) {
		this.getScore = getScore;
	}

	public void setPutScore(int putScore) {
		this.putScore = putScore;
	}

	public void setTdCircleScoreDetails(List<TdCircleScoreDetailsBean> tdCircleScoreDetails) {
		this.tdCircleScoreDetails = tdCircleScoreDetails;
	}

}
