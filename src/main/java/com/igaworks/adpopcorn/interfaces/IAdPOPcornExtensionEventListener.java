package com.igaworks.adpopcorn.interfaces;

/**
 * Told when an ad page or the coupon box closes.
 */
public interface IAdPOPcornExtensionEventListener {
	/**
	 * Separate callbacks, so an ad page close and a coupon box close are told apart by method.
	 */
	public void OnClosedAdPage();

	public void OnClosedCouponWindow();
}
