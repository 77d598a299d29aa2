/*
 * Builds a landscape campaign item in code: a column 720 design pixels wide holding four rows made
 * by makeRow, each with an icon, a title, condition text, a reward label and a hidden dim overlay.
 * The first two rows share a FrameLayout with a hidden image twice a row's height and a reward
 * label anchored bottom-right, so one large image can cover both rows when shown. Every child gets
 * a fixed id, with the per-row ids offset by the row's base index, so an adapter can find them
 * with findViewById.
 */
package com.igaworks.adpopcorn.cores.listview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.igaworks.adpopcorn.activity.ApOfferWallActivity_NT;
import com.igaworks.adpopcorn.cores.common.ApDisplaySetterForXHigh;
import com.igaworks.adpopcorn.jess.ui.TwoWayAbsListView;

public class APLandCampaignItemRow extends LinearLayout{

    private Context context;
    /**
     * The getInverseOfScale factor applies to design sizes. LADNSCAPE_ITEM_HEIGHT and
     * LANDSCAPE_ICON_SIZE from ApOfferWallActivity_NT are used as given, without it.
     */
    private double scaleFactor;

    public static APLandCampaignItemRow MakeItemListView(Context context) {
        APLandCampaignItemRow mRowView = new APLandCampaignItemRow(context);

        double scale = ApDisplaySetterForXHigh.getInverseOfScale(context);

        // A fixed width of 720 scaled pixels and full height, in the layout parameter type
        // TwoWayAbsListView uses for its children; for example, a factor of 1.5 gives 1080 px.
        TwoWayAbsListView.LayoutParams mParams = new TwoWayAbsListView.LayoutParams((int)(720.0 * scale), AbsListView.LayoutParams.FILL_PARENT);

        mRowView.setLayoutParams(mParams);
        return mRowView;
    }

    public APLandCampaignItemRow(Context mcontext)
    {
        super(mcontext);

        this.context = mcontext;
        scaleFactor = ApDisplaySetterForXHigh.getInverseOfScale(context);

        LinearLayout layoutList = new LinearLayout(context);
        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams((int)(720.0 * scaleFactor), LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutList.setLayoutParams(listParams);
        layoutList.setOrientation(LinearLayout.VERTICAL);
        layoutList.setBackgroundColor(Color.WHITE);

        FrameLayout specialFl = new FrameLayout(context);
        FrameLayout.LayoutParams specialParams = new FrameLayout.LayoutParams((int)(720.0 * scaleFactor), LinearLayout.LayoutParams.WRAP_CONTENT);
        specialFl.setLayoutParams(specialParams);
        specialFl.setBackgroundColor(Color.WHITE);

        LinearLayout topLayout = new LinearLayout(context);
        LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams((int)(720.0 * scaleFactor), LinearLayout.LayoutParams.WRAP_CONTENT);
        topLayout.setLayoutParams(topParams);
        topLayout.setOrientation(LinearLayout.VERTICAL);
        // Ids 100 to 102 lie above the 0 to 31 range taken by the four rows, so they do not
        // collide.
        topLayout.setId(100);

        ImageView specialIv = new ImageView(context);
        // Twice the row height, so that once made visible it spans exactly the two rows in
        // topLayout. It starts GONE.
        FrameLayout.LayoutParams ivParams = new FrameLayout.LayoutParams((int)(720.0 * scaleFactor), ApOfferWallActivity_NT.LADNSCAPE_ITEM_HEIGHT * 2);
        specialIv.setLayoutParams(ivParams);
        specialIv.setId(101);
        specialIv.setVisibility(View.GONE);

        TextView rewardTv = new TextView(context);
        FrameLayout.LayoutParams rewardFlParams = new FrameLayout.LayoutParams((int)(142 * scaleFactor), (int)(64 * scaleFactor));
        // Anchored bottom-right of the frame with 12 scaled pixels of margin.
        rewardFlParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        rewardFlParams.rightMargin = (int)(12 * scaleFactor);
        rewardFlParams.bottomMargin = (int)(12 * scaleFactor);
        rewardTv.setLayoutParams(rewardFlParams);
        rewardTv.setGravity(Gravity.CENTER);
        rewardTv.setId(102);

        // Base indices step by 8 because makeRow uses ids index to index + 7, so the four rows
        // take ids 0-7, 8-15, 16-23 and 24-31.
        topLayout.addView(makeRow(0));
        topLayout.addView(makeRow(8));

        // FrameLayout draws later children on top, so the image covers the two rows and rewardTv
        // sits above both.
        specialFl.addView(topLayout);
        specialFl.addView(specialIv);
        specialFl.addView(rewardTv);

        layoutList.addView(specialFl);

        layoutList.addView(makeRow(16));
        layoutList.addView(makeRow(24));

        addView(layoutList);
    }

    /**
     * Builds one row inside a FrameLayout, with ids relative to index: index for the horizontal
     * strip, +1 icon, +2 text column, +3 title, +4 condition, +5 reward, +6 vertical wrapper and
     * +7 dim overlay. For index 16, the title is 19 and the overlay 23.
     */
    private FrameLayout makeRow(int index){
        FrameLayout rootFl = new FrameLayout(context);
        rootFl.setLayoutParams(new FrameLayout.LayoutParams((int)(720.0 * scaleFactor), ApOfferWallActivity_NT.LADNSCAPE_ITEM_HEIGHT));

        LinearLayout rootLayout = new LinearLayout(context);
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams((int)(720.0 * scaleFactor), ApOfferWallActivity_NT.LADNSCAPE_ITEM_HEIGHT);
        rootLayout.setLayoutParams(rootParams);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setId(index + 6);

        LinearLayout parentLayout = new LinearLayout(context);
        LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams((int)(720.0 * scaleFactor), ApOfferWallActivity_NT.LADNSCAPE_ITEM_HEIGHT);
        parentLayout.setLayoutParams(parentParams);
        parentLayout.setOrientation(LinearLayout.HORIZONTAL);
        parentLayout.setGravity(Gravity.CENTER_VERTICAL);
        parentLayout.setId(index);

        ImageView campaignIcon = new ImageView(context);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(ApOfferWallActivity_NT.LANDSCAPE_ICON_SIZE, ApOfferWallActivity_NT.LANDSCAPE_ICON_SIZE);
        iconParams.leftMargin = (int)(18 * scaleFactor);
        iconParams.rightMargin = (int)(12 * scaleFactor);
        iconParams.gravity = Gravity.CENTER_VERTICAL;
        campaignIcon.setLayoutParams(iconParams);
        campaignIcon.setId(index + 1);

        parentLayout.addView(campaignIcon);

        LinearLayout contentsLayout = new LinearLayout(context);
        // Zero width with weight 1 gives the text column the width left between the icon and the
        // reward label.
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(0, ApOfferWallActivity_NT.LADNSCAPE_ITEM_HEIGHT, 1);
        contentParams.rightMargin = (int)(12 * scaleFactor);
        contentsLayout.setLayoutParams(contentParams);
        contentsLayout.setOrientation(LinearLayout.VERTICAL);
        contentsLayout.setGravity(Gravity.CENTER_VERTICAL);
        contentsLayout.setId(index + 2);

        TextView titleTv = new TextView(context);
        LinearLayout.LayoutParams titleTvParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleTvParams.bottomMargin = (int)(8 * scaleFactor);
        titleTv.setLayoutParams(titleTvParams);
        titleTv.setSingleLine();
        // Title and condition text are squeezed horizontally to 90 percent and kept on one line.
        titleTv.setTextScaleX(0.9f);
        titleTv.setId(index + 3);

        TextView conditionTv = new TextView(context);
        LinearLayout.LayoutParams conditionParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        conditionParams.gravity = Gravity.TOP | Gravity.LEFT;
        conditionTv.setLayoutParams(conditionParams);
        conditionTv.setSingleLine();
        conditionTv.setId(index + 4);
        conditionTv.setTextScaleX(0.9f);

        TextView rewardTv = new TextView(context);
        LinearLayout.LayoutParams rewardParams = new LinearLayout.LayoutParams((int)(142 * scaleFactor), (int)(64 * scaleFactor));
        rewardParams.rightMargin = (int)(26 * scaleFactor);
        rewardParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        rewardTv.setLayoutParams(rewardParams);
        rewardTv.setSingleLine();
        rewardTv.setId(index + 5);
        rewardTv.setGravity(Gravity.CENTER);


        contentsLayout.addView(titleTv);
        contentsLayout.addView(conditionTv);

        parentLayout.addView(contentsLayout);
        parentLayout.addView(rewardTv);

        rootLayout.addView(parentLayout);

        rootFl.addView(rootLayout);

        LinearLayout dimRootLl = new LinearLayout(context);
        // Shares rootParams with rootLayout, so the overlay is the row's size and, added after it
        // in the frame, lies on top once made visible.
        dimRootLl.setLayoutParams(rootParams);
        dimRootLl.setId(index + 7);
        dimRootLl.setVisibility(View.GONE);

        rootFl.addView(dimRootLl);

        return rootFl;
    }
}
