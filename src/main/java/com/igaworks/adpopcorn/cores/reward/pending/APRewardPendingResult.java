/*
 * Holds the result fields of a pending-reward answer. Each setter stores its value as given, so
 * strings stay null and numbers 0 or false until they are set.
 */
package com.igaworks.adpopcorn.cores.reward.pending;

/**
 * The result fields of the last pending-reward answer, which the completion requests read.
 */
public class APRewardPendingResult {
	private String cv;
	/**
	 * Kept as text next to usn; the class does not relate the two values.
	 */
	private String gusn;
	private boolean result;
	private int resultCode;
	private String resultMsg;
	/**
	 * The signed value as text, stored exactly as the setter receives it.
	 */
	private String signed;
	private String usn;

	public void setCv(String cv) {
		this.cv = cv;
	}

	public String getCv() {
		return cv;
	}

	public void setGusn(String gusn) {
		this.gusn = gusn;
	}

	public String getGusn() {
		return gusn;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public boolean isResult() {
		return result;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setSigned(String signed) {
		this.signed = signed;
	}

	public void setUsn(String usn) {
		this.usn = usn;
	}

	public String getUsn() {
		return usn;
	}
}
