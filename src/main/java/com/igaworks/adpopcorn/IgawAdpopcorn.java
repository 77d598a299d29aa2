/*
 * Static calls a host app makes to open the offer wall screen and to hand a landscape flag and an
 * event listener to the SDK instance it gets from the given context.
 */
package com.igaworks.adpopcorn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.igaworks.adpopcorn.activity.ApOfferWallActivity_NT;
import com.igaworks.adpopcorn.cores.AdPOPcornSDKVer2;
import com.igaworks.adpopcorn.interfaces.IAdPOPcornEventListener;

/**
 * The offer wall's entry points for a host app.
 */
public class IgawAdpopcorn {

	public static void openOfferWall(Context context) {
		AdPOPcornSDKVer2.getAdPOPcornSDKInstance(context);
		Intent intent = new Intent(context, ApOfferWallActivity_NT.class);
		// Android refuses to start an activity from a context that is not an Activity, such as an
		// application or service context, unless the new task flag is set.
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void setSensorLandscapeEnable(Context context, boolean flag) {
		AdPOPcornSDKVer2.getAdPOPcornSDKInstance(context).setSensorLandscapeEnable(flag);
	}

	public static void setEventListener(Context context, IAdPOPcornEventListener listener) {
		AdPOPcornSDKVer2.getAdPOPcornSDKInstance(context).setEventListener(listener);
	}
}
