/*
 * Builds a promoting-campaign model from a single JSON object. Result, ResultCode and ResultMsg
 * are copied whenever present, and IsTest updates the static AdPOPcornSDK.IS_DEV. The campaign
 * details are read only when Result is true.
 */
package com.igaworks.adpopcorn.cores.jsonparser;

import com.igaworks.adpopcorn.cores.AdPOPcornSDK;
import com.igaworks.adpopcorn.cores.listview.model.APPromotingCampaignModel;

import org.json.JSONException;
import org.json.JSONObject;

public class APOpenPromotingEventJsonParser {
	public static APPromotingCampaignModel convertPromotingCampaign(String jsonString) throws JSONException{
		
		JSONObject jsonObj = null;
		// The model is created before parsing and is always returned, never null.
		APPromotingCampaignModel promotingModel = new APPromotingCampaignModel();
		
		boolean result = false;
		
		try{
			// Result starts false, so text that cannot be parsed, or that has no Result field,
			// leaves a model that reports failure.
			promotingModel.setResult(false);
			
			jsonObj = new JSONObject(jsonString);
			
			if(jsonObj.has("Result")){
				result = jsonObj.getBoolean("Result");				
				promotingModel.setResult(result);
			}
			
			if(jsonObj.has("IsTest")){
				AdPOPcornSDK.IS_DEV = jsonObj.getBoolean("IsTest");
			}
			
			if(jsonObj.has("ResultCode")){				
				promotingModel.setResultCode(jsonObj.getInt("ResultCode"));				
			}
			
			if(jsonObj.has("ResultMsg")){				
				promotingModel.setResultMsg(jsonObj.getString("ResultMsg"));				
			}
			
			// When Result is false or absent, the detail fields keep whatever defaults the model
			// has.
			if(result){
				if(jsonObj.has("Auth")){					
					promotingModel.setAuth(jsonObj.getString("Auth"));					
				}
				if(jsonObj.has("CampaignDesc")){					
					promotingModel.setCampaignDesc(jsonObj.getString("CampaignDesc"));					
				}
				if(jsonObj.has("CampaignName")){					
					promotingModel.setCampaignName(jsonObj.getString("CampaignName"));					
				}
				if(jsonObj.has("EarnedRewardQuantity")){					
					promotingModel.setEarnedRewardQuantity(jsonObj.getString("EarnedRewardQuantity"));					
				}
				if(jsonObj.has("HasRanking")){					
					promotingModel.setHasRanking(jsonObj.getBoolean("HasRanking"));					
				}
				if(jsonObj.has("HostTrackingURL")){					
					promotingModel.setHostTrackingURL(jsonObj.getString("HostTrackingURL"));					
				}
				if(jsonObj.has("IconImgURL")){					
					promotingModel.setIconImgURL(jsonObj.getString("IconImgURL"));					
				}
				if(jsonObj.has("InvitedCnt")){					
					promotingModel.setInvitedCnt(jsonObj.getInt("InvitedCnt"));					
				}
				if(jsonObj.has("MaxCnt")){					
					promotingModel.setMaxCnt(jsonObj.getInt("MaxCnt"));					
				}
				if(jsonObj.has("Period")){					
					promotingModel.setPeriod(jsonObj.getString("Period"));
				}
				if(jsonObj.has("Platform")){					
					promotingModel.setPlatform(jsonObj.getString("Platform"));					
				}
				if(jsonObj.has("PromotingContent")){					
					promotingModel.setPromotingContent(jsonObj.getString("PromotingContent"));					
				}
				if(jsonObj.has("PromotingDesc")){					
					promotingModel.setPromotingDesc(jsonObj.getString("PromotingDesc"));					
				}
				if(jsonObj.has("PromotingMsg")){					
					promotingModel.setPromotingMsg(jsonObj.getString("PromotingMsg"));					
				}
				if(jsonObj.has("RewardImgURL")){					
					promotingModel.setRewardImgURL(jsonObj.getString("RewardImgURL"));					
				}
				if(jsonObj.has("RewardQuantity")){					
					promotingModel.setRewardQuantity(jsonObj.getString("RewardQuantity"));					
				}
				if(jsonObj.has("RewardUnit")){					
					promotingModel.setRewardUnit(jsonObj.getString("RewardUnit"));					
				}
				if(jsonObj.has("TypeCode")){					
					promotingModel.setTypeCode(jsonObj.getInt("TypeCode"));					
				}
				if(jsonObj.has("CampaignKey")){					
					promotingModel.setCampaignKey(jsonObj.getString("CampaignKey"));					
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return promotingModel;
	}
}
