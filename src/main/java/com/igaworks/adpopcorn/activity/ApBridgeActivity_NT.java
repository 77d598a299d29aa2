/*
 * Builds a native campaign page from intent extras: the campaign name, one line per reward item
 * and an action button whose label and click both follow the badge type. A new intent delivered to
 * the running instance, which the offer wall starts single-top, rebuilds the whole page in place.
 * Language strings come from APLanguage, set by locale in onCreate before the first build.
 */
package com.igaworks.adpopcorn.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.igaworks.adpopcorn.cores.AdPOPcornSDK;
import com.igaworks.adpopcorn.cores.common.APConstant;
import com.igaworks.adpopcorn.cores.common.APLanguage;
import com.igaworks.adpopcorn.cores.common.APRewardItemInfo;

import java.util.ArrayList;

/**
 * The native bridge page of a campaign: its name, its reward items and one button by badge type.
 * Install and T store campaigns open the store page of the package, execute campaigns launch it,
 * the others open the tracking URL. Closing it tells the extension listener.
 */
public class ApBridgeActivity_NT extends Activity {

	private APLanguage apLanguage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Loaded once here; showCampaign and act both read its strings, so it must be set before
		// the first showCampaign call.
		apLanguage = APLanguage.getAPListJsonParser(this);
		apLanguage.setMessageByLocale();
		showCampaign(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls see the newest campaign rather than the one the
		// activity was created with.
		setIntent(intent);
		showCampaign(intent);
	}

	private void showCampaign(Intent intent) {
		// The badge type picks both the button label here and what the click does in act; the two
		// switches group the types the same way.
		final int badgeType = intent.getIntExtra("badgeType", 0);
		final String packageName = intent.getStringExtra("packageName");
		final String trackingUrl = intent.getStringExtra("trackingUrl");
		// Null when the extra is absent, hence the null check before the reward lines are added.
		ArrayList<APRewardItemInfo> rewardItems = intent.getParcelableArrayListExtra("rewardItem");

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		// The top padding adds the status bar height sent by the offer wall to the 24 px margin,
		// e.g. 63 + 24 = 87 px.
		root.setPadding(24, intent.getIntExtra("adpopcorn_statusbar_h", 0) + 24, 24, 24);

		TextView name = new TextView(this);
		name.setText(intent.getStringExtra("campaignName"));
		name.setTextSize(20);
		name.setTextColor(Color.BLACK);
		root.addView(name);

		if (rewardItems != null) {
			for (APRewardItemInfo item : rewardItems) {
				TextView reward = new TextView(this);
				// One line per reward, e.g. a name of Gold and a quantity of 100 give "Gold x
				// 100".
				reward.setText(item.getName() + " x " + item.getQuantity());
				reward.setTextColor(Color.DKGRAY);
				root.addView(reward);
			}
		}

		TextView button = new TextView(this);
		button.setGravity(Gravity.CENTER);
		button.setTextColor(Color.WHITE);
		button.setBackgroundColor(Color.parseColor("#3b5998"));
		button.setPadding(0, 16, 0, 16);
		switch (badgeType) {
			case APConstant.INSTALL_TYPE:
			case APConstant.TSTORE_TYPE:
				button.setText(apLanguage.go_to_download_now_btn);
				break;
			case APConstant.EXECUTE_TYPE:
			case APConstant.RE_EXECUTE_TYPE:
				button.setText(apLanguage.go_to_participation_now_btn);
				break;
			default:
				button.setText(apLanguage.go_to_campaign_page);
				break;
		}
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The values are captured from this intent, so each rebuilt page's button acts on
				// its own campaign.
				act(badgeType, packageName, trackingUrl);
			}
		});
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		buttonParams.topMargin = 24;
		root.addView(button, buttonParams);
		setContentView(root);
	}

	private void act(int badgeType, String packageName, String trackingUrl) {
		try {
			switch (badgeType) {
				case APConstant.INSTALL_TYPE:
				case APConstant.TSTORE_TYPE:
					// If no app handles market URIs, startActivity throws and the catch below
					// shows the default error toast.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
					break;
				case APConstant.EXECUTE_TYPE:
				case APConstant.RE_EXECUTE_TYPE:
					// Null when the package is not installed or has no launcher activity; the
					// no_install toast is shown instead of launching.
					Intent launch = getPackageManager().getLaunchIntentForPackage(packageName);
					if (launch == null) {
						Toast.makeText(this, apLanguage.no_install, Toast.LENGTH_LONG).show();
					} else {
						startActivity(launch);
					}
					break;
				default:
					// A null tracking URL makes Uri.parse throw, which the catch below turns into
					// the default error toast.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(trackingUrl)));
					break;
			}
		} catch (Exception e) {
			Toast.makeText(this, apLanguage.error_default, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onDestroy() {
		// None of the button actions finishes this activity, so the close is reported only when
		// the page is left by back or ended by the system.
		AdPOPcornSDK.onClosedAdPage();
		super.onDestroy();
	}
}
