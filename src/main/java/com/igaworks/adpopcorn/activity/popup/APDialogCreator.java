/*
 * Holds CouponBoxDialog, a dimmed, translucent dialog that shows the coupon box as a web page. The
 * constructor sets the window attributes and records the display height and the SDK parameters.
 * onCreate builds a WebView of that height, loads a page whose query carries the encoded
 * parameters and a color, and registers a JavaScript bridge. Back presses walk the WebView history
 * first and then report the window closed to AdPOPcornSDK; the page can report the same through
 * the bridge. Detaching from the window blanks and destroys the WebView.
 */
package com.igaworks.adpopcorn.activity.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.igaworks.adpopcorn.cores.AdPOPcornParameter;
import com.igaworks.adpopcorn.cores.AdPOPcornSDK;
import com.igaworks.adpopcorn.cores.AdPOPcornSDKVer2;
import com.igaworks.adpopcorn.cores.common.APLog;
import com.igaworks.adpopcorn.style.AdPOPcornStyler;

public class APDialogCreator {
	
	/**
	 * CouponBoxDialog 생성 class
	 */
	public static class CouponBoxDialog  extends Dialog {

		private WebView webview;
		private LinearLayout container;
		private AdPOPcornParameter params;
		private WebViewClient couponWebviewClient;
		private AndroidBridgeEventHandler bridgeEventHandler;
		private Context context;

		private int couponBoxColor;
		private int height;
		
		private APLog apLog = new APLog();

		/**
		 * Window attributes are applied here, before onCreate, so the dialog has them when first
		 * shown. They are a 0.4 dim behind, a vertical offset of -80 px, and ADJUST_PAN, which
		 * pans the window instead of resizing it when the soft keyboard opens.
		 */
		public CouponBoxDialog(Context context) {
			super(context, android.R.style.Theme_Translucent_NoTitleBar);

			/** dialog가 신규 창을 호출 할 때 해당 dialog창을 설정하기 위해 필요함 */
			WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
			lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
			lpWindow.dimAmount = 0.4f;
			lpWindow.y = -80;
			
			getWindow().setAttributes(lpWindow);
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
			
			WindowManager wm = ( WindowManager ) context.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();

			// Full display height in pixels; onCreate gives both the container and the WebView
			// this height.
			height = display.getHeight();

			this.context = context;
			params = AdPOPcornSDKVer2.getAdPOPcornSDKInstance(this.context).getParameter();

		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			// HTML 을 출력하기 위한 WebView 에 대한 설정.
			container = new LinearLayout(context);
			container.setOrientation(LinearLayout.VERTICAL);
			ViewGroup.LayoutParams container_param =
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
			container.setLayoutParams(container_param);

			bridgeEventHandler = new AndroidBridgeEventHandler( this.context );
			webview = new WebView(context);
			LinearLayout.LayoutParams webviewParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height);
			webview.setLayoutParams(webviewParam);
			couponWebviewClient = new CouponWebviewClient();
			String ParamString = params.getPostBase64HttpParam( this.context , 1, "");
			String bgString = "";
			// A styler color of 0 counts as unset and falls back to BLUE_COUPONBOX. toHexString
			// writes the ARGB int with no # or zero padding, so 0xFF3366CC becomes
			// "&color=ff3366cc".
			if ( AdPOPcornStyler.couponBox.couponBoxColor != 0 )
				this.couponBoxColor = AdPOPcornStyler.couponBox.couponBoxColor;
			else
				this.couponBoxColor = AdPOPcornStyler.couponBox.BLUE_COUPONBOX;

			bgString = "&color="+Integer.toHexString(this.couponBoxColor);
			webview.setWebViewClient(couponWebviewClient);
			webview.setHorizontalScrollBarEnabled(false);
			webview.setVerticalScrollBarEnabled(false);

			webview.loadUrl( "https://coupon.example/adpopcorn/2/Web/contents/view/Coupon?queryString=" + ParamString+bgString );

			webview.getSettings().setJavaScriptEnabled(true);

			// Applying callback method.
			webview.addJavascriptInterface(bridgeEventHandler, "inApp");

			container.addView(webview);
			setContentView(container);

		} // onCreate

		/**
		 * Blanks the page, destroys the WebView and nulls the field. Any later onKeyDown therefore
		 * finds no WebView.
		 */
		@Override
		public void onDetachedFromWindow() {
			super.onDetachedFromWindow();
			if ( webview != null ) { // clear후 데이터가 남아서 아래 코드를 추가하여 메모리 정리해줌.
        		webview.loadUrl("about:blank"); // 빈화면으로 넘기면서   
        		webview.destroy();
        		webview = null;
        	}
		} 

		/**
		 * back key를 눌렀을 때 동작함.
		 */
		@Override
		public boolean onKeyDown( int keyCode, KeyEvent event ) {
			// Back normally returns true: it steps back in the WebView history when it can, and
			// otherwise tells AdPOPcornSDK the coupon window closed. If that throws, for example
			// once webview is null after detaching, the exception is dropped and the key falls
			// through to the default handling.
			boolean result = true;
			// back함
			if( keyCode == KeyEvent.KEYCODE_BACK) {
				try {
					if ( webview.canGoBack() )	webview.goBack();
					else	AdPOPcornSDK.onClosedCouponWindow();
					return result;
				} catch ( Exception e ) {
				}
			}
			result = super.onKeyDown(keyCode, event);
			return result;
		}
		/**
		 * JS-Java bridge exposed to the coupon page
		 */
		private class AndroidBridgeEventHandler {
			private Context context = null;
			public AndroidBridgeEventHandler( Context context ) {
				this.context = context;
			}
			/**
			 * The annotation is required for the page to call this method on API 17 and later.
			 */
			@JavascriptInterface
			public void closePopup(  ) {
				AdPOPcornSDK.onClosedCouponWindow();
			}
		} 

		private class CouponWebviewClient extends WebViewClient
		{
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				
				// Logs each URL the WebView starts loading, at level 2.
				apLog.logging( "CouponWebviewClient" , "coupon window url : " + url , 2);
			}

		} // CouponWebviewClient inner-class

	} // CouponBoxDialog inner-class
	
}
