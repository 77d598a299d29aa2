package com.igaworks.adpopcorn.cores.common;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * Lazily computes display scale factors from the first context passed and caches them for the
 * process; later contexts are ignored.
 */
public class ApDisplaySetterForXHigh {

	private static double scale;
	private static double inverseOfScale;
	private static int density;
	private static boolean isInit = false;
	
	private static DisplayMetrics displayXY = new DisplayMetrics();
	
	private static void initScale(Context context){
		
		// The context must be an Activity, or this cast throws ClassCastException.
		Activity act = (Activity)context;
		
		DisplayMetrics metrics = new DisplayMetrics();
		
		act.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		density = metrics.densityDpi;
		
		
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
        {
        	// Scale relative to 320 dpi: on a 480 dpi screen scale is 0.667 and the inverse 1.5.
        	// Both branches are identical.
        	scale = (double) 320 / (double) density;
        } else {
        	scale = (double) 320 / (double) density;
        }
        
        inverseOfScale = ((double) 1 / scale);

        Display display = act.getWindowManager().getDefaultDisplay();
        display.getMetrics(displayXY);
        
        isInit = true;
	}
	
	public static double getNormalizeFactor(Context context){
		
		if(!isInit)
			initScale(context);
		
		return (double) displayXY.density * ((double) displayXY.heightPixels / (double) 1000 + ((double) density * (double) displayXY.ydpi / ((double) (density*displayXY.ydpi - displayXY.ydpi)))/(double) 100);
	}

	/**
	 * getDisplayXY
	 * 
	 * @return (DisplayMetrics) displayXY
	 * 
	 */
	public static DisplayMetrics getDisplayXY(Context context){
		
		if(!isInit)
			initScale(context);
		
		return displayXY;
	}
	
	public static double getScale(Context context){
		
		if(!isInit)
			initScale(context);
		
		// A scale of 0 is reported as 1.
		return (scale == 0) ? (double)1 : scale;
	}
	
	public static double getInverseOfScale(Context context){
		
		if(!isInit)
			initScale(context);
		
		return (scale != 0) ? ((double)1 / scale) : (double)1;
	}
}
