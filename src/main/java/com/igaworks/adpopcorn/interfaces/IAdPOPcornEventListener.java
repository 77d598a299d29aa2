package com.igaworks.adpopcorn.interfaces;

/**
 * Told when the player leaves the offer wall.
 */
public interface IAdPOPcornEventListener {
	/**
	 * Takes no arguments, so the listener is not told why the wall closed.
	 */
	public void OnClosedOfferWallPage();
}
