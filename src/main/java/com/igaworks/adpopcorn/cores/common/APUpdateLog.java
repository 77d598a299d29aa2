package com.igaworks.adpopcorn.cores.common;

/**
 * The SDK's version, sent with its requests and logged at start.
 */
public class APUpdateLog {
	/**
	 * Static but not final, so it can be reassigned at run time.
	 */
	public static String SDK_VERSION = "4.0.6";
}
