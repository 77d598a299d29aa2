/*
 * Builds the rows of a coupon list for a landscape layout. It parses the styler's theme colours
 * into hex strings and builds the background drawables once, in the constructor. getView then
 * reuses or creates an APLandCouponItemRow and finds its children by the numeric ids that row
 * assigns. It caches them in an APCouponItemViewHolder stored as the view's tag. On every call it
 * restyles and refills the coupon code and item name views. All rows share the same drawable
 * instances, and every text size is a design pixel value multiplied by the display scale factor.
 */
package com.igaworks.adpopcorn.cores.listview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.igaworks.adpopcorn.cores.common.APLanguage;
import com.igaworks.adpopcorn.cores.common.ApDisplaySetterForXHigh;
import com.igaworks.adpopcorn.cores.listview.model.APCouponListModel;
import com.igaworks.adpopcorn.cores.listview.viewholder.APCouponItemViewHolder;
import com.igaworks.adpopcorn.style.AdPOPcornStyler;

import java.util.HashMap;
import java.util.List;

/**
 * 쿠폰 리스트 어댑터. 
 * 
 *
 */
public class APLandCouponAdapter extends BaseAdapter
{
	/**
	 * Backing list of coupons. It may be null, and getCount then reports zero, but getView indexes
	 * it directly.
	 */
	private List<APCouponListModel> data;
	private Context context;
    /**
     * Colours are kept as "#aarrggbb" strings fixed in the constructor, and each getView call
     * parses them again with Color.parseColor.
     */
    private String textThemeColor;
    private String rewardThemeColor;
	private APLanguage apLanguage;
	/**
	 * Multiplier applied to design pixel sizes. For a factor of 0.5, the 32 px coupon code text
	 * becomes 16 px.
	 */
	private double scaleFactor;
	/**
	 * Both fields are overwritten at the start of each getView, so they only ever hold the values
	 * of the last row bound.
	 */
	private String couponCode;
    private String couponItemName;

	/**
	 * These drawables are created once and set on every row, so all rows share the same instances.
	 */
	private GradientDrawable rewardBorder;
	private GradientDrawable innerLayerDrawable;
	private GradientDrawable outerLayerDrawable;
	private LayerDrawable layerDrawable;
	
	private HashMap<Integer, Bitmap> mImageCache = new HashMap<Integer, Bitmap>();
	

	public APLandCouponAdapter(Context context, List<APCouponListModel> data, APLanguage apLanguage)
	{
		this.context = context;
		this.data = data;
		this.apLanguage = apLanguage;
		scaleFactor = ApDisplaySetterForXHigh.getInverseOfScale(this.context);
		
		// A theme colour that differs from the default is turned into a "#" hex string so that
		// Color.parseColor can read it, always with eight digits.
		if(AdPOPcornStyler.themeStyle.textThemeColor != AdPOPcornStyler.themeStyle.DEFAULT_TEXT_THEME) {
			 textThemeColor = String.format("#%08x", AdPOPcornStyler.themeStyle.textThemeColor);
		}else{
			 textThemeColor = "#ff355b07";
		}
		if(AdPOPcornStyler.themeStyle.rewardThemeColor != AdPOPcornStyler.themeStyle.DEFAULT_REWARD_THEME) {
			 rewardThemeColor = String.format("#%08x", AdPOPcornStyler.themeStyle.rewardThemeColor);
		}else{
			 rewardThemeColor = "#ffeb4f23";
		}    
		
		//Background Special Color Setting
	    rewardBorder = new GradientDrawable(Orientation.TOP_BOTTOM, new int[]{Color.WHITE, Color.WHITE});
	    // White rounded box with a 2 px stroke in the reward colour, placed behind the item name
	    // badge.
	    rewardBorder.setShape(GradientDrawable.RECTANGLE);
	    rewardBorder.setCornerRadius(5);;
	    rewardBorder.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		rewardBorder.setStroke(2, Color.parseColor(rewardThemeColor));
		
		
		innerLayerDrawable = new GradientDrawable(Orientation.TOP_BOTTOM, new int[]{Color.WHITE, Color.WHITE});
	    innerLayerDrawable.setShape(GradientDrawable.RECTANGLE);
	    innerLayerDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
	    // The inner layer's border is green by default, or the styler's theme colour when that
	    // differs from its default.
	    String innerBorderColor = "#ff7bb833";
	    if(AdPOPcornStyler.themeStyle.themeColor != AdPOPcornStyler.themeStyle.DEFAULT_THEME) {
	    	innerBorderColor = String.format("#%08x", AdPOPcornStyler.themeStyle.themeColor);
		}
	    innerLayerDrawable.setStroke(2, Color.parseColor(innerBorderColor));
	    
	    // Plain white layer with no stroke, drawn on top of the inner layer.
	    outerLayerDrawable = new GradientDrawable(Orientation.TOP_BOTTOM, new int[]{Color.WHITE, Color.WHITE});
	    outerLayerDrawable.setShape(GradientDrawable.RECTANGLE);
	    outerLayerDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
	    
	    Drawable backgroundDrawable[] = {innerLayerDrawable, outerLayerDrawable};
	    layerDrawable = new LayerDrawable(backgroundDrawable);
	    layerDrawable.setLayerInset(0, 0, 0, 0, 0);
	    // Layer 1 is inset 2 px on the right and bottom, so it covers the inner layer except for a
	    // 2 px strip along those edges. Given the 2 px stroke, only the right and bottom border
	    // lines stay visible.
	    layerDrawable.setLayerInset(1, 0, 0, 2, 2);
		
	}
	
	public void setList(List<APCouponListModel> data)
	{
		this.data = data;
	}
	
	@Override
	public int getCount()
	{
		// A null list counts as empty, so the list asks for no rows.
		return (this.data == null) ? 0 : this.data.size();
	}

	@Override
	public Object getItem(int arg0)
	{
		return null;
	}

	@Override
	public long getItemId(int arg0)
	{
		// getItem gives null and every row reports id 0; items are reached only through data
		// inside getView.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		
		View v = convertView;
		APCouponItemViewHolder couponListVH;
		// Position must be below the current list size, because the element is read without a
		// bounds check.
		APCouponListModel couponInfo = data.get(position);
		this.couponCode = couponInfo.getCouponCode();
        this.couponItemName = couponInfo.getItemName();
		
        if (v == null) {
            
        	couponListVH = new APCouponItemViewHolder();

            // New rows come from APLandCouponItemRow, whose children carry ids 0, 1 and 2; the
            // lookups below depend on exactly those ids.
            v = APLandCouponItemRow.MakeItemListView(this.context, couponInfo, this.apLanguage);

            couponListVH.couponItem = (LinearLayout)v.findViewById(0);
            couponListVH.couponNumberView = (TextView)v.findViewById(1);
            couponListVH.itemNameView = (TextView)v.findViewById(2);
            
    		couponListVH.cached_view = v;
    		couponListVH.position = position;
            
            // Storing the holder as the tag lets a recycled convertView skip the findViewById
            // lookups.
            v.setTag(couponListVH);
        } else {
            couponListVH = (APCouponItemViewHolder) v.getTag();
        }
        
        // Background, sizes, colours and text are applied on every call, whether fresh or
        // recycled, so a reused row never shows the previous coupon's values.
        couponListVH.couponItem.setBackgroundDrawable(layerDrawable);
		
        //Coupon Code Setting
        couponListVH.couponNumberView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(32*scaleFactor));
        couponListVH.couponNumberView.setTextColor(Color.parseColor(textThemeColor));
        couponListVH.couponNumberView.setPaintFlags(couponListVH.couponNumberView.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
        // The couponNumber label is joined directly to the code, with no separator added here.
        couponListVH.couponNumberView.setText(apLanguage.couponNumber + this.couponCode);
        
        //ItemName Setting
        couponListVH.itemNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(24*scaleFactor));
        couponListVH.itemNameView.setTextColor(Color.parseColor(this.rewardThemeColor));
        couponListVH.itemNameView.setPaintFlags(couponListVH.couponNumberView.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
        couponListVH.itemNameView.setText(this.couponItemName);
        // The item name sits on the shared rounded badge with the reward-coloured stroke.
        couponListVH.itemNameView.setBackgroundDrawable(rewardBorder);
        
		return v;
	}

}
