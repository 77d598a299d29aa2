/*
 * Builds the signed request URL that marks a pending reward item as completed. setParameter must
 * run first to supply mc, the HMAC key and the Context. getCompletedRewardRequestURL then signs
 * the joined fields, formats and encodes the query, appends it to the endpoint and caches the
 * result in a field.
 */
package com.igaworks.adpopcorn.cores.reward.complete;

import android.content.Context;

import com.igaworks.adpopcorn.cores.common.APConfigHelper;
import com.igaworks.adpopcorn.cores.common.APUpdateLog;
import com.igaworks.util.IgawBase64;

public class APRewardCompleteParameter {

	public final static String ERROR = "ERROR";
	
	private String sdkVersion = APUpdateLog.SDK_VERSION;

	private String completedRewardItemRequestUrl = null;
	private String mc = null; 
	private String secretKey = null;
	

	private Context context;
	
	/**
	 * Because this method is protected, a subclass can override it to change the endpoint.
	 */
	protected String GetRewardRequestBaseURL(){
		return "https://live.reward-api.example/AdPOPcorn/2/api/Media/MediaService.svc/CompletePendingRewardItem?q=";
	}
	
	public void setParameter(String mc, String secretKey, Context context) {
		this.mc = mc;
		this.secretKey = secretKey;
		this.context = context;
	}
	
	public String getCompletedRewardRequestURL(String usn, String gusn, String cv, String rewardKey) throws Exception{
		
		String param = "mc=%s&usn=%s&gusn=%s&cv=%s&sign=%s&rkey=%s&puid=%s&version=%s";
				
		// The signature input is plain concatenation with no separators. For example, mc "m1", usn
		// "u7", gusn "g", cv "42" and rewardKey "r9" give "m1u7g42r9", and a null field appears as
		// "null".
		String signed = APConfigHelper.getHmacParam(secretKey, this.mc+usn+gusn+cv+rewardKey);
		
		String result = String.format(param, this.mc, usn, gusn, cv, signed, rewardKey, APConfigHelper.getAESPuid(context), sdkVersion);
		completedRewardItemRequestUrl = this.GetRewardRequestBaseURL() + IgawBase64.encodeString(result);
		
		return completedRewardItemRequestUrl;
	}
}
