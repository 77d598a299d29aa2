/*
 * Bundles a coupon row's number and item-name text views, its layout, a position and a View.
 */
package com.igaworks.adpopcorn.cores.listview.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class APCouponItemViewHolder {
    public TextView couponNumberView;
    public TextView itemNameView;

    public LinearLayout couponItem;

    public int position;
    public View cached_view;
}
