/*
 * Holds one score detail entry as four public fields with plain accessors.
 */
package com.briverex.tdweilaiapp.mine.http.model.integral;

public class TdCircleScoreDetailsBean {

	/**
	 * Stored as a String and never parsed here, so any ordering by time must be done by the
	 * caller.
	 */
	public String createTime;
	public int    score;
	public String scoreSrcTypeName;
	public int    scoreType;

	public String getCreateTime() {
		return createTime;
	}

	public int getScore() {
		return score;
	}

	public String getScoreSrcTypeName() {
		return scoreSrcTypeName;
	}

	public int getScoreType() {
		return scoreType;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setScoreSrcTypeName(String scoreSrcTypeName) {
		this.scoreSrcTypeName = scoreSrcTypeName;
	}

	public void setScoreType(int scoreType) {
		this.scoreType = scoreType;
	}
}
