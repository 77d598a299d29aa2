/*
 * A full-screen ad page that loads the link URL from its intent in a JavaScript-enabled web view,
 * pushed down by the status bar height passed in, with a close button in the top right corner.
 * However the activity ends, onDestroy reports the closed page to AdPOPcornSDK.
 */
package com.igaworks.adpopcorn.activity;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.igaworks.adpopcorn.cores.AdPOPcornSDK;

import java.io.InputStream;

/**
 * An ad page: adpopcorn_link_url in a web view below the status bar's height, with a close button.
 * Closing it tells the extension listener.
 */
public class ApBridgeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String linkUrl = getIntent().getStringExtra("adpopcorn_link_url");
		// Defaults to 0, so without the extra the page starts at the very top of the window.
		int statusBarHeight = getIntent().getIntExtra("adpopcorn_statusbar_h", 0);

		FrameLayout root = new FrameLayout(this);
		root.setBackgroundColor(Color.WHITE);
		root.setPadding(0, statusBarHeight, 0, 0);

		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps the links the page follows inside this web view rather than
		// handing them to a browser app.
		webView.setWebViewClient(new WebViewClient());
		root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		ImageView closeBtn = new ImageView(this);
		// Any failure while loading the icon is swallowed; the button is still added and still
		// closes the page, just without an image.
		try {
			InputStream is = getClassLoader().getResourceAsStream("com/igaworks/adpopcorn/res/btn_close.png");
			closeBtn.setImageBitmap(BitmapFactory.decodeStream(is));
			is.close();
		} catch (Exception e) {
		}
		closeBtn.setContentDescription("close");
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 40 density-independent pixels turned into pixels, e.g. 80 px on a screen of density 2.0.
		int size = (int) (40 * getResources().getDisplayMetrics().density);
		root.addView(closeBtn, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT));
		setContentView(root);

		// Without a link URL the page stays blank but still shows the close button.
		if (linkUrl != null)
			webView.loadUrl(linkUrl);
	}

	@Override
	protected void onDestroy() {
		// Runs on every destroy, so the close is reported whether the button or the back key ended
		// the page.
		AdPOPcornSDK.onClosedAdPage();
		super.onDestroy();
	}
}
