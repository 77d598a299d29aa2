/*
 * Binds a list of social campaign models to landscape list rows built by
 * APLandSocialCampaignItemRow, one row per model. The constructor turns the theme colours from
 * AdPOPcornStyler into hex strings and builds the drawables that every row shares. getView creates
 * a row or reuses one, caching its child views in a view holder, then fills icon, badge, texts and
 * reward. It registers a click listener that posts the tapped position to the supplied Handler.
 * Call recycle only after the last getView, because it leaves mRecycleList null and getView adds
 * to that list.
 */
package com.igaworks.adpopcorn.cores.listview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.igaworks.adpopcorn.activity.ApOfferWallActivity_NT;
import com.igaworks.adpopcorn.cores.common.APConstant;
import com.igaworks.adpopcorn.cores.common.APLanguage;
import com.igaworks.adpopcorn.cores.common.APListImageDownloader;
import com.igaworks.adpopcorn.cores.common.ApDisplaySetterForXHigh;
import com.igaworks.adpopcorn.cores.listview.model.APSocialCampaignModel;
import com.igaworks.adpopcorn.cores.listview.viewholder.APSocialCampaignItemViewHolder;
import com.igaworks.adpopcorn.style.AdPOPcornStyler;
import com.igaworks.util.RecycleUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class APLandSocialCampaignAdapter extends BaseAdapter {

	private Context context;
	private APLanguage apLanguage;
	
	private List<APSocialCampaignModel> data;
	/**
	 * Collects each badge bitmap decoded by getBadgeIconImage; recycle empties it.
	 */
	public List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	
	private String rewardThemeColor;
	private String textThemeColor;
	
	/**
	 * Colour string placed in the HTML font tag of socialTypeTv, while textThemeColor is given to
	 * Color.parseColor for the title.
	 */
	private String textThemeColorFont1;
	
	private GradientDrawable endBadgeBg;
	private GradientDrawable outerLayerDrawable;
	private GradientDrawable innerLayerDrawable;
	
	private Drawable[] layers;
	/**
	 * One LayerDrawable instance, set by getView as the background of every row, so changing it
	 * changes all rows at once.
	 */
	private LayerDrawable layerDrawable;
	
	private Handler clickHandler;	
	/**
	 * Static, so badge bitmaps are shared by every adapter instance and keyed by badge type; a
	 * recycle on any instance clears it for all of them.
	 */
	private static HashMap<Integer, Bitmap> mImageCache = new HashMap<Integer, Bitmap>();
	/**
	 * Gains one entry on every getView call, reused rows included, so the same view can appear
	 * many times.
	 */
	private List<WeakReference<View>> mRecycleList = new ArrayList<WeakReference<View>>();
	
	public APLandSocialCampaignAdapter(Context context, List<APSocialCampaignModel> data, APLanguage apLanguage, Handler handler){
		this.context = context;
		this.data  = data;
		this.apLanguage = apLanguage;
		this.clickHandler = handler;
		
		// Custom colors are written with all eight hex digits, so Color.parseColor reads the
		// intended ARGB value.
		if(AdPOPcornStyler.themeStyle.rewardThemeColor != AdPOPcornStyler.themeStyle.DEFAULT_REWARD_THEME)
			rewardThemeColor = String.format("#%08x", AdPOPcornStyler.themeStyle.rewardThemeColor);
		else
			rewardThemeColor = "#ffeb4f23";
		
		if(AdPOPcornStyler.themeStyle.textThemeColor != AdPOPcornStyler.themeStyle.DEFAULT_TEXT_THEME)
		{
			textThemeColor = String.format("#%08x", AdPOPcornStyler.themeStyle.textThemeColor);			
			textThemeColorFont1 = String.format("#%08x", AdPOPcornStyler.themeStyle.textThemeColor);
			
			// A custom colour such as "#ff355b07" becomes "#00355b07" here; strings that do not
			// contain "#ff" are left as they are.
			if(textThemeColorFont1.contains("#ff"))
				textThemeColorFont1 = textThemeColorFont1.replace("#ff", "#00");
		}
		else
		{
			textThemeColor = "#ff355b07";
			textThemeColorFont1 = "#355b07";

		}
		
		// Corner radius scaled to the screen, truncated to int: if getInverseOfScale returns 0.5,
		// rad is 4 and all eight radii of the end badge are 4.
		int rad = (int)(8 * ApDisplaySetterForXHigh.getInverseOfScale(context));

    	endBadgeBg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xff545757, 0xff545757 });
		endBadgeBg.setShape(GradientDrawable.RECTANGLE);
		endBadgeBg.setCornerRadii(new float[] { rad, rad, rad, rad, rad, rad, rad, rad });
		endBadgeBg.setGradientType(GradientDrawable.LINEAR_GRADIENT);


		// The start and end colours are the same, so the linear gradient draws one flat fill.
		outerLayerDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { -1, -1 });
		outerLayerDrawable.setShape(GradientDrawable.RECTANGLE);
		outerLayerDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

		String themeColor = "#ff7bb833";
		
		if (AdPOPcornStyler.themeStyle.themeColor != AdPOPcornStyler.themeStyle.DEFAULT_THEME)
		{
			themeColor = String.format("#%08x", AdPOPcornStyler.themeStyle.themeColor);
		}
		
		// 2 px stroke in the theme colour; the inner layer below hides part of it.
		outerLayerDrawable.setStroke(2, Color.parseColor(themeColor));

		innerLayerDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { -1, -1 });
		innerLayerDrawable.setShape(GradientDrawable.RECTANGLE);
		innerLayerDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

		layers = new Drawable[2];
		layers[0] = outerLayerDrawable;
		layers[1] = innerLayerDrawable;

		layerDrawable = new LayerDrawable(layers);
		layerDrawable.setLayerInset(0, 0, 0, 0, 0);
		// The inner layer is inset 2 px only on the right and bottom, so it covers the outer
		// stroke on the left and top, and the 2 px stroke shows only along the right and bottom
		// edges.
		layerDrawable.setLayerInset(1, 0, 0, 2, 2);
	}
	
	/**
	 * Only swaps the reference and does not call notifyDataSetChanged, so the list redraws only
	 * when that is called.
	 */
	public void setList(List<APSocialCampaignModel> data){
		this.data = data;		
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so getView is never asked for a row.
		return (data == null) ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		APSocialCampaignItemViewHolder LVHolder; 
		
		// Reads the model before the row is checked, so position must be within data.
		APSocialCampaignModel model = data.get(position);
		
		double scaleFactor = ApDisplaySetterForXHigh.getInverseOfScale(context);
		
		String imageUrl = model.getIconImgUrl();
		String campaignName = model.getTitle();
		String desc = model.getDesc();
		String campaignItemRewardInfo = model.getCampaignRewardInfo();
		int socialBadge = model.getSocialBadge();
		boolean lastDeal = model.getLastMinuteDeal();
		int socialTypeCode = model.getSocialTypeCode();
		String platform = model.getPlatform();
		
		 // A new row gets its children looked up once by the PROPERTY_* ids; reused rows read them
		 // back from the holder stored in the row's tag.
		 if(v == null){
			 
			 LVHolder = new APSocialCampaignItemViewHolder();
			 v = APLandSocialCampaignItemRow.MakeItemListView(context);
			 
			 LVHolder.parentLayout = (LinearLayout)v.findViewById(APLandSocialCampaignItemRow.PROPERTY_PARENT_LAYOUT);
			 
			 LVHolder.campaignIcon = (ImageView)v.findViewById(APLandSocialCampaignItemRow.PROPERTY_CAMPAIGN_ICON);
			 LVHolder.badgeIcon = (ImageView)v.findViewById(APLandSocialCampaignItemRow.PROPERTY_BADGE_ICON);
			 
			 LVHolder.contentsLayout = (LinearLayout)v.findViewById(APLandSocialCampaignItemRow.PROPERTY_CONTENTS_LAYOUT);
			 LVHolder.titleTv = (TextView)v.findViewById(APLandSocialCampaignItemRow.PROPERTY_TITLE_TV);
			 LVHolder.descTv = (TextView)v.findViewById(APLandSocialCampaignItemRow.PROPERTY_DESC_TV);
			 LVHolder.socialTypeTv = (TextView)v.findViewById(APLandSocialCampaignItemRow.PROPERTY_SOCIAL_TV);
			 
			 LVHolder.rewardLayout = (LinearLayout)v.findViewById(APLandSocialCampaignItemRow.PROPERTY_REWARD_LAYOUT);
			 LVHolder.endBadgeTv = (TextView)v.findViewById(APLandSocialCampaignItemRow.PROPERTY_END_BADGE_TV);
			 LVHolder.rewardTv = (TextView)v.findViewById(APLandSocialCampaignItemRow.PROPERTY_REWARD_TV);
			 
			 LVHolder.cached_view = v;	
			 LVHolder.position = position;
			 
			 v.setTag(LVHolder);
		 }else{
			 LVHolder = (APSocialCampaignItemViewHolder)v.getTag();
		 }
		 
		 // Every row receives the same shared layerDrawable instance.
		 LVHolder.parentLayout.setBackgroundDrawable(layerDrawable);
		 // The Integer tag on parentLayout is what itemClickListener reads, so this view's tag
		 // must not hold anything else.
		 LVHolder.parentLayout.setTag(position);
		 LVHolder.parentLayout.setOnClickListener(itemClickListener);
		 
		 
		 // Layout params are rebuilt on each bind because a reused row may carry the other
		 // branch's margins; with a badge the icon also moves down by 6 * scale so the badge can
		 // overlap its top.
		 if(socialBadge==0)
		 {
			 FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ApOfferWallActivity_NT.LANDSCAPE_ICON_SIZE, ApOfferWallActivity_NT.LANDSCAPE_ICON_SIZE);

			 params.leftMargin = (int)(18* scaleFactor);
			 LVHolder.campaignIcon.setLayoutParams(params);
			 
			 LVHolder.badgeIcon.setVisibility(View.INVISIBLE);
		 }
		 else
		 {			
			 FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ApOfferWallActivity_NT.LANDSCAPE_ICON_SIZE, ApOfferWallActivity_NT.LANDSCAPE_ICON_SIZE);
			 params.leftMargin = (int)(18* scaleFactor);
			 params.topMargin = (int)(6* scaleFactor);
			LVHolder.campaignIcon.setLayoutParams(params);
			 LVHolder.badgeIcon.setVisibility(View.VISIBLE);
			 LVHolder.badgeIcon.setImageBitmap(getBadgeIconImage(socialBadge));
		 }
		 
		 if(lastDeal==true)
		 {
			LVHolder.endBadgeTv.setVisibility(View.VISIBLE);
			// makeTextView sets a grey colour that the next line replaces with white.
			makeTextView(LVHolder.endBadgeTv, apLanguage.lastDeal, 18, 0, Color.parseColor("#444848"), null, Typeface.NORMAL, false, TruncateAt.END, true);
			LVHolder.endBadgeTv.setTextColor(Color.WHITE);
			LVHolder.endBadgeTv.setBackgroundDrawable(endBadgeBg);
		 }
		 else
			 LVHolder.endBadgeTv.setVisibility(View.GONE);
		 
		 // 타이틀 텍스트			
		 makeTextView(LVHolder.titleTv, campaignName, 32, 0, Color.parseColor(textThemeColor), null, Typeface.NORMAL, true, TruncateAt.END, true);
		
		// 설명 텍스트
		makeTextView(LVHolder.descTv, desc, 24, 0, Color.parseColor("#444848"), null, Typeface.NORMAL, true, TruncateAt.END, false);

		// Any socialTypeCode other than 1 or 2 empties socialTypeTv, so a reused view drops the
		// text of the row it was last bound to.
		if(socialTypeCode==1)
		{
			makeTextView(LVHolder.socialTypeTv, "", 24, 0, Color.parseColor(rewardThemeColor), null, Typeface.NORMAL, true, TruncateAt.END, false);
			LVHolder.socialTypeTv.setText(Html.fromHtml(apLanguage.linkType+" "+"<font color="+textThemeColorFont1+">"+platform +"</font>"));			
		}
		else if(socialTypeCode==2)
		{
			makeTextView(LVHolder.socialTypeTv, "", 24, 0, Color.parseColor(rewardThemeColor), null, Typeface.NORMAL, true, TruncateAt.END, false);
			LVHolder.socialTypeTv.setText(Html.fromHtml(apLanguage.couponType+" "+"<font color="+textThemeColorFont1+">"+platform +"</font>"));
	
		}
		else
		{
			LVHolder.socialTypeTv.setText("");
		}
		
		// 결과 텍스트
		makeTextView(LVHolder.rewardTv, "", 24, 0, Color.parseColor(rewardThemeColor), null, Typeface.NORMAL, false, TruncateAt.END, true);
		// Two lines: the localized per-invite label, then the reward info from the model.
		LVHolder.rewardTv.setText(apLanguage.earnedPerInvite+"\n"+campaignItemRewardInfo);
		
		// The icon is filled asynchronously by APListImageDownloader.
		APListImageDownloader.download(imageUrl, LVHolder.campaignIcon, false);

		// Lets recycle walk every view handed out, through weak references so the list itself
		// keeps no view alive.
		mRecycleList.add(new WeakReference<View>(v));
		
		return v;
	}
	
	View.OnClickListener itemClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Relies on the Integer tag that getView sets. The message uses what =
			// LAND_SOCIAL_CAMPAIGN_HANDLER, with the row position carried in arg1.
			final int position = (Integer) v.getTag();			
			
			if (clickHandler != null)
				clickHandler.sendMessage(Message.obtain(clickHandler, APConstant.LAND_SOCIAL_CAMPAIGN_HANDLER, position, 0));
		}
	};
	
	
	/** 텍스트뷰 만듬 **/
	private void makeTextView(TextView textView, String text, int textSize, int gravity, int textColor, Typeface typeface, int textStyle, boolean isSingleLine, TruncateAt ellipsize, boolean isDrawDeco){
		textView.setText(text);
		// Sizes are given for a reference scale and converted to pixels: 32 with an inverse scale
		// of 0.5 gives 16 px.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(textSize * ApDisplaySetterForXHigh.getInverseOfScale(context)));
		// 0이 아니면 최대 너비로 사용
		if(gravity != 0) textView.setMaxWidth(gravity);
		textView.setTextColor(textColor);
		if(typeface == null){
			textView.setTypeface(Typeface.DEFAULT, textStyle);
		}else{
			textView.setTypeface(typeface, textStyle);
		}
		textView.setSingleLine(isSingleLine);
		textView.setEllipsize(ellipsize);
		
		// 굵게 표시
		if(isDrawDeco){
			// Only adds the fake bold flag and never clears it, so each TextView has to get the
			// same isDrawDeco value on every bind, as the calls in getView do.
			int deco = textView.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG;
			textView.setPaintFlags(deco);
		}
	
	}
	
	/**
	 * Returns the cached bitmap for a badge type, or loads it from the class path for types 1 and
	 * 2. A bitmap is cached only when decoding succeeds, so a failed load is retried on the next
	 * call.
	 */
	private Bitmap getBadgeIconImage(int badgeType) {
		String path = "";
		Bitmap bm = null;

		if (mImageCache.containsKey(badgeType))
		{
			bm = mImageCache.get(badgeType);
		}
		else
		{
			switch (badgeType) {
			case 1:
			{
				path = "com/igaworks/adpopcorn/res/ic_new.png";
				break;
			}
			case 2:
			{
				path = "com/igaworks/adpopcorn/res/ic_hot.png";
				break;
			}
			}
			
			// Reads the PNG through the context's class loader rather than from Android resources.
			ClassLoader classLoader = context.getClassLoader();
			InputStream inputStream = classLoader.getResourceAsStream(path);
			bm = BitmapFactory.decodeStream(inputStream);

			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (bm != null)
			{
				bitmaps.add(bm);
				mImageCache.put(badgeType, bm);
			}
		}
		
		return bm;
	}

	/**
	 * Recursively recycles every view handed out by getView, then drops the list and clears both
	 * bitmap collections. Exceptions are swallowed, so a partial failure leaves the remaining
	 * steps undone.
	 */
	public void recycle() {
		
		try
		{
			if (mRecycleList != null)
			{
				for (WeakReference<View> ref : mRecycleList) {
					RecycleUtils.recursiveRecycle(ref.get());
				}
				
				mRecycleList.clear();
				mRecycleList = null;
			}
			
			if (bitmaps != null)
			{
				bitmaps.clear();				
			}
			
			if (mImageCache != null)
			{
				mImageCache.clear();
			}
		}
		catch(Exception e)
		{
		
		}
	}

}
