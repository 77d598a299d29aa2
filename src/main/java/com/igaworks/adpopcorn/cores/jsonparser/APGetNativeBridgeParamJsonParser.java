package com.igaworks.adpopcorn.cores.jsonparser;

import com.igaworks.adpopcorn.cores.common.APRewardItemInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the parts of a campaign that the native bridge screen needs: its bridge constructor, the
 * page id and tracking URL of its dialog constructor, and its reward items.
 */
public class APGetNativeBridgeParamJsonParser {

	private String pageId = "";
	private String trackingUrl = "";

	/**
	 * Returns the bridge constructor as compact JSON text, or "" when it is missing or not a JSON
	 * object.
	 */
	public String bridgeConstructorParser(String bridgeConstructor) {
		try {
			// Parsing and printing again drops any whitespace. Null input or an array also ends up
			// in the catch.
			return new JSONObject(bridgeConstructor).toString();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Keeps the PageId and TrackingURL of a dialog constructor; both are "" when absent.
	 */
	public void setDialogConstructorInfo_NT(String dialogConstructor) {
		// Reset first, so a constructor that fails to parse does not leave the previous campaign's
		// values in place.
		pageId = "";
		trackingUrl = "";
		try {
			JSONObject jsonObject = new JSONObject(dialogConstructor);
			pageId = jsonObject.optString("PageId", "");
			trackingUrl = jsonObject.optString("TrackingURL", "");
		} catch (Exception e) {
		}
	}

	/**
	 * Reads a JSON array of items (ImageURL, Name, ItemKey, Quantity); text that is not such an
	 * array gives an empty list.
	 */
	public ArrayList<APRewardItemInfo> rewardItemParser(String item) {
		ArrayList<APRewardItemInfo> items = new ArrayList<APRewardItemInfo>();
		try {
			JSONArray rArray = new JSONArray(item);
			for (int i = 0; i < rArray.length(); i++) {
				// getJSONObject throws on an element that is not an object; that ends the loop,
				// and the items read so far are kept.
				JSONObject sObject = rArray.getJSONObject(i);
				APRewardItemInfo info = new APRewardItemInfo();
				info.setImageUrl(sObject.optString("ImageURL", ""));
				info.setName(sObject.optString("Name", ""));
				info.setItemKey(sObject.optString("ItemKey", ""));
				info.setQuantity(sObject.optString("Quantity", ""));
				items.add(info);
			}
		} catch (JSONException e) {
		}
		return items;
	}

	public String getPageId() {
		return pageId;
	}

	public String getTrackingUrl() {
		return trackingUrl;
	}
}
