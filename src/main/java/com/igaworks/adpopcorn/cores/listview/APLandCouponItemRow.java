/*
 * Builds the view for one coupon row in a landscape list. The row holds a fixed-size vertical
 * container (id 0) with the coupon number text (id 1) and a right-aligned item name badge (id 2).
 * APLandCouponAdapter finds the children by these ids, then fills them and restyles them. Every
 * dimension is a design pixel value scaled by the display's inverse scale factor.
 */
package com.igaworks.adpopcorn.cores.listview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.igaworks.adpopcorn.cores.common.APLanguage;
import com.igaworks.adpopcorn.cores.common.ApDisplaySetterForXHigh;
import com.igaworks.adpopcorn.cores.listview.model.APCouponListModel;
import com.igaworks.adpopcorn.jess.ui.TwoWayAbsListView;

/**
 * 쿠폰 리스트 아이템 뷰. 
 * 
 *
 */
public class APLandCouponItemRow extends LinearLayout
{
	/**
	 * Wraps the constructor and gives the row TwoWayAbsListView layout params 720 design px wide,
	 * filling the list's height. The list needs this params type when it lays out its children.
	 */
	public static APLandCouponItemRow MakeItemListView(Context context, APCouponListModel couponInfo, APLanguage apLanguage) {
		
		APLandCouponItemRow mRowView = new APLandCouponItemRow(context, couponInfo, apLanguage);
        double scaleFactor_row = ApDisplaySetterForXHigh.getInverseOfScale(context);
        TwoWayAbsListView.LayoutParams mParams = new TwoWayAbsListView.LayoutParams((int)(720 * scaleFactor_row), LayoutParams.FILL_PARENT);
        mRowView.setLayoutParams(mParams);
        return mRowView;
    }
	
	public APLandCouponItemRow(Context context, APCouponListModel couponInfo, APLanguage apLanguage) {
		super(context);

		double scaleFactor = ApDisplaySetterForXHigh.getInverseOfScale(context);
		
		LinearLayout couponItemLayout = new LinearLayout(context); // 0
		// The container is 720 by 124 design px. For a factor of 0.5 that is 360 by 62 px.
		LinearLayout.LayoutParams couponItemLayoutParams = new LinearLayout.LayoutParams( (int)(720*scaleFactor), (int) (124 * scaleFactor) );
		couponItemLayout.setGravity(Gravity.CENTER_VERTICAL);
		couponItemLayout.setOrientation(LinearLayout.VERTICAL);
		couponItemLayout.setLayoutParams(couponItemLayoutParams);
		// Ids 0, 1 and 2 only need to be unique within this row; they are the values the adapter
		// passes to findViewById.
		couponItemLayout.setId(0);
		
		TextView couponNumberView = new TextView(context); // 1
		LinearLayout.LayoutParams couponNumberViewLayoutParams = new LinearLayout.LayoutParams(  (int)(720*scaleFactor) , LinearLayout.LayoutParams.WRAP_CONTENT );
		couponNumberViewLayoutParams.leftMargin = (int)(18*scaleFactor);
		couponNumberView.setLayoutParams(couponNumberViewLayoutParams);
		couponNumberView.setId(1);
		
		TextView itemNameView = new TextView(context); // 2
		LinearLayout.LayoutParams itemNameViewLayoutParams = new LinearLayout.LayoutParams( (int)(142*scaleFactor)  , (int)(64*scaleFactor)  );
		// Right gravity inside the vertical container pushes the 142 by 64 badge to the right
		// edge, 18 design px in from it.
		itemNameViewLayoutParams.gravity = Gravity.RIGHT;
		itemNameViewLayoutParams.rightMargin = (int)(18*scaleFactor);
		itemNameView.setLayoutParams(itemNameViewLayoutParams);
		// The adapter's getView replaces this colour and size on every bind, with the reward theme
		// colour at 24 design px.
		itemNameView.setTextColor(Color.parseColor("#ea3a08"));
		itemNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(26*scaleFactor) );
		itemNameView.setGravity(Gravity.CENTER);
		itemNameView.setId(2);

		
		couponItemLayout.addView(couponNumberView);
        couponItemLayout.addView(itemNameView);
        this.addView(couponItemLayout);
	}

}
