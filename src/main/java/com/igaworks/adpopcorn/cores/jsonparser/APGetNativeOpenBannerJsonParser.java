/*
 * Reads one open banner answer from JSON into fields that callers read through the getters once
 * AnalyzeGetNativeOpenBanner has run. The constructor only stores the text, and the fields keep
 * their defaults until that method has parsed it. When Result is false the method stops after
 * Result and ResultCode, so the campaign fields stay as they were. Reward items and the dialog
 * constructor go through the one APGetNativeBridgeParamJsonParser instance the class keeps, which
 * getPageId and getTrackingUrl then read back.
 */
package com.igaworks.adpopcorn.cores.jsonparser;

import com.igaworks.adpopcorn.cores.common.APRewardItemInfo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the open banner answer. Result and ResultCode are required; the campaign fields are read
 * when Result is true: Key, Auth, BridgeConstructor, BadgeType, PackageName, CampaignName,
 * LinkURL, CSType {Code, Source}, Items[] and the DialogConstructor's PageId and TrackingURL.
 */
public class APGetNativeOpenBannerJsonParser {

	private String mHttpResponse;
	private boolean mResult;
	private int mResultCode;
	private String campaignKey;
	private String auth;
	private String bridgeConstructor;
	private int badgeType;
	private String package_name;
	private String campaignName;
	private String linkUrl;
	private int csTypeCode;
	private String csTypeSource;
	/**
	 * getPageId and getTrackingUrl ask this instance, so it has to be the same one that
	 * setDialogConstructorInfo_NT filled during parsing.
	 */
	private APGetNativeBridgeParamJsonParser bridgeParser = new APGetNativeBridgeParamJsonParser();
	/**
	 * Starts as an empty list rather than null, so getRewardItemInfo returns an empty list when
	 * Items is absent or Result is false.
	 */
	private ArrayList<APRewardItemInfo> rewardItemInfo = new ArrayList<APRewardItemInfo>();

	public APGetNativeOpenBannerJsonParser(String HttpResponse) {
		mHttpResponse = HttpResponse;
	}

	/**
	 * Text that is not JSON, or lacks Result or ResultCode, throws JSONException.
	 */
	public void AnalyzeGetNativeOpenBanner() throws JSONException {
		JSONObject jsonObj = new JSONObject(mHttpResponse);
		mResult = jsonObj.getBoolean("Result");
		mResultCode = jsonObj.getInt("ResultCode");
		// ResultCode is read before this check, so a failed answer that lacks ResultCode still
		// throws; a false Result leaves every campaign field untouched.
		if (!mResult) {
			return;
		}
		// With these optString defaults a missing key gives "" rather than null.
		campaignKey = jsonObj.optString("Key", "");
		auth = jsonObj.optString("Auth", "");
		bridgeConstructor = jsonObj.optString("BridgeConstructor", "");
		badgeType = jsonObj.optInt("BadgeType", 0);
		package_name = jsonObj.optString("PackageName", "");
		campaignName = jsonObj.optString("CampaignName", "");
		linkUrl = jsonObj.optString("LinkURL", "");
		JSONObject csTypeObject = jsonObj.optJSONObject("CSType");
		// Without a CSType object csTypeCode stays 0 and csTypeSource stays null.
		if (csTypeObject != null) {
			csTypeCode = csTypeObject.optInt("Code", 0);
			// Unlike the other strings, a missing Source gives null, not "".
			csTypeSource = csTypeObject.optString("Source", null);
		}
		// rewardItemParser takes text, so the array is written back out as a string; getJSONArray
		// throws JSONException when Items is present but is not an array.
		if (jsonObj.has("Items")) {
			rewardItemInfo = bridgeParser.rewardItemParser(jsonObj.getJSONArray("Items").toString());
		}
		// A missing DialogConstructor hands "" to the bridge parser.
		bridgeParser.setDialogConstructorInfo_NT(jsonObj.optString("DialogConstructor", ""));
	}

	public boolean GetResult() {
		return mResult;
	}

	public int GetResultCode() {
		return mResultCode;
	}

	public String getCampaignKey() {
		return campaignKey;
	}

	public String getAuth() {
		return auth;
	}

	public String getBridgeConstructor() {
		return bridgeConstructor;
	}

	public int getBadgeType() {
		return badgeType;
	}

	public String getPackage_name() {
		return package_name;
	}

	public String getPageId() {
		return bridgeParser.getPageId();
	}

	public String getTrackingUrl() {
		return bridgeParser.getTrackingUrl();
	}

	public String getCampaignName() {
		return campaignName;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public int getCsTypeCode() {
		return csTypeCode;
	}

	public String getCsTypeSource() {
		return csTypeSource;
	}

	public ArrayList<APRewardItemInfo> getRewardItemInfo() {
		return rewardItemInfo;
	}
}
