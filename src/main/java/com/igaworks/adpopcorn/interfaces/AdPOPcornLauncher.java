/*
 * Keeps an older static entry point working by mapping each deprecated call onto the current APIs.
 * Calls that still have a counterpart forward to IgawAdpopcorn, IgawAdpopcornExtension, IgawCommon
 * or AdPOPcornSDKVer2, and they drop any track-id or Context argument the target does not take.
 * The remaining calls return at once, and some of them return an empty string. The only state this
 * class changes itself is the USN entry that onDestroy overwrites in shared preferences.
 */
package com.igaworks.adpopcorn.interfaces;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;

import com.igaworks.IgawCommon;
import com.igaworks.adpopcorn.IgawAdpopcorn;
import com.igaworks.adpopcorn.IgawAdpopcornExtension;
import com.igaworks.adpopcorn.cores.AdPOPcornSDKVer2;
import com.igaworks.interfaces.IgawRewardItemEventListener;

/**
 * This class provides access to Adpopcorn services.
 */
public class AdPOPcornLauncher {
	
	@Deprecated
	public static void initAdPOPcorn(Context context){
		return;
	}
	
	@Deprecated
	public static void openOfferWall(Context context){
		IgawAdpopcorn.openOfferWall(context);
	}
	
	/**
	 * The trackId is ignored, so this behaves exactly like openOfferWall(Context).
	 */
	@Deprecated
	public static void openOfferWall(Context context, String trackId){
		IgawAdpopcorn.openOfferWall(context);
	}
	
	/**
	 * Both offerwallTrackId and isFromPopicon are ignored, so the call matches
	 * openOfferWall(Context).
	 */
	@Deprecated
	public static void openOfferWall(Context context, String offerwallTrackId, boolean isFromPopicon){
		IgawAdpopcorn.openOfferWall(context);
	}
	
	@Deprecated
	public static void showPopicon(Context context, ImageView imageView){
		IgawAdpopcornExtension.showPopicon(context, imageView);
	}
	
	/**
	 * The trackId is ignored, so this matches showPopicon(Context, ImageView).
	 */
	@Deprecated
	public static void showPopicon(Context context, ImageView imageView, String trackId){
		IgawAdpopcornExtension.showPopicon(context, imageView);
	}
	
	/**
	 * Without an ImageView nothing is forwarded. This overload and the trackId one below are both
	 * no-ops.
	 */
	@Deprecated
	public static void showPopicon(Context context){
		return;
	}
	
	@Deprecated
	public static void showPopicon(Context context, String trackId){
		return;
	}
	
	/**
	 * The listener is cast to IgawRewardItemEventListener, so the object must also implement that
	 * interface or a ClassCastException is thrown; a null listener passes the cast. The context is
	 * not used.
	 */
	@Deprecated
	public static void setClientRewardListener(Context context, IAdPOPcornRewardItemCallbackListener clientRewardListener){
		IgawCommon.setClientRewardEventListener((IgawRewardItemEventListener) clientRewardListener);
	}
	
	@Deprecated
	public static void setAdEventListener(Context context, IAdPOPcornEventListener adPOPcornListener){
		IgawAdpopcorn.setEventListener(context, adPOPcornListener);
	}
	
	@Deprecated
	public static void onResume(Context context){
		return;
	}
	
	@Deprecated
	public static void onDestroy(Context context){
		// Overwrites the stored USN with the placeholder "__UNDEFINED__USN__" under the key
		// adpopcorn_sdk_usn in the adpopcorn_parameter preferences, instead of removing the entry.
		SharedPreferences pref = context.getSharedPreferences("adpopcorn_parameter", 0); // 0 - for private mode
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("adpopcorn_sdk_usn", "__UNDEFINED__USN__");
		// commit writes synchronously on the calling thread, and its boolean result is ignored.
		editor.commit();
	}
	
	@Deprecated
	public static void setUsn(Context context, String usn){
		// Only the USN reaches IgawCommon.setUserId; the context is dropped.
		IgawCommon.setUserId(usn);
	}
	
	@Deprecated
	public static void setMarketPlace(Context context, String market){
		IgawAdpopcornExtension.setMarketPlace(context, market);
	}
	
	/**
	 * This method and the two URL getters below return an empty string instead of a real value.
	 */
	@Deprecated
	public static String getAdPOPcornIdentifier(Context context){
		return "";
	}
	
	@Deprecated
	public static String getCampaignListAPIUrl(Context context){
		return "";
	}
	
	@Deprecated
	public static String getFormattedCampaignListAPIUrl(Context context){
		return "";
	}
	
	/**
	 * Every openEventView overload and openEventViewForNativeBridge ignore their arguments and
	 * return at once.
	 */
	@Deprecated
	public static void openEventView(Context context, String linkUrl, String customLogoImageUrl){
		return;
	}

	@Deprecated
	public static void openEventView(Context context, String linkUrl, String customLogoImageUrl, String track_code, int[] customView){
		return;
	}
	
	@Deprecated
	public static void openEventView(Context context, String linkUrl, String customLogoImageUrl, String track_code){
		return;
	}
	
	@Deprecated
	public static void openEventViewForNativeBridge(Context context, String linkUrl, String customLogoImageUrl, String track_code){
		return;
	}
	
	@Deprecated
	public static void openBanner(Context context, String campaignKey){
		IgawAdpopcornExtension.openBanner(context, campaignKey);
	}
	@Deprecated
	public static void openBanner(Context context){
		// Passes an empty campaign key to IgawAdpopcornExtension.openBanner.
		IgawAdpopcornExtension.openBanner(context, "");
	}
	
	@Deprecated
	public static void openEventView(Context context, String linkUrl, String customLogoImageUrl, String cKey, String auth, String bridgeConstructor, String dialogConstructor, int BadgeType, String package_name, String items, String campaignName){
		return;
	}


	@Deprecated
	public static IAdPOPcornSDK getAdPOPcorn(Context context){
		// Makes the same getAdPOPcornSDKInstance call as getAdPOPcornSDKVer2, but the result is
		// typed as the IAdPOPcornSDK interface.
		return AdPOPcornSDKVer2.getAdPOPcornSDKInstance(context);
	}
	
	@Deprecated
	public static AdPOPcornSDKVer2 getAdPOPcornSDKVer2(Context context){
		return AdPOPcornSDKVer2.getAdPOPcornSDKInstance(context);
	}
	
	@Deprecated
	public static void hidePopicon(Context context){
		// No-op.
		return;
	}
	
	@Deprecated
	public static void setSensorLandscapeEnable(Context context, boolean flag){
		// Landscape is routed to IgawAdpopcorn, while portrait below goes to
		// IgawAdpopcornExtension.
		IgawAdpopcorn.setSensorLandscapeEnable(context, flag);
	}
	
	@Deprecated
	public static void setSensorPortraitEnable(Context context, boolean flag){
		IgawAdpopcornExtension.setSensorPortraitEnable(context, flag);
	}
	
	@Deprecated
	public static void useNotificationMessage(Context context, boolean flag){
		// This method and useBridgeDialogPage ignore the flag and return at once.
		return;
	}
	
	@Deprecated
	public static void useBridgeDialogPage(Context context, boolean flag){
		return;
	}
	
	@Deprecated
	public static void openCouponBox(Context context){
		IgawAdpopcornExtension.openCouponBox(context);
	}
	
	@Deprecated
	public static void didGiveRewardItemForUnityPlugin(Context context, String cv, String rewardkey){
		// Forwards cv and rewardkey unchanged; the Unity-specific calls here add no logic of their
		// own.
		IgawAdpopcornExtension.didGiveRewardItemForUnityPlugin(context, cv, rewardkey);
	}
	
	@Deprecated
	public static void isUnityPlatfrom(boolean isUnity){
		IgawAdpopcornExtension.isUnityPlatfrom(isUnity);
	}
}
