package com.igaworks.adpopcorn;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.igaworks.adpopcorn.cores.AdPOPcornSDKVer2;
import com.igaworks.adpopcorn.cores.common.APConstant;

import java.io.InputStream;

/**
 * The SDK's further entry points for a host app: popicon, market, banner, coupon box and the
 * Unity plug-in's calls.
 */
public class IgawAdpopcornExtension {

	/**
	 * Shows the image view (the popicon image when it has none); a tap on it opens the offer wall.
	 */
	public static void showPopicon(final Context context, ImageView imageView) {
		// An image the host app already set stays; the bundled popicon is loaded only into an
		// empty view.
		if (imageView.getDrawable() == null) {
			try {
				// If the resource cannot be read or decoded, the view stays empty but is still
				// made visible and clickable below.
				InputStream is = context.getClassLoader().getResourceAsStream("com/igaworks/adpopcorn/res/ic_point.png");
				imageView.setImageBitmap(BitmapFactory.decodeStream(is));
				is.close();
			} catch (Exception e) {
			}
		}
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IgawAdpopcorn.openOfferWall(context);
			}
		});
		imageView.setVisibility(View.VISIBLE);
	}

	/**
	 * The market is stored, so that a newly built SDK restores it.
	 */
	public static void setMarketPlace(Context context, String market) {
		AdPOPcornSDKVer2.getAdPOPcornSDKInstance(context).setMarket(market);
		// Mode 0 is MODE_PRIVATE, so only this app reads the stored market.
		SharedPreferences.Editor editor = context.getSharedPreferences("adpopcorn_parameter", 0).edit();
		editor.putString("adpopcorn_sdk_market", market);
		// commit writes synchronously, so the market is on disk before this returns.
		editor.commit();
	}

	public static void openBanner(Context context, String campaignKey) {
		AdPOPcornSDKVer2.getAdPOPcornSDKInstance(context).openBannerNative(context, campaignKey);
	}

	public static void setSensorPortraitEnable(Context context, boolean flag) {
		AdPOPcornSDKVer2.getAdPOPcornSDKInstance(context).setSensorPortraitEnable(flag);
	}

	public static void openCouponBox(Context context) {
		AdPOPcornSDKVer2.getAdPOPcornSDKInstance(context).openCouponBox(context);
	}

	public static void didGiveRewardItemForUnityPlugin(Context context, String cv, String rewardkey) {
		AdPOPcornSDKVer2.getAdPOPcornSDKInstance(context).didGiveRewardItemForUnity(cv, rewardkey);
	}

	public static void isUnityPlatfrom(boolean isUnity) {
		// A static flag, so it holds for the whole process until it is set again.
		APConstant.isUnity = isUnity;
	}
}
