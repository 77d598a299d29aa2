/*
 * Reads display metrics from the Activity's default display once, caches them in static fields,
 * and derives a scale from densityDpi. Every getter first calls initScale when needed, so the
 * first caller must pass a Context that is an Activity, because of the cast.
 */
package com.igaworks.adpopcorn.cores.common;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;

public class ApDisplaySetterForXHigh {

	private static double scale;
	private static double inverseOfScale;
	private static int density;
	private static boolean isInit = false;
	
	private static DisplayMetrics displayXY = new DisplayMetrics();
	
	private static void initScale(Context context){
		
		Activity act = (Activity)context;
		
		DisplayMetrics metrics = new DisplayMetrics();
		
		act.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		density = metrics.densityDpi;
		
		
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
        {
        	// For example, densityDpi 160 gives a scale of 2.0 and an inverse of 0.5, while 320
        	// gives 1.0.
        	scale = 320.0 / density;
        } else {
        	scale = 320.0 / density;
        }
        
        inverseOfScale = 1 / scale;

        Display display = act.getWindowManager().getDefaultDisplay();
        display.getMetrics(displayXY);
        
        isInit = true;
	}
	
	public static double getNormalizeFactor(Context context){
		
		if(!isInit)
			initScale(context);
		
		// The ratio term reduces to density/(density-1). With densityDpi 320, density 2.0, ydpi
		// 320 and heightPixels 1920, it is 1.92 + 0.01003 ≈ 1.93003, times 2 ≈ 3.86.
		return displayXY.density * (displayXY.heightPixels / 1000.0 + ((double) density * displayXY.ydpi / (density*displayXY.ydpi - displayXY.ydpi))/100);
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
		
		return (scale == 0) ? 1.0 : scale;
	}
	
	public static double getInverseOfScale(Context context){
		
		if(!isInit)
			initScale(context);
		
		return (scale != 0) ? (1 / scale) : 1.0;
	}
}
