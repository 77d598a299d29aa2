/*
 * Builds a social-campaign detail model from one JSON object, copying the result status whenever
 * present and the detail fields only when Result is true.
 */
package com.igaworks.adpopcorn.cores.jsonparser;

import com.igaworks.adpopcorn.cores.listview.model.APSocialCampaignDetailModel;

import org.json.JSONException;
import org.json.JSONObject;

public class APSocialCampaignDetailJsonParser {
	public static APSocialCampaignDetailModel convertSocialCampaignDetail(String jsonString) throws JSONException{
		
		JSONObject jsonObj = null;
		
		// Created up front and returned in every case, so callers never receive null.
		APSocialCampaignDetailModel socialModel = new APSocialCampaignDetailModel();
		
		boolean result = false;
		
		try{
			// Failure is the default, and it stays so when the text cannot be parsed or has no
			// Result.
			socialModel.setResult(false);
			
			jsonObj = new JSONObject(jsonString);
			
			if(jsonObj.has("Result")){
				result = jsonObj.getBoolean("Result");				
				socialModel.setResult(result);
			}
			
			if(jsonObj.has("ResultCode")){				
				socialModel.setResultCode(jsonObj.getInt("ResultCode"));				
			}
			
			if(jsonObj.has("ResultMsg")){				
				socialModel.setResultMsg(jsonObj.getString("ResultMsg"));				
			}
			
			if(result){
				if(jsonObj.has("Auth")){
					socialModel.setAuth(jsonObj.getString("Auth"));
				}
				if(jsonObj.has("Period")){
					socialModel.setPeriod(jsonObj.getString("Period"));
				}
				if(jsonObj.has("Desc")){
					socialModel.setDesc(jsonObj.getString("Desc"));
				}
				if(jsonObj.has("InvitedCnt")){
					socialModel.setInvitedCnt(jsonObj.getInt("InvitedCnt"));
				}
				if(jsonObj.has("MaxCnt")){
					socialModel.setMaxCnt(jsonObj.getInt("MaxCnt"));
				}
				if(jsonObj.has("EarnedRewardQuantity")){
					socialModel.setEarnedRewardQuantity(jsonObj.getString("EarnedRewardQuantity"));
				}
				if(jsonObj.has("RewardUnit")){
					socialModel.setRewardUnit(jsonObj.getString("RewardUnit"));
				}
				if(jsonObj.has("PromotingContent")){
					socialModel.setPromotingContent(jsonObj.getString("PromotingContent"));
				}
				if(jsonObj.has("PromotingMsg")){
					socialModel.setPromotinMsg(jsonObj.getString("PromotingMsg"));
				}
				if(jsonObj.has("TypeCode")){
					socialModel.setTypeCode(jsonObj.getInt("TypeCode"));
				}
				if(jsonObj.has("HasRanking")){
					socialModel.setHasRanking(jsonObj.getBoolean("HasRanking"));
				}
				if(jsonObj.has("RewardImgURL")){
					socialModel.setRewardImgURL(jsonObj.getString("RewardImgURL"));
				}
				if(jsonObj.has("HostTrackingURL")){
					socialModel.setHostTrackingURL(jsonObj.getString("HostTrackingURL"));
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return socialModel;
	}
}
