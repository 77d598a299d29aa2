/*
 * Groups the title, reward and condition text views, the campaign and special icons, and five
 * layouts of one campaign row with an int position and a View, all as public fields with no logic.
 */
package com.igaworks.adpopcorn.cores.listview.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class APCampaignItemViewHolder {
    public TextView titleTv;
    public TextView rewardTv;
    public TextView conditionTv;
    public ImageView campaignIcon;
    public ImageView specialIv;
    public LinearLayout contentsLayout;
    public LinearLayout rewardLayout;
    public LinearLayout dimRootLayout;
    public LinearLayout parentLayout;

    public LinearLayout rootLayout;

    public int position;
    public View cached_view;
}
