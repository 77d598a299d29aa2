package com.igaworks.adpopcorn.cores.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one list image off the UI thread, keeps it in APListImageDownloader's cache and shows
 * it in its view (rounded or not), unless the task was cancelled, the view is gone or the view
 * has moved on to another image.
 */
public class APListImageDownloaderTask extends AsyncTask<String, Void, Bitmap> {

	public String url;
	/**
	 * A weak reference, so a pending download does not keep a discarded view, and its activity,
	 * alive.
	 */
	private final WeakReference<ImageView> imageViewReference;
	private final boolean bRounded;
	private APListImageDownloader.DownloadedDrawable downloadedDrawable;

	public APListImageDownloaderTask(String url, ImageView imageView, boolean bRounded) {
		this.url = url;
		this.imageViewReference = new WeakReference<ImageView>(imageView);
		this.bRounded = bRounded;
	}

	public void setDonwloadedDrawable(APListImageDownloader.DownloadedDrawable downloadedDrawable) {
		this.downloadedDrawable = downloadedDrawable;
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(params[0]).openConnection();
			// Allows 3 seconds each to connect and to read; a slower server gives null and no
			// image.
			connection.setConnectTimeout(3000);
			connection.setReadTimeout(3000);
			InputStream in = connection.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception e) {
			// Any failure gives null, which onPostExecute skips.
			return null;
		} finally {
			if (connection != null)
				connection.disconnect();
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (isCancelled() || bitmap == null)
			return;
		// The bitmap is cached even when no view is left to show it.
		if (APListImageDownloader.mImageCache != null)
			APListImageDownloader.mImageCache.put(url, bitmap);
		ImageView imageView = imageViewReference.get();
		// A view that was given another URL since no longer shows this task's drawable.
		if (imageView != null && imageView.getDrawable() == downloadedDrawable) {
			imageView.setImageBitmap(bRounded ? getRoundedCornerBitmap(bitmap) : bitmap);
		}
	}

	/**
	 * A copy of the bitmap with corners rounded by a tenth of its width; null stays null.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
		if (bitmap == null)
			return null;
		// ARGB_8888 has an alpha channel, which the transparent corners need.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		// The radius is a tenth of the width, e.g. 20 px for a 200 px wide bitmap.
		float roundPx = bitmap.getWidth() / 10f;
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(Color.BLACK);
		canvas.drawRoundRect(new RectF(rect), roundPx, roundPx, paint);
		// SRC_IN keeps the bitmap only where the rounded rectangle was drawn, so the corners end
		// up transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}
}
