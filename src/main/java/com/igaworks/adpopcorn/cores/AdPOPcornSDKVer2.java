/*
 * Acts as the SDK's single shared entry point: it builds one instance from manifest meta-data,
 * keeps campaign-list and display flags, and opens banner, promotion and coupon screens. Opening a
 * banner or promotion starts a daemon HttpThreadVer2 that POSTs an encoded query string and then
 * posts the response body to threadHandler. threadHandler routes that body by request type to the
 * matching callback on the handler's thread. Those callbacks parse the JSON and then launch
 * ApBridgeActivity_NT, show an ad page or a social detail dialog, or toast an error. The promotion
 * path saves the activity's requested orientation before locking it and restores it on every exit,
 * including dialog dismissal. Display flags persist in private SharedPreferences, while paging,
 * coupon and filter state lives only in memory.
 */
package com.igaworks.adpopcorn.cores;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.igaworks.adpopcorn.activity.ApBridgeActivity_NT;
import com.igaworks.adpopcorn.activity.popup.APDialogCreator;
import com.igaworks.adpopcorn.activity.popup.APSocialDetailDialog;
import com.igaworks.adpopcorn.activity.popup.APSocialDetailLandDialog;
import com.igaworks.adpopcorn.cores.checker.APSchemeChecker;
import com.igaworks.adpopcorn.cores.common.APConstant;
import com.igaworks.adpopcorn.cores.common.APLanguage;
import com.igaworks.adpopcorn.cores.common.APLog;
import com.igaworks.adpopcorn.cores.common.APRewardItemInfo;
import com.igaworks.adpopcorn.cores.common.APUpdateLog;
import com.igaworks.adpopcorn.cores.jsonparser.APGetNativeBridgeParamJsonParser;
import com.igaworks.adpopcorn.cores.jsonparser.APGetNativeOpenBannerJsonParser;
import com.igaworks.adpopcorn.cores.jsonparser.APOpenPromotingEventJsonParser;
import com.igaworks.adpopcorn.cores.listview.model.APOfferwallCampaignModel;
import com.igaworks.adpopcorn.cores.listview.model.APPromotingCampaignModel;
import com.igaworks.adpopcorn.interfaces.IAdPOPcornParameter;
import com.igaworks.adpopcorn.interfaces.IAdPOPcornSDK;
import com.igaworks.impl.CommonFrameworkFactory;
import com.igaworks.impl.CommonFrameworkImpl;
import com.igaworks.interfaces.ICommonAPCallbackListener;
import com.igaworks.interfaces.IgawRewardItemEventListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the base SDK and is also the reward-item listener and the common framework callback
 * listener; the constructor registers it with the framework so OnCommonSetUsn reaches this
 * instance.
 */
public class AdPOPcornSDKVer2 extends AdPOPcornSDK implements IAdPOPcornSDK,
		IgawRewardItemEventListener, ICommonAPCallbackListener {

	/**
	 * Set both by the constructor and by getAdPOPcornSDKInstance, so constructing an instance
	 * directly also replaces the one that later lookups return.
	 */
	private static AdPOPcornSDKVer2 adpopcornSDKInstance;
	private APGetNativeBridgeParamJsonParser bridgeParser;
	private APLog apLog = new APLog();

	/**
	 * Static, so the campaign list is shared by every instance; the setters clear the old list in
	 * place before swapping, which also empties any reference earlier returned by
	 * getCampaignListArray.
	 */
	private static List<APOfferwallCampaignModel> campaignListArray = null;
	private boolean couponListEnable = false;
	private int totalPageIdx = 1;
	private String filteredKey = "";
	/**
	 * Public static switch written by setEnableDetailLog, shared by all instances.
	 */
	public static boolean enableDetailLog = false;
	
	private ProgressDialog loadingProgDialog;
	/**
	 * Requested orientation saved by openPromotionEvent before the screen is locked, and written
	 * back on each exit path of the promotion flow.
	 */
	private int activityOrientation;
	private Dialog apSocialDialog;
	private APLanguage apLanguage;
	private CommonFrameworkImpl commonInterface;
	private boolean newPromotingOffer = false;

	private String param;
	/**
	 * True only when setScreenConfiguration saw a landscape configuration; it chooses the
	 * landscape variant of the social detail dialog.
	 */
	private boolean landscapeMode = false;
	
	/**
	 * Registers itself with the common framework so user-number updates call OnCommonSetUsn, and
	 * loads the locale's messages used by every toast and progress dialog.
	 */
	public AdPOPcornSDKVer2(Context context, IAdPOPcornParameter parameter) {
		super(context, parameter);
		adpopcornSDKInstance = this;
		bridgeParser = new APGetNativeBridgeParamJsonParser();
		commonInterface = (CommonFrameworkImpl)CommonFrameworkFactory.getCommonFramework();
		commonInterface.setCommonAPCallbackListener(this);
		apLanguage = APLanguage.getAPListJsonParser(context);
		apLanguage.setMessageByLocale();
	}
	
	/**
	 * Lazily creates the singleton from the app's manifest meta-data; later calls return the
	 * existing instance and ignore the context passed in.
	 */
	public static AdPOPcornSDKVer2 getAdPOPcornSDKInstance(Context context) {
		if (adpopcornSDKInstance == null) {
			AdPOPcornParameter param = new AdPOPcornParameter();
			boolean isUseClientReward = false;
			
			//Get Auto Configuration XML
			try {
				// Any failure here, including a manifest with no meta-data bundle, is caught
				// below; the instance is still built with whatever fields were set so far, and
				// rewards stay server-side.
				ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
				
				// For each setting the first key name wins and the second is only a fallback;
				// values are turned into text by string concatenation, so a numeric value still
				// arrives as a string.
				if (ai.metaData.containsKey("igaworks_app_key")) {
					param.setMc("" + ai.metaData.get("igaworks_app_key"));
				} else if(ai.metaData.containsKey("adPOPcorn_media_key")){
					param.setMc("" + ai.metaData.get("adPOPcorn_media_key"));
				}

				if (ai.metaData.containsKey("igaworks_hash_key")) {
					param.setHashKey("" + ai.metaData.get("igaworks_hash_key"));
				} else if(ai.metaData.containsKey("adPOPcorn_hash_key")){
					param.setHashKey("" + ai.metaData.get("adPOPcorn_hash_key"));
				}
				
				if (ai.metaData.containsKey("igaworks_market_info")) {
					param.setMarketPlace("" + ai.metaData.get("igaworks_market_info"));
				} else if(ai.metaData.containsKey("adPOPcorn_market_info")){
					param.setMarketPlace("" + ai.metaData.get("adPOPcorn_market_info"));
				}
				
				//리워드 서버타입
				String reward_server_type = "";
				if (ai.metaData.containsKey("igaworks_reward_server_type")) {
					reward_server_type = ai.metaData.getString("igaworks_reward_server_type");
				} else if(ai.metaData.containsKey("adPOPcorn_reward_server_type")){
					reward_server_type = ai.metaData.getString("adPOPcorn_reward_server_type");
				}
				
				// Only the exact value "client" enables client-side rewards; a missing key, null
				// or any other text selects the server.
				if (reward_server_type != null && reward_server_type.equals("client")) {
					isUseClientReward = true;
					Log.d("IGAW_QA", "reward server type : client");
				} else {
					isUseClientReward = false;
					Log.d("IGAW_QA", "reward server type : server");
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// The constructor itself stores the new object in the static instance field, so this
			// assignment and the constructor agree.
			adpopcornSDKInstance = new AdPOPcornSDKVer2(context, param);
			
			if(isUseClientReward)
				adpopcornSDKInstance.activeClientReward(isUseClientReward);
			
			// Runs only on first creation, after any client-reward switch has been applied.
			adpopcornSDKInstance.restoreUsn(context);
			adpopcornSDKInstance.restoreMarketPlace(context);
		}
		return (AdPOPcornSDKVer2) adpopcornSDKInstance;
	}
	public String getParam() {
		return param;
	}
	public void setParam(String param) {
		this.param = param;
	}
	/**
	 * Replaces the context used by later dialogs, toasts and preference reads; several methods
	 * cast it to Activity, so it must be one when those run.
	 */
	public void setContext(Context context) {
		this.context = context;
	}
	/**
	 * Starts or ends a session on the common framework, logging which one first; only startSession
	 * needs the current context.
	 */
	public void adbrix_session(boolean startSession) {
		if(startSession)
			apLog.logging("IGAW_ADPOPCORN", "adbrix_start_session",Log.DEBUG);
		else
			apLog.logging("IGAW_ADPOPCORN", "adbrix_end_session",Log.DEBUG);
		
		if(startSession) {
			commonInterface.startSession(context);
		} else {
			commonInterface.endSession();
		}
	}
	public void adbrix_retention(String category) {
		apLog.logging("IGAW_ADPOPCORN", "adbrix_retention : " + category, Log.DEBUG);
		commonInterface.aprt(category);
	}
	/**
	 * Sends a custom event under a group string built from APUpdateLog.SDK_VERSION, so events from
	 * different SDK versions stay apart.
	 */
	public void adbrix_custom(String name, String params) {
		String group = "adpopcorn_v" + APUpdateLog.SDK_VERSION;
		commonInterface.custom(group, name, params);
	}
	/**
	 * Builds the campaign-list request URL by appending the parameter object's query string for
	 * the current context.
	 */
	public String getCampaignListFormattedJsonUrl() {
		return "https://live.offerwall.example/AdPOPcorn/2/api/Media/MediaService.svc/GetCampaignList?"
				+ this.parameter.getHttpParam(context, true);
	}
	
	public List<APOfferwallCampaignModel> getCampaignListArray() {
		return campaignListArray;
	}
	/**
	 * Replaces the list only when the new one is non-empty; a null or empty input just clears the
	 * current list and keeps the same object.
	 */
	public void setCampaignListArray(List<APOfferwallCampaignModel> campaignListArray) {
		if(campaignListArray == null){
			if(this.campaignListArray != null){
				this.campaignListArray.clear();
			}
		}else{
			if(campaignListArray != null && campaignListArray.size() > 0 ){
				if(this.campaignListArray != null){
					this.campaignListArray.clear();
				}
				this.campaignListArray = campaignListArray;
			}else{
				if(this.campaignListArray != null){
					this.campaignListArray.clear();
				}
			}
		}
	}
	/**
	 * Paged variant: page 1 behaves like the single-argument setter, while any other page is
	 * appended to the stored list, so page 1 must be stored first; a null or empty later page
	 * leaves the list untouched.
	 */
	public void setCampaignListArray(List<APOfferwallCampaignModel> campaignListArray, int page_idx) {
		if(campaignListArray == null){
			if(this.campaignListArray != null && page_idx == 1){
				this.campaignListArray.clear();
			}
		}else{
			if(campaignListArray != null && campaignListArray.size() > 0 ){
				if(page_idx == 1){
					if(this.campaignListArray != null){
						this.campaignListArray.clear();
					}
					this.campaignListArray = campaignListArray;					
				}else{
					this.campaignListArray.addAll(campaignListArray);
				}
			}else{
				if(page_idx == 1){
					if(this.campaignListArray != null){
						this.campaignListArray.clear();
					}					
				}
			}
		}
	}
	/**
	 * Each display flag lives under its own key in one private preferences file, so it survives
	 * process restarts; commit writes synchronously before returning.
	 */
	public void setSensorLandscapeEnable(boolean flag){
		
		SharedPreferences pref = context.getSharedPreferences("adpopcorn_sdk_flag", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("landscape_sensor", flag);
		editor.commit();
	}
	/**
	 * Defaults to false when never set; read by setScreenConfiguration to allow sensor-driven
	 * landscape.
	 */
	public boolean isSensorLandscapeEnable(){
		SharedPreferences prefs = context.getSharedPreferences(
				"adpopcorn_sdk_flag", Context.MODE_PRIVATE);
		boolean landscape_sensor = prefs.getBoolean(
				"landscape_sensor", false);
		apLog.logging("IGAW_ADPOPCORN", "isSensorLandscapeEnable : "+landscape_sensor, Log.DEBUG);

		return landscape_sensor;
	}
	public void setSensorPortraitEnable(boolean flag){
		SharedPreferences pref = context.getSharedPreferences("adpopcorn_sdk_flag", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("portrait_sensor", flag);
		editor.commit();
	}
	public boolean isSensorPortraitEnable(){
		SharedPreferences prefs = context.getSharedPreferences(
				"adpopcorn_sdk_flag", Context.MODE_PRIVATE);
		boolean portrait_sensor = prefs.getBoolean(
				"portrait_sensor", false);
		apLog.logging("IGAW_ADPOPCORN", "isSensorPortraitEnable : "+portrait_sensor, Log.DEBUG);
		return portrait_sensor;
	}
	public void setUseNotificationMessage(boolean flag){
		SharedPreferences pref = context.getSharedPreferences("adpopcorn_sdk_flag", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("use_notification", flag);
		editor.commit();
	}
	/**
	 * Same default of false as the other flags, but logged at verbose level.
	 */
	public boolean isUseNotificationMessage(){
		SharedPreferences prefs = context.getSharedPreferences(
				"adpopcorn_sdk_flag", Context.MODE_PRIVATE);
		boolean isEnable = prefs.getBoolean(
				"use_notification", false);
		
		apLog.logging("IGAW_ADPOPCORN", "use_notification : "+isEnable, Log.VERBOSE);
		return isEnable;
	}
	public void setBridgeDialogPage(boolean flag){
		SharedPreferences pref = context.getSharedPreferences("adpopcorn_sdk_flag", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("bridge_dialog", flag);
		editor.commit();
	}
	/**
	 * Defaults to false when the bridge dialog flag was never stored.
	 */
	public boolean isBridgeDialogEnable(){
		SharedPreferences prefs = context.getSharedPreferences(
				"adpopcorn_sdk_flag", Context.MODE_PRIVATE);
		boolean use_bridgeDialog = prefs.getBoolean(
				"bridge_dialog", false);
		apLog.logging("IGAW_ADPOPCORN", "isBridgeDialogEnable : "+use_bridgeDialog, Log.DEBUG);
		return use_bridgeDialog;
	}

	/**
	 * Coupon, paging and filter state are plain fields, so unlike the preference flags they reset
	 * when the instance is recreated.
	 */
	public void setCouponListEnable(boolean flag) {
		this.couponListEnable = flag;
	}
	public boolean isCouponListEnable() {
		return this.couponListEnable;
	}
	public void setTotalPageIdx(int idx) {
		this.totalPageIdx = idx;
	}
	public int getTotalPageIdx() {
		return totalPageIdx;
	}
	public void setFilteredKey(String filteredKey) {
		this.filteredKey = filteredKey;
	}
	public String getFilteredKey() {
		return this.filteredKey;
	}

	public void setEnableDetailLog(boolean enable) {
		enableDetailLog = enable;
	}
	
	/**
	 * Called by the common framework registered in the constructor; forwards the user number to
	 * the base class setter.
	 */
	@Override
	public void OnCommonSetUsn(String usn) {
		setUsn(usn);
	}
	
	/**
	 * Message codes shared by HttpThreadVer2 and threadHandler; each worker sends its own request
	 * type back as msg.what.
	 */
	static final int OPEN_BANNER_NATIVE = 22;
	static final int OPEN_PROMOTING_EVENT = 23;
    
    /**
     * Created in a field initializer, so it binds to the Looper of the thread that constructs this
     * object; building it on the main thread makes the callbacks run on the UI thread, where they
     * show toasts and start activities. Codes other than these two are ignored.
     */
    Handler threadHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case OPEN_BANNER_NATIVE:
				callbackGetNativeOpenBannerInfoJson((String) msg.obj);
				break;
			case OPEN_PROMOTING_EVENT:
				callbackOpenPromotingEventInfoJson((String) msg.obj);
				break;
			}
		}
    };
	
	/**
	 * Stores the context for the callback, records a click event, then fetches the event page data
	 * on a daemon thread that never keeps the process alive; the result arrives in
	 * callbackGetNativeOpenBannerInfoJson.
	 */
	public void openBannerNative(Context context, String campaignKey) {
		this.context = context;
    	adbrix_custom("click_openBanner_Btn", "");
    	HttpThreadVer2 thread = new HttpThreadVer2(OPEN_BANNER_NATIVE, campaignKey);
        thread.setDaemon(true);
        thread.start();
    }
	
	/**
     * 	네트워킹 진행중 에니메이션 표시
     */
    public void makeNetworkingProgressDialog(){
    	// Needs context to be an Activity that is not finishing; a failed cast or show is
    	// swallowed and no spinner appears. An existing dialog is reused and re-shown,
    	// non-cancelable, until loadingProgDialogDismiss runs.
    	try{
	    	if(!((Activity)context).isFinishing()){
	    		if(loadingProgDialog == null){
					loadingProgDialog = new ProgressDialog(context);
	    		}	
				loadingProgDialog.setMessage(apLanguage.loading);
				loadingProgDialog.setIndeterminate(false);
				loadingProgDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				loadingProgDialog.setCancelable(false);
				loadingProgDialog.show();
	    	}
    	}catch(Exception e){
    		
    	}
    }
    
    /**
     * Nulls the field after dismissing so the next makeNetworkingProgressDialog builds a fresh
     * dialog; does nothing when no dialog exists.
     */
    private void loadingProgDialogDismiss(){
    	if(loadingProgDialog != null){
    		loadingProgDialog.dismiss();
    		loadingProgDialog = null;
    	}
    }
	
	/**
	 * Parses the banner response; on success it chooses by badge type between the bridge activity
	 * and a plain ad page, and on failure toasts a message chosen by result code. Any exception
	 * while parsing or launching ends in the default error toast and dismisses the spinner.
	 */
	public void callbackGetNativeOpenBannerInfoJson(String httpString) {
		try{
			APGetNativeOpenBannerJsonParser openBannerJson = new APGetNativeOpenBannerJsonParser(httpString);
			openBannerJson.AnalyzeGetNativeOpenBanner();
			
			boolean	isResult 			=	openBannerJson.GetResult();
			int		resultCode			=	openBannerJson.GetResultCode();
			String 	cKey 				= 	openBannerJson.getCampaignKey();
			String 	auth 				= 	openBannerJson.getAuth();
			String 	bridgeConstructor 	= 	getBridgeConstructorInfo_NT(openBannerJson.getBridgeConstructor());
			int 	badgeType			=  	openBannerJson.getBadgeType();
			String 	package_name 		= 	openBannerJson.getPackage_name();
			String	pageId				=	openBannerJson.getPageId();
			String 	trackingUrl			=	openBannerJson.getTrackingUrl();
			ArrayList<APRewardItemInfo> mRewardItemInfo = openBannerJson.getRewardItemInfo();
			String campaignName = openBannerJson.getCampaignName();
			int csTypeCode = openBannerJson.getCsTypeCode();
			String csTypeSource = openBannerJson.getCsTypeSource();
			
			// Normalised to empty so the csSource extra is never null.
			if(csTypeSource == null) {
				csTypeSource = "";
			}
			
			if (isResult) {
				Activity activity = ((Activity) context);
				Rect rect = new Rect();
				// The top of the visible display frame gives the status bar height, handed to the
				// bridge activity.
				activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
				int statusBarHeight = rect.top;

				// The listed campaign types go to ApBridgeActivity_NT with every parsed field as
				// an extra; SINGLE_TOP reuses it if it is already on top. Any other type opens the
				// parsed link URL through showADPage.
				switch(badgeType){
					case APConstant.PAGE_TYPE:
					case APConstant.REGISTER_TYPE:
					case APConstant.LIKE_TYPE:
					case APConstant.FOLLOW_TYPE:
					case APConstant.EXECUTE_TYPE:
					case APConstant.INSTALL_TYPE:
					case APConstant.TSTORE_TYPE:
					case APConstant.RE_EXECUTE_TYPE:
						Intent bridgeActivity = new Intent(context, ApBridgeActivity_NT.class)
								.putParcelableArrayListExtra("rewardItem", mRewardItemInfo)			// 리워드 아이템
								.putExtra("campaignKey", cKey)										// 캠페인키
								.putExtra("auth", auth)												// 유저 인증값
								.putExtra("bridgeConstructor",  bridgeConstructor)					// 브릿지 동작정보
								.putExtra("badgeType", badgeType)									// 어떤타입의 광고인지
								.putExtra("packageName", package_name)								// 패키지명
								.putExtra("adpopcorn_statusbar_h", statusBarHeight)					// 상태바 높이 값 전달...
								.putExtra("isInlineMode", true)										// 인라인 여부
								.putExtra("isPopiconMode", false)									// 팝업 여부
								.putExtra("pageId",pageId)											// 페이지 ID
								.putExtra("trackingUrl", trackingUrl)								// 페이지별 트래킹 URL
								.putExtra("campaignName", campaignName)								// 캠페인 이름
								.putExtra("csType", csTypeCode)										// csType
								.putExtra("csSource", csTypeSource)									// csSource
								.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						context.startActivity(bridgeActivity);
						break;
					default :
						// 나머지 flow
						String linkUrl = openBannerJson.getLinkUrl();
						this.showADPage(linkUrl, null, "default", true);
						break;
				}
				
			} else {
				// Codes 1000 and 2000 get specific messages; any other failure code gets the
				// default message.
				if(resultCode == 1000){
					Toast.makeText(context, apLanguage.error_cannotJoinInfo, Toast.LENGTH_LONG).show();
				}else if(resultCode == 2000){
					Toast.makeText(context, "이미 참여하셨거나,\n이벤트 참여 대상자가 아닙니다. ", Toast.LENGTH_LONG).show();
				}else{
					Toast.makeText(context, apLanguage.error_default, Toast.LENGTH_LONG).show();
				}
			}
		}catch(Exception e){
			Toast.makeText(context, apLanguage.error_default, Toast.LENGTH_LONG).show();
			loadingProgDialogDismiss();
			apLog.logging("IGAW_ADPOPCORN", "callback get native open banner json error - " + e, 0);
		}
	}
		
	/**
	 * Runs on the handler thread after the promotion request and dismisses the spinner shown by
	 * HttpThreadVer2's constructor first, so every path, including a parse failure, removes it.
	 */
	public void callbackOpenPromotingEventInfoJson(String httpString) {
		try {
			loadingProgDialogDismiss();
			
			APPromotingCampaignModel promotingEvent = APOpenPromotingEventJsonParser.convertPromotingCampaign(httpString);
			
			// Only a parsed model with a true result opens the detail dialog, whose dismiss
			// listener restores orientation later; each failure path restores the orientation
			// saved by openPromotionEvent at once, since no dialog will.
			if(promotingEvent != null && promotingEvent.isResult() == true) {
				showSocialCampaignDetailView(promotingEvent);
			} else {
				if(promotingEvent != null && promotingEvent.getResultCode() == 1000){
					Toast.makeText(context, apLanguage.error_cannotJoinInfo, Toast.LENGTH_LONG).show();
					
					((Activity)context).setRequestedOrientation(activityOrientation);
				}else{
					Toast.makeText(context, apLanguage.error_default, Toast.LENGTH_LONG).show();
					
					((Activity)context).setRequestedOrientation(activityOrientation);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			loadingProgDialogDismiss();
			
			Toast.makeText(context, apLanguage.error_default, Toast.LENGTH_LONG).show();
			// Restoring orientation can itself throw if context is not an Activity; that is
			// ignored so the toast above still shows.
			try{
				((Activity)context).setRequestedOrientation(activityOrientation);
			}catch (Exception e1) { }
		}
	}
	
	/**
	 * Picks the dialog variant from landscapeMode set in openPromotionEvent. The dismiss listener
	 * clears apSocialDialog and restores the saved orientation; the null check limits that to once
	 * per dialog.
	 */
	private void showSocialCampaignDetailView(APPromotingCampaignModel promotingEvent) {
		if(landscapeMode){
			apSocialDialog = new APSocialDetailLandDialog(context, promotingEvent, apLanguage);
			apSocialDialog.show();

			apSocialDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					if(apSocialDialog != null) {
						apSocialDialog = null;
						try {
							((Activity)context).setRequestedOrientation(activityOrientation);
						} catch (Exception e) { }
					}
				}
			});
		} else {
			apSocialDialog = new APSocialDetailDialog(context, promotingEvent, apLanguage);
			apSocialDialog.show();
			
			apSocialDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					if(apSocialDialog != null) {
						apSocialDialog = null;
						try {
							((Activity)context).setRequestedOrientation(activityOrientation);
						} catch (Exception e) { }
					}
				}
			});
		}
	}
	
    /**
     * These methods delegate to the one bridgeParser created in the constructor, so the page id
     * and tracking URL getters read from that same parser.
     */
    public String getBridgeConstructorInfo_NT(String bridgeConstructor){
		return bridgeParser.bridgeConstructorParser(bridgeConstructor);
	}
	 public void setDialogConstructorInfo_NT(String dialogConstructor){
		bridgeParser.setDialogConstructorInfo_NT(dialogConstructor);
	}
	
	public ArrayList<APRewardItemInfo> getRewardItemInfo_NT(String item){
		return bridgeParser.rewardItemParser(item);
	}
	
	public String getDialogConstructorPageId() {
		return bridgeParser.getPageId();
	}
	public String getDialogConstructorTrackingUrl() {
		return bridgeParser.getTrackingUrl();
	}
	
	/**
	 * Locks the activity to its current orientation and returns true only for landscape. With the
	 * matching sensor flag set on API level 9 or later it uses values 6 and 7, the platform's
	 * sensor-landscape and sensor-portrait constants, so the screen can still turn 180 degrees;
	 * otherwise it fixes the plain orientation. Any other orientation leaves the activity
	 * untouched and returns false.
	 */
	public boolean setScreenConfiguration(Activity activity){
		boolean result = true;
		
		final int SCREEN_ORIENTATION_SENSOR_LANDSCAPE = 6;
		final int SCREEN_ORIENTATION_SENSOR_PORTRAIT = 7;
		final int ANDROID_BUILD_GINGERBREAD = 9;
		
		Configuration config = activity.getResources().getConfiguration();
		switch(config.orientation){
			case Configuration.ORIENTATION_PORTRAIT:
				if(this.isSensorPortraitEnable()) {
					if(Build.VERSION.SDK_INT >= ANDROID_BUILD_GINGERBREAD) {
						activity.setRequestedOrientation(SCREEN_ORIENTATION_SENSOR_PORTRAIT);
					} else {
						activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					}
				} else {
					activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
				result = false;
				break;
			case Configuration.ORIENTATION_LANDSCAPE:
				if(this.isSensorLandscapeEnable()) {
					if(Build.VERSION.SDK_INT >= ANDROID_BUILD_GINGERBREAD) {
						activity.setRequestedOrientation(SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
					} else {
						activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					}
				} else {
					activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
				break;
			default:
				result = false;
				break;
		}
		
		return result;
	}
	 /**
	  * Records a click event and shows the coupon box with a transparent window background;
	  * outside touches do not close it, and dismissal clears mCouponDialog so a new box is built
	  * next time. Any exception, such as a non-Activity context, is swallowed.
	  */
	 public void openCouponBox(Context context) {
		try{
			adbrix_custom("click_couponBox_Btn", "");
			mCouponDialog = new APDialogCreator.CouponBoxDialog(context);
			mCouponDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			mCouponDialog.show();
			
			mCouponDialog.setCanceledOnTouchOutside(false);
			mCouponDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					if(mCouponDialog != null){
						mCouponDialog = null;
					}
				}
			});
		}catch(Exception e){
			
		}
	}
	 /**
	  * Expects JSON with Result and ResultMsg; a missing key raises JSONException and shows the
	  * generic retry toast, as does a null response. Success and failure both toast the server's
	  * message and differ only in the log line.
	  */
	 public void callbackCheckCouponCode(String httpResponseString){
		if(httpResponseString != null) {
            try {
            	JSONObject jsonObject = new JSONObject(httpResponseString);
            	boolean result = jsonObject.getBoolean("Result");
            	String resultMsg = jsonObject.getString("ResultMsg");
            	
            	if(result){
            		apLog.logging("IGAW_ADPOPCORN", "callback check coupon code  : success", Log.VERBOSE);
            		Toast.makeText(context, resultMsg, Toast.LENGTH_LONG).show();
             	}else{
             		apLog.logging("IGAW_ADPOPCORN", "callback check coupon code  : fail", Log.VERBOSE);
            		Toast.makeText(context, resultMsg, Toast.LENGTH_LONG).show();
             	}
            }catch(JSONException e) {
            	Toast.makeText(context,"문제가 발생했습니다. 잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
            	apLog.logging("IGAW_ADPOPCORN", "callback check coupon code json error - " + e.getStackTrace(), 0);
            }
		}else{
			Toast.makeText(context,"문제가 발생했습니다. 잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
		}
	}

	 /**
	  * Builds a scheme checker for the current context and runs its installed-app check.
	  */
	 public void checkInstalledPackageInfo() {
		APSchemeChecker apChecker = new APSchemeChecker(context);
		apChecker.checkInstalledAppName();
	}
	 
	 public boolean isNewPromotingOffer() {
		return newPromotingOffer;
	}
	 public void setNewPromotingOffer(boolean newPromotingOffer) {
		this.newPromotingOffer = newPromotingOffer;
	}
	 
	/**
	 * Saves the requested orientation before setScreenConfiguration locks it, so the callback and
	 * the dialog's dismiss listener can restore it; the returned value sets landscapeMode. The
	 * worker's constructor then shows the spinner on this calling thread before the request
	 * starts.
	 */
	public void openPromotionEvent(Context context) {
		this.context = context;
		adbrix_custom("click_promotionEvent_Btn", "");
		
		Activity activity = (Activity)context;
		activityOrientation = activity.getRequestedOrientation();
		
		landscapeMode = setScreenConfiguration(activity);
		
		HttpThreadVer2 thread = new HttpThreadVer2(OPEN_PROMOTING_EVENT, "");
		thread.setDaemon(true);
		thread.start();
	}
	   
	/**
	 * One-shot worker: the constructor picks the endpoint by request type and, for promotions,
	 * shows the spinner; run performs the POST off the UI thread and sends exactly one message
	 * back to threadHandler.
	 */
	class HttpThreadVer2 extends Thread {
		protected Message message;
		protected String url = "";
		protected String campaignKey = "";
		protected String couponCode = "";
		protected int requestType = 0;
		/**
		 * Starts empty and is replaced only by a successful body read, so a request that fails
		 * before that reports the empty string.
		 */
		protected String httpResponseString = "";

		public HttpThreadVer2(int requestType, String cKey) {
			this.requestType = requestType;
			
			// IS_DEV selects the staging host over the live one for both request types; any other
			// type leaves url empty.
			if(requestType == OPEN_BANNER_NATIVE) {
				this.campaignKey = cKey;
				
				if(AdPOPcornSDK.IS_DEV){
					url = "https://staging.offerwall.example/AdPOPcorn/2/api/Media/MediaService.svc/GetEventPageDataByEncodedQuery?querystring=";
				}else{
					url = "https://live.offerwall.example/AdPOPcorn/2/api/Media/MediaService.svc/GetEventPageDataByEncodedQuery?querystring=";
				}
			} else if(requestType == OPEN_PROMOTING_EVENT) {
				// Runs on the thread that constructs the worker, not inside run.
				makeNetworkingProgressDialog();
				
				if (AdPOPcornSDK.IS_DEV)
					url = "https://staging.offerwall.example/adpopcorn/2/Api/Media/MediaService.svc/GetInHousePromotingCampaignDataByEncodedQuery?querystring=";
				else
					url = "https://live.offerwall.example/adpopcorn/2/Api/Media/MediaService.svc/GetInHousePromotingCampaignDataByEncodedQuery?querystring="; 
			}
		}

		@Override
		public void run() {
			HttpClient httpClient = null;
			try {
				httpClient = new DefaultHttpClient();
				HttpParams httpParams = httpClient.getParams();
				// Both connect and read time out after 3000 ms, so a stalled server reaches the
				// error path within a few seconds.
				HttpConnectionParams.setConnectionTimeout(httpParams, 3000);
				HttpConnectionParams.setSoTimeout(httpParams, 3000);
				
				HttpPost post = new HttpPost(url);
				// The banner request encodes the campaign key into the base64 query string, while
				// the promotion request sends only the common parameters; both go as one UTF-8
				// form field named querystring.
				if(requestType == OPEN_BANNER_NATIVE) {
					List<NameValuePair> paramValuePair = new ArrayList<NameValuePair>();
					String ParamString = parameter.getPostBase64HttpParam(
							AdPOPcornSDKVer2.this.context, campaignKey);
					
					Log.d("IGAW_QA", "OPEN_BANNER_NATIVE: querystring : " + ParamString);
					
					paramValuePair.add(new BasicNameValuePair("querystring", ParamString));
					
					UrlEncodedFormEntity ent = new UrlEncodedFormEntity(paramValuePair, "UTF-8");
					post.setEntity(ent);
				} else if(requestType == OPEN_PROMOTING_EVENT) {
					List<NameValuePair> paramValuePair = new ArrayList<NameValuePair>();
					String ParamString = parameter.getPostBase64HttpParam(AdPOPcornSDKVer2.this.context);
					
					Log.d("IGAW_QA", "OPEN_PROMOTING_EVENT: querystring : " + ParamString);
					paramValuePair.add(new BasicNameValuePair("querystring", ParamString));
					
					UrlEncodedFormEntity ent = new UrlEncodedFormEntity(paramValuePair, "UTF-8");
					post.setEntity(ent);
				}
				
				HttpResponse responsePOST = httpClient.execute(post);
				HttpEntity httpEntity = responsePOST.getEntity();
				if (httpEntity != null) {
					this.httpResponseString = EntityUtils.toString(httpEntity);
				}

				message = new Message();
				message.what = this.requestType;
				message.obj = this.httpResponseString;
				threadHandler.sendMessage(message);

			} catch (Exception e) {
				e.printStackTrace();

				// Sends the same message type even on failure, so the matching callback always
				// runs and reports the error to the user.
				message = new Message();
				message.what = this.requestType;
				message.obj = this.httpResponseString;
				threadHandler.sendMessage(message);
			} finally {
				// Shuts the client's connection manager down on every path, releasing its
				// connections.
				if (httpClient != null) httpClient.getConnectionManager().shutdown();
			}
		}
	}
}
