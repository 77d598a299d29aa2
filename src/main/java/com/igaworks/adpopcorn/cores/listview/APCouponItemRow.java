/*
 * Builds one coupon row in code: a white vertical block holding a horizontal content line followed
 * by two 2 px border lines, the first in the theme colour. The content line holds the coupon
 * number view, which stretches, and a fixed-size item name view. Ids 0 and 1 let APCouponAdapter
 * find these views. Heights, widths and padding are design values multiplied by the inverse scale
 * from ApDisplaySetterForXHigh.
 */
package com.igaworks.adpopcorn.cores.listview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.igaworks.adpopcorn.cores.common.APLanguage;
import com.igaworks.adpopcorn.cores.common.ApDisplaySetterForXHigh;
import com.igaworks.adpopcorn.cores.listview.model.APCouponListModel;
import com.igaworks.adpopcorn.style.AdPOPcornStyler;

public class APCouponItemRow extends LinearLayout {
	
	public static APCouponItemRow MakeItemListView(Context c, APCouponListModel couponInfo, APLanguage apLanguage) {
		APCouponItemRow mRowView = new APCouponItemRow(c, couponInfo, apLanguage);
		// A list view needs AbsListView params on its rows.
		AbsListView.LayoutParams mParams = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mRowView.setLayoutParams(mParams);
		return mRowView;
	}
	
	/**
	 * couponInfo and apLanguage are not used here. The adapter sets all text after construction.
	 */
	public APCouponItemRow(Context context, APCouponListModel couponInfo, APLanguage apLanguage) {
		super(context);

        // This is the top border colour when the theme keeps DEFAULT_THEME. For example, a custom
        // 0xff3366cc becomes "#ff3366cc".
        String themeColor = "#ff7bb833";
        
        // A custom theme colour becomes eight hex digits, which Color.parseColor reads.
        if (AdPOPcornStyler.themeStyle.themeColor != AdPOPcornStyler.themeStyle.DEFAULT_THEME) {
        	themeColor = String.format("#%08x", AdPOPcornStyler.themeStyle.themeColor);
        } 
        
        
        double scaleFactor = ApDisplaySetterForXHigh.getInverseOfScale(context);
        
        
        LinearLayout couponListLayout = new LinearLayout(context);
        // The outer block is 102 units tall and holds the 100-unit content line and the two border
        // views.
        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(102*scaleFactor));
        couponListLayout.setGravity(Gravity.CENTER_VERTICAL);
        couponListLayout.setOrientation(LinearLayout.VERTICAL);
        couponListLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        couponListLayout.setLayoutParams(listParams);
        
        LinearLayout couponItemLayout = new LinearLayout(context);
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(100*scaleFactor));
        couponItemLayout.setGravity(Gravity.CENTER_VERTICAL);
        couponItemLayout.setOrientation(LinearLayout.HORIZONTAL);
        couponItemLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        couponItemLayout.setLayoutParams(itemParams);
        // 26 units of padding on each side. At factor 1, a 720 px row leaves 720 - 52 - 142 = 526
        // px for the coupon number.
        couponItemLayout.setPadding((int)(26*scaleFactor), 0, (int)(26*scaleFactor), 0);
        
        TextView couponNumberView = new TextView(context);
        LinearLayout.LayoutParams numberParams = new LinearLayout.LayoutParams(0 , LayoutParams.MATCH_PARENT,1);
        couponNumberView.setLayoutParams(numberParams);
        couponNumberView.setGravity(Gravity.CENTER_VERTICAL);
        // Checked by the findViewById calls in APCouponAdapter.getView.
        couponNumberView.setId(0);

        TextView itemNameView = new TextView(context);
        LinearLayout.LayoutParams itemNameParams =new LinearLayout.LayoutParams((int)(142*scaleFactor), (int)(64*scaleFactor));
        itemNameView.setLayoutParams(itemNameParams);
        // APCouponAdapter replaces this colour and size on every bind.
        itemNameView.setTextColor(Color.parseColor("#ea3a08"));
        itemNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(26*scaleFactor));
        itemNameView.setGravity(Gravity.CENTER);
        itemNameView.setId(1);
        
        couponItemLayout.addView(couponNumberView);
        couponItemLayout.addView(itemNameView);
        
        couponListLayout.addView(couponItemLayout);
        
        // Border heights are raw pixels, not scaled.
        ImageView border1 = new ImageView(context);
        border1.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 2));
        border1.setBackgroundColor(Color.parseColor(themeColor));
        couponListLayout.addView(border1);
        
        ImageView border2 = new ImageView(context);
        border2.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 2));
        border2.setBackgroundColor(Color.parseColor("#ffffff"));
        couponListLayout.addView(border2);
        
        addView(couponListLayout);
	}
}
