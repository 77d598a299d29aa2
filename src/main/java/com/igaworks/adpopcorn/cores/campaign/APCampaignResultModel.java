/*
 * Carries one outcome from a campaign task to its listener: a network response with its timeout
 * flag, or an install check with its pre-check flag.
 */
package com.igaworks.adpopcorn.cores.campaign;

public class APCampaignResultModel { 

	private boolean isInstalled;
	private boolean result;
	private boolean timeout;
	private boolean isPrePackageCheck;
	/**
	 * Stays null for the install checks, which never set it.
	 */
	private String responseString;
	
	public boolean isResult() {
		return result;
	}
	public void setResult(boolean result) {
		this.result = result;
	}
	public boolean isTimeout() {
		return timeout;
	}
	public void setTimeout(boolean timeout) {
		this.timeout = timeout;
	}
	public String getResponseString() {
		return responseString;
	}
	public void setResponseString(String responseString) {
		this.responseString = responseString;
	}
	public boolean isInstalled() {
		return isInstalled;
	}
	public void setInstalled(boolean isInstalled) {
		this.isInstalled = isInstalled;
	}
	public boolean isPrePackageCheck() {
		return isPrePackageCheck;
	}
	public void setPrePackageCheck(boolean isPrePackageCheck) {
		this.isPrePackageCheck = isPrePackageCheck;
	}
}
