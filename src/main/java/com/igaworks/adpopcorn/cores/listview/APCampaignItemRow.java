/*
 * Builds one offerwall row entirely in code. An outer frame holds a vertical stack (an icon, a
 * title and condition column, a reward box, then two thin border lines) with a dimming overlay
 * laid over it. Children that APCampaignAdapter needs carry ids 0 to 7; the adapter looks them up
 * once per new row and caches them in a view holder. All sizes except the 2 px borders are design
 * values multiplied by the inverse scale from ApDisplaySetterForXHigh. The adapter changes the
 * colours and visibility set here on every bind.
 */
package com.igaworks.adpopcorn.cores.listview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.igaworks.adpopcorn.cores.common.ApDisplaySetterForXHigh;
import com.igaworks.adpopcorn.style.AdPOPcornStyler;

/**
 * AdPOPcorn 캠페인 리스트를 구성할 리스트 아이템를 나타낼 때 사용하는 rowView 
 *
 */
public class APCampaignItemRow extends FrameLayout
{
    private Context context;
    private double scaleFactor;
	/**
	 * Factory used by the adapter. The AbsListView params let the row sit directly in a list view,
	 * which expects that params type on its children.
	 */
	public static APCampaignItemRow MakeItemListView(Context c)
    {
		APCampaignItemRow mRowView = new APCampaignItemRow (c);
        AbsListView.LayoutParams mParams = new AbsListView.LayoutParams (LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mRowView.setLayoutParams (mParams);
        return mRowView;
    }

    public APCampaignItemRow(Context mcontext)
    {
        super(mcontext);
        context = mcontext;
        
        
        String themeColor = "#ff7bb833";
        
        // Without a custom theme colour the top border keeps the default green. A custom colour
        // is written with all eight hex digits.
        if (AdPOPcornStyler.themeStyle.themeColor != AdPOPcornStyler.themeStyle.DEFAULT_THEME) {
        	themeColor = String.format("#%08x", AdPOPcornStyler.themeStyle.themeColor);
        } 
        
        FrameLayout listItemRoot = new FrameLayout(context);
        // Example: with a factor of 0.75 the 160-unit height becomes 120 px. Casting to int
        // truncates any fraction.
        scaleFactor = ApDisplaySetterForXHigh.getInverseOfScale(context);
        listItemRoot.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, (int)(160*scaleFactor)));
        
        LinearLayout rootLayout = new LinearLayout(context);
        // linearLp is also given to the dim overlay below, so the overlay covers the same height
        // as this stack.
        LinearLayout.LayoutParams linearLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(160*scaleFactor));
        rootLayout.setLayoutParams(linearLp);
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        
        LinearLayout parentLayout = new LinearLayout(context);
        // The content row is 158 units tall. The two border views follow it in rootLayout.
        LinearLayout.LayoutParams parentLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(158*(scaleFactor)));
        parentLayout.setLayoutParams(parentLp);
        parentLayout.setOrientation(LinearLayout.HORIZONTAL);
        parentLayout.setGravity(Gravity.CENTER_VERTICAL);
        // These ids must match the findViewById calls in APCampaignAdapter.getView.
        parentLayout.setId(0);
        parentLayout.setPadding((int)(26*(scaleFactor)), 0, (int)(26*(scaleFactor)), 0);
        
        ImageView campaignIcon = new ImageView(context);
        LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams((int)(128*(scaleFactor)), (int)(128*(scaleFactor)));
        iconLp.rightMargin = (int)(12*scaleFactor);
        campaignIcon.setLayoutParams(iconLp);
        campaignIcon.setId(1);
        parentLayout.addView(campaignIcon);

        LinearLayout contentsLayout = new LinearLayout(context);
        // Width 0 with weight 1 gives this column whatever the icon and reward box leave. For
        // example, a 720 px row at factor 1 leaves 720 - 52 - 128 - 12 - 142 - 12 = 374 px.
        contentsLayout.setLayoutParams(new LinearLayout.LayoutParams(0 , LayoutParams.MATCH_PARENT,1));
        contentsLayout.setOrientation(LinearLayout.VERTICAL);
        contentsLayout.setGravity(Gravity.CENTER_VERTICAL);
        contentsLayout.setId(2);
        
        TextView titleTv = new TextView(context);
        LinearLayout.LayoutParams titleTvLp =new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleTvLp.bottomMargin = (int) (8*scaleFactor); 
        titleTv.setLayoutParams(titleTvLp);
        titleTv.setId(3);
        titleTv.setSingleLine();
        // A 0.9 horizontal scale narrows the glyphs, so more of the single-line title fits before
        // the adapter's end ellipsis.
        titleTv.setTextScaleX(0.9f);
        
        contentsLayout.addView(titleTv);
        
        TextView conditionTv = new TextView(context);
        conditionTv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        conditionTv.setId(4);
        conditionTv.setTextScaleX(0.9f);
        conditionTv.setSingleLine();
        
        contentsLayout.addView(conditionTv);
        
        parentLayout.addView(contentsLayout);
       
        LinearLayout rewardLayout = new LinearLayout(context);
        LinearLayout.LayoutParams rewardLp =new LinearLayout.LayoutParams((int)(142*scaleFactor), LayoutParams.WRAP_CONTENT);
        rewardLp.leftMargin = (int) (12*scaleFactor);
        rewardLayout.setLayoutParams(rewardLp);
        rewardLayout.setOrientation(LinearLayout.VERTICAL);
        rewardLayout.setGravity(Gravity.CENTER_VERTICAL);
        rewardLayout.setId(5);

        TextView rewardTv = new TextView(context);
        // Matches the 142-unit width of rewardLayout, so the bordered label fills the reward
        // column.
        rewardTv.setLayoutParams(new LinearLayout.LayoutParams((int)(142*scaleFactor), (int)(64*scaleFactor)));
        rewardTv.setId(6);
        rewardTv.setGravity(Gravity.CENTER);
        
        rewardLayout.addView(rewardTv);
        
        parentLayout.addView(rewardLayout);
        
        
        rootLayout.addView(parentLayout);
        
        // Raw 2 px lines, not scaled: a theme-coloured line and then a white line separate the
        // rows.
        ImageView borderLayout1 = new ImageView(context);
        borderLayout1.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 2));
        borderLayout1.setBackgroundColor(Color.parseColor(themeColor));
        
        ImageView borderLayout2 = new ImageView(context);
        borderLayout2.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 2));
        borderLayout2.setBackgroundColor(Color.parseColor("#ffffff"));
        
        rootLayout.addView(borderLayout1);
        rootLayout.addView(borderLayout2);
        
        listItemRoot.addView(rootLayout);
        
        // Added last, so the frame draws it above the content. It stays GONE until the adapter
        // finds the campaign in "completeFlag".
        LinearLayout dimRootLayout = new LinearLayout(context);
		dimRootLayout.setLayoutParams(linearLp);
		dimRootLayout.setId(7);
		dimRootLayout.setVisibility(View.GONE);
		
        listItemRoot.addView(dimRootLayout);

        addView(listItemRoot);
    }
}
