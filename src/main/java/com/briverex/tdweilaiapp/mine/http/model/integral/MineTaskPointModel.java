/*
 * Describes one task entry as public fields with accessors: text values for the counts, frequency,
 * getOrLose, type, icon and name, plus two boolean flags. It does not implement Parcelable, so it
 * cannot be put into an Intent or Bundle as a Parcelable.
 */
package com.briverex.tdweilaiapp.mine.http.model.integral;

public class MineTaskPointModel {

	/**
	 * countNumber and hasCount are Strings, so any numeric comparison between them needs parsing
	 * first, and Integer.parseInt would throw on null or non-numeric text.
	 */
	public String  countNumber;
	public String  frequency;
	public String  getOrLose;
	public String  hasCount;
	public String  type;
	public boolean canGetScore;
	public boolean hasGetScore;
	public String  iconUrl;
	public String  name;

	public String getCountNumber() {
		return countNumber;
	}

	public String getFrequency() {
		return frequency;
	}

	public String getGetOrLose() {
		return getOrLose;
	}

	public String getHasCount() {
		return hasCount;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	/**
	 * The boolean fields use the is prefix for their getters, which gives isCanGetScore and
	 * isHasGetScore.
	 */
	public boolean isCanGetScore() {
		return canGetScore;
	}

	public boolean isHasGetScore() {
		return hasGetScore;
	}

	public void setCanGetScore(boolean canGetScore) {
		this.canGetScore = canGetScore;
	}

	public void setCountNumber(String countNumber) {
		this.countNumber = countNumber;
	}

	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}

	public void setGetOrLose(String getOrLose) {
		this.getOrLose = getOrLose;
	}

	public void setHasCount(String hasCount) {
		this.hasCount = hasCount;
	}

	public void setHasGetScore(boolean hasGetScore) {
		this.hasGetScore = hasGetScore;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setType(String type) {
		this.type = type;
	}
}
