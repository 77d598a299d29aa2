/*
 * Binds a list of social campaign models to rows built by APSocialCampaignItemRow. The constructor
 * turns the styler's theme colors into hex strings and prepares shared drawables. getView either
 * builds a new row or reuses a recycled one, then fills the icon, badge, texts and reward from the
 * model at that position. The row's children are found through a view holder, using the numeric
 * IDs that the row gives them. Badge bitmaps load from class-path resources into a static cache,
 * and recycle() releases every row view handed out so far and empties both bitmap stores.
 */
package com.igaworks.adpopcorn.cores.listview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class APSocialCampaignAdapter extends BaseAdapter {

	private Context context;
	private List<APSocialCampaignModel> data;

	private APLanguage apLanguage;

	/**
	 * These are hex strings that Color.parseColor reads at bind time, except textThemeColorFont1,
	 * which goes into an HTML font tag instead.
	 */
	private String rewardThemeColor, textThemeColor, textThemeColorFont1;

	private GradientDrawable rewardBorder, checkBorder, endBadgeBg;

	/**
	 * Keyed by badge code. The map is static, so every adapter instance shares these bitmaps, and
	 * calling recycle() on any one adapter empties it for all of them.
	 */
	private static HashMap<Integer, Bitmap> mImageCache = new HashMap<Integer, Bitmap>();

	/**
	 * Holds each badge bitmap this instance decoded, in load order. A cache hit adds nothing to
	 * this list.
	 */
	public List<Bitmap> bitmaps = new ArrayList<Bitmap>();

	public APSocialCampaignAdapter(Context _Context, int screenWidth, int screenheight, List<APSocialCampaignModel> data, APLanguage apLanguage) {
		this.context = _Context;
		this.data = data;
		this.apLanguage = apLanguage;
		
		// Custom colors keep all eight hex digits, so Color.parseColor reads the intended color.
		if (AdPOPcornStyler.themeStyle.rewardThemeColor != AdPOPcornStyler.themeStyle.DEFAULT_REWARD_THEME)
			rewardThemeColor = String.format("#%08x", AdPOPcornStyler.themeStyle.rewardThemeColor);
		else 
			rewardThemeColor = "#ffeb4f23";
		
		// Example: a text theme of 0xff112233 formats as "#ff112233", and the HTML copy becomes
		// "#00112233". Only an opaque "#ff" prefix is rewritten; any other alpha is left as it is.
		if (AdPOPcornStyler.themeStyle.textThemeColor != AdPOPcornStyler.themeStyle.DEFAULT_TEXT_THEME) {
			textThemeColor = String.format("#%08x", AdPOPcornStyler.themeStyle.textThemeColor);
			textThemeColorFont1 = String.format("#%08x", AdPOPcornStyler.themeStyle.textThemeColor);

			if (textThemeColorFont1.contains("#ff")) {
				textThemeColorFont1 = textThemeColorFont1.replace("#ff", "#00");
			}
		} else {
			textThemeColor = "#ff355b07";
			textThemeColorFont1 = "#355b07";
		}
		
		// White rounded rectangles with a 2-px stroke, one in the reward color and one in a fixed
		// blue. Both gradient ends use the same color, so the fill is solid.
		rewardBorder = new GradientDrawable (GradientDrawable.Orientation.TOP_BOTTOM, new int[] {0xffffffff, 0xffffffff});
		rewardBorder.setShape(GradientDrawable.RECTANGLE);
		rewardBorder.setCornerRadius(5);
		rewardBorder.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		rewardBorder.setStroke(2, Color.parseColor(rewardThemeColor));
		
		checkBorder = new GradientDrawable (GradientDrawable.Orientation.TOP_BOTTOM, new int[] {0xffffffff, 0xffffffff});
		checkBorder.setShape(GradientDrawable.RECTANGLE);
		checkBorder.setCornerRadius(5);
		checkBorder.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		checkBorder.setStroke(2, Color.parseColor("#007aff"));
		
		// The corner radius scales with the display: with an inverse scale of 1.5 it is 12 px,
		// truncated to an int.
		int rad = (int) (8 * ApDisplaySetterForXHigh.getInverseOfScale(context));
		endBadgeBg = new GradientDrawable (GradientDrawable.Orientation.TOP_BOTTOM, new int[] {0xff545757, 0xff545757});
		endBadgeBg.setShape(GradientDrawable.RECTANGLE);
		endBadgeBg.setCornerRadii(new float[] {rad, rad, rad, rad, rad, rad, rad, rad});
		endBadgeBg.setGradientType(GradientDrawable.LINEAR_GRADIENT);
	}
	
	/**
	 * Swaps only the backing list reference; nothing here asks the list view to redraw.
	 */
	public void setList(List<APSocialCampaignModel> _data) {
		data = _data;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows instead of throwing.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	/**
	 * Weak references to the view returned by each getView call. There is one entry per call, so a
	 * reused row is added again each time it is bound. recycle() walks this list and then drops
	 * it.
	 */
	private List<WeakReference<View>> mRecycleList = new ArrayList<WeakReference<View>>();

	@Override
	public View getView(final int position, View v, ViewGroup parent) {

		APSocialCampaignItemViewHolder LVHolder;

		// The model is read by position directly, so the position must lie inside the current
		// list.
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

		// A row is built only when the list view passes none to reuse. Its children are looked up
		// once by the IDs 0 to 9 that APSocialCampaignItemRow assigns, and the holder is stored as
		// the row's tag.
		if (v == null) {

			LVHolder = new APSocialCampaignItemViewHolder();

			v = APSocialCampaignItemRow.MakeItemListView(context);

			LVHolder.parentLayout = (LinearLayout) v.findViewById(0);
			LVHolder.campaignIcon = (ImageView) v.findViewById(1);
			LVHolder.badgeIcon = (ImageView) v.findViewById(2);
			LVHolder.contentsLayout = (LinearLayout) v.findViewById(3);
			LVHolder.titleTv = (TextView) v.findViewById(4);
			LVHolder.descTv = (TextView) v.findViewById(5);
			LVHolder.socialTypeTv = (TextView) v.findViewById(6);
			LVHolder.rewardLayout = (LinearLayout) v.findViewById(7);	
			LVHolder.endBadgeTv = (TextView) v.findViewById(8);
			LVHolder.rewardTv = (TextView) v.findViewById(9);

			LVHolder.cached_view = v;
			LVHolder.position= position;

			v.setTag(LVHolder);
		} else {

			LVHolder = (APSocialCampaignItemViewHolder) v.getTag();
		}

		LVHolder.parentLayout.setBackgroundColor(0XffFFFFFF);

		// Both branches reset the icon's layout params, because a reused row may still carry the
		// other case's margins. Only badged rows push the icon down 6 units, under the badge at
		// the frame's top left. With an inverse scale of 0.5 the icon is 64 px square with a 6 px
		// left margin.
		if (socialBadge == 0) {  // no badge
			FrameLayout.LayoutParams cIconParams = new FrameLayout.LayoutParams((int) (128 * scaleFactor), (int) (128 * scaleFactor));
			cIconParams.leftMargin = (int) (12 * scaleFactor);
			LVHolder.campaignIcon.setLayoutParams(cIconParams);
			LVHolder.badgeIcon.setVisibility(View.INVISIBLE);
		} else {  // new or hot badge
			FrameLayout.LayoutParams cIconParams = new FrameLayout.LayoutParams((int) (128 * scaleFactor), (int) (128 * scaleFactor));
			cIconParams.leftMargin = (int) (12 * scaleFactor);
			cIconParams.topMargin = (int) (6 * scaleFactor);
			LVHolder.campaignIcon.setLayoutParams(cIconParams);
			
			LVHolder.badgeIcon.setVisibility(View.VISIBLE);
			LVHolder.badgeIcon.setImageBitmap(getBadgeIconImage(socialBadge));
		}
		
		if (lastDeal) {
			LVHolder.endBadgeTv.setVisibility(View.VISIBLE);
			makeTextView(LVHolder.endBadgeTv, apLanguage.lastDeal, 18, 0, Color.parseColor("#444848"), null, 0, false, TextUtils.TruncateAt.END, true);
			// This white overrides the gray that makeTextView just applied.
			LVHolder.endBadgeTv.setTextColor(Color.WHITE);
			LVHolder.endBadgeTv.setBackgroundDrawable(endBadgeBg);
		} else {
			LVHolder.endBadgeTv.setVisibility(View.GONE);
		}

		makeTextView(LVHolder.titleTv, campaignName, 32, 0, Color.parseColor(textThemeColor), null, 0, true, TextUtils.TruncateAt.END, true);
		makeTextView(LVHolder.descTv, desc, 24, 0, Color.parseColor("#444848"), null, 0, true, TextUtils.TruncateAt.END, false);
		
		// Codes other than 1 and 2 empty socialTypeTv, so a reused row drops the previous row's
		// text.
		if (socialTypeCode == 1) {
			// makeTextView is called with empty text only to set size, style and the reward color.
			// The HTML text set next keeps that color for the label and colors only the platform
			// with textThemeColorFont1.
			makeTextView(LVHolder.socialTypeTv, "", 24, 0, Color.parseColor(rewardThemeColor), null, 0, true, TextUtils.TruncateAt.END, false);
			LVHolder.socialTypeTv.setText(Html.fromHtml(apLanguage.linkType + " " + "<font color=" + textThemeColorFont1 + ">" + platform + "</font>"));
		} else if (socialTypeCode == 2) {
			makeTextView(LVHolder.socialTypeTv, "", 24, 0, Color.parseColor(rewardThemeColor), null, 0, true, TextUtils.TruncateAt.END, false);
			LVHolder.socialTypeTv.setText(Html.fromHtml(apLanguage.couponType + " " + "<font color=" + textThemeColorFont1 + ">" + platform + "</font>"));
		} else {
			LVHolder.socialTypeTv.setText("");
		}
		
		makeTextView(LVHolder.rewardTv, "", 24, 0, Color.parseColor(rewardThemeColor), null, 0, false, TextUtils.TruncateAt.END, true);
		// The reward text has two lines, the localized per-invite label and the model's reward
		// info, which fit the row's fixed 64-unit height.
		LVHolder.rewardTv.setText(apLanguage.earnedPerInvite + "\n" + campaignItemRewardInfo);
		
		APListImageDownloader.download(imageUrl, LVHolder.campaignIcon, false);

		mRecycleList.add(new WeakReference<View>(v));

		return v;
	}

	/**
	 * Applies text and styling. px is in design units and is multiplied by the inverse display
	 * scale, so 32 at 0.75 gives 24 px. A maxWidth of 0 leaves the width limit untouched, and a
	 * null typeface falls back to the default. The bold flag is only added, never cleared; this
	 * stays correct on reused rows because each view here is always passed the same isBold value.
	 */
	private void makeTextView(TextView textView, String text, int px, int maxWidth, int color, Typeface typeface, int textStyle, boolean isSingleLine, TextUtils.TruncateAt singleLineOption, boolean isBold) {
		textView.setText(text); 
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(px * ApDisplaySetterForXHigh.getInverseOfScale(context))); 
		if (maxWidth != 0) textView.setMaxWidth(maxWidth);
		textView.setTextColor(color);
		if (typeface == null) {
			textView.setTypeface(Typeface.DEFAULT, textStyle);
		} else {
			textView.setTypeface(typeface, textStyle);
		}
		textView.setSingleLine(isSingleLine);
		textView.setEllipsize(singleLineOption); 
		if (isBold) textView.setPaintFlags(textView.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
	}
	
	/**
	 * Returns the cached bitmap for the badge code, or decodes the matching PNG from the class
	 * path for codes 1 and 2. A bitmap is cached only when decoding succeeds, so a failed load is
	 * retried on the next call.
	 */
	private Bitmap getBadgeIconImage(int socialBadge) {
		Bitmap bm;

		String imgType = "";
		
		if (mImageCache.containsKey(socialBadge)) {
			bm = mImageCache.get(socialBadge);
		} else {	
			switch (socialBadge) {
			case 1:
				imgType = "com/igaworks/adpopcorn/res/ic_new.png";
				break;
			case 2:
				imgType = "com/igaworks/adpopcorn/res/ic_hot.png";
				break;
			}		
			InputStream closeis = context.getClassLoader().getResourceAsStream(imgType);
			bm = BitmapFactory.decodeStream(closeis);
			
			// The stream is null when the resource isn't found; otherwise it is closed after
			// decoding has read it.
			if (closeis != null) {
				try {
					closeis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (bm != null) {
				bitmaps.add(bm);
				mImageCache.put(socialBadge, bm);
			}
		}

		return bm;
	}

	/**
	 * Passes each tracked view to RecycleUtils, then clears and drops the tracking list and
	 * empties both bitmap stores. Any exception is swallowed, so a partial release goes
	 * unreported.
	 */
	public void recycle() {
		try {
			if (mRecycleList != null) {
				for(WeakReference<View> ref : mRecycleList ) {
					View view = ref.get();
					RecycleUtils.recursiveRecycle(view);
				}
				mRecycleList.clear();
				mRecycleList = null;
			}

			if (bitmaps != null) {
				bitmaps.clear();
			}

			if (mImageCache != null) {
				mImageCache.clear();
			}
		} catch (Exception e) {}
	}	
}
