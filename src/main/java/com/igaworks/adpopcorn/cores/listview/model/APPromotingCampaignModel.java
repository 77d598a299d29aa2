/*
 * Holds one promoting campaign together with the result fields of the answer it came in, as
 * mutable fields filled by setters. Setters store values as given, so unset strings stay null and
 * unset numbers 0. Quantities are kept as text, while the invite counts and codes are ints.
 */
package com.igaworks.adpopcorn.cores.listview.model;

/**
 * The in-house promoting campaign of the promotion event, as APOpenPromotingEventJsonParser
 * reads it.
 */
public class APPromotingCampaignModel {
	private String auth;
	private String campaignDesc;
	private String campaignKey;
	private String campaignName;
	/**
	 * Kept as text, as is rewardQuantity, so a caller must parse both before comparing or adding
	 * them.
	 */
	private String earnedRewardQuantity;
	/**
	 * Read through isHasRanking; it stays false until setHasRanking(true) is called.
	 */
	private boolean hasRanking;
	private String hostTrackingURL;
	private String iconImgURL;
	/**
	 * Stays 0 until setInvitedCnt is called, and the class never checks it against maxCnt.
	 */
	private int invitedCnt;
	/**
	 * A plain int; no setter here limits invitedCnt to it or keeps it above 0.
	 */
	private int maxCnt;
	private String period;
	private String platform;
	private String promotingContent;
	private String promotingDesc;
	private String promotingMsg;
	/**
	 * result, resultCode and resultMsg keep the answer's outcome on the same object as the
	 * campaign, so one object carries both.
	 */
	private boolean result;
	private int resultCode;
	private String resultMsg;
	private String rewardImgURL;
	/**
	 * Text, like earnedRewardQuantity; the class does no arithmetic on either value.
	 */
	private String rewardQuantity;
	private String rewardUnit;
	/**
	 * A plain int that stays 0 until setTypeCode is called.
	 */
	private int typeCode;

	public void setAuth(String auth) {
		this.auth = auth;
	}

	public String getAuth() {
		return auth;
	}

	public void setCampaignDesc(String campaignDesc) {
		this.campaignDesc = campaignDesc;
	}

	public String getCampaignDesc() {
		return campaignDesc;
	}

	public void setCampaignKey(String campaignKey) {
		this.campaignKey = campaignKey;
	}

	public String getCampaignKey() {
		return campaignKey;
	}

	public void setCampaignName(String campaignName) {
		this.campaignName = campaignName;
	}

	public String getCampaignName() {
		return campaignName;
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

	public boolean isHasRanking() {
		return hasRanking;
	}

	public void setHostTrackingURL(String hostTrackingURL) {
		this.hostTrackingURL = hostTrackingURL;
	}

	public String getHostTrackingURL() {
		return hostTrackingURL;
	}

	public void setIconImgURL(String iconImgURL) {
		this.iconImgURL = iconImgURL;
	}

	public String getIconImgURL() {
		return iconImgURL;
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

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPromotingContent(String promotingContent) {
		this.promotingContent = promotingContent;
	}

	public String getPromotingContent() {
		return promotingContent;
	}

	public void setPromotingDesc(String promotingDesc) {
		this.promotingDesc = promotingDesc;
	}

	public String getPromotingDesc() {
		return promotingDesc;
	}

	public void setPromotingMsg(String promotingMsg) {
		this.promotingMsg = promotingMsg;
	}

	public String getPromotingMsg() {
		return promotingMsg;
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

	public int getResultCode() {
		return resultCode;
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

	public void setRewardQuantity(String rewardQuantity) {
		this.rewardQuantity = rewardQuantity;
	}

	public String getRewardQuantity() {
		return rewardQuantity;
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
