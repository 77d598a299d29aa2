package com.igaworks.adpopcorn.interfaces;

/**
 * The parameters an SDK instance is built with.
 */
public interface IAdPOPcornParameter {
	public void setMarketPlace(String marketPlace);

	/**
	 * Each call passes one key and value pair.
	 */
	public void setUserFilter(String key, String value);

	public void setMc(String mc);

	public void setUsn(String usn);

	/**
	 * Takes the hash key as a single string.
	 */
	public void setHashKey(String secretkey);
}
