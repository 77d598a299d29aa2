/*
 * Binds coupon models to rows built by APCouponItemRow. Each row shows a label plus the coupon
 * code on the left and the item name inside a bordered box on the right. The constructor resolves
 * text and reward colours from AdPOPcornStyler's theme and builds one border drawable. getView
 * then applies sizes, colours and text on every bind, including for reused rows. setList swaps in
 * a new model list that the next getCount and getView read.
 */
package com.igaworks.adpopcorn.cores.listview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.igaworks.adpopcorn.cores.common.APLanguage;
import com.igaworks.adpopcorn.cores.common.ApDisplaySetterForXHigh;
import com.igaworks.adpopcorn.cores.listview.model.APCouponListModel;
import com.igaworks.adpopcorn.cores.listview.viewholder.APCouponItemViewHolder;
import com.igaworks.adpopcorn.style.AdPOPcornStyler;

import java.util.HashMap;
import java.util.List;

public class APCouponAdapter extends BaseAdapter
{
    private Context context;
    private List<APCouponListModel> data;
    private APLanguage apLanguage;
    private HashMap<Integer,Bitmap> mImageCache = new HashMap<Integer, Bitmap>();
    private String couponCode;
    private String couponItemName;
    private double scaleFactor;
    private String textThemeColor;
    private String rewardThemeColor;
    private GradientDrawable rewardBorder;

    public APCouponAdapter(Context c, List<APCouponListModel> d, APLanguage apLanguage)
    {
        this.context = c;
        this.data = d;
        this.apLanguage = apLanguage;
        // Cached once; getView multiplies its base text sizes by it.
        scaleFactor = ApDisplaySetterForXHigh.getInverseOfScale(context);

        if (AdPOPcornStyler.themeStyle.textThemeColor != AdPOPcornStyler.themeStyle.DEFAULT_TEXT_THEME) {
        	textThemeColor = String.format("#%08x", AdPOPcornStyler.themeStyle.textThemeColor);
        } else {
        	textThemeColor = "#ff355b07";
        }
        
        if (AdPOPcornStyler.themeStyle.rewardThemeColor != AdPOPcornStyler.themeStyle.DEFAULT_REWARD_THEME) {
        	rewardThemeColor = String.format("#%08x", AdPOPcornStyler.themeStyle.rewardThemeColor);
        } else {
        	rewardThemeColor = "#ffeb4f23";
        }
        
        rewardBorder = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
    			new int[]{Color.WHITE,Color.WHITE});
	    rewardBorder.setShape(GradientDrawable.RECTANGLE);
	    rewardBorder.setCornerRadius(5);
	    rewardBorder.setGradientType(GradientDrawable.LINEAR_GRADIENT);
	    rewardBorder.setStroke(2, Color.parseColor(rewardThemeColor));
    }


    /**
     * Only replaces the reference and notifies nothing, so a caller that needs the list redrawn
     * must call notifyDataSetChanged.
     */
    public void setList(List<APCouponListModel> arr)
    {
    	data = arr;
    }
    public int getCount() {
        return (null == data)?0:data.size();
    }

    public Object getItem(int arg0) {
        return null;
    }

    public long getItemId(int arg0) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {

    	View v = convertView;
        APCouponItemViewHolder couponListVH;
        APCouponListModel couponInfo = data.get(position);
        // These fields are overwritten for each row and read only within this call.
        couponCode = couponInfo.getCouponCode();
        couponItemName = couponInfo.getItemName();
        
       if(null == v)
       {
    	   couponListVH = new APCouponItemViewHolder();
    	   v = APCouponItemRow.MakeItemListView(context, couponInfo, apLanguage);
    	   // Ids 0 and 1 are the ones APCouponItemRow sets on its two text views.
    	   couponListVH.couponNumberView = (TextView)v.findViewById(0);
    	   couponListVH.itemNameView = (TextView)v.findViewById(1);
    	   
    	   couponListVH.cached_view = v;
    	   couponListVH.position = position;
    	   v.setTag(couponListVH);

       }
       else
       {
           couponListVH = (APCouponItemViewHolder)v.getTag();
       } 
       
       // Example: a base of 32 at a factor of 0.75 becomes 24 px. The code follows
       // apLanguage.couponNumber and is drawn in the text theme colour.
       couponListVH.couponNumberView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(32*scaleFactor));
       couponListVH.couponNumberView.setTextColor(Color.parseColor(textThemeColor));
	   couponListVH.couponNumberView.setPaintFlags(couponListVH.couponNumberView.getPaintFlags()|Paint.FAKE_BOLD_TEXT_FLAG);
       couponListVH.couponNumberView.setText(apLanguage.couponNumber + couponCode);
       
       // This size and colour replace the 26 px size and fixed colour that APCouponItemRow gave
       // the name view.
       couponListVH.itemNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(24*scaleFactor));
       couponListVH.itemNameView.setTextColor(Color.parseColor(rewardThemeColor));
	   couponListVH.itemNameView.setPaintFlags(couponListVH.couponNumberView.getPaintFlags()|Paint.FAKE_BOLD_TEXT_FLAG);
       couponListVH.itemNameView.setText(couponItemName);
       couponListVH.itemNameView.setBackgroundDrawable(rewardBorder);

       return v;
   }
}
