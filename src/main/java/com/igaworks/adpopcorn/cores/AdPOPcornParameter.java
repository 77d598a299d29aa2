/*
 * Collects device, user and app identifiers and joins them into an ampersand-separated query
 * string that is Base64-encoded for the ad service endpoints. Setters fill identity and option
 * fields first. getHttpParam then reads those fields, shared preferences, the telephony service,
 * the locale and the display, and refreshes cached fields such as age, gender, carrier and mudid
 * along the way. Building the query also stores the ad-list and campaign-list URLs, so their
 * getters return null until getHttpParam or their setters have run. IS_DEV switches each endpoint
 * host between staging and live, except the ad-list URL, which has a single host.
 */
package com.igaworks.adpopcorn.cores;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.Display;

import com.igaworks.adpopcorn.cores.common.APConfigHelper;
import com.igaworks.adpopcorn.cores.common.APUpdateLog;
import com.igaworks.adpopcorn.interfaces.IAdPOPcornParameter;
import com.igaworks.core.Mhows_AES_Util;
import com.igaworks.core.OpenUDID_manager;
import com.igaworks.util.IgawBase64;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class AdPOPcornParameter implements IAdPOPcornParameter {

	/**
	 * Sent as the version parameter; it is taken from APUpdateLog when the object is constructed.
	 */
	private String sdkVersion = APUpdateLog.SDK_VERSION;
	public static final String ERROR ="ERROR";
	/**
	 * Request sequence that getHttpParam appends as reqseq; a negative value produces an empty
	 * reqseq= pair.
	 */
	private int reqseq = 0;
	private String mc = null;
	private String usn  = null;
	private String puid  = null;
	private String networkInfo = null;
	private String getAdListUrl = null;
	private String campaignJsonListUrl = null;
	private String campaignJsonListUrlForPost = null;
	private String secretKey = null;
	private String vendor = "";
	private String model = "";
	private String carrier = "";
	private String os = "";
	private String market = "";
	private String mudid = null;
	private int nonCustomNetwork = 0;
	private boolean isWifiDevice = false;
	private String android_id = null;
		
	private boolean isDisableListButton = false;
	
	/**
	 * openudid, age and gender are caches that each getHttpParam call overwrites, not inputs.
	 */
	private String openudid = "";
	private String age = "";
	private String gender = "";
	
	public boolean isCampaignListDownloading() {
		return CampaignListDownloading;
	}

	public void setCampaignListDownloading(boolean campaignListDownloading) {
		CampaignListDownloading = campaignListDownloading;
	}
	
	private final String MC = "mc";
	private final String USN = "usn";
	private final String REQSEQ = "reqseq";
	private final String PUID = "puid";
	private final String PLATFORM_TYPE = "ptype";
	private final String HEIGHT = "height";
	private final String WIDTH = "width";
	private final String LANGUAGE = "language";
	private final String COUNTRY = "country";
	private final String NETWORK = "network";
	private final String VERSION = "version";
	private final String MODEL = "model";
	private final String CARRIER = "carrier";
	private final String MUDID = "mudid";
	/**
	 * The marketplace value goes out under the query name vendor, not market.
	 */
	private final String MARKET = "vendor";
	private final String OS = "os";
	private final String NON_CUSTOM_NETWORK = "nonCustomNetwork";
	private final String WIFI_DEVICE = "wifi_device";
	private final String ANDROID_ID = "android_id";
	private final String OPEN_UDID = "openudid";
	private final String HAS_TSTORE = "has_tstore"; 
	private final String GOOGLE_AD_ID = "google_ad_id";
	private final String AGE = "age";
	private final String GENDER = "gender";
	
	/**
	 * Download-in-progress flag kept here for callers; nothing in this class reads it.
	 */
	private boolean CampaignListDownloading = false;
	
	private boolean has_tstore = false;
	
	/**
	 * Extra pairs appended as they are to the query, in HashMap iteration order, which is
	 * unspecified.
	 */
	private Map<String, String> userFilter = new HashMap<String, String>();
	
	@Override
	public void setMarketPlace(String marketPlace){
		if(marketPlace == null){
			this.market = "unknown";
		}else{
			this.market = marketPlace;
		}
	}
	public String getMarketPlace(){
		return market;
	}
	
	@Override
	public void setUserFilter(String key, String value){
		userFilter.put(key, value);
		if(key.equalsIgnoreCase("vendor")){
			this.setVendor(value);
		}
	}
	public Map<String, String> getUserFilter(){
		return userFilter;
	}
	
	/**
	 * Reads the stored age from the adpopcorn_parameter preferences, empty when absent, and caches
	 * it in the age field that getHttpParam checks afterwards.
	 */
	public String getAge(Context context){
		age= context.getSharedPreferences("adpopcorn_parameter", Context.MODE_PRIVATE).getString("adpopcorn_sdk_age", "");
		return age;
	}
	
	public String getGender(Context context){
		gender= context.getSharedPreferences("adpopcorn_parameter", Context.MODE_PRIVATE).getString("adpopcorn_sdk_gender", "");
		return gender;
	}
	
	public String getPUID() {
		return puid;
	}
	
	public void setPUID(String udid) {
		this.puid = udid;
	}

	public void setNetworkInfo(String networkInfo) {
		this.networkInfo = networkInfo;
	}

	@Override
	public void setMc(String mc) {
		this.mc = mc;
	}
	public String getMc(){
		return mc;
	}

	@Override
	public void setUsn(String usn) {
		this.usn = usn;
	}
	public String getUsn(){
		return usn;
	}

	public void setReqSeq(int reqseq) {
		this.reqseq = reqseq;
	}
	public int getReqSeq(){
		return this.reqseq;
	}

	public void setGetAdListUrl(String url) {
		// listReqSeq is fixed at 0, so the first branch runs: for query q the stored URL carries
		// Base64 of q plus &reqseq=0, whatever the reqseq field holds.
		int listReqSeq = 0;
		
		if(listReqSeq >= 0){
			getAdListUrl = "https://contents.ads-api.example/adpopcorn/2/web/contents/view/Event/YOUR_APP_KEY/env_live?encode=true&q=" + IgawBase64.encodeString(url + "&" + REQSEQ + "=" + listReqSeq);
			
		}else{
			getAdListUrl = "https://contents.ads-api.example/adpopcorn/2/web/contents/view/Event/YOUR_APP_KEY/env_live?encode=true&q=" + IgawBase64.encodeString(url + "&" + REQSEQ + "=");
		}
	}

	/**
	 * Wraps the Base64 of the query, without sequence, in the campaign-list endpoint; staging is
	 * used when IS_DEV is set.
	 */
	public void setGetCampaignJsonListUrl(String url){
		
		if(AdPOPcornSDK.IS_DEV) {
			campaignJsonListUrl = "https://staging.ads-api.example/AdPOPcorn/2/api/Media/MediaService.svc/GetCampaignListByEncodedQuery?encode=true&q=" + IgawBase64.encodeString(url);
		} else {
			campaignJsonListUrl = "https://live.ads-api.example/AdPOPcorn/2/api/Media/MediaService.svc/GetCampaignListByEncodedQuery?encode=true&q=" + IgawBase64.encodeString(url);
		}
		
	}
	
	public String getCampaignJsonListUrl() {
		return campaignJsonListUrl;
	}
	
	public String getAdListUrl() {
		return getAdListUrl;
	}

	@Override
	public void setHashKey(String secretkey) {
		secretKey = secretkey;
	}
	
	public String getSecretKey(){
		return this.secretKey;
	}
	
	public void setVendor(String vendor) {
		this.vendor = vendor;
	}
	public String getVendor(){
		return vendor;
	}
	
	public void setNonCustomNetwork(int nonCustomNetwork){
		this.nonCustomNetwork = nonCustomNetwork;
	}
	
	public void setAndroidID(String android_ID){
		this.android_id = android_ID;
	}
	
	/**
	 * Returns true when there is no telephony service or it reports no device id, and false when
	 * an id is present. Any exception, such as a refused permission, yields false. The result is
	 * also stored in isWifiDevice.
	 */
	public boolean getWifiDevice(Context context){
		try{
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if(tm != null){
				if(tm.getDeviceId() != null){
					this.isWifiDevice = false;
				}
				else{
					this.isWifiDevice = true;
				}
				
			}else{
				this.isWifiDevice = true;
			}
		}catch(Exception e){
			this.isWifiDevice = false;
			e.printStackTrace();
		}
		return this.isWifiDevice;
	}
	
	/**
	 * Returns the telephony device id passed through Mhows_AES_Util.encrypt, or null when no id
	 * can be read; a null manager fails inside the try and leaves deviceid null.
	 */
	public String getMhowUdid(Context context){
		final TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		
		String deviceid = null;
		try {
			deviceid = mTelephonyManager.getDeviceId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(deviceid != null){
		    try {
				deviceid = Mhows_AES_Util.encrypt(deviceid);
			} catch (Exception e) {
				e.printStackTrace();
			}	
		}
		
		return deviceid;
	}
	
	/**
	 * With isFormat true, mc and usn become the literal placeholders {mc} and {usn}; otherwise a
	 * missing mc returns ERROR. In both modes an empty puid returns an empty string before device
	 * data is read. Example: mc=abc, an empty usn, market unknown and puid p1 start the string as
	 * mc=abc&usn=&vendor=unknown&puid=p1.
	 */
	public String getHttpParam(Context context, boolean isFormat) {
		String httpUrl = "";
		
		if(isFormat){
			httpUrl += MC + "={mc}";
		}else{
			if(mc == null || mc.length() == 0)
				return ERROR;
			else
				httpUrl += MC + "=" + mc;
		
		}
		if(isFormat){
			httpUrl += "&" + USN + "={usn}";
		}else{
			if(usn == null || usn.length() ==0){
				httpUrl += "&" + USN + "=";
			}else
				httpUrl += "&" + USN + "=" + getUsn();
		
		}
		httpUrl += "&" + MARKET + "=" +this.market;
		
		// Without a PUID no parameters are built
		if(puid == null || puid.length() ==0){
			return "";
		}else{
			httpUrl += "&" + PUID + "=" + puid;
		}
		
		// OpenUDID is read only once its manager reports that it is initialized; otherwise an
		// empty openudid= pair keeps the key present.
		if(OpenUDID_manager.isInitialized()){
			this.openudid = OpenUDID_manager.getOpenUDID();
			if(openudid == null || openudid.length() == 0){
				httpUrl += "&" + OPEN_UDID + "=";
			}else
				httpUrl += "&" + OPEN_UDID + "=" + openudid;
		}else{
			httpUrl += "&" + OPEN_UDID + "=";
		}
		
		// mudid is added only when a device id could be read.
		this.mudid = getMhowUdid(context);
		
		if(this.mudid != null && this.mudid.length() != 0){
			httpUrl += "&" + MUDID + "=" + this.mudid;
		}
		
		
		httpUrl += "&" + VERSION + "=" + this.sdkVersion;

		
		// Called for its side effect of refreshing the gender field tested below; getAge below
		// works the same way for age.
		getGender(context);
		
		if(this.gender != null && this.gender.length() > 0){
			httpUrl += "&" + GENDER + "=" + this.gender;
		}
		
		getAge(context);

		if(this.age != null && this.age.length() > 0){
			httpUrl += "&" + AGE + "=" + this.age;
		}
		
		// A user-filter entry keyed vendor also overwrites the vendor field here, keeping it in
		// step with what was sent.
		Set<String> keys = this.userFilter.keySet();
		
		Iterator<String> i = keys.iterator();
		
		while(i.hasNext()){
			String _key = i.next();
			String _value = userFilter.get(_key);
			
			if(_key.equalsIgnoreCase("vendor")){
				this.vendor = _value;
			}
			
			httpUrl += "&" + _key + "=" + _value;
		}
	    
		
		Locale defaultLocale = Locale.getDefault();
		Display defaultDisplay = APConfigHelper.GetDisplay(context);
			
		httpUrl += "&" + PLATFORM_TYPE + "=" + "android";
		httpUrl += "&" + HEIGHT + "=" + defaultDisplay.getHeight();
		httpUrl += "&" + WIDTH + "=" + defaultDisplay.getWidth();
		httpUrl += "&" + LANGUAGE + "=" + defaultLocale.getLanguage();
		httpUrl += "&" + COUNTRY + "=" + defaultLocale.getCountry();
		httpUrl += "&" + NETWORK + "=" + networkInfo;
		
		// Model and OS release keep their previous field values, empty at first, when the platform
		// reports a blank value.
		if(Build.MODEL != null && !Build.MODEL.equalsIgnoreCase(""))
			model = Build.MODEL;
		
		httpUrl += "&" + MODEL + "=" + model;
		
	
		if(Build.VERSION.RELEASE != null && !Build.VERSION.RELEASE.equalsIgnoreCase(""))
			os = Build.VERSION.RELEASE;
		
		// The OS release is prefixed with a_, so release 9 is sent as os=a_9.
		httpUrl += "&" + OS + "=" + "a_" + os;
		
		httpUrl += "&" + WIFI_DEVICE + "=" + this.getWifiDevice(context);
		httpUrl += "&" + NON_CUSTOM_NETWORK + "=" + this.nonCustomNetwork;
		// android_id is Base64-encoded on its own before it is joined into the query.
		httpUrl += "&" + ANDROID_ID +"=" + IgawBase64.encodeString(this.android_id);
	    
	    // A blank or missing operator name becomes unknown; the URL-encoded result stays in the
	    // carrier field.
	    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	    if(tm != null){
	    	carrier = tm.getNetworkOperatorName();
	    }
	    
	    if(carrier == null || carrier.equalsIgnoreCase(""))
			carrier = "unknown";
		
		carrier = URLEncoder.encode(carrier);
		httpUrl += "&" + CARRIER + "=" + carrier;
		
		// These calls store URLs built from the query so far, without reqseq, has_tstore or
		// google_ad_id; the ad-list URL adds its own reqseq=0.
		this.setGetAdListUrl(httpUrl);
		this.setGetCampaignJsonListUrl(httpUrl);

		
		if(reqseq >= 0){
			httpUrl += "&" + REQSEQ + "=" + this.reqseq;
		}
		else{
			httpUrl += "&" + REQSEQ + "=";
		}
		
		httpUrl += "&" + HAS_TSTORE + "=" + this.has_tstore; 
		
		
		try {
			// The advertising id is read from preferences and added only when non-empty. If
			// reading fails, the error is printed and the query is returned without it.
			String google_ad_id=context.getSharedPreferences("adpopcorn_parameter", Context.MODE_PRIVATE).getString("google_ad_id","");
			if(google_ad_id!=null && google_ad_id.length()>0){
				httpUrl += "&" + GOOGLE_AD_ID + "=" + google_ad_id;
			}
			
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		return httpUrl;
	}
	
	public String getBase64HttpParam(Context context){
		
		// Encodes whatever getHttpParam returns, including the ERROR and empty results.
		return IgawBase64.encodeString(this.getHttpParam(context, false));
	}
	
	public String getBase64HttpUrl(Context context) {
		// Live host by default, replaced by the staging host when IS_DEV is set.
		String HTTP_URL_Header = "https://live.ads-api.example/AdPOPcorn/2/api/Media/MediaService.svc/Getadpopcorn?querystring=";
		if(AdPOPcornSDK.IS_DEV) {
			HTTP_URL_Header = "https://staging.ads-api.example/AdPOPcorn/2/api/Media/MediaService.svc/Getadpopcorn?querystring=";
		}
		String httpUrl = HTTP_URL_Header + this.getBase64HttpParam(context);
		return httpUrl;
	}
	public void setDisableListButton(boolean isDisableListButton){
		this.isDisableListButton = isDisableListButton;
	}
	
	public boolean getIsDisableListButton(){
		return this.isDisableListButton;
	}
	
	public String getPostBase64HttpParam(Context context){
		String ParamString = this.getHttpParam(context, false);
		return IgawBase64.encodeString(ParamString);
	}
	
	/**
	 * Page index and participated campaign key are appended after the base query, before encoding.
	 */
	public String getPostBase64HttpParam(Context context, int page_idx, String participated_ckey){
		
		String ParamString = this.getHttpParam(context, false);
		return IgawBase64.encodeString(ParamString + "&page_idx="+page_idx+"&participated_ckey="+participated_ckey);
	}
	
	public String getPostBase64HttpParam(Context context, String campaignKey){
		
		// campaignkey is appended after the base query, then the whole string is encoded.
		String ParamString = this.getHttpParam(context, false);
		return IgawBase64.encodeString(ParamString + "&campaignkey="+campaignKey);
	}
	
	public String getGetCampaignJsonListUrlForPost() {
		// Recomputed on each call, so a change to IS_DEV takes effect on the next call.
		campaignJsonListUrlForPost = "https://live.ads-api.example/adpopcorn/2/api/media/mediaservice.svc/GetCampaignDataByEncodedQueryVer2";
		if(AdPOPcornSDK.IS_DEV)
			campaignJsonListUrlForPost = "https://staging.ads-api.example/adpopcorn/2/api/media/mediaservice.svc/GetCampaignDataByEncodedQueryVer2";
		return campaignJsonListUrlForPost;
	}


	public boolean getHas_tstore() {
		
		return has_tstore;
	}


	public void setHas_tstore(boolean has_tstore) {
		
		this.has_tstore = has_tstore;
	}
}
