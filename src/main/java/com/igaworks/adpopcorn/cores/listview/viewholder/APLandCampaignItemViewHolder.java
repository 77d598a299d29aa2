/*
 * Holds the views of one list row as public fields with no logic. Apart from topLayout,
 * specialRewardTv, specialIv, position and cached_view, every widget kind (title, reward,
 * condition, complete and d-day text views, the icon, and the contents, reward, dim, parent and
 * root layouts) comes as four fields suffixed 1 to 4. Code that fills the row has to choose the
 * field set by its suffix.
 */
package com.igaworks.adpopcorn.cores.listview.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class APLandCampaignItemViewHolder {
    public LinearLayout topLayout;
    public TextView specialRewardTv;

    public TextView titleTv1;
    public TextView titleTv2;
    public TextView titleTv3;
    public TextView titleTv4;

    public TextView rewardTv1;
    public TextView rewardTv2;
    public TextView rewardTv3;
    public TextView rewardTv4;

    public TextView conditionTv1;
    public TextView conditionTv2;
    public TextView conditionTv3;
    public TextView conditionTv4;

    public TextView completeTv1;
    public TextView completeTv2;
    public TextView completeTv3;
    public TextView completeTv4;

    public TextView ddayTv1;
    public TextView ddayTv2;
    public TextView ddayTv3;
    public TextView ddayTv4;

    public ImageView campaignIcon1;
    public ImageView campaignIcon2;
    public ImageView campaignIcon3;
    public ImageView campaignIcon4;

    /**
     * Unlike the suffixed widgets, the special image has a single field for the whole row.
     */
    public ImageView specialIv;

    public LinearLayout contentsLayout1;
    public LinearLayout contentsLayout2;
    public LinearLayout contentsLayout3;
    public LinearLayout contentsLayout4;

    public LinearLayout rewardLayout1;
    public LinearLayout rewardLayout2;
    public LinearLayout rewardLayout3;
    public LinearLayout rewardLayout4;

    public LinearLayout dimRootLl1;
    public LinearLayout dimRootLl2;
    public LinearLayout dimRootLl3;
    public LinearLayout dimRootLl4;

    public LinearLayout parentLayout1;
    public LinearLayout parentLayout2;
    public LinearLayout parentLayout3;
    public LinearLayout parentLayout4;

    public LinearLayout rootLayout1;
    public LinearLayout rootLayout2;
    public LinearLayout rootLayout3;
    public LinearLayout rootLayout4;

    /**
     * position and cached_view are single values for the whole holder, not one per suffix.
     */
    public int position;
    public View cached_view;
}
