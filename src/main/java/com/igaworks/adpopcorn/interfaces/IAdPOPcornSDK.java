package com.igaworks.adpopcorn.interfaces;

import com.igaworks.interfaces.IgawRewardItemEventListener;

/**
 * This class provides access to AdpopcornSDK services.
 */
public interface IAdPOPcornSDK {

	/**
	 * Retrieve adpopcorn identifier by calling this method.
	 * @return Adpopcorn identifier (String)
	 */
	public String getAdpopcornIdentifier();
	
	/**
	 * This method is used to set a user filter value.
	 * @param field Filter field name (String)
	 * @param value Filter value (String)
	 */
	public void setUserFilter(final String field, final String value);
	
	/**
	 * Activates or deactivates client-side reward handling.
	 * @param option : true / false
	 */
	public void activeClientReward(boolean option);
	
	/**
	 * Called when the host screen resumes.
	 */
	public void onResume();
	
	
	/**
	 * Receives pending rewards delivered for client-side handling.
	 */
	public void setRewardItemCallbackListener(IgawRewardItemEventListener clientRewardListener);	
	
	public void setEventListener(IAdPOPcornEventListener eventListener);
	
	public void setExtensionEventListener(IAdPOPcornExtensionEventListener eventListener);
	
	/**
	 * Returns the URL of the campaign list data as JSON.
	 */
	public String getCampaignListJsonUrl();
	
}
