/*
 * Holds one promoting campaign of the offer wall as mutable fields filled by setters, which store
 * values as given. Unset strings stay null and unset numbers 0.
 */
package com.igaworks.adpopcorn.cores.listview.model;

import com.igaworks.adpopcorn.cores.common.APRewardItemInfo;
import java.util.ArrayList;

/**
 * One promoting (social) campaign of the offer wall, as APSocialCampaignJsonParser reads it.
 */
public class APSocialCampaignModel {
	private String auth;
	private String campaignKey;
	/**
	 * Reward info kept as one string, apart from the rewardItem list.
	 */
	private String campaignRewardInfo;
	private int csTypeCode;
	private String csTypeSource;
	private String desc;
	private String iconImgUrl;
	/**
	 * Its getter is getLastMinuteDeal; it stays false until it is set.
	 */
	private boolean lastMinuteDeal;
	private String platform;
	/**
	 * setRewardItem keeps the caller's list itself, so later changes to that list show here.
	 */
	private ArrayList<APRewardItemInfo> rewardItem;
	/**
	 * A plain int badge value that stays 0 until setSocialBadge is called.
	 */
	private int socialBadge;
	/**
	 * A plain int that stays 0 until setSocialTypeCode is called.
	 */
	private int socialTypeCode;
	private String title;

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

	public void setCsTypeCode(int csTypeCode) {
		this.csTypeCode = csTypeCode;
	}

	public void setCsTypeSource(String csTypeSource) {
		this.csTypeSource = csTypeSource;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getDesc() {
		return desc;
	}

	public void setIconImgUrl(String iconImgUrl) {
		this.iconImgUrl = iconImgUrl;
	}

	public String getIconImgUrl() {
		return iconImgUrl;
	}

	public void setLastMinuteDeal(boolean lastMinuteDeal) {
		this.lastMinuteDeal = lastMinuteDeal;
	}

	public boolean getLastMinuteDeal() {
		return lastMinuteDeal;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getPlatform() {
		return platform;
	}

	public void setRewardItem(ArrayList<APRewardItemInfo> rewardItem) {
		this.rewardItem = rewardItem;
	}

	public void setSocialBadge(int socialBadge) {
		this.socialBadge = socialBadge;
	}

	public int getSocialBadge() {
		return socialBadge;
	}

	public void setSocialTypeCode(int socialTypeCode) {
		this.socialTypeCode = socialTypeCode;
	}

	public int getSocialTypeCode() {
		return socialTypeCode;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
}
