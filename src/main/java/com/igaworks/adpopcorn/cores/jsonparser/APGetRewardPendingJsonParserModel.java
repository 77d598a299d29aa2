/*
 * Turns a pending-reward server response into reward items. The constructor wraps the raw body in
 * brackets so it parses as a JSON array, and AnalyeHttpResponse copies the object's result fields
 * into instance state. Only when Result is true, ClientVerify equals the static clienSendCv and
 * ResultCode is 1 does it build one APRewardPendingModel per RewardInfos entry. Any other outcome
 * is logged and returns null, while JSON errors are logged and rethrown. The getters return
 * whatever the last parse stored, and both they and the parser log through adPOPcornLog, which
 * only the two-argument constructor creates.
 */
package com.igaworks.adpopcorn.cores.jsonparser;

import com.igaworks.adpopcorn.cores.AdPOPcornSDK;
import com.igaworks.adpopcorn.cores.common.APLog;
import com.igaworks.adpopcorn.cores.reward.pending.APRewardPendingModel;
import com.igaworks.adpopcorn.cores.reward.pending.APRewardPendingResult;
import com.igaworks.interfaces.IgawRewardItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class APGetRewardPendingJsonParserModel {
	
	private final String AP_REWARD_JSON_TAG = "[REWARD]";
	
	/**
	 * Parsing compares the response's ClientVerify against this value; while it is null, equals is
	 * false and no rewards are returned.
	 */
	public static String clienSendCv = null;

	private final String RESULT = "Result";
	private final String RESULTCODE= "ResultCode";
	private final String MESSAGE= "ResultMsg";
	private final String CLIENTVERIFY= "ClientVerify";
	private final String GUSN= "GUSN";
	private final String REWARD_INFOS= "RewardInfos";
	private final String CAMPAIGN_KEY= "CampaignKey";
	private final String CAMPAIGN_NAME= "CampaignName";
	private final String ITEM_KEY= "ItemKey";
	private final String ITEM_NAME= "ItemName";
	private final String QUANTITY= "Quantity";
	private final String RTID= "RTID";
	private final String SIGNED= "Signed";
	private final String USN= "USN";


	private AdPOPcornSDK sdk;	
	private String mHttpResponse;
	private boolean mResult;
	private int mResultCode;
	private String mResultMsg;
	private String mClientVerify;
	private String mSigned;
	private String mUSN;
	private String mGUSN;
	/**
	 * The top-level Quantity is used first if present, then each reward entry that has its own
	 * overwrites it. An entry without one inherits the previous value, so a top level of 5 with
	 * entries [2, none] gives quantities 2 and 2.
	 */
	private int mQuantity = 0;

	
	APRewardPendingResult param = new APRewardPendingResult();
	
	private APLog adPOPcornLog;
	private String logMessage;
	private StackTraceElement[] Trace;
	
	public APGetRewardPendingJsonParserModel(){
	
	}
	
	public APGetRewardPendingJsonParserModel(String HttpResponse, AdPOPcornSDK sdk){
		this.sdk = sdk;
		// A single object body such as {...} becomes [{...}], a one-element array.
		mHttpResponse = "["+HttpResponse+"]"; 
		
		adPOPcornLog = new APLog();
		logMessage = "HTTP Response = " +mHttpResponse;
		Trace	= new Throwable().getStackTrace();   
		adPOPcornLog.logging(AP_REWARD_JSON_TAG, Trace , logMessage,3);
		
	}
	
	
	public List<IgawRewardItem> AnalyeHttpResponse() throws JSONException {
		try {
			// 서버로부터 받은 결과(JSON String)을 JSONArray하고 JSONAarray의 Item들을 JSONObject 변수에 삽입
			JSONArray jArray = new JSONArray(mHttpResponse);

			// The loop keeps the last element, which is the only one after wrapping. An empty
			// array would leave this empty object, and getBoolean would then throw JSONException.
			JSONObject mjsonobj = new JSONObject();
			for (int i = 0; i < jArray.length(); i++) {
				mjsonobj = jArray.getJSONObject(i);
			}
			
			// getBoolean, getInt and getString throw JSONException if a key is missing, so these
			// seven fields are required, while Quantity is optional.
			mResult = mjsonobj.getBoolean(RESULT);
			mResultCode = mjsonobj.getInt(RESULTCODE);
			mResultMsg = mjsonobj.getString(MESSAGE);
			mClientVerify = mjsonobj.getString(CLIENTVERIFY);
			mGUSN = mjsonobj.getString(GUSN);
			mSigned = mjsonobj.getString(SIGNED);
			mUSN = mjsonobj.getString(USN);
			
			if(mjsonobj.has(QUANTITY)){
				mQuantity = mjsonobj.getInt(QUANTITY);
			}

			// mClientVerify cannot be null here because getString either returned a value or
			// threw.
			if(mResult && mClientVerify.equals(clienSendCv)){
					
					
					logMessage = "Result = "+ String.valueOf(mResult);
					Trace	= new Throwable().getStackTrace();   
					adPOPcornLog.logging(AP_REWARD_JSON_TAG, Trace , logMessage,3);  
					
					
					// Only code 1 returns items. Codes 100, 1000, 1100 and 5000 are logged with
					// their own code, any other code is logged as undefined with code 100, and all
					// of these fall through to return null.
					switch (mResultCode) {
					case 1:
						JSONArray getRewardList = mjsonobj.getJSONArray(REWARD_INFOS);
						// A response with an empty RewardInfos returns an empty list, unlike the
						// null returned on failure.
						List<IgawRewardItem> RewardModels = new ArrayList<IgawRewardItem>(getRewardList.length()); // 초기 Capacity는 보상 개수만큼 해준다 (자동 GrowUp)
						for(int i=0; i < getRewardList.length(); i++)
						{
							JSONObject rewardInfo = getRewardList.getJSONObject(i);
							
							if(rewardInfo.has(QUANTITY)){
								mQuantity = rewardInfo.getInt(QUANTITY);
							}
							
							IgawRewardItem param = new APRewardPendingModel(sdk, 
									rewardInfo.getString(CAMPAIGN_KEY),
									rewardInfo.getString(CAMPAIGN_NAME),
									rewardInfo.getString(ITEM_KEY),
									rewardInfo.getString(ITEM_NAME),
									rewardInfo.getString(RTID),
									mClientVerify, 
									mQuantity);
							RewardModels.add(param); // 리턴할 arraylist에 보상데이터를 추가함
						}
						
						logMessage = "Result Code = "+ String.valueOf(1);
						Trace	= new Throwable().getStackTrace();   
						adPOPcornLog.logging(AP_REWARD_JSON_TAG, Trace , logMessage,3);
						
						return RewardModels;
						
					case 100:
					case 1000:
					case 1100:
					case 5000:

						logMessage = "Error Code = "+ String.valueOf(mResultCode);
						
						Trace	= new Throwable().getStackTrace();   
						adPOPcornLog.logging(AP_REWARD_JSON_TAG, Trace , logMessage,3);
						
						break;

					default:
						logMessage = "Undefined Error Code";
						Trace	= new Throwable().getStackTrace();   
						adPOPcornLog.logging(AP_REWARD_JSON_TAG, Trace , logMessage,3); 
						
						logMessage = "Error Code = "+ String.valueOf(100);
						adPOPcornLog.logging(AP_REWARD_JSON_TAG, Trace , logMessage,3);
						
						break;
					}
				
			}else
			{
				// Result가 false이거나 ClientVerify값이 같지 않은 경우 (오류발생)
				logMessage = "Result"+ String.valueOf(mResult);
				Trace	= new Throwable().getStackTrace();   
				adPOPcornLog.logging(AP_REWARD_JSON_TAG, Trace , logMessage,3);    
				
				logMessage = "Error Code = "+ String.valueOf(100);
				adPOPcornLog.logging(AP_REWARD_JSON_TAG, Trace , logMessage,3);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			
			logMessage = "JSONException";
			Trace	= new Throwable().getStackTrace();   
			adPOPcornLog.logging(AP_REWARD_JSON_TAG, Trace , logMessage,0);
			
			throw e;
			
		}
		// Null means no reward list: Result was false, ClientVerify did not match, or ResultCode
		// was not 1.
		return null;
	}
	
	
	/**
	 * Each getter logs the field and then returns it; before a successful parse the fields hold
	 * their defaults of false, 0 or null.
	 */
	public boolean GetPendingRewardResult(){
		
		logMessage = "mResult = "+ String.valueOf(mResult);
		Trace	= new Throwable().getStackTrace();   
		adPOPcornLog.logging(AP_REWARD_JSON_TAG, Trace , logMessage,3);  
		
		return mResult;
	}

	
	public int GetPendingRewardResultCode(){
		
		logMessage = "mResultCode = "+ String.valueOf(mResultCode);
		Trace	= new Throwable().getStackTrace();   
		adPOPcornLog.logging(AP_REWARD_JSON_TAG, Trace , logMessage,3);   
		
		return mResultCode;
	}
	
	public String GetPendingResponseMessage(){
		
		logMessage = "mMessage = "+ mResultMsg;
		Trace	= new Throwable().getStackTrace();   
		adPOPcornLog.logging(AP_REWARD_JSON_TAG, Trace , logMessage,3);  
		
		return mResultMsg;
	}

	public String GetPendingRewardClientVerify(){
		
		logMessage = "mClientVerify = "+ mClientVerify;
		Trace	= new Throwable().getStackTrace();   
		adPOPcornLog.logging(AP_REWARD_JSON_TAG, Trace , logMessage,3);
		
		return mClientVerify;
	}

	public String GetPendingRewardSigned(){
		
		logMessage = "mSigned = "+ mSigned;
		Trace	= new Throwable().getStackTrace();   
		adPOPcornLog.logging(AP_REWARD_JSON_TAG, Trace , logMessage,3);  
		
		return mSigned;
	}
	
	public String GetPendingRewardUSN(){
		
		logMessage = "mUSN = "+ mUSN;
		Trace	= new Throwable().getStackTrace();   
		adPOPcornLog.logging(AP_REWARD_JSON_TAG, Trace , logMessage,3); 
		
		return mUSN;
	}
	
	public String GetPendingGUSN(){
		
		logMessage = "mGUSN = "+ mGUSN;
		Trace	= new Throwable().getStackTrace();   
		adPOPcornLog.logging(AP_REWARD_JSON_TAG, Trace , logMessage,3);
		
		return mGUSN;
	}

	/**
	 * Returns the same field as GetPendingRewardClientVerify.
	 */
	public String GetPendingCV(){
		
		logMessage = "mCV = "+ mClientVerify;
		Trace	= new Throwable().getStackTrace();   
		adPOPcornLog.logging(AP_REWARD_JSON_TAG, Trace , logMessage,3);    
		
		return mClientVerify;
	}
	
	/**
	 * Returns the last quantity that was parsed, which is the final reward entry's value if it had
	 * one.
	 */
	public int GetQuantity(){
		logMessage = "mQuantity = "+ mQuantity;
		Trace	= new Throwable().getStackTrace();   
		adPOPcornLog.logging(AP_REWARD_JSON_TAG, Trace , logMessage,3);    
		
		return mQuantity;
	}
}
