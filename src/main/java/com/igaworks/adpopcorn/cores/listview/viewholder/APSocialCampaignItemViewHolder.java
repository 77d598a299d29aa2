/*
 * Bundles a social campaign row's title, reward, description, social-type and end-badge text
 * views, its campaign and badge icons and three layouts, with a position and a View.
 */
package com.igaworks.adpopcorn.cores.listview.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class APSocialCampaignItemViewHolder {

    public TextView titleTv;
    public TextView rewardTv;
    public TextView descTv;
    public TextView socialTypeTv;
    public TextView endBadgeTv;

    public LinearLayout rewardLayout;

    public ImageView campaignIcon;
    public ImageView badgeIcon;

    public LinearLayout contentsLayout;
    public LinearLayout parentLayout;

    public int position;
    public View cached_view;

}
