/*
 * Holds one pending reward item as an IgawRewardItem. The constructor fills every field and the
 * getters expose them, while only quantity and cv can change afterward. didGiveRewardItem hands
 * the item's reward key back to the AdPOPcornSDK it was built with.
 */
package com.igaworks.adpopcorn.cores.reward.pending;

import com.igaworks.adpopcorn.cores.AdPOPcornSDK;
import com.igaworks.interfaces.IgawRewardItem;

public class APRewardPendingModel implements IgawRewardItem {

	private String campaignKey;
	private String campaignTitle;
	private String itemKey;
	private String itemName;
	private String rewardKey;
	private String cv;
	private int quantity;
	private AdPOPcornSDK sdk;
	
	@Override
	public int getRewardQuantity() {
		return quantity;
	}
	
	public void setRewardQuantity(int quantity){
		this.quantity = quantity;
	}
	
	@Override
	public String getCampaignKey() {
		return campaignKey;
	}
	
	@Override
	public String getCampaignTitle() {
		return campaignTitle;
	}
	
	@Override
	public String getItemKey() {
		return itemKey;
	}
	
	@Override
	public String getItemName() {
		return itemName;
	}
	
	@Override
	public String getRTID() {
		return rewardKey;
	}

	@Override
	public String getCV() {
		return cv;
	}
	
	public void setCv(String cv){
		this.cv = cv;
	}
	
	@Override
	public void didGiveRewardItem() {
		sdk.didGiveRewardItem(this.getRTID());
	}

	public APRewardPendingModel(AdPOPcornSDK sdk, String campaignKey, String campaignTitle, String itemKey, String itemName, String rewardKey, String cv, int quantity){
		this.campaignKey = campaignKey;
		this.campaignTitle = campaignTitle;
		this.itemKey = itemKey;
		this.itemName = itemName;
		this.rewardKey = rewardKey;
		this.cv = cv;
		this.quantity = quantity;
		this.sdk = sdk;

	}
}
