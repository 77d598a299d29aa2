/*
 * Shows list images in ImageViews by checking three sources in turn: a static in-memory map keyed
 * by URL, a disk cache file named by the MD5 hex of the URL, and finally a new
 * APListImageDownloaderTask run as an AsyncTask. setContext is meant to run first, because it
 * stores the context whose resources back the placeholder drawables and decodes the bundled
 * loading image into rounded and unrounded placeholders. While a task runs, the view holds a
 * DownloadedDrawable that weakly points to the task, so a later request for the same view can find
 * it and cancel it when the URL differs. The map is shared static state, and on the download path
 * it is cleared all at once when it grows past the limit.
 */
package com.igaworks.adpopcorn.cores.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.util.HashMap;

public class APListImageDownloader {

	/**
	 * Every call shares this map, and besides URLs it holds the two placeholder bitmaps under
	 * fixed keys, which count toward the size limit.
	 */
	public static HashMap<String, Bitmap> mImageCache = new HashMap<String, Bitmap>();
	private static Bitmap loadingImage = null;
	private static Bitmap loadingImage_notRounded = null;

    /**
     * The download paths do not evict single entries; once the map holds more than this (151
     * entries or more), they clear all of it.
     */
    public static final int IMGAE_CACHE_LIMIT_SIZE = 150;
	
	public static void clearImageCache(){
		if(mImageCache != null)
			mImageCache.clear();
	}
	
	public static Context context = null;
	
	/**
	 * Each placeholder is looked up in the cache first, so repeated calls reuse the decoded
	 * bitmaps. If any exception occurs, that placeholder is left null.
	 */
	public static void setContext(Context con){

		context = con;
		
		if(mImageCache == null){
            mImageCache = new HashMap<String, Bitmap>();
        }
		
		InputStream bitmap_is = null;
		
		try{

			Bitmap bitmapObj = mImageCache.get("loadingImage");
			
			if(bitmapObj != null){
				loadingImage = bitmapObj;
			}else{
				bitmap_is = con.getClassLoader().getResourceAsStream("com/igaworks/adpopcorn/res/adpopcorn_loading.png");
				loadingImage = APListImageDownloaderTask.getRoundedCornerBitmap(BitmapFactory.decodeStream(bitmap_is));
								
				if(bitmap_is != null)
					bitmap_is.close();

                mImageCache.put("loadingImage", loadingImage);
			}
			
		}catch(Exception e){
			// With a null placeholder, rounded downloads show an empty DownloadedDrawable while
			// loading.
			loadingImage = null;
		}
		
		try{

			Bitmap bitmapObj = mImageCache.get("loadingNoRoundImage");
			
			if(bitmapObj != null){
				loadingImage_notRounded = bitmapObj;
			}else{
				// The resource is opened again because the stream above was read to its end and
				// closed.
				bitmap_is = con.getClassLoader().getResourceAsStream("com/igaworks/adpopcorn/res/adpopcorn_loading.png");
				loadingImage_notRounded = BitmapFactory.decodeStream(bitmap_is);
								
				if(bitmap_is != null)
					bitmap_is.close();

                mImageCache.put("loadingNoRoundImage", loadingImage_notRounded);
			}
			
		}catch(Exception e){
			loadingImage_notRounded = null;
		}
	}
	
	
	public static void download(String url, ImageView imageView){
		download(url, imageView,true);
	}
	
	/**
	 * On a cache hit or a disk hit, the bitmap is set at once and a disk hit is stored in the map.
	 * Otherwise a task is started unless one for the same URL already owns this view. Every
	 * exception is swallowed, so a failure leaves the view as it was.
	 */
	public static void download(String url, ImageView imageView, boolean bRounded){
		
		try{
			
			if(mImageCache == null){
    			mImageCache = new HashMap<String, Bitmap>();
    		}
			
			Bitmap bmpLoadedImage = mImageCache.get(url);
	    	
	    	if(bmpLoadedImage == null){
	    		bmpLoadedImage = getBitmap(url);
	    		
	    		if(bmpLoadedImage != null){
	    			mImageCache.put(url, bmpLoadedImage);
	    		}
	    	}
	    	
	    	if(bmpLoadedImage != null) {
	    		
	    		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
	    		
	    		if(bRounded){
	    			// Rounding is applied each time the image is shown, so the cache keeps the
	    			// unrounded original and one entry serves both rounded and unrounded requests.
	    			imageView.setImageBitmap(APListImageDownloaderTask.getRoundedCornerBitmap(bmpLoadedImage));
	    		}else{
	    			imageView.setImageBitmap(bmpLoadedImage);
	    		}
	    	}else {
	    		
		    	// For example, if the view has a task for URL A and B is requested, A's task is
		    	// cancelled and a task for B starts. If A is requested again, the call returns
		    	// false and the running task is left alone.
		    	if(cancelPotentialDownload(url, imageView)){
		    		
		    		// Clearing also drops the placeholder entries, and setContext puts them back
		    		// on its next call.
		    		if(mImageCache.size() > IMGAE_CACHE_LIMIT_SIZE)
		    			mImageCache.clear();
		    		
			        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			        
			        APListImageDownloaderTask task = new APListImageDownloaderTask(url, imageView, bRounded);
			        DownloadedDrawable downloadedDrawable = new DownloadedDrawable(task, bRounded ? loadingImage : loadingImage_notRounded);
			    	
			        // The view shows the placeholder through the DownloadedDrawable that links it to
			        // its task; the task keeps it too, to tell whether the view is still its own.
			        imageView.setImageDrawable(downloadedDrawable);
			        task.setDonwloadedDrawable(downloadedDrawable);
			        
			        // On API 11 and above the thread pool executor lets several list images
			        // download in parallel instead of one after another.
			        if(Build.VERSION.SDK_INT>=11){
				    	task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
				    }else{
				    	task.execute(url);
				    }
			    	
		    	}	          
		    }			
		}catch(Exception e){}
	}
	
	/**
	 * Works like download, but the pending view gets no placeholder bitmap and a transparent
	 * background.
	 */
	public static void downloadWithoutBG(String url, ImageView imageView, boolean bRounded){
		
		try{
			if(mImageCache == null){
    			mImageCache = new HashMap<String, Bitmap>();
    		}
			
			Bitmap bmpLoadedImage = mImageCache.get(url);
	    	
			if(bmpLoadedImage == null){
	    		bmpLoadedImage = getBitmap(url);
	    		
	    		if(bmpLoadedImage != null){
	    			mImageCache.put(url, bmpLoadedImage);
	    		}
	    	}
	    	
	    	if(bmpLoadedImage != null) {
	    		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
	    		if(bRounded)
	    			imageView.setImageBitmap(APListImageDownloaderTask.getRoundedCornerBitmap(bmpLoadedImage));
	    		else
	    			imageView.setImageBitmap(bmpLoadedImage);
	    	}else {

		    	if(cancelPotentialDownload(url, imageView)){
		    		if(mImageCache.size() > IMGAE_CACHE_LIMIT_SIZE)
		    			mImageCache.clear();
		    		
			        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			        
			        APListImageDownloaderTask task = new APListImageDownloaderTask(url, imageView, bRounded);
			        DownloadedDrawable downloadedDrawable = new DownloadedDrawable(task, null);
			    	
		    		imageView.setBackgroundColor(Color.TRANSPARENT);
			        imageView.setImageDrawable(downloadedDrawable);
			        task.setDonwloadedDrawable(downloadedDrawable);
			        
			        if(Build.VERSION.SDK_INT>=11){
				    	task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
				    }else{
				    	task.execute(url);
				    }
			    	
		    	}	          
		    }
	    
		}catch(Exception e){}
	}
	
	/**
	 * Returns true when a new download should start: either no task is attached to the view, or
	 * the attached task is for another URL and has just been cancelled.
	 */
	private static boolean cancelPotentialDownload(String url, ImageView imageView){
		
		APListImageDownloaderTask bitmapDownloaderTask = getBitmapDownloaderTask(imageView);
		
		if(bitmapDownloaderTask != null){
		   String bitmapUrl = bitmapDownloaderTask.url;
		   
		   // A task with a null URL counts as a different URL and is cancelled.
		   if((bitmapUrl == null) || (!bitmapUrl.equals(url))){
			   bitmapDownloaderTask.cancel(true);
		   } else {
			   return false;
		   }
		}
		
		return true;
	}
	
	/**
	 * Returns null when the view is null, when it shows any drawable other than a
	 * DownloadedDrawable, or when the weakly held task has been collected.
	 */
	private static APListImageDownloaderTask getBitmapDownloaderTask(ImageView imageView){
		
		if (imageView != null) {
		    Drawable drawable = imageView.getDrawable();
		    
		    if(drawable instanceof DownloadedDrawable){
		    	DownloadedDrawable downloadedDrawable = (DownloadedDrawable) drawable;
		    	return downloadedDrawable.getBitmapDownloaderTask();	    	
		    }
		    	    
		}
		return null;
	}
	
	/**
	 * Reads only the disk cache and never the network, so it returns null when no cache file
	 * exists or decoding fails.
	 */
	private static Bitmap getBitmap(String key){
		Bitmap bitmap = null;
		
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// RGB_565 uses two bytes per pixel instead of four and drops alpha; a sample size of 1
			// decodes at full size.
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			options.inSampleSize = 1;
			
			String filePath = isLocalFileExist(key);
			if(filePath != null){
				bitmap = BitmapFactory.decodeFile(filePath, options);
			}
			
		} catch (Exception e) {
		}
		
		return bitmap;
	}

    /**
     * Despite its name, it returns the absolute path of the cached file, or null. As a side effect
     * it creates the cache directory under external storage.
     */
    private static String isLocalFileExist(String url){

        String result = null;

        try
        {
            File listImageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/adpopcorn/cache");
            if(listImageDir.exists() == false){
                listImageDir.mkdirs();
            }

            String fileName = computeHashedName(url);

            if(fileName != null && fileName.length() > 0){

                File localFile = new File(listImageDir, fileName);
                if(localFile.exists()){
                    result = localFile.getAbsolutePath();
                }
            }

        }catch(Exception e){}

        return result;
    }

    /**
     * Produces 32 uppercase hex characters, two per digest byte; %02X prints a negative byte as
     * its unsigned value, so -1 becomes FF. The key is encoded with the platform default charset,
     * and any exception, such as a null key, yields null.
     */
    public static String computeHashedName(String key) {
        String result = null;
        try {

            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(key.getBytes());

            byte[] digest = messageDigest.digest();
            result = String.format("%02X%02X%02X%02X%02X%02X%02X%02X%02X%02X%02X%02X%02X%02X%02X%02X",
                    digest[0], digest[1], digest[2], digest[3],
                    digest[4], digest[5], digest[6], digest[7],
                    digest[8], digest[9], digest[10], digest[11],
                    digest[12], digest[13], digest[14], digest[15]);

        } catch(Exception e){}

        return result;
    }

	
	/**
	 * Placeholder drawable tying a view to its task; it draws the placeholder bitmap, or nothing
	 * without one. The weak reference lets a finished task be collected, so the getter may return
	 * null.
	 */
	static class DownloadedDrawable extends BitmapDrawable {
		
		private final WeakReference<APListImageDownloaderTask> bitmapDownloaderTaskReference;
		
		/**
		 * The resources come from the static context set in setContext, or are null when it was
		 * never set.
		 */
		public DownloadedDrawable(APListImageDownloaderTask bitmapDownloaderTask, Bitmap placeholder) {
			// apListImageDownloaderTask(상속받은 AsyncTask 클래스객체)를 weakreference에 저장
			super(context != null ? context.getResources() : null, placeholder);
			bitmapDownloaderTaskReference = new WeakReference<APListImageDownloaderTask>(bitmapDownloaderTask);
		}
		
		public APListImageDownloaderTask getBitmapDownloaderTask() {
			return bitmapDownloaderTaskReference.get();
		}
		
	}
	
}
