/*
 * Holds two strings, expressName and expressNum, with plain accessors. It is not Parcelable,
 * unlike the express detail bean in the same package.
 */
package com.briverex.tdweilaiapp.mine.http.model.order;

public class MineOrderDetailOrderExpressBean {

	public String expressName;
	public String expressNum;
	
	public String getExpressName() {
		return expressName;
	}
	
	public String getExpressNum() {
		return expressNum;
	}
	
	public void setExpressName(String expressName) {
		this.expressName = expressName;
	}
	
	public void setExpressNum(String expressNum) {
		this.expressNum = expressNum;
	}
}
