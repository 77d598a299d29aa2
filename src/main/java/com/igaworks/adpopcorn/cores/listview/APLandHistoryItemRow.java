/*
 * Builds the view for one participation history row in a landscape list. Its nesting is root (id
 * 0), then a horizontal row of fixed height. That row holds a weighted column (id 1) with the
 * title (id 2), date (id 3) and reward (id 4) lines, and a status badge (id 5) on the right.
 * APLandHistoryAdapter finds these children by id and sets their text and styling. Widths and
 * margins are design pixels scaled by the display's inverse scale factor. The row height comes
 * from ApOfferWallActivity_NT.LADNSCAPE_ITEM_HEIGHT, used as given without scaling.
 */
package com.igaworks.adpopcorn.cores.listview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.igaworks.adpopcorn.activity.ApOfferWallActivity_NT;
import com.igaworks.adpopcorn.cores.common.APLanguage;
import com.igaworks.adpopcorn.cores.common.ApDisplaySetterForXHigh;
import com.igaworks.adpopcorn.cores.listview.model.APCampaignHistoryListModel;
import com.igaworks.adpopcorn.jess.ui.TwoWayAbsListView;

/**
 * 참여 이력 리스트 아이템
 * 
 *
 */
public class APLandHistoryItemRow extends LinearLayout
{
	
	/**
	 * Wraps the constructor and gives the row TwoWayAbsListView layout params 648 design px wide,
	 * filling the list's height. The list needs this params type when it lays out its children.
	 */
	public static APLandHistoryItemRow MakeItemListView(Context context, APCampaignHistoryListModel couponInfo, APLanguage apLanguage) {

		APLandHistoryItemRow mRowView = new APLandHistoryItemRow(context, couponInfo, apLanguage);
		double scaleFactor_row = ApDisplaySetterForXHigh.getInverseOfScale(context);
		TwoWayAbsListView.LayoutParams mParams = new TwoWayAbsListView.LayoutParams((int)(648 * scaleFactor_row), LayoutParams.FILL_PARENT);
		mRowView.setLayoutParams(mParams);
		return mRowView;
	}

	private double scaleFactor;
	
	public APLandHistoryItemRow(Context context, APCampaignHistoryListModel couponInfo, APLanguage apLanguage) {
		super(context);
		scaleFactor = ApDisplaySetterForXHigh.getInverseOfScale(context);
		
		//Root Layout
		LinearLayout rootLayout = new LinearLayout(context);
		// The root is 648 design px wide, 324 px for a factor of 0.5, and wraps its single child's
		// height.
		LayoutParams rootParams = new LayoutParams((int)(648 * scaleFactor), LayoutParams.WRAP_CONTENT);
		rootLayout.setLayoutParams(rootParams);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.setId(0);
		//------------------------------------
		
		//Parents Layout
		LinearLayout parentLayout = new LinearLayout(context);
		// The height comes unscaled from the activity constant. The 18 design px left padding
		// offsets the text column from the edge.
		LayoutParams parentParams = new LayoutParams((int)(648 * scaleFactor), ApOfferWallActivity_NT.LADNSCAPE_ITEM_HEIGHT);
		parentLayout.setLayoutParams(parentParams);
		parentLayout.setOrientation(LinearLayout.HORIZONTAL);
		parentLayout.setPadding((int)(18*scaleFactor), 0, 0, 0);
		//------------------------------------

		//Contents Layout
		LinearLayout contentsLayout = new LinearLayout(context);
		// Zero width with weight 1 lets the text column take whatever width the status badge and
		// its margins leave over.
		contentsLayout.setLayoutParams(new LayoutParams(0, LayoutParams.FILL_PARENT, 1.0f));
		contentsLayout.setOrientation(LinearLayout.VERTICAL);
		contentsLayout.setId(1);
		//------------------------------------
		
		//Contents Title
		TextView titleTv = new TextView(context);
		LinearLayout.LayoutParams titleTvParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// On small-DPI screens the title loses its 12 design px top margin so the three lines fit
		// the fixed row height.
		if(!ApOfferWallActivity_NT.isSmallDPI){
			titleTvParams.topMargin = (int)(12*scaleFactor);
		}
		titleTvParams.bottomMargin = (int)(6*scaleFactor);
		titleTv.setLayoutParams(titleTvParams);
		titleTv.setId(2);
		// Each text line is single-line, so long values cannot grow the column past the row
		// height.
		titleTv.setSingleLine();
		//Contents Title Adding
		contentsLayout.addView(titleTv);
		//------------------------------------ 
		
		//Participate Date
		TextView participateDateTv = new TextView(context);
		LinearLayout.LayoutParams participateTvParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		participateTvParams.bottomMargin = (int)(6*scaleFactor);
		participateDateTv.setLayoutParams(participateTvParams);
		participateDateTv.setId(3);
		participateDateTv.setSingleLine();
		//Participate Date Adding
		contentsLayout.addView(participateDateTv);
		//------------------------------------ 

		
		//Reward Layout
		TextView earnRewardTv = new TextView(context);
		earnRewardTv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		earnRewardTv.setId(4);
		earnRewardTv.setSingleLine();
		//Reward Adding
		contentsLayout.addView(earnRewardTv);
		//-------------------------------------
		//Contents Layout Adding
		parentLayout.addView(contentsLayout);
		//-------------------------------------
		
		
		//Status Layout
		TextView statusTv = new TextView(context);
		// The badge is 142 by 64 design px, which is 71 by 32 px for a factor of 0.5.
		LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams((int)(142 * scaleFactor) , (int)(64 * scaleFactor));
		// Bottom gravity aligns the badge with the bottom of the row, 6 design px above its edge,
		// next to the reward line.
		statusParams.gravity = Gravity.BOTTOM;
		statusParams.leftMargin = (int)(12*scaleFactor);
		statusParams.rightMargin = (int)(18 * scaleFactor);
		statusParams.bottomMargin = (int)(6 * scaleFactor);
		statusTv.setLayoutParams(statusParams);
		statusTv.setId(5);
		statusTv.setGravity(Gravity.CENTER);
		//Status Layout Adding
		parentLayout.addView(statusTv);
		//-------------------------------------
		
		rootLayout.addView(parentLayout);
        this.addView(rootLayout);
        
	}

}
