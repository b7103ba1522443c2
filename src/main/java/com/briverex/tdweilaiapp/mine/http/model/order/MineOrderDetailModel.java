/*
 * Collects the details of one order: counts, price, goods text and image links, plus nested beans
 * for expressDetail, orderExpress, scoreCenter and shopOrder, each with a plain getter and setter.
 * expressDetail is Parcelable, while orderExpress and shopOrder are not. This model itself
 * implements neither Parcelable nor Serializable, so it cannot be placed in a Bundle as a whole.
 */
package com.briverex.tdweilaiapp.mine.http.model.order;

public class MineOrderDetailModel {

	public int                              count;
	/**
	 * Typed as Object, so whatever value is assigned is kept as it is, and callers must check its
	 * type before casting.
	 */
	public Object                           coupon;
	/**
	 * The nested beans stay null until they are assigned, so callers should check expressDetail,
	 * orderExpress, scoreCenter and shopOrder before reading their fields.
	 */
	public MineOrderDetailExpressDetailBean expressDetail;
	public String                           goodsPic;
	public String                           goodsSubtitle;
	public String                           goodsTitle;
	public int                              id;
	public String                           imgUrl;
	public MineOrderDetailOrderExpressBean  orderExpress;
	public String                           orgName;
	/**
	 * price and total are ints, so they hold whole numbers only, and any unit conversion is left
	 * to callers.
	 */
	public int                              price;
	public MineOrderDetailScoreCenterBean   scoreCenter;
	public MineOrderDetailShopOrderBean     shopOrder;
	public int                              total;
	
	public int getCount() {
		return count;
	}
	
	public Object getCoupon() {
		return coupon;
	}
	
	public MineOrderDetailExpressDetailBean getExpressDetail() {
		return expressDetail;
	}
	
	public String getGoodsPic() {
		return goodsPic;
	}
	
	public String getGoodsSubtitle() {
		return goodsSubtitle;
	}
	
	public String getGoodsTitle() {
		return goodsTitle;
	}
	
	public int getId() {
		return id;
	}
	
	public String getImgUrl() {
		return imgUrl;
	}
	
	public MineOrderDetailOrderExpressBean getOrderExpress() {
		return orderExpress;
	}
	
	public String getOrgName() {
		return orgName;
	}
	
	public int getPrice() {
		return price;
	}
	
	public MineOrderDetailScoreCenterBean getScoreCenter() {
		return scoreCenter;
	}
	
	public MineOrderDetailShopOrderBean getShopOrder() {
		return shopOrder;
	}
	
	public int getTotal() {
		return total;
	}
	
	public void setCount(int count) {
		this.count = count;
	}
	
	public void setCoupon(Object coupon) {
		this.coupon = coupon;
	}
	
	public void setExpressDetail(MineOrderDetailExpressDetailBean expressDetail) {
		this.expressDetail = expressDetail;
	}
	
	public void setGoodsPic(String goodsPic) {
		this.goodsPic = goodsPic;
	}
	
	public void setGoodsSubtitle(String goodsSubtitle) {
		this.goodsSubtitle = goodsSubtitle;
	}
	
	public void setGoodsTitle(String goodsTitle) {
		this.goodsTitle = goodsTitle;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	
	public void setOrderExpress(MineOrderDetailOrderExpressBean orderExpress) {
		this.orderExpress = orderExpress;
	}
	
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
	
	public void setPrice(int price) {
		this.price = price;
	}
	
	public void setScoreCenter(MineOrderDetailScoreCenterBean scoreCenter) {
		this.scoreCenter = scoreCenter;
	}
	
	public void setShopOrder(MineOrderDetailShopOrderBean shopOrder) {
		this.shopOrder = shopOrder;
	}
	
	public void setTotal(int total) {
		this.total = total;
	}
}
