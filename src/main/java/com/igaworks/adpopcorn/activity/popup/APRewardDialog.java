/*
 * Builds a non-cancelable reward notice as an AlertDialog from views made in code. The constructor
 * only stores the context, width, language strings and reward data. makeRewardDialog resolves the
 * reward name and stacks a title, two rule lines, the item-obtained text, the install-complete
 * text and an OK button. It returns the dialog without showing it. The OK button dismisses the
 * dialog and drops the stored reference. makeTextView builds both body texts.
 */
package com.igaworks.adpopcorn.activity.popup;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.igaworks.adpopcorn.cores.common.APLanguage;
import com.igaworks.adpopcorn.cores.common.APRewardItemInfo;
import com.igaworks.adpopcorn.cores.common.ApDisplaySetterForXHigh;

import java.util.List;

public class APRewardDialog{
	
	private Context context;
	private APLanguage apLanguage;
	
	private int width;
	
	private List<APRewardItemInfo> reward;
	private String rewardName;
	private String rewardKey;
	private String rewardQuantity;
	/**
	 * Cached list size, 0 when the list is null, so the name lookup loop does not run when no list
	 * was given.
	 */
	private int rewardSize;

	
	/**
	 * Set by makeRewardDialog and cleared by the OK button. The click handler checks it for null,
	 * so a second tap does nothing.
	 */
	private AlertDialog mRewardDialog = null;

	public APRewardDialog(Context context, int width, APLanguage apLanguage, List<APRewardItemInfo> reward,String rewardName,String rewardKey, String rewardQuantity){
		
		this.context = context;
		this.width = width;
		
		this.apLanguage = apLanguage;
		
		this.reward = reward;
		this.rewardSize = reward != null ? reward.size() : 0;
		
		this.rewardName = rewardName;
		this.rewardKey = rewardKey;
		this.rewardQuantity = rewardQuantity;
		
	}
	

	/**
	 * Each call builds a fresh view tree and replaces mRewardDialog, and it may also overwrite
	 * rewardName through the lookup below.
	 */
	public AlertDialog makeRewardDialog() {
		
    	LinearLayout rewardLayout = new LinearLayout(this.context);
    	
		LinearLayout.LayoutParams rewardParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		rewardLayout.setBackgroundColor(Color.parseColor("#e9edf0"));
		rewardLayout.setLayoutParams(rewardParams);
		rewardLayout.setOrientation( LinearLayout.VERTICAL );
		
		//타이틀 
		View empty_layout = new View(this.context);
		// Zero-height spacer exactly width pixels wide, giving the column that width without
		// taking any vertical space.
		empty_layout.setLayoutParams( new LinearLayout.LayoutParams(
				this.width,0));
		empty_layout.setBackgroundColor(Color.GRAY);
		
		rewardLayout.addView(empty_layout);
		
		TextView titleTextView =new TextView(this.context);
		
		LinearLayout.LayoutParams couponParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		
		titleTextView.setLayoutParams(couponParam);
		titleTextView.setPadding(6, 6, 6, 5);
		
		titleTextView.setText(apLanguage.completeInfo);
		titleTextView.setTextColor(Color.parseColor("#202020"));
		titleTextView.setTypeface(Typeface.DEFAULT);
		titleTextView.setGravity(Gravity.LEFT);
		// The size is in raw pixels scaled by the inverse-of-scale factor, so it ignores the
		// user's font scale.
		titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,  (float) (28 * ApDisplaySetterForXHigh.getInverseOfScale(this.context)));
		
		rewardLayout.addView(titleTextView);
		
		
		ImageView topBorder = new ImageView(context);
		topBorder.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 5));
		topBorder.setBackgroundColor(Color.parseColor("#71a3f5"));
		rewardLayout.addView(topBorder);
		
		ImageView borderImage_1 = new ImageView(context);
		borderImage_1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 3));
		borderImage_1.setBackgroundColor(Color.parseColor("#e3e3e3"));
		rewardLayout.addView(borderImage_1);
		
		
		// Picks the first reward whose quantity string equals rewardQuantity and overwrites
		// rewardName with that reward's name. With no match, the name given to the constructor is
		// kept. For example, quantities ["10", "50"] and rewardQuantity "50" select the second
		// entry's name.
		for (int i = 0 ; i < rewardSize ; i++) {
			if(reward.get(i).getQuantity().equals(rewardQuantity)){
				rewardName =  reward.get(i).getName();
				break;
			}
		}

		
		// item_obtain is used as a format string with the name as its argument. makeTextView
		// renders the result through Html.fromHtml, so any markup in the string is applied.
		String getItemText = String.format(apLanguage.item_obtain, rewardName);
		TextView getItemDescriptionTextView = makeTextView(getItemText,
				18, 0, 
				Color.parseColor("#41332a"), null, Typeface.NORMAL,
				false, TextUtils.TruncateAt.END);
		LinearLayout.LayoutParams getItemDescriptionParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		getItemDescriptionTextView.setLayoutParams(getItemDescriptionParam);
		getItemDescriptionTextView.setGravity(Gravity.CENTER);
		getItemDescriptionTextView.setPadding(10, 0, 0, 0);
		
		rewardLayout.addView(getItemDescriptionTextView);

		  String networkInfoText = (apLanguage.install_complete);
		
		  TextView networkInfoTextView = makeTextView(networkInfoText,
				  11, 0, 
				  Color.parseColor("#6f3f45"), null, Typeface.NORMAL,
				  false, TextUtils.TruncateAt.END);
		  LinearLayout.LayoutParams networkInfoParam = new LinearLayout.LayoutParams(
				  LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		  networkInfoTextView.setLayoutParams(networkInfoParam);
		  networkInfoTextView.setGravity(Gravity.CENTER);
		  networkInfoTextView.setPadding(10, 0, 0, 0);

		  rewardLayout.addView(networkInfoTextView);
		
		
    	LinearLayout buttonLayout = new LinearLayout(this.context);
    	LinearLayout.LayoutParams buttonParentParams = new LinearLayout.LayoutParams(
    			LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT
				);
    	buttonLayout.setLayoutParams(buttonParentParams);
    	buttonLayout.setGravity(Gravity.CENTER);
    	buttonLayout.setBackgroundColor(Color.WHITE);
    	
        Button confirmButton = new Button(this.context);
        
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.setMargins(10, 10, 10, 10);

        confirmButton.setLayoutParams(buttonParams);
        confirmButton.setOnClickListener(new View.OnClickListener() {           
            @Override
            public void onClick(View v) {
            	if(mRewardDialog !=null){
            		mRewardDialog.dismiss();
            		mRewardDialog = null;
            	}
            }
        });
        confirmButton.setClickable(true);
        confirmButton.setBackgroundColor(Color.parseColor("#bec3c7"));
        confirmButton.setTextColor(Color.parseColor("#585858"));
        confirmButton.setGravity(Gravity.CENTER);
		confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,  (float) (24 * ApDisplaySetterForXHigh.getInverseOfScale(this.context)));
        confirmButton.setText(apLanguage.ok_button);
        buttonLayout.addView(confirmButton);
    	
        rewardLayout.addView(buttonLayout);
    	
    	
		mRewardDialog = new AlertDialog.Builder(this.context).create();
		mRewardDialog.setView(rewardLayout, 0, 0, 0, 0);
		// Neither an outside touch nor the back key cancels the dialog, leaving the OK button as
		// the way out. The transparent window background lets only the layout's own colors show,
		// and setView with zero spacing removes the default padding around the layout.
		mRewardDialog.setCanceledOnTouchOutside(false);
		mRewardDialog.setCancelable(false);
		mRewardDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		return mRewardDialog;
    }
    
    /**
     * Builds a centered TextView and sets its text only when the text is non-empty. The size is
     * given in sp and converted to pixels with the display metrics, so 18 sp at a scaled density
     * of 2.0 gives 36 px. A maxWidth of 0 means no width cap, and a null Typeface selects
     * Typeface.DEFAULT with the requested style.
     */
    private TextView makeTextView( String text, int dipSize, int maxWidth, int color, Typeface tf, int tStyle, boolean srtSingleLine, TextUtils.TruncateAt ellipsize) {
		
    	TextView textview = new TextView(this.context);
		textview.setGravity(Gravity.CENTER);
		if ( text != null && text.length() > 0)
		textview.setText(Html.fromHtml(text));
		textview.setTextSize(TypedValue.COMPLEX_UNIT_PX,TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, dipSize, 
				context.getResources().getDisplayMetrics()));
		if ( maxWidth != 0)
		textview.setMaxWidth(maxWidth);
		
		textview.setTextColor(color);
		
		if (tf == null) {
			textview.setTypeface(Typeface.DEFAULT, tStyle);
			
		}else{
			textview.setTypeface(tf, tStyle);
		}
		
		textview.setTypeface(tf, tStyle);
		textview.setSingleLine(srtSingleLine);
		textview.setEllipsize(ellipsize);
		textview.setSingleLine(false);

		return textview;
	}

	
}
