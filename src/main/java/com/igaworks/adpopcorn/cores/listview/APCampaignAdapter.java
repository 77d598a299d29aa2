/*
 * Binds offerwall campaign models to list rows. getView reuses a row or builds one through
 * APCampaignItemRow, caches its child views by their numeric ids in a view holder, and then fills
 * in the title, the reward condition and the reward label. Theme colours and two bordered
 * backgrounds are worked out once in the constructor from AdPOPcornStyler's static theme and
 * shared by every row. Two SharedPreferences files, "completeFlag" and "participateFlag", keyed by
 * campaign key, decide whether a row is dimmed and whether its reward box shows a check label
 * instead of reward text. Every returned row is also held by weak reference so recycle() can pass
 * it to RecycleUtils.
 */
package com.igaworks.adpopcorn.cores.listview;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.igaworks.adpopcorn.cores.common.APConstant;
import com.igaworks.adpopcorn.cores.common.APLanguage;
import com.igaworks.adpopcorn.cores.common.APListImageDownloader;
import com.igaworks.adpopcorn.cores.common.ApDisplaySetterForXHigh;
import com.igaworks.adpopcorn.cores.listview.model.APOfferwallCampaignModel;
import com.igaworks.adpopcorn.cores.listview.viewholder.APCampaignItemViewHolder;
import com.igaworks.adpopcorn.style.AdPOPcornStyler;
import com.igaworks.util.RecycleUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * AdPOPcorn 캠페인 리스트를 나타낼 때 사용하는 Adapter 
 *
 */
public class APCampaignAdapter extends BaseAdapter {

    private Context context;
    /**
     * Read by index in getView and may be null; getCount then reports zero rows, so a list view
     * asks for no rows.
     */
    private List<APOfferwallCampaignModel> data;
    /**
     * Theme colours are held as "#AARRGGBB" strings and parsed with Color.parseColor each time a
     * row is bound.
     */
    private String rewardThemeColor , textThemeColor;
    private GradientDrawable rewardBorder, checkBorder;
    private String rewardCheckThemeColor;
    private APLanguage apLanguage;

    /**
     * [ADPOPCORN SDK INTERNAL USE]
     * Caution! Do not use this class directly in your code.
     * This class should be used for internal purpose only.
     */
    public APCampaignAdapter(Context c, int criterionWidth, int criterionHeight, List<APOfferwallCampaignModel> data, APLanguage apLanguage)    {
        super();
        this.context = c;
        this.data = data;
        this.apLanguage = apLanguage;
        
        // A custom colour becomes "#" plus its eight hex digits, alpha first, for
        // Color.parseColor.
        if (AdPOPcornStyler.themeStyle.rewardThemeColor != AdPOPcornStyler.themeStyle.DEFAULT_REWARD_THEME) {
        	// Example: a theme value of 0x80ff0000 gives "#80ff0000". A value with no alpha bits,
        	// such as 0x00ff00, gives "#0000ff00", which parses as fully transparent.
        	rewardThemeColor = String.format("#%08x", AdPOPcornStyler.themeStyle.rewardThemeColor);
        } else {
        	rewardThemeColor = "#ffeb4f23";
        }
        
        if (AdPOPcornStyler.themeStyle.rewardCheckThemeColor != AdPOPcornStyler.themeStyle.DEFAULT_REWARD_CHECK_THEME) {
        	rewardCheckThemeColor = String.format("#%08x", AdPOPcornStyler.themeStyle.rewardCheckThemeColor);
        } else {
        	rewardCheckThemeColor = "#ff007aff";
        }
        if (AdPOPcornStyler.themeStyle.textThemeColor != AdPOPcornStyler.themeStyle.DEFAULT_TEXT_THEME) {
        	textThemeColor = String.format("#%08x", AdPOPcornStyler.themeStyle.textThemeColor);
        } else {
        	textThemeColor = "#ff355b07";
        }
        
        // Both borders are built once; each row's rewardTv gets its own copy, with its own bounds
        // and callback.
        rewardBorder = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
    			new int[]{Color.WHITE,Color.WHITE});
	    rewardBorder.setShape(GradientDrawable.RECTANGLE);
	    rewardBorder.setCornerRadius(5);
	    rewardBorder.setGradientType(GradientDrawable.LINEAR_GRADIENT);
	    // A 2 px stroke in the reward colour over a white fill with 5 px corners. checkBorder
	    // below differs only in its stroke colour.
	    rewardBorder.setStroke(2, Color.parseColor(rewardThemeColor));
	    
	    checkBorder = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
    			new int[]{Color.WHITE,Color.WHITE});
	    checkBorder.setShape(GradientDrawable.RECTANGLE);
	    checkBorder.setCornerRadius(5);
	    checkBorder.setGradientType(GradientDrawable.LINEAR_GRADIENT);
	    checkBorder.setStroke(2, Color.parseColor(rewardCheckThemeColor));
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

	/**
     * [ADPOPCORN SDK INTERNAL USE]
     * Caution! Do not use this class directly in your code.
     * This class should be used for internal purpose only.
     */
    public View getView(int position, View convertView, ViewGroup parent) 
    {

        String imageUrl="";
        String campaignName="";
        String campaignItemRewardInfo="";
        View v = convertView;
        APCampaignItemViewHolder LVHolder;
        int badgeTypeCode = 0;
        String campaignKey ="";
        boolean enableDimLayer = false;
        String rewardCondition = "";
        boolean earnInfo = true;
        // Precondition: position is a valid index into data, which the list view ensures through
        // getCount.
        APOfferwallCampaignModel model = data.get(position);
       
        imageUrl =  model.getIconImgUrl();
        campaignName = model.getTitle();
        campaignItemRewardInfo = model.getCampaignRewardInfo();
        badgeTypeCode = model.getCampaignTypeCode();
        campaignKey = model.getCampaignKey();
        // getRewardCondition turns the dialog constructor JSON into the condition line, or into an
        // empty string.
        rewardCondition = getRewardCondition(model.getDialogConstructor());
        
        // earnInfo stays true for a null reward item list, an empty one or several items. Only
        // exactly one item switches the label to the single-reward style below.
        if(model.getRewardItem() != null) {
        	int rewardItemSize = model.getRewardItem().size();
        	
        	if(rewardItemSize == 1) {
        		earnInfo = false;
        	}
        }

        // A new row is built only when the list view has no view to reuse. The holder caches the
        // children so that reused rows skip the id lookups.
        if (null == v)
        {
            LVHolder = new APCampaignItemViewHolder();
            v = APCampaignItemRow.MakeItemListView(context);

            // Ids 0 to 7 are the ones APCampaignItemRow assigns with setId. Changing either side
            // breaks these casts and lookups.
            LVHolder.parentLayout 		= (LinearLayout)v.findViewById(0);
            LVHolder.campaignIcon 		= (ImageView)v.findViewById(1);
            LVHolder.contentsLayout		= (LinearLayout)v.findViewById(2);
            LVHolder.titleTv 			= (TextView)v.findViewById(3);
            LVHolder.conditionTv 		= (TextView)v.findViewById(4);
            LVHolder.rewardLayout 		= (LinearLayout)v.findViewById(5);
            LVHolder.rewardTv 			= (TextView)v.findViewById(6);
            LVHolder.dimRootLayout 		= (LinearLayout)v.findViewById(7);

            LVHolder.cached_view = v;
            LVHolder.position = position;

            v.setTag(LVHolder);
        }
        else
        {
            LVHolder = (APCampaignItemViewHolder)v.getTag();
        }

        // Mode 0 is Context.MODE_PRIVATE. A true value under the campaign key marks the campaign
        // as complete, which dims the row.
        SharedPreferences sf = this.context.getSharedPreferences("completeFlag", 0);

        if(sf.getBoolean(campaignKey,false)){
        	// Both branches set visibility because a reused row may still carry the overlay from
        	// another campaign. The 0xb3 alpha makes the grey overlay about 70 percent opaque.
        	LVHolder.dimRootLayout.setBackgroundColor(Color.parseColor("#b3d9d9d9"));
			LVHolder.dimRootLayout.setVisibility(View.VISIBLE);
			enableDimLayer = true;
        }else{
        	LVHolder.dimRootLayout.setVisibility(View.GONE);
        }

		// Backgrounds and all three text views are set on every bind, not only on creation, so a
		// reused row's values from its previous campaign are overwritten.
		LVHolder.contentsLayout.setBackgroundColor(Color.TRANSPARENT);
		LVHolder.parentLayout.setBackgroundColor(Color.parseColor("#ffffff"));
		makeTextView(LVHolder.titleTv, campaignName, 32, 0, Color.parseColor(textThemeColor), null, Typeface.NORMAL, true
    			, TextUtils.TruncateAt.END, true);
        
        
        // The condition line is grey, single-line, ellipsized at the end and set without bold.
        makeTextView(LVHolder.conditionTv, rewardCondition, 24, 0, Color.parseColor("#444848"), null, Typeface.NORMAL, true
    			, TextUtils.TruncateAt.END, false);
        
        String text = "";
        boolean campaignPlayCheck = false;
        
        // Watch and like campaigns show the participate label and install ones the install
        // label, but only once "participateFlag" holds the key. Other types never show a check
        // label.
        switch(badgeTypeCode) {
	        case APConstant.WATCH_TYPE:
	        	sf = context.getSharedPreferences("participateFlag", 0);
	        	campaignPlayCheck = sf.getBoolean(campaignKey, false);
	        	if(campaignPlayCheck) {
	        		text = apLanguage.participate_check;
	        	}
	        	break;
	        case APConstant.LIKE_TYPE:
	        	sf = context.getSharedPreferences("participateFlag", 0);
	        	campaignPlayCheck = sf.getBoolean(campaignKey, false);
	        	if(campaignPlayCheck) {
	        		text = apLanguage.participate_check;
	        	}
	        	break;
	        case APConstant.INSTALL_TYPE: case APConstant.TSTORE_TYPE:
	        	sf = context.getSharedPreferences("participateFlag", 0);
	        	campaignPlayCheck = sf.getBoolean(campaignKey, false);
	        	if(campaignPlayCheck) {
	        		text = apLanguage.install_check;
	        	}
	        	break;
        }
        
        // Example: a watch campaign that is true in both "participateFlag" and "completeFlag" is
        // dimmed and shows its reward text, not the check label. The check label gets one space on
        // each side inside the check-coloured border.
        if(campaignPlayCheck && !enableDimLayer) { //완료 빠지도록.
        	
        	makeTextView(LVHolder.rewardTv, " " + text + " ", 26, 0, Color.parseColor(rewardCheckThemeColor), null, Typeface.NORMAL, false
    				, TextUtils.TruncateAt.END, true);
        	
        	LVHolder.rewardTv.setBackgroundDrawable(checkBorder.getConstantState().newDrawable());
            
        }else {
        	// Multi-reward rows put rewardInfo1 before the reward info, at a 24 base size on one
        	// line. Single-reward rows use a 26 base size and may wrap.
        	if(earnInfo) { //다중 보상캠페인
        		
        		makeTextView(LVHolder.rewardTv, apLanguage.rewardInfo1 + campaignItemRewardInfo, 24, 0, Color.parseColor(rewardThemeColor), null, Typeface.NORMAL, true
        				, TextUtils.TruncateAt.END, true);
        		
            }else { //단일 보상캠페인
            	
            	makeTextView(LVHolder.rewardTv, campaignItemRewardInfo, 26, 0, Color.parseColor(rewardThemeColor), null, Typeface.NORMAL, false
        				, TextUtils.TruncateAt.END, true);
            	
            }
        	
        	LVHolder.rewardTv.setBackgroundDrawable(rewardBorder.getConstantState().newDrawable());
        }

            // The icon is requested on every bind, including for reused rows, so a reused row gets
            // this campaign's icon.
            APListImageDownloader.download(imageUrl, LVHolder.campaignIcon, false);
            // Reused rows are added again, so the list can hold the same view several times and
            // grows with each bind.
            mRecycleList.add(new WeakReference<View>(v));

        return v;
    }
    
    /**
     * Text size is in pixels: the base size times the inverse scale, truncated to int. For
     * example, 32 with a factor of 0.75 gives 24 px. A maxWidth of 0 sets no limit, and a null
     * typeface falls back to Typeface.DEFAULT with the given style.
     */
    private void makeTextView(TextView textView, String text, int textSize, int maxWidth, int textColor, Typeface typeface, int textStyle, boolean isSingleLine
    		, TextUtils.TruncateAt ellipsize, boolean isBold) {
    	textView.setText(text);
    	textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(textSize*ApDisplaySetterForXHigh.getInverseOfScale(this.context)));
    	if(maxWidth != 0) {
    		textView.setMaxWidth(maxWidth);
    	}
    	textView.setTextColor(textColor);
    	if(typeface == null) {
    		textView.setTypeface(Typeface.DEFAULT, textStyle);
    	} else {
    		textView.setTypeface(typeface, textStyle);
    	}
		textView.setSingleLine(isSingleLine);
		textView.setEllipsize(ellipsize);

		// Passing false for isBold leaves the paint flags untouched, so it never removes bold that
		// an earlier bind added to a reused view.
		if(isBold) {
			textView.setPaintFlags(textView.getPaintFlags()|Paint.FAKE_BOLD_TEXT_FLAG);
		}

    }
    
    /**
     * Returns the "RewardCondition" string from JSON object text. Null, empty text, the literal
     * "null" in any case, JSON without that key and text that fails to parse all give an empty
     * string. For example, {"RewardCondition":"Run once"} gives "Run once".
     */
    private String getRewardCondition(String rewardConditionStr) {
		try {
			if(rewardConditionStr != null && rewardConditionStr.length() > 0) {
				if (rewardConditionStr.equalsIgnoreCase("null")) {
					rewardConditionStr = "";
				} else {
					JSONObject jsonObject = new JSONObject(rewardConditionStr);
					if (jsonObject.has("RewardCondition")) {
						rewardConditionStr = jsonObject.getString("RewardCondition");
					} else {
						rewardConditionStr = "";
					}
				}
			} else {
				rewardConditionStr ="";
			}

		} catch (Exception e) {
			e.printStackTrace();
			rewardConditionStr = "";
		}
		return rewardConditionStr;
	}
    
    /**
     * [ADPOPCORN SDK INTERNAL USE]
     * Caution! Do not use this class directly in your code.
     * This class should be used for internal purpose only.
     */
    private List<WeakReference<View>> mRecycleList = new ArrayList<WeakReference<View>>();
    /**
     * Passes each weakly held row, which is null once collected, to RecycleUtils.recursiveRecycle
     * and then drops the list. Setting the list to null makes later calls skip the loop. Any
     * exception is swallowed.
     */
    public void recycle()
    {
        // view 해제
        try {
            if(null != mRecycleList)
            {
                for(WeakReference<View> wr: mRecycleList)
                {
                    View v = wr.get();
                    RecycleUtils.recursiveRecycle(v);
                }
                mRecycleList.clear();
                mRecycleList = null;
            }
        }catch (Exception e){

        }
    }


}
