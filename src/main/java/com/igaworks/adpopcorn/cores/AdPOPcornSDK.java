/*
 * Connects an app to an offerwall ad service by opening its ad page in a bridge activity and
 * running a client-side reward flow. When client reward is active, onResume fetches pending reward
 * items on a background HttpThread. The reply is posted to threadHandler, parsed into
 * rewardPendingResult and handed to the reward listener. The app then calls didGiveRewardItem with
 * a reward key, which builds a completion request from the stored usn, gusn and cv. That reply
 * returns through the same handler to onDidGiveRewardItemResult, while static listeners receive
 * close events for the offerwall, ad page and coupon window.
 */
package com.igaworks.adpopcorn.cores;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;

import com.igaworks.adpopcorn.activity.ApBridgeActivity;
import com.igaworks.adpopcorn.activity.popup.APDialogCreator;
import com.igaworks.adpopcorn.cores.common.APConfigHelper;
import com.igaworks.adpopcorn.cores.common.APLog;
import com.igaworks.adpopcorn.cores.common.APUpdateLog;
import com.igaworks.adpopcorn.cores.jsonparser.APGetRewardCompleteJsonParserModel;
import com.igaworks.adpopcorn.cores.jsonparser.APGetRewardPendingJsonParserModel;
import com.igaworks.adpopcorn.cores.reward.complete.APRewardCompleteParameter;
import com.igaworks.adpopcorn.cores.reward.pending.APRewardPendingParameter;
import com.igaworks.adpopcorn.cores.reward.pending.APRewardPendingResult;
import com.igaworks.adpopcorn.interfaces.IAdPOPcornEventListener;
import com.igaworks.adpopcorn.interfaces.IAdPOPcornExtensionEventListener;
import com.igaworks.adpopcorn.interfaces.IAdPOPcornParameter;
import com.igaworks.adpopcorn.interfaces.IAdPOPcornSDK;
import com.igaworks.impl.CommonFrameworkImpl;
import com.igaworks.interfaces.IgawRewardItem;
import com.igaworks.interfaces.IgawRewardItemEventListener;

import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

public class AdPOPcornSDK implements IAdPOPcornSDK {
	public static final String TAG = "IGAW_ADPOPCORN";
	public static boolean IS_DEV = false;
	public static final String CLIENT_REWARD_TAG = "IGAW_ADPOPCORN_CLIENT_REWARD";

	/**
	 * Static, so onClosedCouponWindow can dismiss it without an instance.
	 */
	public static APDialogCreator.CouponBoxDialog mCouponDialog;

	/**
	 * Set to this at the end of the constructor and handed to the pending-reward JSON parser.
	 */
	protected AdPOPcornSDK sdk = null;

	/**
	 * Sent as the category query value in showADPage; it starts empty.
	 */
	protected String TRACKING_CATEGORY = "";
	protected String activity = "";

	protected AdPOPcornParameter parameter;
	protected Context context;

	protected String redirecturlParameter = null;

	protected HttpThread thread;

	protected IgawRewardItemEventListener rewardItemEventListener = null;
	/**
	 * Static so the static onClosed methods can reach them; a later setter call on any instance
	 * replaces the listener for all instances.
	 */
	protected static IAdPOPcornEventListener apEventListener = null;
	protected static IAdPOPcornExtensionEventListener apExtensionEventListener = null;

	/**
	 * Static, holding the key of the completion reply being handled; threadHandler sets it just
	 * before callbackOnRewardCompleted reads it.
	 */
	protected static String rtid = null;

	protected APLog apLog = new APLog();

	/**
	 * rewardPendingParameter builds the pending-reward URL and rewardCompleteParameter the
	 * completion URL. rewardPendingResult keeps usn, gusn and cv from the latest pending reply for
	 * use by didGiveRewardItem.
	 */
	protected APRewardPendingParameter rewardPendingParameter = new APRewardPendingParameter();
	protected APRewardCompleteParameter rewardCompleteParameter = new APRewardCompleteParameter();
	protected APRewardPendingResult rewardPendingResult = new APRewardPendingResult();

	/**
	 * When true, each onResume starts a pending-reward fetch.
	 */
	protected boolean isClientReward = false;

	/**
	 * Message codes for threadHandler, also passed to HttpThread as its requestType.
	 */
	static final int GET_ERROR_DES = 1;
	static final int GET_REWARD_PENDING_DES = 2;
	static final int GET_REWARD_COMPLETE_DES = 3;

	/**
	 * The parameter is cast to AdPOPcornParameter, so any other implementation throws
	 * ClassCastException here.
	 */
	public AdPOPcornSDK(Context context, IAdPOPcornParameter parameter) {
		this.context = context;
		this.parameter = (AdPOPcornParameter) parameter;
		this.parameter.setPUID(APConfigHelper.getAESPuid(context));
		this.parameter.setNetworkInfo(APConfigHelper.getCustomNetworkInfo(context));
		this.parameter.setAndroidID(APConfigHelper.getAndroidId(context));
		this.parameter.setNonCustomNetwork(APConfigHelper.getNonCustomNetworkInfo(context));

		// A null or empty usn falls back to the PUID, so with usn "" the device PUID becomes the
		// user key.
		if (this.parameter.getUsn() == null || this.parameter.getUsn().equals("")) {
			this.parameter.setUsn(this.parameter.getPUID());
		}

		// Must run after the usn fallback so the pending URL is built with the final usn.
		rewardPendingParameter.setParameter(this.parameter.getMc(), this.parameter.getUsn(), this.parameter.getSecretKey(), context);
		rewardCompleteParameter.setParameter(this.parameter.getMc(), this.parameter.getSecretKey(), this.context);

		Log.d("IGAW_QA", "adpopcorn sdk version : "+ APUpdateLog.SDK_VERSION);
		Log.d("IGAW_QA", "adpopcorn sdk usn : "+ this.parameter.getUsn());
		Log.d("IGAW_QA","adpopcorn sdk media key : "+  this.parameter.getMc());

		sdk = this;
	}

	/**
	 * 애드팝콘 페이지 호출
	 */
	public void showADPage(String linkUrl, String logoUrl, String trackingId, boolean isFromOpenEventView) {
		apLog.logging(TAG, "SHOW AD PAGE ", 2);

		// isInlineMode is read from the disable-list-button setting and passed to the bridge
		// activity.
		boolean isInlineMode = parameter.getIsDisableListButton();

		// Context must be an Activity; otherwise the cast throws, the catch prints it and no page
		// opens.
		try {
			Activity a = (Activity) context;

			Rect r = new Rect();
			Window w = a.getWindow();
			w.getDecorView().getWindowVisibleDisplayFrame(r);

			// The top of the visible display frame is used as the status bar height.
			int statusBarHeight = r.top;

			// The category and tracking id are joined to linkUrl with "&". For example, linkUrl
			// "x?a=1" and trackingId "t9" give "x?a=1&category=&trackid=t9" while the category is
			// still empty.
			Intent webViewIntent = new
					Intent(context,
					ApBridgeActivity.class)
					.putExtra("adpopcorn_link_url", linkUrl + "&category=" + TRACKING_CATEGORY + "&trackid=" + trackingId)
					.putExtra("adpopcorn_statusbar_h", statusBarHeight)
					.putExtra("adpopcorn_json_list_url",parameter.getCampaignJsonListUrl())
					.putExtra("isPopiconMode", true)
					.putExtra("calledByOtherActivity", true)
					.putExtra("isInlineMode", isInlineMode)
					.putExtra("logo", logoUrl)
					.putExtra("adpopocorn_bridge_tracking_id", trackingId);

			context.startActivity(webViewIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setEventListener(IAdPOPcornEventListener eventlistener) {
		AdPOPcornSDK.apEventListener = eventlistener;
	}

	@Override
	public void setExtensionEventListener(IAdPOPcornExtensionEventListener extendsionListener) {
		AdPOPcornSDK.apExtensionEventListener = extendsionListener;
	}


	/**
	 * Logs the exception at level 0 with the current stack trace; requestType does not change the
	 * outcome.
	 */
	protected void requestErrorHandler(Exception e, int requestType)
	{
		StackTraceElement[] Trace = new Throwable().getStackTrace();
		apLog.logging(TAG, Trace, e.toString(), 0);
	}

	@Override
	public void onResume() {
		apLog.logging(TAG, "AdPOPcornSDK onResume", 2);
        if (isClientReward) {
			this.tryToGetRewardItem();
        }		
	}

	/**
	 * Runs on threadHandler's thread. A null list is only logged, and an empty list triggers no
	 * callback.
	 */
	public void callbackGetPendingRewardItems(String receivedData, Context context) {

		try {
			List<IgawRewardItem> rewardPendingModels = ParseRewardPendingJson(receivedData);

			if(rewardPendingModels == null) apLog.logging(CLIENT_REWARD_TAG, "rewardItem null", 0);

			if (rewardPendingModels != null && rewardPendingModels.size() > 0){

				// The zero-length array makes toArray allocate a correctly typed array of the
				// list's size.
				IgawRewardItem[] rewardItemArray = new IgawRewardItem[]{};
				IgawRewardItem[] rewardItemsArray = rewardPendingModels.toArray(rewardItemArray);
				// The success flag and message come from rewardPendingResult, which
				// ParseRewardPendingJson has just filled.
				onGetRewardInfo(rewardPendingResult.isResult(), rewardPendingResult.getResultMsg(), rewardItemsArray);
				apLog.logging(CLIENT_REWARD_TAG, "Go to On reward Callback listener", 3);
			}
		} catch (Exception e) {
			apLog.logging(CLIENT_REWARD_TAG, "아이템 지급 요청 실패 = \n " + e.getMessage(), 0);
			e.printStackTrace();
		} 

	}

	/**
	 * Overwrites every field of rewardPendingResult as a side effect, so later completions use
	 * this reply's usn, gusn and cv. A JSONException goes to the caller, which catches it.
	 */
	protected List<IgawRewardItem> ParseRewardPendingJson(String receivedDataString) throws JSONException{

		APGetRewardPendingJsonParserModel pendingJsons = new APGetRewardPendingJsonParserModel(receivedDataString, sdk);  
		List<IgawRewardItem> parseModels = pendingJsons.AnalyeHttpResponse(); 

		rewardPendingResult.setResult(pendingJsons.GetPendingRewardResult());
		rewardPendingResult.setResultMsg(pendingJsons.GetPendingResponseMessage());
		rewardPendingResult.setResultCode(pendingJsons.GetPendingRewardResultCode());


		rewardPendingResult.setGusn(pendingJsons.GetPendingGUSN());
		rewardPendingResult.setCv(pendingJsons.GetPendingRewardClientVerify());
		rewardPendingResult.setSigned(pendingJsons.GetPendingRewardSigned());
		rewardPendingResult.setUsn(pendingJsons.GetPendingRewardUSN());
		
		return parseModels;

	}

	/**
	 * If no listener was set locally, it adopts the framework-wide client reward listener. An
	 * explicitly set listener takes precedence.
	 */
	public boolean isSetRewardItemCallbackListner()
	{
		if (rewardItemEventListener == null && CommonFrameworkImpl.getClientRewardListener() != null)
			setRewardItemCallbackListener(CommonFrameworkImpl.getClientRewardListener());

		return rewardItemEventListener != null ? true : false;
	}

	@Override
	public void setRewardItemCallbackListener(IgawRewardItemEventListener callback)
	{

		rewardItemEventListener = callback;
	}

	/**
	 * With no listener set, the result is dropped silently; the same holds for
	 * onDidGiveRewardItemResult.
	 */
	public void onGetRewardInfo(boolean isSuccess, String message, IgawRewardItem[] rewardItems) {
		if (rewardItemEventListener != null) {
			rewardItemEventListener.onGetRewardInfo(isSuccess, message, rewardItems);
		}
	}

	public void onDidGiveRewardItemResult(boolean isSuccess, String message, int resultCode, String completedRewardKey) {
		if (rewardItemEventListener != null) {
			rewardItemEventListener.onDidGiveRewardItemResult(isSuccess, message, resultCode, completedRewardKey);
		}
	}

	/**
	 * The cv comes from the last pending reply, so a pending fetch must have completed first. The
	 * network call runs on a daemon thread, so this returns at once.
	 */
	public void didGiveRewardItem(String rkey) {

		apLog.logging(CLIENT_REWARD_TAG, "Did Give Reward Item", 2);

		try {
			String usn = rewardPendingResult.getUsn();
			String gusn = rewardPendingResult.getGusn();
			String cv = rewardPendingResult.getCv();

			String requestUrl = rewardCompleteParameter.getCompletedRewardRequestURL(usn, gusn, cv, rkey);

			// The key travels with its own request, so overlapping completions each report theirs.
			thread = new HttpThread(requestUrl, GET_REWARD_COMPLETE_DES);
			thread.setTrackId(rkey);
			thread.setDaemon(true);
			thread.start();

		} catch (Exception e) {
			apLog.logging(CLIENT_REWARD_TAG, "didGiveRewardItem Exception - \n " + e.getMessage(), 0);
			e.printStackTrace();
		}

	}

	/**
	 * Same as didGiveRewardItem, except that the caller supplies cv instead of the stored value.
	 */
	public void didGiveRewardItemForUnity(String cv, String rewardkey) {

		apLog.logging(CLIENT_REWARD_TAG, "Did Give Reward Item", 2);

		try {
			String usn = rewardPendingResult.getUsn();
			String gusn = rewardPendingResult.getGusn();

			String requestUrl = rewardCompleteParameter.getCompletedRewardRequestURL(usn, gusn, cv, rewardkey);

			thread = new HttpThread(requestUrl, GET_REWARD_COMPLETE_DES);
			thread.setTrackId(rewardkey);
			thread.setDaemon(true);
			thread.start();

		} catch (Exception e) {
			apLog.logging(CLIENT_REWARD_TAG, "didGiveRewardItem Exception - \n " + e.getMessage(), 0);
			e.printStackTrace();
		}

	}

	/**
	 * Runs on threadHandler's thread. Any parse failure is logged and the listener is not called.
	 */
	public void callbackOnRewardCompleted(String receivedData, Context context) {

		try {
			apLog.logging(CLIENT_REWARD_TAG, "아이템 지급 처리 확정 요청", 2);
			APGetRewardCompleteJsonParserModel parseResult = ParseCompletedGiveRewardItemJson(receivedData);
			boolean isSuccess = parseResult.GetCompletedRewardResponseResult();
			int resultCode = parseResult.GetCompletedRewardResponseResultCode();
			String message = parseResult.GetCompletedRewardMessage();
			apLog.logging(CLIENT_REWARD_TAG,"callback On Reward Completed " + isSuccess + "/" + message + "/" + resultCode, 2);

			// Reports rtid, the key its request was sent with, not anything read from the response.
			onDidGiveRewardItemResult(isSuccess, message, resultCode, rtid);

		} catch (Exception e) {
			apLog.logging(CLIENT_REWARD_TAG, "아이템 지급 처리 확정 완료 실패 - \n"+ e.getMessage(), 0);
			e.printStackTrace();
		}

	}

	/**
	 * Logs the raw reply, then AnalyzeHttpResponse must run before the parse model's getters are
	 * read.
	 */
	protected APGetRewardCompleteJsonParserModel ParseCompletedGiveRewardItemJson(String responseString) throws JSONException {
		String logMessage = "HTTP JSON Response = " + responseString;
		StackTraceElement[] Trace = new Throwable().getStackTrace();
		apLog.logging(CLIENT_REWARD_TAG, Trace, logMessage, 3);

		APGetRewardCompleteJsonParserModel jsonResult = new APGetRewardCompleteJsonParserModel(
				responseString);
		jsonResult.AnalyzeHttpResponse(); // for HTTP Json Parsing

		return jsonResult;
	}

	/**
	 * Does nothing without a reward listener, and a null URL is skipped silently. Exceptions are
	 * only printed.
	 */
	public void tryToGetRewardItem() {
		try {
			if (isSetRewardItemCallbackListner()){

				String requestUrl = rewardPendingParameter.getRewardRequestURL();
				apLog.logging(CLIENT_REWARD_TAG, "CONNECT TO ADPOPCORN REWARD SERVER by URL : " + requestUrl, 2);

				if (requestUrl != null) {
					thread = new HttpThread(requestUrl, GET_REWARD_PENDING_DES);
					thread.setDaemon(true);
					thread.start();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Built with no looper argument, so it binds to the looper of the thread that creates the SDK.
	 * The callbacks therefore run on that thread, normally the UI thread.
	 */
	Handler threadHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case GET_ERROR_DES:
					requestErrorHandler((Exception)msg.obj, msg.arg1);
					break;
				case GET_REWARD_PENDING_DES:
					callbackGetPendingRewardItems((String)msg.obj, context);
					break;
				case GET_REWARD_COMPLETE_DES:
					// The key is read from the message's Bundle, where HttpThread stored its own
					// trackID.
					rtid = msg.getData().getString("rtid");
					callbackOnRewardCompleted((String)msg.obj, context);
					break;

			}
		}
	};

	/**
	 * Performs one GET per instance off the calling thread and reports the result to threadHandler
	 * as a Message.
	 */
	class HttpThread extends Thread {
		protected String url = "";
		protected int requestType = 0;
		protected String httpResponseString = "";
		protected Message message;
		protected String trackID = null;
		protected String trackCategory = null;

		public HttpThread(String url, int requestType) {
			this.url = url;
			this.requestType = requestType;
		}

		public void setTrackId(String trackid) {
			this.trackID = trackid;
		}

		@Override
		public void run() {
			// to prevent network operation happens in UI thread, define
			// httpthread class

			HttpClient httpClient = null;
			try {
				httpClient = new DefaultHttpClient();
				HttpGet httpGet = new HttpGet(this.url);
				HttpParams params = httpClient.getParams();
				// Connect and read timeouts are both 3000 ms; a timeout throws and takes the error
				// path.
				HttpConnectionParams.setConnectionTimeout(params, 3000);
				HttpConnectionParams.setSoTimeout(params, 3000);
				HttpResponse httpResponse = httpClient.execute(httpGet);

				HttpEntity httpEntity = httpResponse.getEntity();
				httpResponseString = EntityUtils.toString(httpEntity);

				String logMessage = "HTTP JSON Response = " + httpResponseString;
				StackTraceElement[] Trace = new Throwable().getStackTrace();
				apLog.logging(TAG, Trace, logMessage, 3);

				// what carries requestType, so the handler sends the body to the pending or
				// completion callback.
				message = new Message();
				message.what = requestType;
				message.obj = httpResponseString;
				// trackID is null for pending-reward requests, which never call setTrackId.
				message.getData().putString("rtid", trackID);
				threadHandler.sendMessage(message);

			} catch (Exception e) {
				StackTraceElement[] Trace = new Throwable().getStackTrace();
				apLog.logging(TAG, Trace, e.toString(), 0);
				// Errors arrive as GET_ERROR_DES with the original requestType in arg1 and the
				// exception in obj.
				message = new Message();
				message.what = GET_ERROR_DES;
				message.arg1 = requestType;
				message.obj = e;
				threadHandler.sendMessage(message);
			} finally {
				// Shuts the client's connections down on both the success and error paths.
				if (httpClient != null) httpClient.getConnectionManager().shutdown();
			}
		}
	}

	@Override
	public String getAdpopcornIdentifier() {
		return parameter.getPUID();
	}

	@Override
	public void activeClientReward(boolean isClientReward) {
		this.isClientReward = isClientReward;
	}

	public boolean isClientReward()
	{
		return isClientReward;
	}
	
	@Override
	public String getCampaignListJsonUrl() {
		// getBase64HttpUrl runs before the URL is read; only getCampaignJsonListUrl's value is
		// returned.
		parameter.getBase64HttpUrl(context);
		return parameter.getCampaignJsonListUrl();
	}

	/**
	 * Returns true only when an active network reports connected. If there is no active network,
	 * isConnected on null throws, and the catch returns false.
	 */
	public boolean getNetworkState() {
		ConnectivityManager cm = null;
		NetworkInfo aNetwork = null;
		boolean isAvailabeNetwork = false;
		try {
			cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if(cm != null) {
				aNetwork = cm.getActiveNetworkInfo();
				if (cm != null && aNetwork.isConnected()) {
					isAvailabeNetwork = true;
				} else {
					isAvailabeNetwork = false;
				}
			}
		}catch (Exception e){ isAvailabeNetwork = false; }

		return isAvailabeNetwork;
	}

	public static void onClosedOfferWallPage()
	{
		if(apEventListener != null) {
			Log.d("IGAW_QA", "called onClosedOfferWallPage");
			apEventListener.OnClosedOfferWallPage();
		}
	}

	public static void onClosedAdPage()
	{
		if(apExtensionEventListener != null) {
			Log.d("IGAW_QA", "called onClosedAdPage");
			apExtensionEventListener.OnClosedAdPage();
		}
	}

	/**
	 * The coupon dialog is dismissed before the extension listener is told.
	 */
	public static void onClosedCouponWindow()
	{
		if(mCouponDialog != null)
			mCouponDialog.dismiss();
		if(apExtensionEventListener != null) {
			Log.d("IGAW_QA", "called onClosedCouponWindow");
			apExtensionEventListener.OnClosedCouponWindow();
		}
	}

	/**
	 * Rebuilds the pending parameter so the next pending fetch uses the new usn. The completion
	 * parameter takes no usn and is left as is.
	 */
	public void setUsn(String usn) {
		Log.d("IGAW_QA", "adpopcorn sdk setUsn :" + usn);
		parameter.setUsn(usn);
		rewardPendingParameter.setParameter(parameter.getMc(), parameter.getUsn(), parameter.getSecretKey(), context);
	}

	@Override
	public void setUserFilter(String key, String value) {
		parameter.setUserFilter(key, value);
	}

	public AdPOPcornParameter getParameter() {
		return parameter;
	}

	/**
	 * Replaces the parameter without repeating the constructor's device-id and usn setup or
	 * rebuilding the reward parameters.
	 */
	public void setParameter(AdPOPcornParameter parameter) {
		this.parameter = parameter;
	}

	public void setMarket(String market)
	{
		parameter.setMarketPlace(market);
	}

	/**
	 * Mode 0 is private. The sentinel default means no saved value, and then the current usn is
	 * kept.
	 */
	public void restoreUsn(Context context){
		SharedPreferences sharedPreferences = context.getSharedPreferences("adpopcorn_parameter", 0);
		String usn = sharedPreferences.getString("adpopcorn_sdk_usn", "__UNDEFINED__USN__");

		if(!usn.equals("__UNDEFINED__USN__"))
			setUsn(usn);
	}

	/**
	 * Uses the same preference file and sentinel scheme as restoreUsn, applied to the market
	 * place.
	 */
	public void restoreMarketPlace(Context context){
		SharedPreferences sharedPreferences = context.getSharedPreferences("adpopcorn_parameter", 0);
		String market = sharedPreferences.getString("adpopcorn_sdk_market", "__UNDEFINED__MARKET__");

		if(!market.equals("__UNDEFINED__MARKET__"))
			setMarket(market);
	}

}
