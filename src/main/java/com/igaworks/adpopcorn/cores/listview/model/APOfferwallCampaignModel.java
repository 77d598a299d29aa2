/*
 * Holds one offer wall campaign as mutable fields, each filled by its setter and read by its
 * getter. No setter checks or converts its value, so a field that was never set stays null, 0 or
 * false. The model does no work of its own; whoever fills it decides which fields carry values.
 */
package com.igaworks.adpopcorn.cores.listview.model;

import com.igaworks.adpopcorn.cores.common.APRewardItemInfo;
import java.util.ArrayList;

/**
 * One campaign of the offer wall, as APOfferwallCampaignJsonParser reads it.
 */
public class APOfferwallCampaignModel {
	private String auth;
	private String campaignKey;
	/**
	 * Reward info kept as one string, separate from the rewardItem list; nothing here keeps the
	 * two in step.
	 */
	private String campaignRewardInfo;
	/**
	 * A plain int that stays 0 until setCampaignTypeCode is called, so a caller cannot tell an
	 * unset code from a code of 0.
	 */
	private int campaignTypeCode;
	/**
	 * Stays 0 until it is set, and csTypeSource stays null, so a caller cannot tell from these
	 * fields alone whether a CS type was given.
	 */
	private int csTypeCode;
	private String csTypeSource;
	private String desc;
	private String badgeTypeName;
	/**
	 * The dialog constructor kept as raw text, exactly as the setter receives it.
	 */
	private String dialogConstructor;
	private String iconImgUrl;
	private boolean mediation;
	private String mediationRedirectUrl;
	private String packageName;
	/**
	 * Only the reference is kept: setRewardItem stores the caller's list and getRewardItem returns
	 * that same list, so a change made through either one shows in both.
	 */
	private ArrayList<APRewardItemInfo> rewardItem;
	/**
	 * This boolean is read through getIsSpecialOffer at the end of the class, not through a getter
	 * that begins with is.
	 */
	private boolean specialOffer;
	private String specialOfferImgURL;
	private String title;
	private boolean useWebBridgeUrl;
	private int webBridgeSocialCompleteCount;
	private int webBridgeSocialRemainDay;
	private String webBridgeUrl;

	public void setAuth(String auth) {
		this.auth = auth;
	}

	public String getAuth() {
		return auth;
	}

	public void setCampaignKey(String campaignKey) {
		this.campaignKey = campaignKey;
	}

	public String getCampaignKey() {
		return campaignKey;
	}

	public void setCampaignRewardInfo(String campaignRewardInfo) {
		this.campaignRewardInfo = campaignRewardInfo;
	}

	public String getCampaignRewardInfo() {
		return campaignRewardInfo;
	}

	public void setCampaignTypeCode(int campaignTypeCode) {
		this.campaignTypeCode = campaignTypeCode;
	}

	public int getCampaignTypeCode() {
		return campaignTypeCode;
	}

	public void setCsTypeCode(int csTypeCode) {
		this.csTypeCode = csTypeCode;
	}

	public int getCsTypeCode() {
		return csTypeCode;
	}

	public void setCsTypeSource(String csTypeSource) {
		this.csTypeSource = csTypeSource;
	}

	public String getCsTypeSource() {
		return csTypeSource;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getDesc() {
		return desc;
	}

	public void setBadgeTypeName(String badgeTypeName) {
		this.badgeTypeName = badgeTypeName;
	}

	public void setDialogConstructor(String dialogConstructor) {
		this.dialogConstructor = dialogConstructor;
	}

	public String getDialogConstructor() {
		return dialogConstructor;
	}

	public void setIconImgUrl(String iconImgUrl) {
		this.iconImgUrl = iconImgUrl;
	}

	public String getIconImgUrl() {
		return iconImgUrl;
	}

	public void setMediation(boolean mediation) {
		this.mediation = mediation;
	}

	public void setMediationRedirectUrl(String mediationRedirectUrl) {
		this.mediationRedirectUrl = mediationRedirectUrl;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setRewardItem(ArrayList<APRewardItemInfo> rewardItem) {
		this.rewardItem = rewardItem;
	}

	public ArrayList<APRewardItemInfo> getRewardItem() {
		return rewardItem;
	}

	public void setSpecialOffer(boolean specialOffer) {
		this.specialOffer = specialOffer;
	}

	public void setSpecialOfferImgURL(String specialOfferImgURL) {
		this.specialOfferImgURL = specialOfferImgURL;
	}

	public String getSpecialOfferImgURL() {
		return specialOfferImgURL;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setUseWebBridgeUrl(boolean useWebBridgeUrl) {
		this.useWebBridgeUrl = useWebBridgeUrl;
	}

	public void setWebBridgeSocialCompleteCount(int webBridgeSocialCompleteCount) {
		this.webBridgeSocialCompleteCount = webBridgeSocialCompleteCount;
	}

	public void setWebBridgeSocialRemainDay(int webBridgeSocialRemainDay) {
		this.webBridgeSocialRemainDay = webBridgeSocialRemainDay;
	}

	public void setWebBridgeUrl(String webBridgeUrl) {
		this.webBridgeUrl = webBridgeUrl;
	}

	public String getWebBridgeUrl() {
		return webBridgeUrl;
	}

	/**
	 * The getter for specialOffer; it returns false until setSpecialOffer(true) is called.
	 */
	public boolean getIsSpecialOffer() {
		return specialOffer;
	}
}
