/*
 * Builds one campaign row in code. A vertical root holds a white horizontal content row and two
 * thin divider lines below it. Left to right, the content row has an icon frame with an overlaid
 * badge, a weighted column for title, description and social type, and a right-aligned column for
 * the end badge and reward text. The children that APSocialCampaignAdapter fills get IDs 0 to 9,
 * which the adapter looks up by number, so both classes must agree on them. Sizes are design units
 * times the inverse display scale.
 */
package com.igaworks.adpopcorn.cores.listview;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.igaworks.adpopcorn.cores.common.ApDisplaySetterForXHigh;
import com.igaworks.adpopcorn.style.AdPOPcornStyler;

public class APSocialCampaignItemRow extends LinearLayout {

	private Context context;

	/**
	 * The AbsListView layout params let the row be handed to a list view as a child.
	 */
	public static APSocialCampaignItemRow MakeItemListView(Context _context) {

		APSocialCampaignItemRow mRowView = new APSocialCampaignItemRow(_context);
		AbsListView.LayoutParams mParams = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mRowView.setLayoutParams(mParams);

		return mRowView;
	}

	private double scaleFactor;
	
	public APSocialCampaignItemRow(Context mcontext) {
		super(mcontext);
		context = mcontext;
		// Every scaled size below is the design value times this factor, truncated; at 0.5 the
		// 160-unit root becomes 80 px tall.
		scaleFactor = ApDisplaySetterForXHigh.getInverseOfScale(context);

		LinearLayout rootLayout = new LinearLayout(context);
		LinearLayout.LayoutParams rootController_para = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int) (160 * scaleFactor));
		rootLayout.setLayoutParams(rootController_para);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		
		// white layout

		LinearLayout parentLayout = new LinearLayout(context);
		// At 158 units it is 2 units shorter than the 160-unit root, and the two divider lines are
		// added below it.
		LinearLayout.LayoutParams parentLayout_para = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int) (158 * scaleFactor));
		parentLayout.setLayoutParams(parentLayout_para);
		parentLayout.setOrientation(LinearLayout.HORIZONTAL);
		parentLayout.setGravity(Gravity.CENTER_VERTICAL);	
		parentLayout.setId(0);
		// API 11 and later get a 14-unit left padding and older versions get 26; the right padding
		// is 26 on both.
		if (Build.VERSION.SDK_INT >= 11) {
			parentLayout.setPadding((int) (14 * scaleFactor), 0, (int) (26 * scaleFactor), 0);
		} else {
			parentLayout.setPadding((int) (26 * scaleFactor), 0, (int) (26 * scaleFactor), 0);
		}
		
		// campaign icon
		FrameLayout iconFl = new FrameLayout(context);
		LinearLayout.LayoutParams iconFl_para = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		iconFl_para.rightMargin = (int) (12 * scaleFactor);
		iconFl.setLayoutParams(iconFl_para);
		
		ImageView campaignIcon = new ImageView(context);
		// These are the starting margins only. The adapter replaces these params on each bind with
		// a 12-unit left margin, plus the 6-unit top margin for badged rows only.
		FrameLayout.LayoutParams likeperk_icon_para = new FrameLayout.LayoutParams((int) (128 * scaleFactor), (int) (128 * scaleFactor));
		likeperk_icon_para.leftMargin = (int) (18 * scaleFactor);
		likeperk_icon_para.topMargin = (int) (6 * scaleFactor);
		campaignIcon.setLayoutParams(likeperk_icon_para);
		campaignIcon.setId(1);
		iconFl.addView(campaignIcon);
		
		ImageView badgeIcon = new ImageView(context);
		// The badge is added after the icon, so it is drawn above it at the frame's top left,
		// stretched to 56 by 40 units.
		FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams((int) (56 * scaleFactor), (int)(40 * scaleFactor));
		badgeIcon.setLayoutParams(badgeParams);
		badgeIcon.setScaleType(ScaleType.FIT_XY);
		badgeIcon.setId(2);
		iconFl.addView(badgeIcon);
		parentLayout.addView(iconFl);

		// contents layout
		LinearLayout contentsLayout = new LinearLayout(context);
		// Zero width with weight 1 makes this column take whatever width the icon frame and the
		// reward column leave.
		LinearLayout.LayoutParams contentsLayout_para = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
		contentsLayout.setLayoutParams(contentsLayout_para);
		contentsLayout.setOrientation(LinearLayout.VERTICAL);
		contentsLayout.setGravity(Gravity.CENTER_VERTICAL);
		contentsLayout.setId(3);
		
		TextView titleTv = new TextView(context);
		LinearLayout.LayoutParams titleTv_para = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		titleTv.setLayoutParams(titleTv_para);
		titleTv.setId(4);
		titleTv.setSingleLine();
		// A 0.9 horizontal text scale on a single line fits more of a long title before the
		// adapter's end ellipsis cuts it.
		titleTv.setTextScaleX(0.9f);
		contentsLayout.addView(titleTv);
		
		TextView descTv = new TextView(context);
		LinearLayout.LayoutParams descTv_para = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		descTv.setLayoutParams(descTv_para);
		descTv.setId(5);
		descTv.setSingleLine();
		descTv.setTextScaleX(0.9f);
		contentsLayout.addView(descTv);
		
		TextView socialTypeTv = new TextView(context);
		LinearLayout.LayoutParams socialTypeTv_para = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		socialTypeTv.setLayoutParams(socialTypeTv_para);
		socialTypeTv.setId(6);
		socialTypeTv.setSingleLine();
		contentsLayout.addView(socialTypeTv);
		parentLayout.addView(contentsLayout);
		
		// right layout
		LinearLayout rewardLayout = new LinearLayout(context);
		LinearLayout.LayoutParams rewardLayout_para = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rewardLayout_para.leftMargin = (int) (12 * scaleFactor);
		rewardLayout.setLayoutParams(rewardLayout_para);
		rewardLayout.setOrientation(LinearLayout.VERTICAL);
		rewardLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		rewardLayout.setId(7);
		
		// The adapter shows or hides this per row and gives it the dark rounded background.
		TextView endBadgeTv = new TextView(context);
		LinearLayout.LayoutParams endBadgeTv_para = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		endBadgeTv_para.bottomMargin = (int) (6 * scaleFactor);
		endBadgeTv.setLayoutParams(endBadgeTv_para);
		endBadgeTv.setId(8);
		endBadgeTv.setPadding((int) (8 * scaleFactor), (int) (4 * scaleFactor), (int) (8 * scaleFactor), (int) (4 * scaleFactor));
		endBadgeTv.setGravity(Gravity.RIGHT);
		
		TextView rewardTv = new TextView(context);
		// A fixed height of 64 units holds the adapter's two-line reward text.
		LinearLayout.LayoutParams rewardTv_para = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int) (64 * scaleFactor));
		rewardTv.setLayoutParams(rewardTv_para);
		rewardTv.setId(9);
		rewardTv.setGravity(Gravity.RIGHT);
		
		rewardLayout.addView(endBadgeTv);	
		rewardLayout.addView(rewardTv);
		parentLayout.addView(rewardLayout);	
		
		rootLayout.addView(parentLayout);

		ImageView borderLayout1 = new ImageView(context);
		// Divider heights are a raw 2 px and are not scaled.
		borderLayout1.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 2));
		String themeColor = "#ff7bb833";
		// The top divider uses the styler's theme color when it differs from the default, else the
		// built-in color above.
		if (AdPOPcornStyler.themeStyle.themeColor != AdPOPcornStyler.themeStyle.DEFAULT_THEME) {
			// All eight hex digits are kept, so any alpha parses as intended.
			themeColor = String.format("#%08x", AdPOPcornStyler.themeStyle.themeColor);
		}
		borderLayout1.setBackgroundColor(Color.parseColor(themeColor));
		
		ImageView borderLayout2 = new ImageView(context);
		borderLayout2.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 2));
		// A six-digit color parses as fully opaque, so this second divider is solid white.
		borderLayout2.setBackgroundColor(Color.parseColor("#ffffff"));

		rootLayout.addView(borderLayout1);
		rootLayout.addView(borderLayout2);
		
		addView(rootLayout);
	}
}
