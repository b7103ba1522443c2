/*
 * Holds the shop order data as eight strings, each with a getter and setter: a code, receiver,
 * four receiver location fields, receiverTel and a remark. It implements no Parcel support.
 */
package com.briverex.tdweilaiapp.mine.http.model.order;

public class MineOrderDetailShopOrderBean {
	public String code;
	public String receiver;
	/**
	 * The receiver location is split over receiverAddr, receiverCity, receiverDistrict and
	 * receiverProvince. None of them are combined here, so the caller must build any full address
	 * string.
	 */
	public String receiverAddr;
	public String receiverCity;
	public String receiverDistrict;
	public String receiverProvince;
	public String receiverTel;
	public String remark;
	
	public String getCode() {
		return code;
	}
	
	public String getReceiver() {
		return receiver;
	}
	
	public String getReceiverAddr() {
		return receiverAddr;
	}
	
	public String getReceiverCity() {
		return receiverCity;
	}
	
	public String getReceiverDistrict() {
		return receiverDistrict;
	}
	
	public String getReceiverProvince() {
		return receiverProvince;
	}
	
	public String getReceiverTel() {
		return receiverTel;
	}
	
	public String getRemark() {
		return remark;
	}
	
	public void setCode(String code) {
		this.code = code;
	}
	
	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}
	
	public void setReceiverAddr(String receiverAddr) {
		this.receiverAddr = receiverAddr;
	}
	
	public void setReceiverCity(String receiverCity) {
		this.receiverCity = receiverCity;
	}
	
	public void setReceiverDistrict(String receiverDistrict) {
		this.receiverDistrict = receiverDistrict;
	}
	
	public void setReceiverProvince(String receiverProvince) {
		this.receiverProvince = receiverProvince;
	}
	
	public void setReceiverTel(String receiverTel) {
		this.receiverTel = receiverTel;
	}
	
	public void setRemark(String remark) {
		this.remark = remark;
	}
}
