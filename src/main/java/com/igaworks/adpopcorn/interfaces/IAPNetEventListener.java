package com.igaworks.adpopcorn.interfaces;

import com.igaworks.adpopcorn.cores.campaign.APCampaignResultModel;

/**
 * Receives the answer of a request sent through APAsyncTaskController.
 */
public interface IAPNetEventListener {
	/**
	 * requestType tells which request this answer belongs to, so one listener can serve several.
	 */
	public void onNetResponseListener(int requestType, APCampaignResultModel result);
}
