/*
 * Builds in code the view tree for one landscape social campaign row, so no XML layout is needed.
 * The tree is root > horizontal parentLayout > icon frame, weighted text column and reward column,
 * and each view the adapter uses gets one of the PROPERTY_* ids. APLandSocialCampaignAdapter
 * creates rows through MakeItemListView and finds children with findViewById using these ids, so
 * the ids and view types here must stay in step with its casts. Sizes are reference pixel values
 * multiplied by getInverseOfScale.
 */
package com.igaworks.adpopcorn.cores.listview;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.igaworks.adpopcorn.activity.ApOfferWallActivity_NT;
import com.igaworks.adpopcorn.cores.common.ApDisplaySetterForXHigh;
import com.igaworks.adpopcorn.jess.ui.TwoWayAbsListView;

public class APLandSocialCampaignItemRow extends LinearLayout {
	
	private Context context;
	private double scaleFactor;
	
	/**
	 * Small ids that are unique only within one row; the adapter searches each row separately, so
	 * the same ids in other rows do not collide.
	 */
	public static final int PROPERTY_PARENT_LAYOUT = 0;
	public static final int PROPERTY_CAMPAIGN_ICON = 1;
	public static final int PROPERTY_BADGE_ICON = 2;

	public static final int PROPERTY_CONTENTS_LAYOUT = 3;
	public static final int PROPERTY_TITLE_TV = 4;
	public static final int PROPERTY_DESC_TV = 5;
	public static final int PROPERTY_SOCIAL_TV = 6;
	
	public static final int PROPERTY_REWARD_LAYOUT = 7;
	public static final int PROPERTY_END_BADGE_TV = 8;
	public static final int PROPERTY_REWARD_TV = 9;
	
	/**
	 * Factory used by the adapter: sets TwoWayAbsListView layout params so the row can sit in that
	 * list, 720 * scale wide (360 px at a scale of 0.5) and filling the height.
	 */
	public static APLandSocialCampaignItemRow MakeItemListView(Context context){
		APLandSocialCampaignItemRow mRowView = new APLandSocialCampaignItemRow(context);
		double scale = ApDisplaySetterForXHigh.getInverseOfScale(context);
	
		TwoWayAbsListView.LayoutParams mParams = new TwoWayAbsListView.LayoutParams((int)(720*scale),LayoutParams.FILL_PARENT);
		mRowView.setLayoutParams(mParams);	
		
		return mRowView;
	}
	
	public APLandSocialCampaignItemRow(Context mcontext) {
		super(mcontext);
		this.context = mcontext;
		// Read once here; every margin and size below is a reference value times this factor,
		// truncated to int.
		this.scaleFactor = ApDisplaySetterForXHigh.getInverseOfScale(context);
		
		
		// Parent 레이아웃	
		LinearLayout rootLayout = new LinearLayout(context);		
		// The root and parentLayout share the same width and the fixed landscape item height taken
		// from the activity.
		LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams((int)(720*scaleFactor), ApOfferWallActivity_NT.LADNSCAPE_ITEM_HEIGHT);
		rootLayout.setLayoutParams(rootParams);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout parentLayout = new LinearLayout(context);		
		LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams((int)(720*scaleFactor), ApOfferWallActivity_NT.LADNSCAPE_ITEM_HEIGHT);

		parentLayout.setLayoutParams(parentParams);
		parentLayout.setOrientation(LinearLayout.HORIZONTAL);
		parentLayout.setGravity(Gravity.CENTER_VERTICAL);

		// The adapter sets the click listener, background and Integer position tag on this view
		// rather than on the row itself.
		parentLayout.setId(PROPERTY_PARENT_LAYOUT);
		
		
		
		// Icon 레이아웃
		
		
		FrameLayout iconFl = new FrameLayout(context);		
		LinearLayout.LayoutParams iconFlParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		// API 11 미만: 왼쪽 패딩 추가
		if(Build.VERSION.SDK_INT < 11)
			iconFl.setPadding((int)(18* scaleFactor), 0, 0, 0);
		
		iconFlParams.rightMargin = (int)(12* scaleFactor);
		iconFl.setLayoutParams(iconFlParams);
		
		// 캠페인 아이콘
		ImageView campaignIcon = new ImageView(context);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ApOfferWallActivity_NT.LANDSCAPE_ICON_SIZE, ApOfferWallActivity_NT.LANDSCAPE_ICON_SIZE);
		params.leftMargin = (int)(18* scaleFactor);
		// Starting margins match the adapter's badge branch; the adapter replaces these params on
		// every bind anyway.
		params.topMargin = (int)(6* scaleFactor);
		campaignIcon.setLayoutParams(params);
		campaignIcon.setId(PROPERTY_CAMPAIGN_ICON);	
		
		// Badge
		ImageView badgeIcon = new ImageView(context);
		// The badge is added to the frame after the icon, so it is drawn over the icon's top-left
		// corner, 4 * scale from the left.
		FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams((int)(56* scaleFactor),(int)(40* scaleFactor));
		badgeParams.leftMargin = (int)(4* scaleFactor);

		badgeIcon.setLayoutParams(badgeParams);
		badgeIcon.setScaleType(ImageView.ScaleType.FIT_XY);
		badgeIcon.setId(PROPERTY_BADGE_ICON);	
		
		
		iconFl.addView(campaignIcon);
		iconFl.addView(badgeIcon);
		
		parentLayout.addView(iconFl);
		
		// Content 레이아웃
		LinearLayout contentsLayout = new LinearLayout(context);
		// Zero width with weight 1 makes the text column take whatever width the icon frame and
		// reward column leave.
		contentsLayout.setLayoutParams(new LayoutParams(0, LayoutParams.FILL_PARENT, 1f));
		contentsLayout.setOrientation(LinearLayout.VERTICAL);
		contentsLayout.setGravity(Gravity.CENTER_VERTICAL);
		contentsLayout.setId(PROPERTY_CONTENTS_LAYOUT);	
		
		// 타이틀 텍스트
		TextView titleTv = new TextView(context);
		
		
		LinearLayout.LayoutParams titleTvParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		titleTv.setLayoutParams(titleTvParams);
		titleTv.setId(PROPERTY_TITLE_TV);	
		
		titleTv.setSingleLine();
		// Title and description are squeezed horizontally to 90 % so more characters fit on one
		// line; the social type line is not.
		titleTv.setTextScaleX(0.9f);
		contentsLayout.addView(titleTv);
		
		// 설명 텍스트
		TextView descTv = new TextView(context);
		descTv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		descTv.setId(PROPERTY_DESC_TV);	
		descTv.setSingleLine();
		descTv.setTextScaleX(0.9f);
		contentsLayout.addView(descTv);
		
		// 소셜 타입 텍스트
		TextView socialTypeTv = new TextView(context);
		socialTypeTv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		socialTypeTv.setId(PROPERTY_SOCIAL_TV);	
		socialTypeTv.setSingleLine();
		contentsLayout.addView(socialTypeTv);
		
		parentLayout.addView(contentsLayout);
		
		
		

		// 리워드 레이아웃
		LinearLayout rewardLayout = new LinearLayout(context);
		LinearLayout.LayoutParams rewardParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		rewardParams.leftMargin = (int)(12* scaleFactor);
		rewardParams.rightMargin = (int)(18* scaleFactor);
				
		rewardLayout.setLayoutParams(rewardParams);
		rewardLayout.setOrientation(LinearLayout.VERTICAL);
		rewardLayout.setGravity(0x15);
		rewardLayout.setId(PROPERTY_REWARD_LAYOUT);	
		
		// 기간 텍스트
		TextView endBadgeTv = new TextView(context);
		LinearLayout.LayoutParams endParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		endParams.bottomMargin = (int)(6* scaleFactor);
		endBadgeTv.setLayoutParams(endParams);
		endBadgeTv.setId(PROPERTY_END_BADGE_TV);	
		endBadgeTv.setPadding((int)(8* scaleFactor), (int)(4* scaleFactor), (int)(8* scaleFactor), (int)(4* scaleFactor));
		endBadgeTv.setGravity(Gravity.RIGHT);
		
		// 결과 텍스트
		TextView rewardTv = new TextView(context);
		// Fixed height of 64 * scale holds the two lines the adapter writes: the per-invite label
		// and the reward info.
		rewardTv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int)(64* scaleFactor)));
		rewardTv.setId(PROPERTY_REWARD_TV);	
		
		rewardTv.setGravity(Gravity.RIGHT);
		// The end badge sits above the reward text; the adapter hides it with GONE when there is
		// no last-minute deal, so it then takes no space.
		rewardLayout.addView(endBadgeTv);
		rewardLayout.addView(rewardTv);
		
		parentLayout.addView(rewardLayout);
		
		rootLayout.addView(parentLayout);
		
		
		this.addView(rootLayout);
		
	}

	
}
