/*
 * Reads social-campaign responses. Two helpers each pull a single field out of a response: the
 * Result flag or the ResultCode. The list converter builds one model per entry of Campaigns. It
 * applies IsTest to the static AdPOPcornSDK.IS_DEV before checking Result and, unlike the
 * offerwall parser, keeps campaigns in response order.
 */
package com.igaworks.adpopcorn.cores.jsonparser;

import com.igaworks.adpopcorn.cores.AdPOPcornSDK;
import com.igaworks.adpopcorn.cores.common.APRewardItemInfo;
import com.igaworks.adpopcorn.cores.listview.model.APSocialCampaignModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class APSocialCampaignJsonParser {
	/**
	 * Returns false both when Result is false and when the text lacks the field or cannot be
	 * parsed, so callers cannot tell these cases apart.
	 */
	public static boolean convertSocialResult(String jsonString){
		boolean result = false;
		
		JSONObject jsonObj = null;
		
		try{
			jsonObj = new JSONObject(jsonString);
			if(jsonObj.has("Result")){
				result = jsonObj.getBoolean("Result");
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * Returns 0 when the text cannot be parsed or lacks ResultCode, which cannot be told apart
	 * from a real code of 0.
	 */
	public static int convertSocialResultCode(String jsonString){
		int resultCode = 0;
		
		JSONObject jsonObj = null;
		
		try{
			jsonObj = new JSONObject(jsonString);
			if(jsonObj.has("ResultCode")){
				resultCode = jsonObj.getInt("ResultCode");
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		
		return resultCode;
	}
	
	public static ArrayList<APSocialCampaignModel> convertSocialCampaignList(String jsonString) throws JSONException {
		
		try{
			// Only an empty string gives [] and a null result; otherwise the one response object
			// sits at index 0 of the wrapped array.
			String returnText = "[" + jsonString + "]";
			if(returnText.equalsIgnoreCase("[]")){
				return null;
			}else{
				JSONArray dataArray = new JSONArray(returnText);
				JSONObject testObj = dataArray.getJSONObject(0);
				boolean result = false;
				
				if(testObj.has("Result")){
					result = testObj.getBoolean("Result");
				}
				
				if(testObj.has("IsTest")){
					AdPOPcornSDK.IS_DEV = testObj.getBoolean("IsTest");
				}
				
				// A false or absent Result, a missing or empty Campaigns array, or any exception
				// all lead to the null at the end rather than to an empty list.
				if(result){
					if(testObj.getJSONArray("Campaigns").length() > 0){
						dataArray = new JSONArray(testObj.getString("Campaigns"));
						if(dataArray != null){
							ArrayList<APSocialCampaignModel> socialModel = new ArrayList<APSocialCampaignModel>(dataArray.length());
							
							for(int i=0;i<dataArray.length();i++){
								APSocialCampaignModel campaignModel = new APSocialCampaignModel();
								JSONObject jsonObject = dataArray.getJSONObject(i);
								
								if(jsonObject.has("Auth")){
									campaignModel.setAuth(jsonObject.getString("Auth"));
								}
								if(jsonObject.has("Desc")){
									campaignModel.setDesc(jsonObject.getString("Desc"));									
								}
								if(jsonObject.has("IconImgURL")){
									campaignModel.setIconImgUrl(jsonObject.getString("IconImgURL"));
								}
								if(jsonObject.has("Badge")){
									campaignModel.setSocialBadge(jsonObject.getInt("Badge"));
								}
								if(jsonObject.has("Platform")){
									campaignModel.setPlatform(jsonObject.getString("Platform"));
								}
								if(jsonObject.has("LastMinuteDeal")){
									campaignModel.setLastMinuteDeal(jsonObject.getBoolean("LastMinuteDeal"));
								}
								
								// Reward items keep their JSON order, and the first item's Name
								// also becomes the campaign's reward label.
								if(jsonObject.has("Items")){		
									
									JSONArray rArray = jsonObject.getJSONArray("Items");
									ArrayList<APRewardItemInfo> mRewardItemInfo = new ArrayList<APRewardItemInfo>(rArray.length());									
									if(rArray.length() > 0){
										for(int j=0;j<rArray.length();j++){
											APRewardItemInfo mTempRewardInfo = new APRewardItemInfo();
											JSONObject sObject = rArray.getJSONObject(j);
											if(sObject.has("ImageURL")){
												mTempRewardInfo.setImageUrl(sObject.getString("ImageURL"));
											}
											if(sObject.has("Name")){
												mTempRewardInfo.setName(sObject.getString("Name"));
											}
											if(sObject.has("ItemKey")){
												mTempRewardInfo.setItemKey(sObject.getString("ItemKey"));
											}
											if(sObject.has("Quantity")){
												mTempRewardInfo.setQuantity(sObject.getString("Quantity"));
											}
											mRewardItemInfo.add(mTempRewardInfo);
										}
									}
									campaignModel.setRewardItem(mRewardItemInfo);
									// An empty Items array, or a first item without Name, gives an
									// empty reward label.
									JSONObject rObject = rArray.length() > 0 ? rArray.getJSONObject(0) : new JSONObject();
									campaignModel.setCampaignRewardInfo(rObject.optString("Name"));
								}
								
								if(jsonObject.has("Key")){
									campaignModel.setCampaignKey(jsonObject.getString("Key"));									
								}
								
								if(jsonObject.has("Title")){									
									campaignModel.setTitle(jsonObject.getString("Title"));
								}
								
								if(jsonObject.has("TypeCode")){									
									campaignModel.setSocialTypeCode(jsonObject.getInt("TypeCode"));
								}
								
								// Skipped whole when its text contains null anywhere; otherwise
								// the string is parsed again as an object.
								if(jsonObject.has("CSType") && !jsonObject.getString("CSType").contains("null")){									
									JSONObject csTypeObject = new JSONObject(jsonObject.getString("CSType"));
									if(csTypeObject.has("Code")){
										campaignModel.setCsTypeCode(csTypeObject.getInt("Code"));
									}
									if(csTypeObject.has("Source")){
										campaignModel.setCsTypeSource(csTypeObject.getString("Source"));
									}									
								}
								
								socialModel.add(campaignModel);
							}
							
							return socialModel;
						}
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
}
