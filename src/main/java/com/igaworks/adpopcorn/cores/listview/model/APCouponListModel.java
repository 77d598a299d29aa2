package com.igaworks.adpopcorn.cores.listview.model;

/**
 * One coupon of the coupon list.
 */
public class APCouponListModel {
	/**
	 * Only getters; nothing in this class assigns these two fields.
	 */
	private String couponCode;
	private String itemName;

	public String getCouponCode() {
		return couponCode;
	}

	public String getItemName() {
		return itemName;
	}
}
