/*
 * Holds two string values, msg and shortUrl, exposed both as public fields and through plain
 * getter and setter pairs.
 */
package com.briverex.tdweilaiapp.mine.http.model.guestInvitation;

public class MineGiAddModel {

	public String msg;
	public String shortUrl;

	public String getMsg() {
		return msg;
	}

	public String getShortUrl() {
		return shortUrl;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setShortUrl(String shortUrl) {
		this.shortUrl = shortUrl;
	}
}
