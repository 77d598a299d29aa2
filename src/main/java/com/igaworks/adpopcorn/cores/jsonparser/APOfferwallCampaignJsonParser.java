/*
 * Turns an offerwall campaign response into campaign models and pushes page-level settings into
 * the SDK. The single response object is read as element 0 of a one-element JSONArray, made by
 * wrapping the text in brackets. Its IsTest flag goes to the static AdPOPcornSDK.IS_DEV. Its
 * coupon, page count, promoting-offer and filter fields go to the AdPOPcornSDKVer2 instance for
 * the given context. These settings are applied before Result is checked, so they take effect even
 * when no campaigns are built. Only when Result is true are the entries of Campaigns turned into
 * models, each with its reward items and its optional nested CSType and SocialCPI objects.
 */
package com.igaworks.adpopcorn.cores.jsonparser;

import android.content.Context;

import com.igaworks.adpopcorn.cores.AdPOPcornSDK;
import com.igaworks.adpopcorn.cores.AdPOPcornSDKVer2;
import com.igaworks.adpopcorn.cores.common.APLog;
import com.igaworks.adpopcorn.cores.common.APRewardItemInfo;
import com.igaworks.adpopcorn.cores.listview.model.APOfferwallCampaignModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class APOfferwallCampaignJsonParser {
	/**
	 * Shared static logger, used only to record the wrapped response text when parsing fails.
	 */
	private static APLog aplog = new APLog();

    /**
     * get AdPOPcorn campaign list from server data(json data)
     * 
     * @param context
     * used to reach the SDK instance
     * @param jsonString
     * get campaign list from jsonstring
     * @return List<APOfferwallCampaignModel>
     * differ with depending on result status of jsonstring 
     */
	public static List<APOfferwallCampaignModel> convertCampaignList(Context context, String jsonString) throws JSONException{
		String returnText = null;
		JSONArray dataArray = null;
		JSONObject jsonObject = null;
		
		APOfferwallCampaignModel campaignModel = null;
		List<APOfferwallCampaignModel> returnModel = null;
		ArrayList<APRewardItemInfo> mRewardItemInfo = null;
		APRewardItemInfo mTempRewardInfo;
		
		boolean result = false;
		
		try{
			// Wrapping lets the one response object be read as element 0 of an array. Only an
			// empty string maps to [] and returns null; a null jsonString becomes the text [null],
			// which this check does not catch.
			returnText = "[" + jsonString + "]";
			if(returnText.equalsIgnoreCase("[]")){
				return returnModel;
			}else{
				dataArray = new JSONArray(returnText);
				JSONObject testObj = dataArray.getJSONObject(0);
				if(testObj.has("IsTest"))
					AdPOPcornSDK.IS_DEV = testObj.getBoolean("IsTest");
				
				// Result defaults to false, so a response without it yields no campaigns, though
				// the settings below are still applied.
				if(testObj.has("Result")){
					result = testObj.getBoolean("Result");
				}
				
				if(testObj.has("IsCouponEnable")){
					boolean isCouponEnable = testObj.getBoolean("IsCouponEnable");
					AdPOPcornSDKVer2.getAdPOPcornSDKInstance(context).setCouponListEnable(isCouponEnable);
				}
				
				if(testObj.has("TotalPageIdx"))
					AdPOPcornSDKVer2.getAdPOPcornSDKInstance(context).setTotalPageIdx(testObj.getInt("TotalPageIdx"));
				
				if(testObj.has("HasNewPromotingOffer")){
					AdPOPcornSDKVer2.getAdPOPcornSDKInstance(context).setNewPromotingOffer(testObj.getBoolean("HasNewPromotingOffer"));
				}
				
				if(testObj.has("FilteredKey")){
					AdPOPcornSDKVer2.getAdPOPcornSDKInstance(context).setFilteredKey(testObj.getString("FilteredKey"));
				}
				
				if(result){
					// getJSONArray throws JSONException if Campaigns is missing or is not an
					// array; the catch below logs it and rethrows it. An empty array leaves
					// returnModel null rather than an empty list.
					if(testObj.getJSONArray("Campaigns").length() > 0){
						dataArray = new JSONArray(testObj.getString("Campaigns"));						
						if(dataArray != null){							
							returnModel = new ArrayList<APOfferwallCampaignModel>(dataArray.length());
							
							for(int i=0;i<dataArray.length();i++){
								campaignModel = new APOfferwallCampaignModel();
								jsonObject = dataArray.getJSONObject(i);
								
								if(jsonObject.has("Auth")){
									campaignModel.setAuth(jsonObject.getString("Auth"));
								}
								if(jsonObject.has("Desc")){
									campaignModel.setDesc(jsonObject.getString("Desc"));									
								}
								// getString renders a JSON null as the text null, so this test
								// skips null constructors; an accepted value also becomes the
								// badge type name.
								if(jsonObject.has("DialogConstructor") && !jsonObject.getString("DialogConstructor").equals("null")){										
									campaignModel.setDialogConstructor(jsonObject.getString("DialogConstructor"));
									campaignModel.setBadgeTypeName(campaignModel.getDialogConstructor());
								}
								if(jsonObject.has("IconImgURL")){
									campaignModel.setIconImgUrl(jsonObject.getString("IconImgURL"));
								}
								// A fresh reward list is built for each campaign that has Items,
								// in the order of the JSON array.
								if(jsonObject.has("Items")){									
									JSONArray rArray = jsonObject.getJSONArray("Items");
									mRewardItemInfo = new ArrayList<APRewardItemInfo>(rArray.length());									
									if(rArray.length() > 0){									
										for(int j=0;j<rArray.length();j++){
											mTempRewardInfo = new APRewardItemInfo();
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
									// The first item's Name becomes the campaign reward label. An
									// empty Items array, or a first item without Name, gives an
									// empty label.
									JSONObject rObject = rArray.length() > 0 ? rArray.getJSONObject(0) : new JSONObject();
									campaignModel.setCampaignRewardInfo(rObject.optString("Name"));
								}
								if(jsonObject.has("Key")){
									campaignModel.setCampaignKey(jsonObject.getString("Key"));									
								}
								if(jsonObject.has("PackageName")){
									campaignModel.setPackageName(jsonObject.getString("PackageName"));
								}
								
								boolean isTarget = true;
								if(jsonObject.has("Title")){									
									campaignModel.setTitle(jsonObject.getString("Title"));
								}
								// Any CSType whose text contains null anywhere is skipped whole;
								// otherwise its string form is parsed again as an object, and Code
								// and Source are copied when present.
								if(jsonObject.has("CSType") && !jsonObject.getString("CSType").contains("null")){									
									JSONObject csTypeObject = new JSONObject(jsonObject.getString("CSType"));
									if(csTypeObject.has("Code")){
										campaignModel.setCsTypeCode(csTypeObject.getInt("Code"));
									}
									if(csTypeObject.has("Source")){
										campaignModel.setCsTypeSource(csTypeObject.getString("Source"));
									}									
								}
								if(jsonObject.has("CampaignTypeCode")){
									campaignModel.setCampaignTypeCode(jsonObject.getInt("CampaignTypeCode"));
								}
								boolean isSocial = false;
								if(jsonObject.has("UseWebBridgeURL")){
									campaignModel.setUseWebBridgeUrl(jsonObject.getBoolean("UseWebBridgeURL"));
								}
								if(jsonObject.has("WebBridgeURL")){
									campaignModel.setWebBridgeUrl(jsonObject.getString("WebBridgeURL"));
								}
								if(jsonObject.has("IsMediation")){
									campaignModel.setMediation(jsonObject.getBoolean("IsMediation"));
								}
								if(jsonObject.has("MediationRedirectURL")){
									campaignModel.setMediationRedirectUrl(jsonObject.getString("MediationRedirectURL"));
								}
								if(jsonObject.has("IsSpecialOffer")){
									campaignModel.setSpecialOffer(jsonObject.getBoolean("IsSpecialOffer"));
								}
								if(jsonObject.has("SpecialOfferImgURL")){
									campaignModel.setSpecialOfferImgURL(jsonObject.getString("SpecialOfferImgURL"));
								}
								// SocialCPI follows the same rule as CSType, and its presence
								// marks the campaign as social.
								if(jsonObject.has("SocialCPI") && !jsonObject.getString("SocialCPI").contains("null")){
									isSocial = true;
									JSONObject socialObject = new JSONObject(jsonObject.getString("SocialCPI"));
									if(socialObject.has("CompleteCount")){
										campaignModel.setWebBridgeSocialCompleteCount(socialObject.getInt("CompleteCount"));
									}
									if(socialObject.has("RemainDay")){
										campaignModel.setWebBridgeSocialRemainDay(socialObject.getInt("RemainDay"));
									}
								}
								// Inserting each social campaign at index 0 reverses the order of
								// social campaigns among themselves. For example, input A
								// (social), B, C (social) gives C, A, B, while non-social
								// campaigns keep their relative order.
								if(isTarget){
									// social campaigns go to the front of the list
									if(isSocial)
										returnModel.add(0, campaignModel);
									else
										returnModel.add(campaignModel);
								}
							}
						}
					}
				}
			}			
		}catch(JSONException jsonExp){
			// A JSONException is logged with the wrapped text and rethrown, so callers see
			// malformed responses as exceptions.
			if(returnText != null)
				aplog.logging("[ADPOPCORN]", "jsonString = " + returnText, 0);
			throw jsonExp;
		}catch(Exception e){
			// Any other exception, such as one raised by the SDK setters, discards the campaigns
			// already parsed and returns null.
			returnModel = null;
		}
		return returnModel;
	}
}
