/*
 * Builds the rows of a campaign participation history list for a landscape layout. The constructor
 * fixes the theme colours and builds the shared drawables. getView creates or reuses an
 * APLandHistoryItemRow and caches its children by id in an APHistoryItemViewHolder. It fills each
 * row through makeTextView, choosing label, colour and border by whether the campaign status is
 * the waiting value. Each returned view is also kept as a weak reference, so recycle can later
 * hand all of them to RecycleUtils in one pass.
 */
package com.igaworks.adpopcorn.cores.listview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.igaworks.adpopcorn.cores.common.APLanguage;
import com.igaworks.adpopcorn.cores.common.ApDisplaySetterForXHigh;
import com.igaworks.adpopcorn.cores.listview.model.APCampaignHistoryListModel;
import com.igaworks.adpopcorn.cores.listview.viewholder.APHistoryItemViewHolder;
import com.igaworks.adpopcorn.style.AdPOPcornStyler;
import com.igaworks.util.RecycleUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class APLandHistoryAdapter extends BaseAdapter
{
	private List<APCampaignHistoryListModel> data;
	private Context context;
    private String textThemeColor;
    private String rewardThemeColor;
	private APLanguage apLanguage;
	/**
	 * Status string meaning a reward is still pending; any other status value is treated as
	 * complete.
	 */
	private String WAIT_STATUS = "1";
	
	/**
	 * Rounded white status badges: a grey stroke for completed rewards and a blue stroke for
	 * pending ones, with the same stroke colour as the badge text.
	 */
	private GradientDrawable completeBorder;
    private GradientDrawable waitBorder;
    
	private GradientDrawable innerLayerDrawable;
	private GradientDrawable outerLayerDrawable;
	private LayerDrawable layerDrawable;
	
	/**
	 * Collects a weak reference to every view getView returns, including reused ones, so the same
	 * view can appear more than once.
	 */
	private List<WeakReference<View>> mRecycleList = new ArrayList<WeakReference<View>>();
	

	public APLandHistoryAdapter(Context context, List<APCampaignHistoryListModel> data, APLanguage apLanguage)
	{
		this.context = context;
		this.data = data;
		this.apLanguage = apLanguage;
		
		if(AdPOPcornStyler.themeStyle.textThemeColor != AdPOPcornStyler.themeStyle.DEFAULT_TEXT_THEME) {
			 textThemeColor = String.format("#%08x", AdPOPcornStyler.themeStyle.textThemeColor);
		}else{
			 textThemeColor = "#ff355b07";
		}
		if(AdPOPcornStyler.themeStyle.rewardThemeColor != AdPOPcornStyler.themeStyle.DEFAULT_REWARD_THEME) {
			 rewardThemeColor = String.format("#%08x", AdPOPcornStyler.themeStyle.rewardThemeColor);
		}else{
			 rewardThemeColor = "#ffeb4f23";
		}    
	
		completeBorder = new GradientDrawable(Orientation.TOP_BOTTOM, new int[]{Color.WHITE, Color.WHITE});
		completeBorder.setShape(GradientDrawable.RECTANGLE);
		completeBorder.setCornerRadius(5);;
		completeBorder.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		completeBorder.setStroke(2,  Color.parseColor("#939394"));
				
		waitBorder = new GradientDrawable(Orientation.TOP_BOTTOM, new int[]{Color.WHITE, Color.WHITE});
		waitBorder.setShape(GradientDrawable.RECTANGLE);
		waitBorder.setCornerRadius(5);;
		waitBorder.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		waitBorder.setStroke(2,  Color.parseColor("#007aff"));
		
		//Background Special Color Setting
		innerLayerDrawable = new GradientDrawable(Orientation.TOP_BOTTOM, new int[]{Color.WHITE, Color.WHITE});
	    innerLayerDrawable.setShape(GradientDrawable.RECTANGLE);
	    innerLayerDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
	    String innerBorderColor = "#ff7bb833";
	    if(AdPOPcornStyler.themeStyle.themeColor != AdPOPcornStyler.themeStyle.DEFAULT_THEME) {
	    	innerBorderColor = String.format("#%08x", AdPOPcornStyler.themeStyle.themeColor);
		}
	    innerLayerDrawable.setStroke(2, Color.parseColor(innerBorderColor));
	    
	    outerLayerDrawable = new GradientDrawable(Orientation.TOP_BOTTOM, new int[]{Color.WHITE, Color.WHITE});
	    outerLayerDrawable.setShape(GradientDrawable.RECTANGLE);
	    outerLayerDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
	    
	    Drawable backgroundDrawable[] = {innerLayerDrawable, outerLayerDrawable};
	    layerDrawable = new LayerDrawable(backgroundDrawable);
	    layerDrawable.setLayerInset(0, 0, 0, 0, 0);
	    // Layer 1 is inset 2 px on the right and bottom, so only those edges of the inner layer's
	    // 2 px stroke show.
	    layerDrawable.setLayerInset(1, 0, 0, 2, 2);
	    
	}
	
	public void setList(List<APCampaignHistoryListModel> data)
	{
		this.data = data;
	}
	
	@Override
	public int getCount()
	{
		return (this.data == null) ? 0 : this.data.size();
	}
	@Override
	public Object getItem(int arg0)
	{
		return null;
	}
	@Override
	public long getItemId(int arg0)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		
		View v = convertView;
		APHistoryItemViewHolder historyListVH;
		// The status must be non-null, because equals is called on it below.
		APCampaignHistoryListModel campaignHistoryInfo = data.get(position);
		String campaginTitle = campaignHistoryInfo.getCampaginTitle();
		String participationTime = campaignHistoryInfo.getParticipationTime();
		String rewardItem = campaignHistoryInfo.getRewardItem();
		String campaginStatus = campaignHistoryInfo.getCampaginStatus();
		
        if (v == null) {
            
        	historyListVH = new APHistoryItemViewHolder();
        	// The row sets ids 0 and 2 to 5 on its children. Id 1, the contents column, is not
        	// kept in the holder.
        	v = APLandHistoryItemRow.MakeItemListView(this.context, campaignHistoryInfo, this.apLanguage);

            historyListVH.rootLayout = (LinearLayout)v.findViewById(0);
            historyListVH.titleTv = (TextView)v.findViewById(2);
            historyListVH.participateDateTv = (TextView)v.findViewById(3);
            historyListVH.earnRewardTv = (TextView)v.findViewById(4);
            historyListVH.statusTv = (TextView)v.findViewById(5);
            
            
    		historyListVH.cached_view = v;
    		historyListVH.position = position;
            
            // The holder tag lets a recycled convertView skip the lookups.
            v.setTag(historyListVH);
        } else {
        	historyListVH = (APHistoryItemViewHolder) v.getTag();
        }
        
        historyListVH.rootLayout.setBackgroundDrawable(layerDrawable);
        
        // The title is single-line and ellipsized at the end, in the text theme colour at 32
        // design px.
        makeTextView(historyListVH.titleTv, campaginTitle, 32, Color.parseColor(textThemeColor), null, Typeface.NORMAL, true, TruncateAt.END, true);
		// Only an exact match with "1" counts as waiting; for example, "2" or an empty string both
		// give true here.
		boolean campaignRewardComplete = (campaginStatus.equals(WAIT_STATUS)) ? false : true;
    	
    	// Both branches fill the date and reward lines identically. They differ only in the status
    	// label, its colour and its badge border.
    	if(campaignRewardComplete){
    		makeTextView(historyListVH.participateDateTv, participationTime, 24, Color.parseColor("#222c23"), null, Typeface.NORMAL, true, TruncateAt.END, false);
			makeTextView(historyListVH.earnRewardTv, "+ "+rewardItem, 26, Color.parseColor(rewardThemeColor), null, Typeface.NORMAL, true, TruncateAt.END, true);
			makeTextView(historyListVH.statusTv, apLanguage.send_reward_complete, 26, Color.parseColor("#939394"), null, Typeface.NORMAL, true, TruncateAt.END, true);
			historyListVH.statusTv.setBackgroundDrawable(completeBorder);
		}else{
			makeTextView(historyListVH.participateDateTv, participationTime, 24, Color.parseColor("#222c23"), null, Typeface.NORMAL, true, TruncateAt.END, false);
			makeTextView(historyListVH.earnRewardTv, "+ "+rewardItem, 26, Color.parseColor(rewardThemeColor), null, Typeface.NORMAL, true, TruncateAt.END, true);
			makeTextView(historyListVH.statusTv, apLanguage.participate_complete, 26, Color.parseColor("#007aff"), null, Typeface.NORMAL, true, TruncateAt.END, true);
			historyListVH.statusTv.setBackgroundDrawable(waitBorder);
		}
		
    	// Views are tracked only while recycle has not yet been called.
    	mRecycleList.add(new WeakReference<View>(v));
		
		return v;
	}
	
	/**
	 * Applies text, scaled size, colour, typeface, single-line mode and ellipsizing to one view.
	 * It is called for every field on every bind.
	 */
	private void makeTextView(
			TextView textView, String text, int size, int color, Typeface tf, int style,
			boolean isSingleLine, TextUtils.TruncateAt ellipsize, boolean bold
	) {
		textView.setText(text);
	    // Sizes are design pixels times the inverse scale, truncated to int. For a factor of 0.75,
	    // size 26 gives 19 px.
	    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(size*ApDisplaySetterForXHigh.getInverseOfScale(this.context)));
	    textView.setTextColor(color);
	    // A null typeface falls back to the default face, with the requested style.
	    if(tf == null)
	    	textView.setTypeface(Typeface.DEFAULT, style);
	    else
			textView.setTypeface(tf, style);
	    textView.setSingleLine(isSingleLine);
	    textView.setEllipsize(ellipsize);
	    
	    // Fake bold is OR-ed onto the view's existing paint flags, and this method never clears
	    // it.
	    if(bold) {
	    	textView.setPaintFlags(textView.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
	    }
	    
	}


	/**
	 * Passes every tracked view that is still reachable to RecycleUtils.recursiveRecycle, and
	 * swallows any exception raised on the way.
	 */
	public void recycle() {
		try {
			if (mRecycleList != null ) {
				for ( WeakReference<View> ref : mRecycleList )
					RecycleUtils.recursiveRecycle(ref.get());
				mRecycleList.clear();
				// After the first call the list is null, so a later recycle does nothing.
				mRecycleList = null;
			}
		}
		catch (Exception e) {

		}
	}

}
