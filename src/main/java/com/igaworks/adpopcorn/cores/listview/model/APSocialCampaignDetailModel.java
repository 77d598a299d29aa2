/*
 * Holds the detail of one promoting campaign as mutable fields filled by setters, which store
 * values unchanged. Unset strings stay null and unset numbers stay 0 or false. The boolean
 * hasRanking is read through getHasRanking.
 */
package com.igaworks.adpopcorn.cores.listview.model;

/**
 * The detail of a promoting campaign, as APSocialCampaignDetailJsonParser reads it.
 */
public class APSocialCampaignDetailModel {
	private String auth;
	private String desc;
	/**
	 * Kept as text, so callers parse it before doing arithmetic with it.
	 */
	private String earnedRewardQuantity;
	/**
	 * Its getter is getHasRanking; it returns false until setHasRanking(true) is called.
	 */
	private boolean hasRanking;
	private String hostTrackingURL;
	/**
	 * Stays 0 until it is set, and nothing here keeps it at or below maxCnt.
	 */
	private int invitedCnt;
	private int maxCnt;
	private String period;
	/**
	 * The field, its setter and its getter all use the spelling promotinMsg.
	 */
	private String promotinMsg;
	private String promotingContent;
	/**
	 * Together with resultCode and resultMsg this keeps the answer's outcome on the detail object
	 * itself.
	 */
	private boolean result;
	private int resultCode;
	private String resultMsg;
	private String rewardImgURL;
	private String rewardUnit;
	/**
	 * A plain int that stays 0 until setTypeCode is called.
	 */
	private int typeCode;

	public void setAuth(String auth) {
		this.auth = auth;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getDesc() {
		return desc;
	}

	public void setEarnedRewardQuantity(String earnedRewardQuantity) {
		this.earnedRewardQuantity = earnedRewardQuantity;
	}

	public String getEarnedRewardQuantity() {
		return earnedRewardQuantity;
	}

	public void setHasRanking(boolean hasRanking) {
		this.hasRanking = hasRanking;
	}

	public boolean getHasRanking() {
		return hasRanking;
	}

	public void setHostTrackingURL(String hostTrackingURL) {
		this.hostTrackingURL = hostTrackingURL;
	}

	public String getHostTrackingURL() {
		return hostTrackingURL;
	}

	public void setInvitedCnt(int invitedCnt) {
		this.invitedCnt = invitedCnt;
	}

	public int getInvitedCnt() {
		return invitedCnt;
	}

	public void setMaxCnt(int maxCnt) {
		this.maxCnt = maxCnt;
	}

	public int getMaxCnt() {
		return maxCnt;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public String getPeriod() {
		return period;
	}

	public void setPromotinMsg(String promotinMsg) {
		this.promotinMsg = promotinMsg;
	}

	public String getPromotinMsg() {
		return promotinMsg;
	}

	public void setPromotingContent(String promotingContent) {
		this.promotingContent = promotingContent;
	}

	public String getPromotingContent() {
		return promotingContent;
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

	public void setRewardImgURL(String rewardImgURL) {
		this.rewardImgURL = rewardImgURL;
	}

	public String getRewardImgURL() {
		return rewardImgURL;
	}

	public void setRewardUnit(String rewardUnit) {
		this.rewardUnit = rewardUnit;
	}

	public String getRewardUnit() {
		return rewardUnit;
	}

	public void setTypeCode(int typeCode) {
		this.typeCode = typeCode;
	}

	public int getTypeCode() {
		return typeCode;
	}
}
