/*
 * Builds one history row entirely in code, as a nested LinearLayout tree whose children carry
 * fixed ids 0 to 5 so an adapter can find them with findViewById. Sizes are design pixel values
 * multiplied by the factor from ApDisplaySetterForXHigh.getInverseOfScale. The row is a horizontal
 * strip holding three stacked text views beside a fixed-size status view, followed by two 2 px
 * horizontal lines: the first in the theme color, the second white.
 */
package com.igaworks.adpopcorn.cores.listview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.igaworks.adpopcorn.cores.common.APLanguage;
import com.igaworks.adpopcorn.cores.common.ApDisplaySetterForXHigh;
import com.igaworks.adpopcorn.cores.listview.model.APCampaignHistoryListModel;
import com.igaworks.adpopcorn.style.AdPOPcornStyler;

public class APHistoryItemRow extends LinearLayout {
    /**
     * The factor from getInverseOfScale is read once in the constructor and applied to each design
     * size; for example, 160 with a factor of 0.5 gives an 80 px tall container.
     */
    private double scaleFactor;

    public static APHistoryItemRow MakeItemListView(Context context, APCampaignHistoryListModel couponInfo, APLanguage apLanguage) {
        APHistoryItemRow mRowView = new APHistoryItemRow(context, couponInfo, apLanguage);

        // Wraps the row in AbsListView.LayoutParams that fill the parent both ways, the parameter
        // type a list view expects of its item views.
        AbsListView.LayoutParams mParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,
                AbsListView.LayoutParams.FILL_PARENT);

        mRowView.setLayoutParams(mParams);

        return mRowView;
    }

    public APHistoryItemRow(Context context, APCampaignHistoryListModel couponInfo, APLanguage apLanguage) {
        super(context);
        scaleFactor = ApDisplaySetterForXHigh.getInverseOfScale(context);

        LinearLayout rootLayout = new LinearLayout(context);
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(160.0 * scaleFactor));
        rootLayout.setLayoutParams(rootParams);
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout parentLayout = new LinearLayout(context);
        // Id 0 is the horizontal strip that the adapter recolors. It is 158 scaled pixels tall, 2
        // less than the container, with 26 scaled pixels of side padding.
        LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(158.0 * scaleFactor));
        parentLayout.setLayoutParams(parentParams);
        parentLayout.setOrientation(LinearLayout.HORIZONTAL);
        parentLayout.setGravity(Gravity.CENTER_VERTICAL);
        parentLayout.setId(0);
        parentLayout.setPadding((int)(26 * scaleFactor), 0, (int)(26 * scaleFactor), 0);

        LinearLayout contentsLayout = new LinearLayout(context);
        // Zero width with weight 1 gives the text column all the width left after the status view
        // and its 12-pixel margin.
        contentsLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        contentsLayout.setOrientation(LinearLayout.VERTICAL);
        contentsLayout.setGravity(Gravity.CENTER_VERTICAL);
        contentsLayout.setId(1);

        TextView titleTv = new TextView(context);
        LinearLayout.LayoutParams titleTvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleTvParams.bottomMargin = (int)(6 * scaleFactor);
        titleTv.setLayoutParams(titleTvParams);
        titleTv.setId(2);
        titleTv.setSingleLine();

        contentsLayout.addView(titleTv);

        TextView participateDateTv = new TextView(context);
        LinearLayout.LayoutParams participateTvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        participateTvParams.bottomMargin = (int)(6 * scaleFactor);
        participateDateTv.setLayoutParams(participateTvParams);
        participateDateTv.setId(3);
        participateDateTv.setSingleLine();

        contentsLayout.addView(participateDateTv);

        TextView earnRewardTv = new TextView(context);
        earnRewardTv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT ,LinearLayout.LayoutParams.WRAP_CONTENT));
        earnRewardTv.setId(4);
        earnRewardTv.setSingleLine();

        contentsLayout.addView(earnRewardTv);

        parentLayout.addView(contentsLayout);

        TextView statusTv = new TextView(context);
        // A fixed 142 x 64 scaled box with centered text, so the status box keeps one size
        // whatever the label length.
        LinearLayout.LayoutParams couponStatusLayoutParams = new LinearLayout.LayoutParams((int)(142 * scaleFactor), (int)(64 * scaleFactor));
        couponStatusLayoutParams.leftMargin = (int)(12 * scaleFactor);
        statusTv.setLayoutParams(couponStatusLayoutParams);
        statusTv.setId(5);
        statusTv.setGravity(Gravity.CENTER);
        statusTv.setPadding(0,0,0,0);

        parentLayout.addView(statusTv);

        rootLayout.addView(parentLayout);

        ImageView borderLayout1 = new ImageView(context);
        // Divider lines are 2 raw pixels tall, not scaled, and span the full width (-1 is
        // MATCH_PARENT).
        borderLayout1.setLayoutParams(new LayoutParams(-1, 2));

        String themeColor = "#ff7bb833";

        // The theme color replaces the built-in line color only when it differs from
        // DEFAULT_THEME. It is formatted as an eight-digit hex string so Color.parseColor accepts
        // it.
        if(AdPOPcornStyler.themeStyle.themeColor != AdPOPcornStyler.themeStyle.DEFAULT_THEME){
            themeColor = String.format("#%08x", AdPOPcornStyler.themeStyle.themeColor);
        }

        borderLayout1.setBackgroundColor(Color.parseColor(themeColor));

        ImageView borderLayout2 = new ImageView(context);
        borderLayout2.setLayoutParams(new LayoutParams(-1, 2));
        borderLayout2.setBackgroundColor(Color.parseColor("#ffffff"));

        rootLayout.addView(borderLayout1);
        rootLayout.addView(borderLayout2);

        addView(rootLayout);
    }
}
