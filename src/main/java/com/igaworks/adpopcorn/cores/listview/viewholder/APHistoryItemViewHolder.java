/*
 * Bundles a history row's root layout and its title, status, earned-reward and participation-date
 * text views with a position and a View.
 */
package com.igaworks.adpopcorn.cores.listview.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class APHistoryItemViewHolder {
    public LinearLayout rootLayout;

    public TextView titleTv;
    public TextView statusTv;
    public TextView earnRewardTv;
    public TextView participateDateTv;

    public int position;
    public View cached_view;
}
