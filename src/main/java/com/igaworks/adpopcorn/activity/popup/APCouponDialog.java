/*
 * Builds a dialog entirely in code that lists coupons under a top bar. The constructor stores the
 * context, language strings and coupon list, and reads a scale factor that multiplies every later
 * pixel size. onCreate dims the window and calls initLayout, which stacks makeTopBarView above
 * makeCouponView. The body shows either a no-coupon message or a ListView fed by APCouponAdapter.
 * A long press on a row copies that row's coupon code to the clipboard and shows a toast. onStop
 * passes the window's view tree to RecycleUtils.
 */
package com.igaworks.adpopcorn.activity.popup;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.igaworks.adpopcorn.cores.common.APLanguage;
import com.igaworks.adpopcorn.cores.common.ApDisplaySetterForXHigh;
import com.igaworks.adpopcorn.cores.listview.APCouponAdapter;
import com.igaworks.adpopcorn.cores.listview.model.APCouponListModel;
import com.igaworks.util.RecycleUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class APCouponDialog extends Dialog {
	
	/**
	 * The constructor replaces this with its argument, so the dialog shares the caller's list
	 * instead of the empty one created here. Both the adapter and the long-press handler read from
	 * that shared list.
	 */
	private List<APCouponListModel> couponListArray = new ArrayList<APCouponListModel>();
	private Context context;
	private APLanguage apLanguage;
	private ListView couponListView;
	private APCouponAdapter couponAdapter;
	
	private GradientDrawable rewardBorder;
	/**
	 * Multiplier for every hard-coded pixel size in this dialog, and each product is truncated by
	 * an int cast. With a factor of 0.75, the 96 px bar becomes 72 px and a 1 px rule line becomes
	 * 0.
	 */
	private double scaleFactor;

	
	public APCouponDialog(Context context, int width, APLanguage apLanguage, List<APCouponListModel> couponListArray){
		// The translucent, title-less theme leaves only the views built in initLayout and the dim
		// set in onCreate on screen.
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		
		this.context = context;
		this.apLanguage = apLanguage;
		this.couponListArray = couponListArray;
		
		scaleFactor = ApDisplaySetterForXHigh.getInverseOfScale(this.context);
		
		rewardBorder = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xFFEA3A08,0xFFEA3A08});
		rewardBorder.setShape(GradientDrawable.RECTANGLE);
		rewardBorder.setCornerRadius(5);
		rewardBorder.setGradientType(GradientDrawable.LINEAR_GRADIENT); 
		rewardBorder.setStroke(2, Color.parseColor("#ffffff")); // border color

	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// A fresh LayoutParams replaces the window attributes as a whole, not just the dim fields.
		// FLAG_DIM_BEHIND with dimAmount 0.5 darkens what lies behind the dialog by half, and it
		// is set before setContentView installs the view tree.
		WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.5f;
      
        getWindow().setAttributes(lpWindow);
		
		setContentView(initLayout());
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Runs after super.onStop, once the dialog is no longer visible. It hands the whole decor
		// view tree, including the back icon and the list rows, to RecycleUtils.recursiveRecycle.
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
	}
	
	
	 /**
	  * LinearLayout stacks children in the order they are added, so the top bar must be added
	  * before the coupon body to sit above it.
	  */
	 private View initLayout(){
	    	
			/***   content layout - includes title bar and coupon body   ******/
			LinearLayout couponLayout = new LinearLayout(context);
			LinearLayout.LayoutParams dialogViewParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			couponLayout.setLayoutParams(dialogViewParams);
			couponLayout.setOrientation( LinearLayout.VERTICAL );
			couponLayout.setGravity(Gravity.CENTER_VERTICAL);
			
			// top bar
			couponLayout.addView(makeTopBarView());
			couponLayout.addView(makeCouponView());

			return couponLayout;
		}
	 
		/**
		 * Fixed-height bar, 96 px times the scale factor, with the back icon pinned left and
		 * vertically centered. RelativeLayout rules keep the title centered in both directions
		 * whatever the icon's size.
		 */
		private RelativeLayout makeTopBarView(){
				 
			 RelativeLayout topBarLl = new RelativeLayout(context);
			 
			 RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(
					 RelativeLayout.LayoutParams.MATCH_PARENT,
						(int)(96 * scaleFactor));
			 topBarLl.setLayoutParams(rowParams);
			 topBarLl.setBackgroundColor(Color.parseColor("#7bb833"));

			 ImageView backIcon = new ImageView(context);
			 RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(
					 (int)(56 *scaleFactor),
					 (int)(56* scaleFactor));
			 backParams.addRule(RelativeLayout.CENTER_VERTICAL);
			 backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			 backParams.leftMargin = (int)( 26 *this.scaleFactor );
			 backIcon.setLayoutParams(backParams);
			 backIcon.setScaleType(ImageView.ScaleType.FIT_XY);
			 Bitmap backImage = getBackBtn();
			 // getBackBtn returns null when the image can't be loaded. The icon then stays blank
			 // but still dismisses the dialog when tapped.
			 if ( backImage != null) {
				 backIcon.setImageBitmap(backImage);
			}
			 backIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					APCouponDialog.this.dismiss();
				}
			});
			 topBarLl.addView(backIcon);
			 
			 TextView topbarTitleTv = new TextView(context);
			 RelativeLayout.LayoutParams titleParams =  new RelativeLayout.LayoutParams(
					 RelativeLayout.LayoutParams.WRAP_CONTENT, 
					 RelativeLayout.LayoutParams.WRAP_CONTENT);
			 titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			 titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
			 topbarTitleTv.setLayoutParams(titleParams);
			 // The size is in raw pixels, so it follows scaleFactor rather than the user's font
			 // scale, and the cast drops the fraction (44 x 0.75 = 33).
			 topbarTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(44 * this.scaleFactor)) ;
			 topbarTitleTv.setText(apLanguage.couponBox);
			 topbarTitleTv.setTextColor(Color.WHITE);
			 // The flag is OR-ed into the current flags so the TextView's other paint flags are
			 // kept.
			 topbarTitleTv.setPaintFlags(topbarTitleTv.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
			 topBarLl.addView(topbarTitleTv);
			 
			 return topBarLl;
		 }

		
		/**
		 * Builds the white body: an info line, two rule lines (green, then white), then either a
		 * no-coupon message or a ListView without dividers. When the list is empty, couponListView
		 * and couponAdapter are never created and stay null.
		 */
		private LinearLayout makeCouponView(){
			
			final LinearLayout couponBodyLl = new LinearLayout(context);
			LinearLayout.LayoutParams couponBodyLlParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 
					LinearLayout.LayoutParams.MATCH_PARENT);
			couponBodyLl.setLayoutParams(couponBodyLlParams);
			couponBodyLl.setOrientation(LinearLayout.VERTICAL);
			couponBodyLl.setBackgroundColor(Color.WHITE);
			
			
			// 쿠폰 함 리스트 내용
			TextView infoMessage = new TextView(context);
			LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					(int) (60*scaleFactor));
			infoParams.leftMargin = (int)(26* scaleFactor);
			infoParams.rightMargin = (int)(26* scaleFactor);
			infoMessage.setLayoutParams(infoParams);
			infoMessage.setGravity(Gravity.CENTER);
			infoMessage.setText(apLanguage.coupon_info);
			infoMessage.setTypeface(Typeface.DEFAULT);
			infoMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (24* scaleFactor));
			infoMessage.setTextColor(Color.parseColor("#222c23"));
			couponBodyLl.addView(infoMessage);
			
			// border lines - 7bb833, ffffff
			ImageView border1 = new ImageView(context);
			border1.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					(int) (1*scaleFactor)));
			border1.setBackgroundColor(Color.parseColor("#7bb833"));
			couponBodyLl.addView(border1);

			
			ImageView border2 = new ImageView(context);
			border2.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					(int) (1*scaleFactor)));
			border2.setBackgroundColor(Color.parseColor("#ffffff"));
			couponBodyLl.addView(border2);
			
			if(couponListArray.size() == 0){
				//zero count
				TextView noCouponList = new TextView(context);
				LinearLayout.LayoutParams noCouponParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						(int) (86*scaleFactor));
				noCouponParams.leftMargin = (int)(26*scaleFactor);
				noCouponParams.rightMargin = (int)(26*scaleFactor);
				noCouponList.setLayoutParams(noCouponParams);
				noCouponList.setGravity(Gravity.CENTER);
				noCouponList.setText(apLanguage.no_coupon);
				noCouponList.setTextSize(TypedValue.COMPLEX_UNIT_PX,  (int) (32 * scaleFactor));
				noCouponList.setTextColor(Color.parseColor("#222c23"));

				couponBodyLl.addView(noCouponList);
			}else{
			
			couponListView = new ListView(context);
			FrameLayout.LayoutParams couponlistViewParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT);
			couponListView.setLayoutParams(couponlistViewParams);
			couponListView.setDivider(null);
			
			try {
				// long press copies the coupon code to the clipboard
				couponListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, int position, long id) {
						
						if(couponListArray.size() >= position){
							
							// position is the tapped row's index and is used directly on
							// couponListArray, the same list instance the adapter displays.
							String coupon = couponListArray.get(position).getCouponCode();
							
							// HONEYCOMB and later use android.content.ClipboardManager, while
							// older releases only offer android.text.ClipboardManager. Each branch
							// therefore casts the same system service to the class its platform
							// provides. A null service is skipped without error, and the toast
							// below still shows.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
								ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
								if(clipboardManager != null){
									clipboardManager.setText(coupon);
								}
							}else{
								android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE); 
								if(clipboard != null){
									clipboard.setText(coupon);
								}
							}
							// The toast text is the copy message, a newline, ": " and then the
							// code. For code ABC123, that is copy_coupon followed by a line
							// reading ": ABC123".
							String displayText = apLanguage.copy_coupon+"\n: "+coupon;
							Toast.makeText(context, displayText, Toast.LENGTH_LONG).show();
						}
						// Returning false reports the long press to the ListView as not consumed.
						return false;
					}
		        });
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			
			// The adapter wraps the same list the dialog holds. Calling notifyDataSetChanged right
			// after setAdapter has the ListView build its rows from that list.
			couponAdapter = new APCouponAdapter(context, couponListArray, apLanguage); 

			couponListView.setAdapter(couponAdapter);
			couponAdapter.notifyDataSetChanged();
			
			couponBodyLl.addView(couponListView);
			
			}
			
			
			return couponBodyLl;
		}

		
		/**
		 * Reads ic_back.png from the class path through the context's class loader, not from
		 * Android resources, and decodes it. Any exception yields null. The stream is closed after
		 * decoding, and a failed close is only printed.
		 */
		private Bitmap getBackBtn() {
			Bitmap bm = null;
			
			try {
				String path = "com/igaworks/adpopcorn/res/ic_back.png";
				InputStream is = context.getClassLoader().getResourceAsStream(path);
				bm = BitmapFactory.decodeStream(is); 
				if(is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				bm = null;
			}

			return bm;
			
		}
}
