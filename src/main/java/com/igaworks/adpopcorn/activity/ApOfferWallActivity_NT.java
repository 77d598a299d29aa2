/*
 * Shows the offer wall: a title bar, two tabs and a status line above one list that each tab
 * refills. The campaign tab starts APGetCampaignListTask and waits for one of four broadcast
 * actions, then reads the list from the SDK instance; the promoting tab goes through
 * APAsyncTaskController and returns in onNetResponseListener with parsed social campaigns. A tap
 * on a row, through the list's item listener in portrait or through clickHandler messages in
 * landscape, opens a campaign dialog or requests a social campaign's detail. socialTabShown is
 * read on both paths to drop answers meant for the other tab.
 */
package com.igaworks.adpopcorn.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.igaworks.adpopcorn.activity.popup.APCampaignDialog;
import com.igaworks.adpopcorn.activity.popup.APCampaignLandDialog;
import com.igaworks.adpopcorn.activity.popup.APSocialDetailDialog;
import com.igaworks.adpopcorn.activity.popup.APSocialDetailLandDialog;
import com.igaworks.adpopcorn.cores.AdPOPcornSDK;
import com.igaworks.adpopcorn.cores.AdPOPcornSDKVer2;
import com.igaworks.adpopcorn.cores.campaign.APAsyncTaskController;
import com.igaworks.adpopcorn.cores.campaign.APCampaignResultModel;
import com.igaworks.adpopcorn.cores.campaign.APGetCampaignListTask;
import com.igaworks.adpopcorn.cores.common.APConfiguration;
import com.igaworks.adpopcorn.cores.common.APConstant;
import com.igaworks.adpopcorn.cores.common.APLanguage;
import com.igaworks.adpopcorn.cores.common.APListImageDownloader;
import com.igaworks.adpopcorn.cores.jsonparser.APSocialCampaignDetailJsonParser;
import com.igaworks.adpopcorn.cores.jsonparser.APSocialCampaignJsonParser;
import com.igaworks.adpopcorn.cores.listview.APCampaignAdapter;
import com.igaworks.adpopcorn.cores.listview.APLandCampaignAdapter;
import com.igaworks.adpopcorn.cores.listview.APLandSocialCampaignAdapter;
import com.igaworks.adpopcorn.cores.listview.APSocialCampaignAdapter;
import com.igaworks.adpopcorn.cores.listview.model.APOfferwallCampaignModel;
import com.igaworks.adpopcorn.cores.listview.model.APSocialCampaignDetailModel;
import com.igaworks.adpopcorn.cores.listview.model.APSocialCampaignModel;
import com.igaworks.adpopcorn.interfaces.IAPNetEventListener;

import java.util.List;

import org.json.JSONObject;

/**
 * The offer wall: a title and two tabs, the campaigns (offer) and the promoting campaigns
 * (social_offer). In landscape the APLand... rows and dialogs are used.
 */
public class ApOfferWallActivity_NT extends Activity implements IAPNetEventListener {

	/** Height of one landscape item, in pixels; set from the display before any row is built. */
	public static int LADNSCAPE_ITEM_HEIGHT;
	/** Size of a landscape campaign icon, in pixels. */
	public static int LANDSCAPE_ICON_SIZE;

	/**
	 * Actions this activity listens for after a campaign list request; FAIL and any action not
	 * matched below show the default error.
	 */
	private static final String SUCCESS_TO_GET_CAMPAIGN = "com.IGAWorks.AdPOPcorn.SUCCESS";
	private static final String FAIL_TO_GET_CAMPAIGN = "com.IGAWorks.AdPOPcorn.FAIL";
	private static final String SHOW_ERROR_DIALOG = "com.IGAWorks.AdPOPcorn.ALERT";
	private static final String SERVER_RESPONSE_ERROR = "com.IGAWorks.AdPOPcorn.SERVER_ERROR";

	private AdPOPcornSDKVer2 sdk;
	private APLanguage apLanguage;
	private APAsyncTaskController taskController;
	private boolean landscape;
	private int screenWidth;
	private int screenHeight;
	private TextView statusText;
	private ListView listView;
	/**
	 * Kept so the participate click can dismiss the dialog it came from; each openCampaign call
	 * replaces it.
	 */
	private Dialog campaignDialog;
	/**
	 * The lists last shown; openCampaign and openSocialCampaign index into them by row position,
	 * so they must match the adapter currently set.
	 */
	private List<APOfferwallCampaignModel> campaigns;
	private List<APSocialCampaignModel> socialCampaigns;
	/**
	 * Kept between the detail request and its answer, because the detail dialog needs the row's
	 * model as well as the parsed detail.
	 */
	private APSocialCampaignModel selectedSocialCampaign;
	/** Which tab is shown; an answer for the other tab that arrives late is not shown. */
	private boolean socialTabShown;

	private BroadcastReceiver campaignListReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// While the promoting tab is shown, campaign list broadcasts are ignored so a late
			// answer cannot overwrite that tab's list.
			if (socialTabShown)
				return;
			String action = intent.getAction();
			if (SUCCESS_TO_GET_CAMPAIGN.equals(action)) {
				showCampaigns();
			} else if (SHOW_ERROR_DIALOG.equals(action)) {
				showStatus(apLanguage.error_network_connection);
			} else if (SERVER_RESPONSE_ERROR.equals(action)) {
				showStatus(apLanguage.server_error_has_occurred);
			} else {
				showStatus(apLanguage.error_default);
			}
		}
	};

	/**
	 * Built with the looper of the thread creating the activity, the main thread, so openCampaign
	 * and openSocialCampaign run there; the row index arrives in arg1.
	 */
	private Handler clickHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == APConstant.LAND_CAMPAIGN_HANDLER) {
				openCampaign(msg.arg1);
			} else if (msg.what == APConstant.LAND_SOCIAL_CAMPAIGN_HANDLER) {
				openSocialCampaign(msg.arg1);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sdk = AdPOPcornSDKVer2.getAdPOPcornSDKInstance(this);
		// The SDK instance is handed this activity as its context; participate hands it again
		// before showing a web page.
		sdk.setContext(this);
		// The result fixes landscape for every adapter and dialog built later; it is read only
		// here.
		landscape = sdk.setScreenConfiguration(this);
		apLanguage = APLanguage.getAPListJsonParser(this);
		apLanguage.setMessageByLocale();
		taskController = new APAsyncTaskController(this);

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		// A fifth of 80% of the shorter screen side, e.g. 1080 x 1920 gives 1080 * 0.8 / 4 = 216
		// px and an icon of 216 * 0.7 = 151 px; both are set before any landscape row is built.
		LADNSCAPE_ITEM_HEIGHT = (int) (Math.min(screenWidth, screenHeight) * 0.8 / 4);
		LANDSCAPE_ICON_SIZE = (int) (LADNSCAPE_ITEM_HEIGHT * 0.7);
		APListImageDownloader.setContext(this);

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);

		TextView title = new TextView(this);
		title.setText(apLanguage.offerWallTitle);
		title.setTextSize(20);
		title.setTextColor(Color.WHITE);
		title.setBackgroundColor(Color.parseColor("#3b5998"));
		title.setGravity(Gravity.CENTER);
		title.setPadding(0, 12, 0, 12);
		root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		LinearLayout tabs = new LinearLayout(this);
		tabs.setOrientation(LinearLayout.HORIZONTAL);
		final TextView offerTab = makeTab(apLanguage.offer);
		final TextView socialTab = makeTab(apLanguage.social_offer);
		offerTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectTab(offerTab, socialTab);
				loadCampaigns();
			}
		});
		socialTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectTab(socialTab, offerTab);
				loadSocialCampaigns();
			}
		});
		// Zero width with weight 1 each splits the row evenly between the two tabs.
		tabs.addView(offerTab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		tabs.addView(socialTab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		root.addView(tabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		statusText = new TextView(this);
		statusText.setTextColor(Color.DKGRAY);
		statusText.setGravity(Gravity.CENTER);
		statusText.setPadding(16, 16, 16, 16);
		root.addView(statusText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		listView = new ListView(this);
		// Height 0 with weight 1 gives the list all the height left under the title, tabs and
		// status line.
		root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);

		IntentFilter filter = new IntentFilter();
		filter.addAction(SUCCESS_TO_GET_CAMPAIGN);
		filter.addAction(FAIL_TO_GET_CAMPAIGN);
		filter.addAction(SHOW_ERROR_DIALOG);
		filter.addAction(SERVER_RESPONSE_ERROR);
		// From API level 33 registerReceiver takes an explicit exported flag, which later targets
		// require for non-system actions such as these; older levels use the two-argument form.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(campaignListReceiver, filter, Context.RECEIVER_EXPORTED);
		} else {
			registerReceiver(campaignListReceiver, filter);
		}
		// The campaign tab is selected and loaded only after the receiver is registered, so the
		// answer to this first request cannot be missed.
		selectTab(offerTab, socialTab);
		loadCampaigns();
	}

	private TextView makeTab(String text) {
		TextView tab = new TextView(this);
		tab.setText(text);
		tab.setGravity(Gravity.CENTER);
		tab.setPadding(0, 10, 0, 10);
		return tab;
	}

	private void selectTab(TextView selected, TextView other) {
		selected.setBackgroundColor(Color.parseColor("#8b9dc3"));
		selected.setTextColor(Color.WHITE);
		other.setBackgroundColor(Color.parseColor("#dfe3ee"));
		other.setTextColor(Color.BLACK);
	}

	private void showStatus(String text) {
		statusText.setText(text);
		statusText.setVisibility(View.VISIBLE);
	}

	private void loadCampaigns() {
		// Cleared first so a promoting campaign list still on its way is dropped in
		// onNetResponseListener.
		socialTabShown = false;
		// Removing the adapter and listener keeps a tap on old rows from indexing into a list that
		// is being replaced.
		listView.setAdapter(null);
		listView.setOnItemClickListener(null);
		showStatus(apLanguage.offerwall_loading);
		new APGetCampaignListTask(sdk.getParameter().getGetCampaignJsonListUrlForPost(), true, this, 1, "").execute();
	}

	private void showCampaigns() {
		// Read from the SDK instance, not from the broadcast; a null or empty list shows the
		// default error instead of an empty list.
		campaigns = sdk.getCampaignListArray();
		if (campaigns == null || campaigns.size() == 0) {
			showStatus(apLanguage.error_default);
			return;
		}
		statusText.setVisibility(View.GONE);
		BaseAdapter adapter;
		if (landscape) {
			adapter = new APLandCampaignAdapter(this, campaigns, apLanguage, clickHandler);
		} else {
			adapter = new APCampaignAdapter(this, screenWidth, screenHeight, campaigns, apLanguage);
			// Only portrait uses the item listener; the landscape adapter is given clickHandler
			// instead.
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					openCampaign(position);
				}
			});
		}
		listView.setAdapter(adapter);
	}

	/**
	 * The campaign's dialog; its participate button takes part in the campaign.
	 */
	private void openCampaign(int index) {
		// Guards indexes from handler messages or stale positions after a list change; an
		// out-of-range index does nothing.
		if (campaigns == null || index < 0 || index >= campaigns.size())
			return;
		final APOfferwallCampaignModel model = campaigns.get(index);
		String participationStep = "";
		try {
			// RewardCondition in the dialog constructor JSON becomes the participation step text;
			// bad JSON or a missing key leaves it empty.
			participationStep = new JSONObject(model.getDialogConstructor()).optString("RewardCondition", "");
		} catch (Exception e) {
		}
		String description = model.getDesc() == null ? "" : model.getDesc();
		View.OnClickListener participate = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissed first so the dialog does not stay on screen over the bridge screen or
				// web page.
				if (campaignDialog != null)
					campaignDialog.dismiss();
				participate(model);
			}
		};
		if (landscape) {
			campaignDialog = new APCampaignLandDialog(this, screenWidth, screenHeight, model, apLanguage, participate, participationStep, description);
		} else {
			campaignDialog = new APCampaignDialog(this, screenWidth, screenHeight, model, apLanguage, participate, participationStep, description);
		}
		campaignDialog.show();
	}

	/**
	 * Native badge types open the bridge screen with the campaign's fields, as an open banner
	 * does; the others open the campaign's web bridge page.
	 */
	private void participate(APOfferwallCampaignModel model) {
		// The eight listed types go to the native bridge screen; any other type code goes to the
		// campaign's web bridge URL.
		switch (model.getCampaignTypeCode()) {
			case APConstant.PAGE_TYPE:
			case APConstant.REGISTER_TYPE:
			case APConstant.LIKE_TYPE:
			case APConstant.FOLLOW_TYPE:
			case APConstant.EXECUTE_TYPE:
			case APConstant.INSTALL_TYPE:
			case APConstant.TSTORE_TYPE:
			case APConstant.RE_EXECUTE_TYPE:
				Rect rect = new Rect();
				// The top of the visible frame is the status bar height, which the bridge screen
				// adds to its top padding.
				getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
				// Given first, ahead of the page id and tracking URL getters below that read the
				// SDK instance for the same dialog constructor.
				sdk.setDialogConstructorInfo_NT(model.getDialogConstructor());
				Intent bridgeActivity = new Intent(this, ApBridgeActivity_NT.class)
						.putParcelableArrayListExtra("rewardItem", model.getRewardItem())
						.putExtra("campaignKey", model.getCampaignKey())
						.putExtra("auth", model.getAuth())
						.putExtra("bridgeConstructor", sdk.getBridgeConstructorInfo_NT(model.getDialogConstructor()))
						.putExtra("badgeType", model.getCampaignTypeCode())
						.putExtra("packageName", model.getPackageName())
						.putExtra("adpopcorn_statusbar_h", rect.top)
						.putExtra("isInlineMode", true)
						.putExtra("isPopiconMode", false)
						.putExtra("pageId", sdk.getDialogConstructorPageId())
						.putExtra("trackingUrl", sdk.getDialogConstructorTrackingUrl())
						.putExtra("campaignName", model.getTitle())
						.putExtra("csType", model.getCsTypeCode())
						.putExtra("csSource", model.getCsTypeSource() == null ? "" : model.getCsTypeSource())
						.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				// With single top, a bridge screen already on top gets this intent in onNewIntent
				// and redraws instead of a second copy stacking.
				startActivity(bridgeActivity);
				break;
			default:
				sdk.setContext(this);
				// The SDK was just handed this activity as its context before it shows the web
				// bridge page.
				sdk.showADPage(model.getWebBridgeUrl(), null, "offerwall", false);
				break;
		}
	}

	private void loadSocialCampaigns() {
		// Set before the request so campaign list broadcasts are ignored from now on.
		socialTabShown = true;
		listView.setAdapter(null);
		listView.setOnItemClickListener(null);
		showStatus(apLanguage.offerwall_loading);
		// IS_DEV picks the development or live route, as it also does for the detail request.
		String url = AdPOPcornSDK.IS_DEV ? APConfiguration.Route.GET_SOCIAL_CAMPAIGN_DEV : APConfiguration.Route.GET_SOCIAL_CAMPAIGN_LIVE;
		taskController.sendRequest(APAsyncTaskController.GET_SOCIAL_CAMPAIGN, url, sdk.getParameter().getPostBase64HttpParam(this), this);
	}

	private void openSocialCampaign(int index) {
		if (socialCampaigns == null || index < 0 || index >= socialCampaigns.size())
			return;
		selectedSocialCampaign = socialCampaigns.get(index);
		String url = AdPOPcornSDK.IS_DEV ? APConfiguration.Route.GET_SOCIAL_CAMPAIGN_DETAIL_DEV : APConfiguration.Route.GET_SOCIAL_CAMPAIGN_DETAIL_LIVE;
		// Sent with the row's auth value; the answer comes back to onNetResponseListener as
		// GET_SOCIAL_CAMPAIGN_DETAIL.
		taskController.sendRequest(APAsyncTaskController.GET_SOCIAL_CAMPAIGN_DETAIL, url, selectedSocialCampaign.getAuth(), this);
	}

	@Override
	public void onNetResponseListener(int requestType, APCampaignResultModel result) {
		// An answer arriving after the user has left the wall is dropped, so no views or dialogs
		// are touched on a finishing activity.
		if (isFinishing())
			return;
		String response = result.getResponseString();
		try {
			if (requestType == APAsyncTaskController.GET_SOCIAL_CAMPAIGN) {
				// A list answer that arrives after switching back to the campaign tab is dropped.
				if (!socialTabShown)
					return;
				socialCampaigns = APSocialCampaignJsonParser.convertSocialCampaignList(response);
				if (socialCampaigns == null || socialCampaigns.size() == 0) {
					showStatus(apLanguage.error_default);
					return;
				}
				statusText.setVisibility(View.GONE);
				if (landscape) {
					listView.setAdapter(new APLandSocialCampaignAdapter(this, socialCampaigns, apLanguage, clickHandler));
				} else {
					listView.setAdapter(new APSocialCampaignAdapter(this, screenWidth, screenHeight, socialCampaigns, apLanguage));
					listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							openSocialCampaign(position);
						}
					});
				}
			} else if (requestType == APAsyncTaskController.GET_SOCIAL_CAMPAIGN_DETAIL) {
				APSocialCampaignDetailModel detail = APSocialCampaignDetailJsonParser.convertSocialCampaignDetail(response);
				// A detail whose result flag is false shows the default error, just like a null
				// model from the parser.
				if (detail == null || !detail.isResult()) {
					showStatus(apLanguage.error_default);
					return;
				}
				Dialog dialog = landscape
						? new APSocialDetailLandDialog(this, selectedSocialCampaign, detail, apLanguage)
						: new APSocialDetailDialog(this, selectedSocialCampaign, detail, apLanguage);
				dialog.show();
			}
		} catch (Exception e) {
			// Any exception while parsing or building views ends here; a timed-out request reads
			// as a network error, every other case as a server error.
			showStatus(result.isTimeout() ? apLanguage.error_network_connection : apLanguage.server_error_has_occurred);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Passes each resume on to the SDK instance, e.g. when the wall comes back to the front
		// from a bridge screen.
		sdk.onResume();
	}

	@Override
	protected void onDestroy() {
		// Matches the registration in onCreate; without it the receiver would outlive this
		// activity and leak it.
		unregisterReceiver(campaignListReceiver);
		AdPOPcornSDK.onClosedOfferWallPage();
		super.onDestroy();
	}
}
