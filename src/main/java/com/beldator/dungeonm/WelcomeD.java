/*
 * Hosts the game's native library, loaded in the static block, and serves as its Java bridge. The
 * public methods, reached through the static activity object that cppCall returns, show banner,
 * icon and video ads, open offer walls, start purchases, send analytics and conversion events and
 * raise dialogs. Results go back to native code through the private static native methods. The
 * lifecycle overrides forward each pause, resume, start and stop to the SDKs. Many entry points
 * post work to the UI thread through an X / XCallback pair. onCreate must run first, because it
 * builds mHelper, mHandler, the ad layouts and the Games callbacks that later calls read.
 */
package com.beldator.dungeonm;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.carlospinan.utils.UtilActivity;
import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Inventory;
import com.example.android.trivialdrivesample.util.Purchase;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.event.EventBuffer;
import com.google.android.gms.games.event.Events;
import com.google.android.gms.games.quest.Quest;
import com.google.android.gms.games.quest.QuestBuffer;
import com.google.android.gms.games.quest.QuestUpdateListener;
import com.google.android.gms.games.quest.Quests;
import com.igaworks.IgawCommon;
import com.igaworks.adbrix.IgawAdbrix;
import com.igaworks.adpopcorn.IgawAdpopcorn;
import com.igaworks.adpopcorn.interfaces.IAdPOPcornEventListener;
import com.igaworks.interfaces.IgawRewardItem;
import com.igaworks.interfaces.IgawRewardItemEventListener;
import com.sponsorpay.SponsorPay;
import com.sponsorpay.credentials.SPCredentials;
import com.sponsorpay.publisher.SponsorPayPublisher;
import com.sponsorpay.publisher.currency.SPCurrencyServerErrorResponse;
import com.sponsorpay.publisher.currency.SPCurrencyServerListener;
import com.sponsorpay.publisher.currency.SPCurrencyServerSuccesfulResponse;
import com.sponsorpay.publisher.currency.SPVirtualCurrencyConnector;
import com.sponsorpay.utils.SponsorPayLogger;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyConnectNotifier;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoySpendPointsNotifier;
import com.tapjoy.TapjoyVideoNotifier;
import com.tapjoy.TapjoyViewNotifier;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import io.fiverocks.android.FiveRocks;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Locale;

import jp.co.eeline.eeafsdk.EeafSdkMain;
import jp.co.imobile.sdkads.android.ImobileIconParams;
import jp.co.imobile.sdkads.android.ImobileSdkAd;

import net.metaps.sdk.Factory;
import net.metaps.sdk.Offer;
import net.metaps.sdk.Receiver;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each implemented interface brings a callback set: TapjoyNotifier delivers point balances to
 * getUpdatePoints, Receiver delivers metaps rewards to retrieve, QuestUpdateListener delivers
 * onQuestCompleted, and IUnityAdsListener delivers the video callbacks at the end of the class.
 */
public class WelcomeD extends UtilActivity implements TapjoyNotifier,Receiver,QuestUpdateListener,IUnityAdsListener
{
	static {
        // Runs once, when the class is loaded, so the game library is present before any of the
        // native methods declared below can be called.
        System.loadLibrary("game");
        FiveRocks.initStaticLibrary();
        System.loadLibrary("game");
	}
	
    /**
     * Constant true, so every USE_TAPJOY and USE_IGAWORKS branch in this class is taken.
     */
    private static final boolean USE_TAPJOY = true;
    /**
     * Set only in onCreate from the system locale and never cleared in this class; it gates every
     * EeafSdkMain call.
     */
    private static boolean isJapan = false;
    
    private static final boolean USE_IGAWORKS = true;
    /**
     * Request code for the SponsorPay offer wall started in callSponsorpay; onActivityResult still
     * offers it to mHelper before passing it to super.
     */
    private static final int OFFERWALL_REQUEST_CODE = 879510;
    
    public static final String FiveRocks_AppId = "YOUR_FIVEROCKS_APP_ID";
    public static final String FiveRocks_AppKey = "YOUR_FIVEROCKS_APP_KEY";

    static final String IMOBILE_ICON_PUBLISHER_ID = "YOUR_IMOBILE_PUBLISHER_ID";
    static final String IMOBILE_ICON_MEDIA_ID = "YOUR_IMOBILE_MEDIA_ID";
    static final String IMOBILE_ICON_SPOT_ID = "YOUR_IMOBILE_SPOT_ID";

    static final String UNITY_ADS_ID = "YOUR_UNITY_ADS_GAME_ID";
    
    /**
     * Singleton; onCreate initializes it and attaches vungleListener, and onPause and onResume
     * forward to it.
     */
    final VunglePub vunglePub = VunglePub.getInstance();
    
    /**
     * Static so that the static showYesNoBox can post to it. It is created in onCreate on the main
     * thread, so its messages are handled on the UI thread; calling showYesNoBox before onCreate
     * fails on the null handler.
     */
    static private Handler mHandler;
    
    /**
     * Static, and replaced with new instances on every onCreate; the load calls in onCreate attach
     * them as result callbacks.
     */
    private static QuestCallback quest_callback;
    private static EventCallback event_callback;
    
    /**
     * Handed to vunglePub in onCreate. Only onAdEnd affects the game; the other callbacks do
     * nothing or just log.
     */
    private final EventListener vungleListener = new EventListener() {
		
        // Called after a video ad view is finished; every finished view is rewarded
        @Override
        public void onAdEnd(final boolean wasCallToActionClicked) {
            nativeVideoAddGem();
        }

        //Called when an ad becomes playable or unplayable
        @Override
        public void onAdPlayableChanged(boolean isAdPlayable) {
        }

        @Override
        public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {Log.v("unityads", "onVideoView isCompletedView:"+isCompletedView+"watchedMillis:"+watchedMillis);}

        @Override
        public void onAdStart() {}
        @Override
		public void onAdUnavailable(String reason) {
			
		}
    };

    /**
     * Log tag shared by the billing flow, the sign-in log and the quest logs.
     */
    private static final String TAG = "inapp";
    
    AdView adBannerView;
    LinearLayout adBannerViewLayout;
    
    LinearLayout imobileIconViewLayout;
    
    /**
     * Plain scene codes. setCurrentScene stores whatever int it is given in g_currentScene without
     * checking it against these values.
     */
    int eSceneType_None = 0;
    int eSceneType_MainScene = 1;
    int eSceneType_StageSelectScene = 2;
    int eSceneType_StageScene = 3;
    int eSceneType_Enhance = 4;
    int eSceneType_Entertain = 5;
    int eSceneType_Gotcha = 6;
    int eSceneType_Inventory = 7;
    int eSceneType_Logo = 8;
    int eSceneType_DBError = 9;
    int eSceneType_Shop = 10;
    
    int g_currentScene;    
    /**
     * False until setLoginFlagTrue is called, and never reset here; while it is false,
     * getUpdatePoints leaves the Tapjoy balance unspent.
     */
    boolean g_bLoginFlag;
    
    /**
     * Set true by the earned-points notifier registered in onConnectSuccess.
     */
    boolean earnedPoints = false;    
    
    // object variables (without "static" identifier) and functions could be called from C++
    public static Object activity;
    
	/**
	 * Recreated empty on every onCreate; the purchase listener serializes it, hex-encodes it and
	 * passes it to nativeSetReceipt.
	 */
	public static JSONObject responseJson;
    
	/**
	 * Empty until the background lookup started in onStart posts the advertising ID, so reads made
	 * earlier (getAndDeviceId, the log in onCreate) see "".
	 */
	public static String deviceId = "";

    /**
     * Sent with every EeafSdkMain conversion; it stays "" until setUserId is called.
     */
    public static String eeLineUserId = "";
	
    /**
     * Filled in onCreate from the package info, and "" when the lookup fails; getAppVersion
     * returns it.
     */
    public static String versionName = "";
    
    /**
     * Reset in onCreate and set only by the connect-success callback; appPause in onPause and
     * showOffers in callTapjoy run only when it is true.
     */
    boolean _tapJoyConnectSuccess = false;
    /**
     * Holds the balance between getUpdatePoints and the spend response. Because it is static and
     * shared, a second balance that arrives before the first spend response overwrites it.
     */
    static public int earnedGem=0;

    //////////////////////HANDLERS///////////////////////////////
	private static final int HANDLER_SHOW_DIALOG= 1;
	/**
	 * Values for Message.what that mHandler switches on: HANDLER_SHOW_DIALOG gives two buttons,
	 * HANDLER_SHOW_ALERT gives only the positive one.
	 */
	private static final int HANDLER_SHOW_ALERT= 2;
	///////////////////////////////////////////////////////////////////////
	
    public void setCurrentScene(int pSceneType)
    {
    	g_currentScene = pSceneType;
    }

    /**
     * getRawOffset is in milliseconds and ignores daylight saving; integer division by 3,600,000
     * truncates toward zero, so +5:30 (19,800,000 ms) gives 5 and -3:30 gives -3.
     */
    public int getTimeOffset()
    {
		Calendar cal = Calendar.getInstance(); 
		int LocalOffSethrs = cal.getTimeZone().getRawOffset() / (60 * 60 * 1000);
     
		return LocalOffSethrs;
    }
    
    
    /**
     * Maps the system locale to an int: Chinese with country CN gives 14, any other Chinese gives
     * 15, Thai gives 13, and every other language gives -1.
     */
    public int getCurrentLocale()
    {
        Locale systemLocale = getResources().getConfiguration().locale;
        
        String strLanguage = systemLocale.getLanguage();
        // Only the language code is compared here, so zh_TW and zh_HK both fall through to 15.
        if ( strLanguage.equals("zh") )
        {
        	if ( systemLocale.getCountry().equals("CN") )
        		return 14;
        	else
        		return 15;
        }
        else if ( strLanguage.equals("th") )
        	return 13;
        
        return -1;
    }

    /**
     * Returns 1 when either network has an ad ready, using the same two tests as
     * showUnityAdsCallback, so 1 means a show request will find something to play.
     */
    public int getUnityAdsEnable()
    {    	
        if (  (UnityAds.canShow() && UnityAds.canShowAds()) ||
			vunglePub.isAdPlayable())
        {
            return 1;
        }
        
        return 0;
    }
    
    /**
     * Runs on the background thread from onStart and posts the assignment, so deviceId is written
     * on the UI thread. A null info leaves deviceId unchanged.
     */
    private void finished(AdvertisingIdClient.Info adInfo) {
        if (adInfo != null) {
        	final AdvertisingIdClient.Info pAdInfo = adInfo;
        	runOnUiThread(new Runnable() {
                public void run() {
                	deviceId = pAdInfo.getId();
                }
            });
            
        }
    }
    /**
     * A new lookup thread starts on every onStart, because getAdvertisingIdInfo blocks and cannot
     * run on the main thread. Each failure is only printed, and deviceId keeps its previous value.
     */
    @Override
    protected void onStart() {
        super.onStart();      
        EasyTracker.getInstance(this).activityStart(this);
        
        Thread thr = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Context ctx = getApplicationContext();
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(ctx);
                    finished(adInfo);
                    // Returning here keeps the finished(null) below to the failure paths only.
                    return;
                } catch (IOException e) {
                    // Unrecoverable error connecting to Google Play services (e.g.,
                    // the old version of the service doesn't support getting AdvertisingId).
                    e.printStackTrace();
                } catch (GooglePlayServicesNotAvailableException e) {
                    // Google Play services is not available entirely.
                    e.printStackTrace();
                } catch (IllegalStateException e) {
    				e.printStackTrace();
    			} catch (GooglePlayServicesRepairableException e) {
    				e.printStackTrace();
    			}
                finished(null);
            }
        });
        thr.start();
        
        // Pairs with FiveRocks.onActivityStop in onStop.
        FiveRocks.onActivityStart(this);
    }

    @Override
    public void onStop() {
      super.onStop(); 
      // Ends the analytics activity that onStart began; super runs first here.
      EasyTracker.getInstance(this).activityStop(this);
      FiveRocks.onActivityStop(this);
    }
    
    @Override
    protected void onDestroy() 
    {
        // The icon-ad SDK is released before super.onDestroy, while the activity is still intact.
        ImobileSdkAd.activityDestory();
    	super.onDestroy();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // The listener is attached right after init, so onAdEnd can reward any ad played later.
        vunglePub.init(this, "com.beldator.dungeonm");
        vunglePub.setEventListeners(vungleListener);
		Log.d("dungeon", "onCreate 01");
        // Published early so cppCall returns this instance to callers that arrive after onCreate.
        activity = this;

      // StrictMode exists from API 9; permitAll lets the main thread do disk and network work
      // without StrictMode penalties.
      if(Build.VERSION.SDK_INT > 9) {
          StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                  .permitAll().build();
          StrictMode.setThreadPolicy(policy);
      }
      Log.e("deviceid",deviceId);
      FiveRocks.init(this, FiveRocks_AppId, FiveRocks_AppKey);
	 
        // versionName is also sent to FiveRocks just below, so it must be resolved first.
        PackageManager pm = getPackageManager();
        if (pm != null) {
            PackageInfo packageInfo;
            try {
                packageInfo = pm.getPackageInfo(this.getPackageName(), 0);
                this.versionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                this.versionName = "";
            }
        }
        FiveRocks.setAppDataVersion(this.versionName);
        
 
        responseJson = new JSONObject();
        // Setup is asynchronous. On success the inventory query follows, and its listener consumes
        // one owned product from inappList; a failed setup goes to complain, which notifies native
        // code.
        mHelper = new IabHelper(this, base64Key);
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "Setup finished.");
                if (!result.isSuccess()) {
                    complain("Problem setting up in-app billing: " + result);
                    return;
                }
                // Guards against the helper having been cleared before the asynchronous setup
                // callback arrives.
                if (mHelper == null) return;
                Log.d(TAG, "Setup successful. Querying inventory.");
                mHelper.queryInventoryAsync(mGotInventoryListener);
            }
        });
        // msg.obj is always the YesNoBox built by showYesNoBox; the alert case passes "" as the no
        // text, which makes showYesNoBoxInternal build a dialog with a single button.
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch(msg.what) {
                    case HANDLER_SHOW_DIALOG:
                        showYesNoBoxInternal(((YesNoBox)msg.obj).title,
                            ((YesNoBox)msg.obj).message,
                            ((YesNoBox)msg.obj).yes,
                            ((YesNoBox)msg.obj).no);
                        break;
                    case HANDLER_SHOW_ALERT:
                        showYesNoBoxInternal(((YesNoBox)msg.obj).title,
                            ((YesNoBox)msg.obj).message,
                            ((YesNoBox)msg.obj).yes, "");
                        break;
                }
            }
        };

        _tapJoyConnectSuccess = false;
        // The connect runs asynchronously. On success the flag is set before onConnectSuccess
        // registers the point and view notifiers, so callTapjoy and onPause see a live connection.
        if (USE_TAPJOY) {
            Hashtable<String, Object> connectFlags;

            String tapjoyAppID;
            String tapjoySecretKey;
            connectFlags = new Hashtable<String ,Object>();
            connectFlags.put("enable_logging", "true");
            tapjoyAppID = "YOUR_TAPJOY_APP_ID";
            tapjoySecretKey = "YOUR_TAPJOY_SECRET_KEY";

            TapjoyConnect.requestTapjoyConnect(getApplicationContext(), tapjoyAppID, tapjoySecretKey, connectFlags,
                    new TapjoyConnectNotifier(){
                public void connectSuccess() {
                    _tapJoyConnectSuccess = true;
                    onConnectSuccess();
                    }
                public void connectFail() { onConnectFail(); }
                });
        }
        
        // Sets up the IGAWorks reward listener; the session itself starts in onResume.
        if ( USE_IGAWORKS )
        {
            initIgaWorks();
        }
        
        Log.d("dungeon", "onCreate 02");
        // Registers this activity as the metaps Receiver, so offer-wall rewards arrive in
        // retrieve.
        Factory.initialize(this, this, "YOUR_METAPS_APP_ID", 0);
        
        // The callbacks must exist before loadAndPrintEvents and loadAndListQuests, which attach
        // them to their pending results.
        event_callback = new EventCallback(this);
        quest_callback = new QuestCallback(this);
        // Created here instead of at the field, so onQuestCompleted depends on onCreate having
        // run.
        mClaimMilestoneResultCallback = new ResultCallback<Quests.ClaimMilestoneResult>() {
            @Override
            public void onResult(Quests.ClaimMilestoneResult result) {
                onMilestoneClaimed(result);
            }
        };
        
        Log.d("dungeon", "onCreate 03");
        loadAndPrintEvents();
        loadAndListQuests();
		  
        // Create AdMob banner
        Log.d("dungeon", "onCreate 04");
        // The banner is loaded at once but hidden until native code calls showAdMobBanner. Its
        // layout fills the screen with bottom gravity, so the banner sits at the bottom edge.
        adBannerView = new AdView( this);
        adBannerView.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
        adBannerView.setAdSize(AdSize.BANNER);
        adBannerViewLayout = new LinearLayout(this);
        adBannerViewLayout.setOrientation(LinearLayout.VERTICAL);
        adBannerViewLayout.setGravity(android.view.Gravity.BOTTOM);
        addContentView(adBannerViewLayout, new ViewGroup.LayoutParams (ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));  // MATCH_PARENT requires API level 8
        adBannerViewLayout.addView(adBannerView);
        
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        adBannerView.loadAd(adRequest);
        adBannerView.setVisibility(View.GONE);

        // Initialize ICON AD
        ImobileSdkAd.registerSpotInline(this, IMOBILE_ICON_PUBLISHER_ID, IMOBILE_ICON_MEDIA_ID, IMOBILE_ICON_SPOT_ID);
        // The icon spot is started and the icon drawn into a full-screen layout, which stays
        // hidden until showIconAd positions it and makes it visible.
        ImobileSdkAd.start( IMOBILE_ICON_SPOT_ID );
        
        ImobileIconParams params = new ImobileIconParams();
        params.setIconNumber(1); // set icon number
        imobileIconViewLayout = new LinearLayout(this);
        imobileIconViewLayout.setOrientation(LinearLayout.VERTICAL);
        imobileIconViewLayout.setGravity(android.view.Gravity.BOTTOM);
        addContentView(imobileIconViewLayout, new ViewGroup.LayoutParams (ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        
        ImobileSdkAd.showAd(this, IMOBILE_ICON_SPOT_ID, imobileIconViewLayout, params);
        imobileIconViewLayout.setVisibility( View.GONE );

        Locale systemLocale = getResources().getConfiguration().locale;
        String strLanguage = systemLocale.getLanguage();

        		// Both the full locale string and the language must be Japanese: ja and ja_JP set
        		// isJapan, while en_JP or ja_JP with a variant leave it false.
        		if ( (systemLocale.toString().equals("ja") || systemLocale.toString().equals("ja_JP")) &&
		    (strLanguage.equals("ja") || strLanguage.equals("ja_JP")))
        {
        	isJapan = true;
        	Log.d("eeline","isJapan true!!!");
        }
        // The listener is set again in onResume together with changeActivity, so the callbacks
        // stay bound to the current instance.
        UnityAds.init(this, UNITY_ADS_ID, this);
        UnityAds.setListener(this);
        UnityAds.setDebugMode(false);
        
    }

    public void setLoginFlagTrue()
    {
    	g_bLoginFlag = true;
    }
    
    /**
     * Safe to call from any thread because the show is posted to the UI thread.
     */
    public void showUnityAds()
    {
		Log.e("unityads", "showUnityAds 0");
    	runOnUiThread(new Runnable() 
        {
            public void run() {showUnityAdsCallback();}
        });
    }
    
    /**
     * Tries Unity Ads first and falls back to Vungle; showVungleCallback does the reverse. Each
     * hands over only when its own network has nothing and the other reports an ad ready, and when
     * neither is ready nothing happens.
     */
    public void showUnityAdsCallback()
    {
		Log.e("unityads", "showUnityAdsCallback 0");
    	if ( UnityAds.canShow() && UnityAds.canShowAds() )
    	{
    		Log.e("unityads", "showUnityAdsCallback 1");
    	    UnityAds.show();
    	}
        else if (vunglePub.isAdPlayable())
        {
        	showVungleCallback();
        }
    }
 
    public void showVungle()
    {
    	runOnUiThread(new Runnable() 
        {
            public void run() {showVungleCallback();}
        });
    }
    
    public void showVungleCallback()
    {
        if (vunglePub.isAdPlayable()) {
            Log.e("unityads", "showVungleCallback 1");
            final AdConfig overrideConfig = new AdConfig();
            // Non-incentivized, yet every finished view still calls nativeVideoAddGem through
            // onAdEnd.
            overrideConfig.setIncentivized(false);
            overrideConfig.setBackButtonImmediatelyEnabled(false);
            vunglePub.playAd(overrideConfig);
        }
        else if ( UnityAds.canShow() && UnityAds.canShowAds() )
        {
        	showUnityAdsCallback();
        }
    }
    
    /**
     * as_top 0 keeps the banner at the bottom and any other value moves it to the top; the gravity
     * is applied to the full-screen layout that holds it.
     */
    public void showAdMobBannerCallback( int as_top )
    {
    	adBannerView.setVisibility(View.VISIBLE);
    	
		if ( as_top  == 0)
			adBannerViewLayout.setGravity(android.view.Gravity.BOTTOM);
		else
			adBannerViewLayout.setGravity(android.view.Gravity.TOP);
    }
    
    public void showAdMobBanner(int as_top)
    {
		final int isTop = as_top;
    	runOnUiThread(new Runnable() 
        {
            public void run() {showAdMobBannerCallback(isTop);}
        });
    }
    
    public void hideAdMobBannerCallback()
    {
    	adBannerView.setVisibility(View.GONE);
    }

    public void hideAdMobBanner()
    {
    	runOnUiThread(new Runnable() 
        {
            public void run() {hideAdMobBannerCallback();}
        });
    }
    
    final int iconW = 114;
    
    /**
     * Maps a game-space x to screen pixels, then moves the layout left by one icon width scaled by
     * densityDpi/240. For example, with a decor width of 1280, winSizeW 960 and leverX 480, x is
     * 640; at 320 dpi the icon is 114*320/240 = 152 px, so the layout's left edge is at 488.
     */
    public void showIconAdCallback( int as_leverX, int as_winSizeW )
    {
    	imobileIconViewLayout.setVisibility( View.VISIBLE );
    	
    	
    	int width = getWindow().getDecorView().getWidth();
	    	
    	float x = (float)width * (float) as_leverX / (float)as_winSizeW;
	    	
    	DisplayMetrics metrics = getResources().getDisplayMetrics();
    	float realX = x - ((float)metrics.densityDpi * (float)iconW) / 240.0f;
    	
    	imobileIconViewLayout.setX( (int)realX );
    }
    
    /**
     * Width over height of the decor view; before the first layout both are 0 and the float
     * division gives NaN.
     */
    public float getViewRatio()
    {
        return (float)getWindow().getDecorView().getWidth()/(float)getWindow().getDecorView().getHeight();
    }
    
    public void showIconAd( int as_leverX, int as_winSizeW )
    {
    	final int leverX = as_leverX;
    	final int winSizeW = as_winSizeW;
    	runOnUiThread(new Runnable() 
        {
            public void run() {showIconAdCallback(leverX, winSizeW );}
        });
    }
    
    /**
     * The inverse of the mapping in showIconAdCallback, giving the icon width in game units. With
     * a 152 px icon, decor width 1280 and winSizeW 960, it returns 960*152/1280 = 114; the cast
     * truncates any fraction.
     */
    public int getIconAdW( int as_winSizeW )
    {
    	int width = getWindow().getDecorView().getWidth();
    	DisplayMetrics metrics = getResources().getDisplayMetrics();
    	float realW = ((float)metrics.densityDpi * (float)iconW) / 240.0f;
    	return (int)((float)as_winSizeW * realW/ (float)width );
    }
    
    public void hideIconAdCallback()
    {
    	imobileIconViewLayout.setVisibility( View.GONE );
    }

    public void hideIconAd()
    {
    	runOnUiThread(new Runnable() 
        {
            public void run() {hideIconAdCallback();}
        });
    }
        
    /**
     * Called only from the connect-success callback. Closing an offer view and completing a video
     * both request the balance with this activity as notifier, so the result arrives in
     * getUpdatePoints.
     */
    public void onConnectSuccess() {
        TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(new TapjoyEarnedPointsNotifier(){
	        public void earnedTapPoints(int amount) {
						earnedPoints = true;	            
	        }
        });

        
        TapjoyConnect.getTapjoyConnectInstance().setTapjoyViewNotifier(new TapjoyViewNotifier(){
        	public void viewWillOpen(int viewType) { }

        	public void viewWillClose(int viewType) { }

        	public void viewDidOpen(int viewType) { }

        	public void viewDidClose(int viewType) {
        		TapjoyConnect.getTapjoyConnectInstance().getTapPoints(WelcomeD.this);
        	}
        });

        TapjoyConnect.getTapjoyConnectInstance().setVideoNotifier(new TapjoyVideoNotifier(){
        	 public void videoStart(){}
          	 public void videoError(int statusCode){}
          	 public void videoComplete() {
          		TapjoyConnect.getTapjoyConnectInstance().getTapPoints(WelcomeD.this);
          	 }
        });
    }
        
    /**
     * The balance arrives asynchronously in getUpdatePoints or getUpdatePointsFailed.
     */
    public void checkTapjoyPoint()
    {
    	TapjoyConnect.getTapjoyConnectInstance().getTapPoints(this);
    }
    
    public void onConnectFail() {
    }
    
	@Override
	public void getUpdatePointsFailed(String error) {
		
	}


	/**
	 * When logged in, the whole balance is stored in earnedGem and spent. The spend response then
	 * credits earnedGem to native code and clears it, so a balance of 30 becomes
	 * nativeGetGemTapjoy(30). A zero balance credits nothing. Before login the balance stays on
	 * the server for a later check.
	 */
	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) 
	{
		if ( g_bLoginFlag  )
		{
			earnedGem = pointTotal;
			TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(pointTotal, new TapjoySpendPointsNotifier() {
	            @Override
	            public void getSpendPointsResponse(String currencyName, int pointTotal) {
	            	if(earnedGem!=0)
	            	{
	            		nativeGetGemTapjoy( earnedGem );
	            	}
	   	         	earnedGem = 0;
	            }

	            @Override
	            public void getSpendPointsResponseFailed(String error) {

	            }
	        });		
		}
	}

    /**
     * Called from onCreate; the reward listener credits gems directly, and the empty offer-wall
     * listener only satisfies the registration.
     */
    public void initIgaWorks()
    {
        IgawCommon.startApplication(this);
        IgawAdpopcorn.setSensorLandscapeEnable(this, true);
        
        
        IgawCommon.setClientRewardEventListener(new IgawRewardItemEventListener() {

			@Override
			public void onGetRewardInfo(boolean isSuccess, String resultMsg,
					IgawRewardItem[] rewardItem) {
                
				// On success each item is shown in a toast, its quantity is credited through
				// nativeGetGem, and didGiveRewardItem reports delivery; an empty array only shows
				// the toast, and a failed fetch does nothing.
				if (isSuccess) {
					if (rewardItem.length == 0) {
						Toast.makeText(getApplicationContext(), "there is no Item", Toast.LENGTH_LONG).show();
					}

					for (IgawRewardItem item : rewardItem) {
						Toast.makeText(getApplicationContext(), item.getItemKey()+item.getItemName()+item.getRewardQuantity()+item.getCampaignTitle(), Toast.LENGTH_LONG).show();
						nativeGetGem( item.getRewardQuantity() );
						item.didGiveRewardItem();
					}

				}
			}
			
			@Override
			public void onDidGiveRewardItemResult(boolean isSuccess,
					String resultMsg, int resultCode, String completeRewardKey) {
			}
		});
	
        IgawAdpopcorn.setEventListener(this, new IAdPOPcornEventListener() {

			@Override
			public void OnClosedOfferWallPage() {
			}
		});
    }
    
    /**
     * Usable from any thread, because the toast is built and shown inside a runnable posted to the
     * UI thread.
     */
    private void showPopupMessage(final String message) {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
				toast.setGravity(android.view.Gravity.CENTER, 0, 0);
				toast.show();
			}
		});
	}
    
    /**
     * Tapjoy pause is skipped unless the connect succeeded; the IGAWorks session ended here is
     * restarted in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        
        Cocos2dxHelper.onPause();
        
        if(_tapJoyConnectSuccess)
        {
        	TapjoyConnect.getTapjoyConnectInstance().appPause();
        }

        if ( USE_IGAWORKS )
            IgawCommon.endSession( );
        
        vunglePub.onPause();
    }
    
    /**
     * Runs on every resume. A RuntimeException from SponsorPay.start is swallowed so the rest
     * still runs. An IGAWorks session is opened, the metaps install report is sent, and in Japan
     * an active-user event is sent. Unity Ads is then rebound to this instance.
     */
    @Override
    protected void onResume() {
        super.onResume();
        
        Cocos2dxHelper.onResume();
        
        try
        {
            SponsorPay.start("YOUR_SPONSORPAY_APP_ID", null, "YOUR_SPONSORPAY_SECURITY_TOKEN", this);
        }
        catch (RuntimeException runtimeException) 
        {
        }
        
        if ( USE_IGAWORKS )
        {
            IgawCommon.startSession( this );
            runInstallReport(null);
			if ( isJapan ) {
                EeafSdkMain.sendActiveUser(this);
            }
        }
        
        UnityAds.changeActivity(this);
        UnityAds.setListener(this);        
        
        vunglePub.onResume();
    }
    
    public void callTapjoy() {
        // Without a successful connect, the call does nothing.
        if (_tapJoyConnectSuccess) {
            TapjoyConnect.getTapjoyConnectInstance().showOffers();
        }
    }
    
    public void callPopcorn() {
        IgawAdpopcorn.openOfferWall(this);
        // Landscape sensor mode is set again after opening, as it also is in initIgaWorks.
        IgawAdpopcorn.setSensorLandscapeEnable(this, true);
    }
    
    public void callPopcornEndSession() {
        IgawCommon.endSession( );
    }    
    
    /**
     * Failures are printed and shown as a toast; rewards from the wall arrive later in retrieve.
     */
    public void callMetaps() {		
		try {
			Factory.launchOfferWall(this, "USER0000", "REWARD01");
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
		}

    }
    
    /**
     * v is not read; onResume calls this with null. Exceptions become a toast, as in callMetaps.
     */
    public void runInstallReport( View v ) {
		try {
			Factory.runInstallReport();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
		}

	}

	@Override
	public boolean finalizeOnError(Offer offer) {
		return true;
	}

	/**
	 * Each metaps reward is shown and credited to native code as gems; the method returns true
	 * after crediting.
	 */
	@Override
	public boolean retrieve(int currencyAmount, Offer offer) {
		Toast.makeText(this, currencyAmount + "Gem Get!", Toast.LENGTH_LONG).show();
		nativeGetGem(currencyAmount);
		return true;
	}
    
    final int RC_RESOLVE = 5000;
    final int RC_UNUSED = 5001;
    
    /**
     * Fetches the latest transaction ID, then asks the currency server for new coins. The delta is
     * shown and credited, with the cast to int dropping any fraction. An SDK RuntimeException is
     * shown in an alert and logged, and the offer wall below is launched in both cases.
     */
    public void callSponsorpay(){
        Log.i("inapp","callSponser:  32#$%#$^#$%@#$%");
        SPCurrencyServerListener requestListener;

       try {
            SPCredentials credentials = SponsorPay.getCurrentCredentials();

            SPVirtualCurrencyConnector.fetchLatestTransactionId(
                    getApplicationContext(),
                    credentials.getCredentialsToken()
                );
            
            requestListener = new SPCurrencyServerListener() {
                 
                @Override
                public void onSPCurrencyServerError(
                        SPCurrencyServerErrorResponse response) {
                    showCancellableAlertBox(
                            "Response or Request Error",
                            String.format("%s\n%s\n%s\n",
                                    response.getErrorType(),
                                    response.getErrorCode(),
                                    response.getErrorMessage()));               
                }
                 
                @Override
                public void onSPCurrencyDeltaReceived(
                        SPCurrencyServerSuccesfulResponse response) {
                    showCancellableAlertBox(
                            "Response From Currency Server",
                            String.format("Get Gems: %s\n\n",
                                    response.getDeltaOfCoins()));
                    nativeGetGem( (int)response.getDeltaOfCoins() );
                }
             };
             SponsorPayPublisher.requestNewCoins(getApplicationContext(), requestListener,"Gem");
        }
        catch(RuntimeException ex) {
            showCancellableAlertBox("Exception from SDK", ex.getMessage());
            SponsorPayLogger.e("inapp", "SponsorPay SDK Exception: ", ex);
        }
       Intent offerWallIntent =
               SponsorPayPublisher.getIntentForOfferWallActivity(getApplicationContext(),
                       true);  //would allow you to exit the offer wall when the back button is pressed.   
       
       // The result comes back to onActivityResult with OFFERWALL_REQUEST_CODE.
       startActivityForResult(offerWallIntent, OFFERWALL_REQUEST_CODE);
    }

    /**
     * Builds the dialog on this activity; the SponsorPay listener callbacks are its callers here.
     */
    public void showCancellableAlertBox(String title, String text) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(title).setMessage(text).setCancelable(true);
        dialogBuilder.show();               
    }
    
    /**
     * Opens this package's store page through a market: URI; with no app to handle that URI,
     * startActivity throws ActivityNotFoundException.
     */
    public void callweb(){
        Log.e("web", "call web");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=com.beldator.dungeonm"));
        startActivity(intent);       
    }
    
    /**
     * Opens any link it is given with ACTION_VIEW, with the same failure as callweb when nothing
     * can handle it.
     */
    public void callappupdatepage(String link){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
      intent.setData(Uri.parse(link));
      
      startActivity(intent);
    }
    
    public String getAppVersion(){
        return versionName;
    }
        
    public void CallReportAchivement( String strId, float value )
    {
    }
 
    
    /**
     * Implemented in the game library loaded in the static block; every reward path ends in one of
     * these.
     */
    private static native void nativeSetReceipt(String receipt);
    private static native void nativeSetProductId(String productId);
    private static native void nativeSendData();
    private static native void nativeIAPCanTouch();
    private static native void nativeExitGame();
    private static native void nativeGetGem(int gemAmount);
    private static native void nativeAddGem(int gemAmount);
    private static native void nativeGetGemTapjoy(int gemAmount);
    private static native void nativeAddCard(int monsterCardId);
    private static native void nativeAddMoney(int moneyAmount);
    private static native void nativeVideoSkip();
    private static native void nativeVideoAddGem();
    
    /**
     * Created in onCreate; onActivityResult offers every result to it first.
     */
    IabHelper mHelper;
    String base64Key = 
            // You must insert your base64 key string here
            "YOUR_BASE64_PUBLIC_KEY";

    boolean verifyDeveloperPayload(Purchase p) {
        String payload = p.getDeveloperPayload();

        return true;
    }
    
    void createAdMob()
    {
    	
    }
    
    void createBattleResultAdMob()
    {

    }
    /**
     * Every billing failure path passes through here, so native code is notified through
     * nativeIAPCanTouch whenever a billing step fails.
     */
    void complain(String message) {
        Log.e(TAG, "**** TrivialDrive Error: " + message);
        nativeIAPCanTouch();
    }

    /**
     * callInApp indexes this array, so its valid range is 0 to 5, and the inventory check walks it
     * in the same order.
     */
    public String inappList[] = {"com.beldator.dungeonm.1",
                                    "com.beldator.dungeonm.5",
                                    "com.beldator.dungeonm.10",
                                    "com.beldator.dungeonm.20",
                                    "com.beldator.dungeonm.100",
                                    "com.beldator.dungeonm.200"};    
    
    // Consumes the first still-owned product found in the inventory
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        // Returns after the first owned product from inappList, so each query consumes at most one
        // purchase. The query runs only after setup in onCreate, so any other owned products wait
        // for the next launch.
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.d(TAG, "Query inventory finished.");
            if (result.isFailure()) {
                complain("Failed to query inventory: " + result);
                return;
            }
            Log.d(TAG, "Query inventory was successful." + inappList.length);
            for (int temp = 0; temp < inappList.length; temp++) {
                Log.d(TAG, inappList[temp] + ":Check it");
                Purchase gasPurchase = inventory.getPurchase(inappList[temp]);
                if (gasPurchase != null && verifyDeveloperPayload(gasPurchase)) {
                    Log.d(TAG, inappList[temp] + ":Consuming it.");
                    mHelper.consumeAsync(inventory.getPurchase(inappList[temp]), mConsumeFinishedListener);
                    return;
                }
            }
            Log.d(TAG, "Initial inventory query finished; enabling main UI.");
        }
    };

    /**
     * Consuming only logs on success; the purchase is credited to native code by the purchase
     * listener, not here.
     */
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);
            if (result.isSuccess()) {
                Log.d(TAG, "Consumption successful. Provisioning.");
            }
            else {
                complain("Error while consuming: " + result);
            }
            Log.d(TAG, "End consumption flow.");
        }
    };

    /**
     * A failed purchase notifies native code and dismisses the progress dialog from startDialog. A
     * matching SKU is consumed and its receipt and product ID are handed over before
     * nativeSendData is posted to the UI thread, so native code reads both.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            if (result.isFailure()) {
                complain("Error purchasing: " + result);
                endDialog();
                return;
            }
            if (!verifyDeveloperPayload(purchase)) {
                complain("Error purchasing. Authenticity verification failed.");
                return;
            }
            for (int temp = 0; temp < inappList.length; temp++) {
                if (purchase.getSku().equals(inappList[temp])) {
                    mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                    // the receipt is handed to native code hex encoded
                    String hexString = convertStringToHex(responseJson.toString());
                    nativeSetReceipt(hexString);
                    nativeSetProductId(inappList[temp]);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            nativeSendData();
                        }
                    });
                    return;
                }
            }
        }
    };
    
    /**
     * The result returns through onActivityResult with request code 10001. Any exception,
     * including an index outside 0 to 5, ends in the login toast.
     */
    public void callInApp(int _type)
    {
        try {
            mHelper.launchPurchaseFlow(this, inappList[_type],10001,
              mPurchaseFinishedListener);
        }
        catch(Exception e1)
        {
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(getApplicationContext(),"Please log in to your Google account",Toast.LENGTH_LONG).show();
                }
              });

        }
 
    }
    
    /**
     * Appends each char's hex digits with no padding or separator, so "{}" gives "7b7d" and an
     * empty string gives "". Chars below 0x10 produce one digit and chars above 0xff up to four.
     */
    public String convertStringToHex(String str){

        char[] chars = str.toCharArray();

        StringBuffer hex = new StringBuffer();
        for(int i = 0; i < chars.length; i++){
          hex.append(Integer.toHexString((int)chars[i]));
        }

        return hex.toString();
    }
    
    /**
     * Results the billing helper does not claim, such as the offer wall's and the quest screen's,
     * go to super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mHelper.handleActivityResult(requestCode, resultCode, data)) {
             Log.i("inapp", "onActivityResult handled by IABUtil.");
        }
        else{
        super.onActivityResult(requestCode, resultCode, data);
        }
    }
    
    /**
     * Returns the activity stored by the latest onCreate, or null before any.
     */
    public static Object cppCall(){    
        return activity;
    }    

    /**
     * Read and written only inside UI-thread runnables, so a second startDialog is a no-op while a
     * dialog is open, and endDialog with none open does nothing.
     */
    private ProgressDialog mProgressDialog = null;
    public void startDialog()
    {
        runOnUiThread(new Runnable() {
            public void run() {
                if(mProgressDialog == null) {
                    mProgressDialog = ProgressDialog.show(WelcomeD.this, "", "Please wait...", true);
                }
            }
          });
    }

    public void endDialog()
    {
        runOnUiThread(new Runnable() {
            public void run() {
                if(mProgressDialog != null) {
                    mProgressDialog.dismiss();
                    mProgressDialog = null;
                }
            }
          });
    }
    
    /**
     * Callable from any thread. The no text "donotusenobutton" selects the single-button alert,
     * and any other text, including "", selects the two-button path. A null no throws here.
     */
    public static void showYesNoBox(String title, String message, String yes, String no) {
        Message msg = new Message();
        if (no.equals("donotusenobutton")) {
            msg.what = HANDLER_SHOW_ALERT;
        }
        else {
            msg.what = HANDLER_SHOW_DIALOG;
        }
        msg.obj = new YesNoBox(title, message, yes, no);
        mHandler.sendMessage(msg);
    }
    
    /**
     * In both forms the positive button ends the IGAWorks session and exits through
     * nativeExitGame; the negative button has an empty listener, so clicking it just closes the
     * dialog.
     */
    private void showYesNoBoxInternal(String title, String message, String yes, String no) {
        if (no.equals("")) {
            new AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    if ( USE_IGAWORKS )
                        IgawCommon.endSession();
                    WelcomeD.nativeExitGame();
                }
            })
            .show();
        }
        else{
            new AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    if ( USE_IGAWORKS )
                        IgawCommon.endSession();
                    WelcomeD.nativeExitGame();
                }
            })
            .setNegativeButton(no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            })
            .show();
        }        
    }
    
    /**
     * eeline start
     * */
    
    public void initEELine()
	{
        Log.e("eeline", "initEELine 0");
		// Outside Japan this only logs.
		if( isJapan ) {
            EeafSdkMain.adInit(this);
        }
        Log.e("eeline", "initEELine 1");
	}
	
	/**
	 * Sends conversion "0" with eeLineUserId, which is "" unless setUserId ran first; the
	 * tutorial-end, money and level wrappers below send "1", "2" and "3".
	 */
	public void sendEELineFirstDataCallback()
	{
        Log.e("eeline", "sendEELineFirstData 11");
		if( isJapan ) {
            EeafSdkMain.sendConversion(this,"0", eeLineUserId);
        }
        Log.e("eeline", "sendEELineFirstData 22");

	}
	
	public void sendEELineFirstData()
	{
		runOnUiThread(new Runnable()
        {
            public void run() {
            	sendEELineFirstDataCallback();
            }
        });
	}
	
	public void sendEELineTutorialEndDataCallback()
	{
		if( isJapan ) {
            EeafSdkMain.sendConversion(this,"1", eeLineUserId);
        }
	}
	
	public void sendEELineLv3Callback()
	{
		if( isJapan ) {
            EeafSdkMain.sendConversion(this,"3", eeLineUserId);
        }
	}
	
	public void sendEELineTutorialEndData()
	{
		runOnUiThread(new Runnable()
        {
            public void run() {
            	sendEELineTutorialEndDataCallback();
            }
        });
	}
	
	public void sendEELineLv3()
	{
		runOnUiThread(new Runnable()
        {
            public void run() {
            	sendEELineLv3Callback();
            }
        });
	}
	
	public void sendEELineMoneyDataCallback( int money )
	{
        Log.e("eeline", "sendEELineMoneyDataCallback money:" + money);
        Log.e("eeline", "sendEELineMoneyDataCallback 0");
		if( isJapan ) {
            EeafSdkMain.sendConversion(this,"2", eeLineUserId, money);
        }
        Log.e("eeline", "sendEELineMoneyDataCallback 1");
	}
	
	/**
	 * Checks isJapan before posting, so outside Japan nothing is queued; the callback checks it
	 * again.
	 */
	public void sendEELineMoneyData( final int money )
	{
        Log.v("eeline", "01 money : " + money);
		if( isJapan ) {
            Log.v("eeline", "02 money : " + money);
			runOnUiThread(new Runnable()
	        {
                public void run() {
	            	sendEELineMoneyDataCallback(money);
                }
	        });
        }
	}
	
	public void setUserId( int userId )
	{
        // Stored as a decimal string, so 42 becomes "42", for every later conversion.
        eeLineUserId = String.valueOf(userId);
        
        Log.e("eeline", "eeLineUserId:" + eeLineUserId );

	}
	
	/**
	 * Any exception, such as a SecurityException when the phone permission is missing, leaves the
	 * result ""; otherwise getDeviceId's value, which may be null, is returned as is.
	 */
	public String getAndDeviceIMEI()
    {
        String IMEI = "";
        try
        {
            TelephonyManager telManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
            IMEI = telManager.getDeviceId();
        }
        catch (Exception e) {

        }
        return IMEI;
    }
    
    /**
     * Static so it can be read without the activity; returns "" until the onStart lookup posts an
     * ID.
     */
    public static String getAndDeviceId() {
    	Log.e("deviceid", deviceId);
 		return deviceId;
    }
	

    /**
     * eeline end
     * */
    // Google Play Analytics

    public void CallGALogin()
    {
    	// The event value is versionCode, or 1 when the package lookup fails.
    	EasyTracker easyTracker = EasyTracker.getInstance(this);

    	PackageManager manager = this.getPackageManager();
    	PackageInfo info;
		long versionNumber = 1;
		try {
		    info = manager.getPackageInfo(this.getPackageName(), 0);
			versionNumber = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		    Log.e(TAG, "Exception Version Name: " + e.getLocalizedMessage());
		}
        
    	easyTracker.send( MapBuilder.createEvent("User", "User_Login", "Version", versionNumber).build());
    }
    public void CallGALevelUp(int nLevel)
    {
        EasyTracker easyTracker = EasyTracker.getInstance(this);

        easyTracker.send( MapBuilder.createEvent("User",          // Category
                                                "User_LevelUp",   // Action
                                                "LevelUp",        // Label
                                                (long)nLevel)     // Value
                                    .build());

        // The level is part of the name, so level 7 records "User_LevelUp_7" once as a first-time
        // experience.
        IgawAdbrix.firstTimeExperience("User_LevelUp_" + nLevel);
    }
    /**
     * The card ID is the label and the level the value; the grade appears only in the retention
     * name, so grade 3 at level 10 gives "Monster_LevelUp_3_10".
     */
    public void CallGACardLevel(int nId, int nGrade, int nLevel)
    {
        String label = String.format("%d", nId);
        Log.i("CallGACardLevel jni", label);
        EasyTracker easyTracker = EasyTracker.getInstance(this);

        easyTracker.send( MapBuilder.createEvent("Monster",                // Category
                                                "Monster_LevelUp",         // Action
                                                label,                     // Label
                                                (long)nLevel)     // Value
                                    .build());

        IgawAdbrix.retention("Monster_LevelUp_" + nGrade + "_" + nLevel);
    }
    public void CallGANormalGotcha(int nLevel, int nId, int nGrade)
    {
        // The grade is the label and the ID the value; nLevel is not sent, and the retention name
        // is fixed. The two gotcha methods below follow the same layout.
        String label = String.format("%d", nGrade);
        Log.i("CallGANormalGotcha jni", label);
        EasyTracker easyTracker = EasyTracker.getInstance(this);

        easyTracker.send( MapBuilder.createEvent("Gotcha",                // Category
                                                "Normal_Gotcha",         // Action
                                                label,                    // Label
                                                (long)nId)     // Value
                                    .build());

        IgawAdbrix.retention("Normal_Gotcha");
    }
    public void CallGARareGotcah(int nLevel, int nId, int nGrade)
    {
        String label = String.format("%d", nGrade);
        Log.i("CallGAEpicGotcah jni", label);
        EasyTracker easyTracker = EasyTracker.getInstance(this);

        easyTracker.send( MapBuilder.createEvent("Gotcha",                // Category
                                                "Rare_Gotcha",         // Action
                                                label,                    // Label
                                                (long)nId)     // Value
                                    .build());

        IgawAdbrix.retention("gemuse_3summon");
    }
    public void CallGAEpicGotcah(int nLevel, int nId, int nGrade)
    {
        String label = String.format("%d", nGrade);
        Log.i("CallGAEpicGotcah jni", label);
        EasyTracker easyTracker = EasyTracker.getInstance(this);

        easyTracker.send( MapBuilder.createEvent("Gotcha",                // Category
                                                "Epic_Gotcha",         // Action
                                                label,                    // Label
                                                (long)nId)     // Value
                                    .build());

        IgawAdbrix.retention("gemuse_30summon");
    }
    public void CallGAWin(int nLevel)
    {
        EasyTracker easyTracker = EasyTracker.getInstance(this);

        easyTracker.send( MapBuilder.createEvent("Battle",             // Category
                                                "Battle_Win",         // Action
                                                "UserLevel",              // Label
                                                (long)nLevel)     // Value
                                    .build());

        // The retention name carries the level, as in "Battle_Win_5"; CallGALose mirrors it.
        IgawAdbrix.retention("Battle_Win_" + nLevel);
    }
    public void CallGALose(int nLevel)
    {
        EasyTracker easyTracker = EasyTracker.getInstance(this);

        easyTracker.send( MapBuilder.createEvent("Battle",             // Category
                                                "Battle_Lose",         // Action
                                                "UserLevel",              // Label
                                                (long)nLevel)     // Value
                                    .build());

        IgawAdbrix.retention("Battle_Lose_" + nLevel);
    }    
    /**
     * Each IAP method sends a GA event with the level and makes two IgawAdbrix calls: retention
     * with a level-suffixed name (level 12 gives "inapp_0199_12") and buy with a fixed name.
     */
    public void CallGAIAPR1(int nLevel)
    {
        EasyTracker easyTracker = EasyTracker.getInstance(this);

        easyTracker.send( MapBuilder.createEvent("User",                // Category
                                                "Call_IAP1_SUCCESS",         // Action
                                                "UserLevel",              // Label
                                                (long)nLevel)     // Value
                                    .build());

        IgawAdbrix.retention("inapp_0199_" + nLevel);        
        IgawAdbrix.buy("total_inapp_0199");
    }
    public void CallGAIAPR2(int nLevel)
    {
        EasyTracker easyTracker = EasyTracker.getInstance(this);

        easyTracker.send( MapBuilder.createEvent("User",                // Category
                                                "Call_IAP2_SUCCESS",         // Action
                                                "UserLevel",              // Label
                                                (long)nLevel)     // Value
                                    .build());

        IgawAdbrix.retention("inapp_0499_" + nLevel);
        IgawAdbrix.buy("total_inapp_0499");
    }    
    public void CallGAIAPR3(int nLevel)
    {
        EasyTracker easyTracker = EasyTracker.getInstance(this);

        easyTracker.send( MapBuilder.createEvent("User",                // Category
                                                "Call_IAP3_SUCCESS",         // Action
                                                "UserLevel",              // Label
                                                (long)nLevel)     // Value
                                    .build());

        IgawAdbrix.retention("inapp_1999_" + nLevel);
        IgawAdbrix.buy("total_inapp_1999");
    }    
    public void CallGAIAPR4(int nLevel)
    {
        EasyTracker easyTracker = EasyTracker.getInstance(this);

        easyTracker.send( MapBuilder.createEvent("User",                // Category
                                                "Call_IAP4_SUCCESS",         // Action
                                                "UserLevel",              // Label
                                                (long)nLevel)     // Value
                                    .build());

        IgawAdbrix.retention("inapp_2999_" + nLevel);
        IgawAdbrix.buy("total_inapp_2999");
    }    
    public void CallGAIAPR5(int nLevel)
    {
        EasyTracker easyTracker = EasyTracker.getInstance(this);

        easyTracker.send( MapBuilder.createEvent("User",                // Category
                                                "Call_IAP5_SUCCESS",         // Action
                                                "UserLevel",              // Label
                                                (long)nLevel)     // Value
                                    .build());

        IgawAdbrix.retention("inapp_4999_" + nLevel);
        IgawAdbrix.buy("total_inapp_4999");
    }
    /**
     * The trap and spin purchases send the level as the event value, with a fixed retention name
     * for each.
     */
    public void CallGABuyTrap(int nLevel)
    {
        EasyTracker easyTracker = EasyTracker.getInstance(this);

        easyTracker.send( MapBuilder.createEvent("User",                // Category
                                                "Buy_Trap",         // Action
                                                "UserLevel",              // Label
                                                (long)nLevel)     // Value
                                    .build());

        IgawAdbrix.retention("gemuse_trapcard");
    }
    public void CallGABuySpin1(int nLevel)
    {
        EasyTracker easyTracker = EasyTracker.getInstance(this);

        easyTracker.send( MapBuilder.createEvent("User",                // Category
                                                "Buy_Spin1",         // Action
                                                "UserLevel",              // Label
                                                (long)nLevel)     // Value
                                    .build());

        IgawAdbrix.retention("gemuse_5spin");
    }
    public void CallGABuySpin2(int nLevel)
    {
        EasyTracker easyTracker = EasyTracker.getInstance(this);

        easyTracker.send( MapBuilder.createEvent("User",                // Category
                                                "Buy_Spin2",         // Action
                                                "UserLevel",              // Label
                                                (long)nLevel)     // Value
                                    .build());

        IgawAdbrix.retention("gemuse_30spin");
    }
    public void CallGAAchievement(String strId, int nLevel)
    {
        // A null strId gives the label "null" and the name "Achievement_Success_null".
        String label = String.format("%s", strId);
        EasyTracker easyTracker = EasyTracker.getInstance(this);

        easyTracker.send( MapBuilder.createEvent("User",                // Category
                                                "Achievement_Success",         // Action
                                                label,                    // Label
                                                (long)nLevel)     // Value
                                    .build());

        IgawAdbrix.firstTimeExperience("Achievement_Success_" + strId);
    }
    public void CallGATutorial(int nId)
    {
        String label = String.format("%d", nId);

        Log.i("CallGATutorial jni", label);
        EasyTracker easyTracker = EasyTracker.getInstance(this);

        // A null value sends the event without a numeric value.
        easyTracker.send( MapBuilder.createEvent("User",                // Category
                                                "Tutorial_Success",         // Action
                                                label,                    // Label
                                                null)     // Value
                                    .build());

        IgawAdbrix.firstTimeExperience("Tutorial_Success_" + nId);
    }
    public void CallGAMVM()
    {
        IgawAdbrix.firstTimeExperience("play_mvm");
    }
    
    public void CallGAError( int nType )
    {
        IgawAdbrix.retention("Test_Error_" + nType);
    }    
    class AccomplishmentsOutbox {
       
        boolean mPrimeAchievement = false;
        boolean mHumbleAchievement = false;
        boolean mLeetAchievement = false;
        boolean mArrogantAchievement = false;
        int mBoredSteps = 0;
        int mEasyModeScore = -1;
        int mHardModeScore = -1;
        
        /**
         * True only when every flag is false, the step count is 0 and both scores are negative,
         * which matches the initial field values.
         */
        boolean isEmpty() {
            return !mPrimeAchievement && !mHumbleAchievement &&
            !mLeetAchievement && !mArrogantAchievement && mBoredSteps == 0
                && mEasyModeScore < 0 && mHardModeScore < 0;
        }

        public void saveLocal(Context ctx) {
        
        }

        public void loadLocal(Context ctx) {
       
        }
    }
    
    AccomplishmentsOutbox mOutbox = new AccomplishmentsOutbox();
    
    /**
     * Quest updates are registered only after sign-in, so onQuestCompleted cannot fire before it.
     */
    @Override
    public void onSignInSucceeded() {
        Log.i(TAG, "onSignInSucceeded");
        Games.Quests.registerQuestUpdateListener(getApiClient(), this);
    }
    
    class EventCallback implements ResultCallback {
    	
        WelcomeD m_parent;
        
        public EventCallback(WelcomeD utilActivity) {
            m_parent = utilActivity;
        }
        
        @Override
        public void onResult(Result result) {
            // The cast assumes this callback is attached only to Events.load, as in
            // loadAndPrintEvents; the buffer is closed right after counting to release it.
            Events.LoadEventsResult r = (Events.LoadEventsResult) result;
            EventBuffer eb = r.getEvents();
            Log.i(TAG, "number of events: " + eb.getCount());
            eb.close();
        }
    }

    class QuestCallback implements ResultCallback {
         
        WelcomeD m_parent;
        
        public QuestCallback(WelcomeD main) {
            m_parent = main;
        }
    
        @Override
        public void onResult(Result result) {
            // Attached only in loadAndListQuests, so the cast matches; the buffer is released
            // after logging its size.
            Quests.LoadQuestsResult r = (Quests.LoadQuestsResult) result;
            QuestBuffer qb = r.getQuests();
            Log.i(TAG, "Number of quests: " + qb.getCount());
            qb.close();
        }
    }    
    
    /**
     * true forces a reload instead of a cached result; the count is logged by event_callback.
     */
    public void loadAndPrintEvents() {
        PendingResult<Events.LoadEventsResult> pr =
            Games.Events.load(getApiClient(), true);
        pr.setResultCallback(event_callback);
    }
    
    public void loadAndListQuests() {
        // The selector array and sort order are passed through unchanged, with a forced reload;
        // quest_callback only logs the count.
        PendingResult<Quests.LoadQuestsResult> pr =
            Games.Quests.load(getApiClient(), new int[] {
                    2, 101, 3
                }, 1, true);
        pr.setResultCallback(quest_callback);
    }
    
    
    @Override
    public void onQuestCompleted(Quest quest) {
        String message = "You successfully completed quest "
            + quest.getName();
        Log.i(TAG, message);
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        
        
        // Claims the quest's current milestone; the result reaches onMilestoneClaimed through the
        // callback built in onCreate.
        Games.Quests.claim(getApiClient(),
            quest.getQuestId(), quest.getCurrentMilestone().getMilestoneId()).setResultCallback(mClaimMilestoneResultCallback);
    }
    private ResultCallback<Quests.ClaimMilestoneResult>
        mClaimMilestoneResultCallback;

    
    /**
     * The reward bytes are decoded as UTF-8 JSON, and all three keys must exist because getInt
     * throws when one is missing, before anything is credited. Each nonzero amount is credited, so
     * {"Gold":100,"Monster Card":0,"Gem":5} gives nativeAddMoney(100) and nativeAddGem(5).
     */
    public void onMilestoneClaimed(Quests.ClaimMilestoneResult result) {
        String reward;
        try {
            if (result.getStatus().isSuccess()) {

                reward = new String(result.getQuest()
                         .getCurrentMilestone().getCompletionRewardData(), "UTF-8");
                String toastText = "";
                
                try {
                    JSONObject rewardJson = new JSONObject( reward );
                    
                    int nGold = rewardJson.getInt("Gold");
                    int nMobId = rewardJson.getInt("Monster Card");
                    int nGem = rewardJson.getInt("Gem");
                    
                    if (nGold != 0) {
                        toastText = "Congratulations, you got " + nGold + "Gold";
                        Toast.makeText(this, toastText, Toast.LENGTH_LONG).show();
                        nativeAddMoney( nGold );
                    }
                    if (nMobId != 0) {
                        toastText = "Congratulations, you got a Monster Card";
                        Toast.makeText(this, toastText, Toast.LENGTH_LONG).show();
                        
                        nativeAddCard( nMobId );
                    }
                    if (nGem != 0) {
                        toastText = "Congratulations, you got " + nGem + "Gem";                      
                        Toast.makeText(this, toastText, Toast.LENGTH_LONG).show();
                        
                        nativeAddGem( nGem );
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Log.e(TAG, "Reward was not claimed due to error.");
                Toast.makeText(this,
                    "Reward was not claimed due to error.",
                    Toast.LENGTH_LONG).show();
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
    
	public void showQuests() {
		// Signed out, only a toast appears; request code 0 comes back through onActivityResult and
		// mHelper.
		if (getSignedIn()) {
			Intent questsIntent = Games.Quests.getQuestsIntent(getApiClient(),
					new int[] { 2, 101, 3, 4, 1 });
			startActivityForResult(questsIntent, 0);
		} else {
			showPopupMessage("Fail showing quest or need sign in.");
		}
	}
	public void IncreaseQuest(String strId, int nCount)
	{
		// When not connected the increment is dropped, not queued.
		if (getApiClient().isConnected()) {
			Games.Events.increment(getApiClient(), strId, nCount);
		}	
	}

	@Override
	public void onFetchCompleted() {
		// The fetch, show and hide callbacks only log; rewards depend solely on onVideoCompleted.
		Log.e("unityads", "onFetchCompleted");
	}

	@Override
	public void onFetchFailed() {
		Log.e("unityads", "onFetchFailed");
	}

	@Override
	public void onHide() {
		Log.e("unityads", "onHide");
	}

	@Override
	public void onShow() {
		Log.e("unityads", "onShow");
	}

	@Override
	public void onVideoCompleted(String rewardItemKey, boolean skipped) {
		Log.e("unityads", "onVideoCompleted");
		// rewardItemKey is ignored: a skipped video calls nativeVideoSkip, and a watched one
		// credits through nativeVideoAddGem, the same call Vungle's onAdEnd uses.
		if ( skipped )
			nativeVideoSkip();
		else
			nativeVideoAddGem();
	}

	@Override
	public void onVideoStarted() {
		Log.e("unityads", "onVideoStarted");
	}
}
