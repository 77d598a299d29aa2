/*
 * Builds and shows a dimmed popup for one offerwall campaign. The popup has a coloured title bar
 * with the icon, name, reward condition and reward amount, then a scrolling body with
 * participation steps and the description, then a participate button, with a close button overlaid
 * on the corner. onCreate dims the window, then calls initValue, then initLayout. initValue must
 * run first because it resolves colours from AdPOPcornStyler, sets scaleFactor and builds the
 * shared drawables that initLayout attaches. A participate click goes unchanged to the listener
 * given to the constructor, and stopping the dialog hands its view tree to RecycleUtils.
 */
package com.igaworks.adpopcorn.activity.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.igaworks.adpopcorn.cores.common.APLanguage;
import com.igaworks.adpopcorn.cores.common.APListImageDownloader;
import com.igaworks.adpopcorn.cores.common.ApDisplaySetterForXHigh;
import com.igaworks.adpopcorn.cores.listview.model.APOfferwallCampaignModel;
import com.igaworks.adpopcorn.style.AdPOPcornStyler;
import com.igaworks.util.RecycleUtils;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

/**
 * Uses a translucent, title-less theme so only the rounded card drawn by initLayout is visible
 * over the dimmed screen.
 */
public class APCampaignDialog extends Dialog {
	
	private Context context;

	private APOfferwallCampaignModel model;
	private APLanguage apLanguage;
	private View.OnClickListener moveButtonListener;	// 참여 버튼 동작을 위한 이벤트 리스너
	
	private int themeColorInt;
	private int pressedColorInt;
	private int rewardThemeColorInt;
	
	private String textThemeColor;	
	private double scaleFactor;	// density에 따른 scale factor
	private StateListDrawable btnStateDrawable;	// 참여 버튼 배경 drawable
	private GradientDrawable rewardBorder;	// 보상 텍스트 배경 spec
	private GradientDrawable titleBarBg;	// 타이틀 바 배경 spec
	private GradientDrawable contentsBg;	// 컨텐츠 영역 배경 spec
	private GradientDrawable btnNormalBg;	// 참여 버튼 일반상태 배경 spec
	private GradientDrawable btnPressedBg;	// 참여 버튼 눌렸을 때 배경 spec
	
	/**
	 * Width and height are the space the caller passes in. initLayout compares them with the
	 * design sizes to decide how much padding to subtract.
	 */
	private int width;
	private int height;
	/**
	 * These paddings are reset here and recomputed in initLayout. On small screens they shrink the
	 * card width, scroll height and icon size.
	 */
	private int widthPadding;
	private int heightPadding;
	private int iconPadding;
	
	/**
	 * initLayout calls replaceAll on both texts, so they must be non-null by the time the dialog
	 * is created.
	 */
	private String participationStep = "";	// 참여단계
	private String campaignDescription = "";	// 캠페인 상세설명
	
	/**
	 * Only stores its arguments. No views or drawables exist until onCreate runs.
	 */
	public APCampaignDialog(Context context, int width, int height, APOfferwallCampaignModel model, APLanguage apLanguage, View.OnClickListener listener, String participationStep, String description) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.context = context;
		this.model = model;
		this.participationStep = participationStep;
		this.campaignDescription = description;
		this.apLanguage = apLanguage;
		this.moveButtonListener = listener;		
		this.width = width;
		this.height = height;
		
		widthPadding = 0;
		heightPadding = 0;	
	}	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		// Dims the screen behind the dialog to half strength.
		WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
		lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lpWindow.dimAmount = 0.5f;
		getWindow().setAttributes(lpWindow);
		
		// Must come before initLayout, which reads scaleFactor, the colour fields and every
		// drawable set up here.
		initValue();		
		
		setContentView(initLayout());
	}	
	
	private void initValue(){
		// A custom theme colour comes from the styler. Otherwise a fixed green is used, with a
		// darker green for the pressed state.
		if(AdPOPcornStyler.themeStyle.themeColor != AdPOPcornStyler.themeStyle.DEFAULT_THEME){
			themeColorInt = AdPOPcornStyler.themeStyle.themeColor;		
			// Lowering only the red byte by 0x20, down to 0, makes the pressed state a slightly
			// shifted shade of the theme color; for example 0xFF7BB833 becomes 0xFF5BB833.
			pressedColorInt = Color.argb(Color.alpha(themeColorInt), Math.max(Color.red(themeColorInt) - 0x20, 0), Color.green(themeColorInt), Color.blue(themeColorInt));								
		} else {
			themeColorInt = 0xFF7BB833;
			pressedColorInt = 0xFF609D19;
		}
		
		// The reward colour fills both the reward badge and the title bar.
		if(AdPOPcornStyler.themeStyle.rewardThemeColor != AdPOPcornStyler.themeStyle.DEFAULT_REWARD_THEME){
			rewardThemeColorInt = AdPOPcornStyler.themeStyle.rewardThemeColor;		
		} else {
			rewardThemeColorInt = 0xFFF65D01;
		}
		
		if(AdPOPcornStyler.themeStyle.textThemeColor != AdPOPcornStyler.themeStyle.DEFAULT_TEXT_THEME){
			// Always eight hex digits, as Color.parseColor later needs six or eight.
			textThemeColor = String.format("#%08x", AdPOPcornStyler.themeStyle.textThemeColor);		
		} else {
			textThemeColor = "#ff355b07";
		}
		
		// Every pixel size in this class is a design value multiplied by this factor and
		// truncated. For example, at 0.5 the corner radius 12 becomes 6.
		scaleFactor = ApDisplaySetterForXHigh.getInverseOfScale(context);		
		
		// ----- 배경 경계5
		rewardBorder = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {rewardThemeColorInt, rewardThemeColorInt});
		// Both gradient stops use the same colour, so each of these drawables is a solid fill.
		// This badge's 5 px radius and 2 px white stroke are not scaled.
		rewardBorder.setShape(GradientDrawable.RECTANGLE);
		rewardBorder.setCornerRadius(5);
		rewardBorder.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		rewardBorder.setStroke(2, Color.parseColor("#ffffff"));
		
		// ----- 타이틀 바 배경 12
		int rad = (int)(12.0*scaleFactor);	
		titleBarBg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {rewardThemeColorInt, rewardThemeColorInt});
		titleBarBg.setShape(GradientDrawable.RECTANGLE);
		// Radii run in pairs from top-left clockwise. The title bar rounds only its top corners
		// and contentsBg only its bottom ones, so together they form one rounded card.
		titleBarBg.setCornerRadii(new float[]{rad, rad, rad, rad, 0, 0, 0, 0});
		titleBarBg.setGradientType(GradientDrawable.LINEAR_GRADIENT);		
		
		// ----- 컨텐츠 영역 배경
		contentsBg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {0xffffffff	, 0xffffffff});
		contentsBg.setShape(GradientDrawable.RECTANGLE);
		contentsBg.setCornerRadii(new float[]{0, 0, 0, 0, rad, rad, rad, rad});
		contentsBg.setGradientType(GradientDrawable.LINEAR_GRADIENT);
			
		// ----- 참여 버튼 일반상태
		btnNormalBg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {themeColorInt, themeColorInt});
		btnNormalBg.setShape(GradientDrawable.RECTANGLE);
		btnNormalBg.setCornerRadii(new float[]{rad, rad, rad, rad, rad, rad, rad, rad});
		btnNormalBg.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		
		// ----- 참여 버튼 클릭상태
		btnPressedBg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {pressedColorInt, pressedColorInt});
		btnPressedBg.setShape(GradientDrawable.RECTANGLE);
		btnPressedBg.setCornerRadii(new float[]{rad, rad, rad, rad, rad, rad, rad, rad});
		btnPressedBg.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		
		// StateListDrawable uses the first state that matches. The pressed entry must come before
		// the empty set, which matches every state.
		btnStateDrawable = new StateListDrawable();
		btnStateDrawable.addState(new int[] {android.R.attr.state_pressed}, btnPressedBg);
		btnStateDrawable.addState(new int[] {}, btnNormalBg);		
	}
	
	@Override
	protected void onStop() {		
		super.onStop();		
		// Runs when the dialog stops, passing the whole window view tree, including the downloaded
		// icon, to the recycler.
		RecycleUtils.recursiveRecycle(this.getWindow().getDecorView());
	}
	
	/**
	 * Builds the hierarchy: a root LinearLayout holds a FrameLayout, which holds the vertical card
	 * and the close button on top. The card stacks the title bar, the scrolling body and the
	 * button strip.
	 */
	private View initLayout() {
		String imageUrl = model.getIconImgUrl(); // icon image url
		String campaignName = model.getTitle(); // 캠페인 이름		
		String campaignItemRewardInfo = model.getCampaignRewardInfo(); // 캠페인 보상 정보
		String rewardCondition = getRewardCondition(model.getDialogConstructor());
		
		// The rewardInfo1 prefix is shown unless the reward item list exists and holds exactly one
		// entry. A null list, an empty list or two or more items all keep the prefix.
		boolean earnMaxInfo = true;
		if(model.getRewardItem() != null) {
			int rewardItemSize = model.getRewardItem().size();
			if (rewardItemSize == 1) {
				earnMaxInfo = false;
			}
		}
				
		// ----- xsmall - xxhigh grame보다 작을 경우 translation을 위해 padding 지정
		if(width < (int)(654.0*scaleFactor)){
			widthPadding = (int)(width*0.1);
			iconPadding = widthPadding/4;
		} else {
			widthPadding = 0;	
			iconPadding = 0;
		}
		if(height < (int)(1024.0*scaleFactor)){
			heightPadding = (int) (height * 0.05);
		} else {
			heightPadding = 0;					
		}
		
		// ----- root layout
		LinearLayout dialogRootLl = new LinearLayout(context);
		dialogRootLl.setOrientation(LinearLayout.VERTICAL);		
		dialogRootLl.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		dialogRootLl.setGravity(Gravity.CENTER);
		
		FrameLayout dialogFl = new FrameLayout(context);
		// The frame is 18 design px wider than the 640 px card. With the 7 px left offset, the
		// close button at the frame's top-right sticks out past the card's right edge.
		LinearLayout.LayoutParams dialogFlParams = new LinearLayout.LayoutParams((int)(658*scaleFactor) - widthPadding, LinearLayout.LayoutParams.WRAP_CONTENT);
		dialogFl.setLayoutParams(dialogFlParams);
		
		LinearLayout dialogLayout = new LinearLayout(context);
		FrameLayout.LayoutParams dialogViewParams = new FrameLayout.LayoutParams((int)(640*scaleFactor) - widthPadding, FrameLayout.LayoutParams.WRAP_CONTENT);
		
		// From Honeycomb on, the 7 px offset is a left margin on the card; older versions use left
		// padding instead. Both add 15 px plus heightPadding below.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){    		
    		dialogViewParams.leftMargin = (int)(7.0*scaleFactor);
    		dialogLayout.setPadding(0, 0, 0, (int)(15.0*scaleFactor) + heightPadding);
    	} else {
    		dialogLayout.setPadding((int)(7.0*scaleFactor), 0, 0, (int)(15.0*scaleFactor) + heightPadding);
    	}    		
		dialogLayout.setLayoutParams(dialogViewParams);		
		dialogLayout.setOrientation(LinearLayout.VERTICAL);		
		dialogLayout.setGravity(Gravity.CENTER);
		
		// ----- titleBar layout
		LinearLayout titleLl = new LinearLayout(context);
		// The title area is 190 tall but the coloured bar is 170. The weighted empty view v takes
		// the remaining 20, so the close button can rise above the bar.
		titleLl.setLayoutParams(new LinearLayout.LayoutParams((int)(640*scaleFactor) - widthPadding, (int)(190.0*scaleFactor)));		
		titleLl.setOrientation(LinearLayout.VERTICAL);		
		
		View v = new View(context);
		v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		
		LinearLayout parentLayout = new LinearLayout(context);		
		LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams((int)(640*scaleFactor) - widthPadding, (int)(170.0*scaleFactor));
		parentLayout.setLayoutParams(parentParams);	
		parentLayout.setOrientation(LinearLayout.HORIZONTAL);	
		parentLayout.setGravity(Gravity.CENTER_VERTICAL);		
		parentLayout.setPadding((int)(24.0*scaleFactor), (int)(24.0*scaleFactor), (int)(24.0*scaleFactor), (int)(24.0*scaleFactor));
		parentLayout.setBackgroundDrawable(titleBarBg);		
		
		titleLl.addView(v);
		titleLl.addView(parentLayout);
		
		// ----- campaign icon image
		ImageView campaignIcon = new ImageView(context);
		// At scale 1.0 with iconPadding 15, the icon is 113 px square.
		LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams((int)(128.0*scaleFactor) - iconPadding, (int)(128.0*scaleFactor) - iconPadding);		
		iconParams.rightMargin = (int)(14.0*scaleFactor);
		campaignIcon.setLayoutParams(iconParams);
		parentLayout.addView(campaignIcon);
		
		// ----- title contents layout
		LinearLayout contentsLayout = new LinearLayout(context);		
		// Zero width with weight 1 lets the text column fill the space left between the icon and
		// the bar's right padding.
		contentsLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));			
		contentsLayout.setOrientation(LinearLayout.VERTICAL);	
		contentsLayout.setGravity(Gravity.CENTER_VERTICAL);
		
		TextView titleTv = new TextView(context);
		LinearLayout.LayoutParams titleTvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);		
		titleTv.setLayoutParams(titleTvParams);			
		titleTv.setTextScaleX(0.9f);
		titleTv.setSingleLine();
		
		// The second row puts the condition text, which takes the remaining width, beside a fixed
		// 142 by 64 reward badge pinned to the bottom right.
		LinearLayout contentsLayout2 = new LinearLayout(context);
		LinearLayout.LayoutParams cLParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
		contentsLayout2.setLayoutParams(cLParams);
		contentsLayout2.setOrientation(LinearLayout.HORIZONTAL);
		
		TextView conditionTv = new TextView(context);
		LinearLayout.LayoutParams conditionParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		conditionParams.gravity = Gravity.TOP | Gravity.LEFT;
		conditionTv.setLayoutParams(conditionParams);	
		conditionTv.setSingleLine();
		conditionTv.setTextScaleX(0.9f);				
		contentsLayout2.addView(conditionTv);
		
		TextView rewardTv = new TextView(context);
		LinearLayout.LayoutParams rewardParams = new LinearLayout.LayoutParams((int)(142.0*scaleFactor), (int)(64.0*scaleFactor));
		rewardParams.leftMargin = (int)(5.0*scaleFactor);
		rewardParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
		rewardTv.setLayoutParams(rewardParams);
		rewardTv.setSingleLine();
		rewardTv.setGravity(Gravity.CENTER);
		rewardTv.setBackgroundDrawable(rewardBorder);		
		contentsLayout2.addView(rewardTv);				
		
		contentsLayout.addView(titleTv);		
		contentsLayout.addView(contentsLayout2);		
		parentLayout.addView(contentsLayout);				
		
		ImageView closeBtn = new ImageView(context);
		FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams((int)(56.0*scaleFactor), (int)(56.0*scaleFactor));
		closeParams.gravity = Gravity.RIGHT | Gravity.TOP;		
		closeBtn.setLayoutParams(closeParams);
		// getCloseBtn can return null if the bundled image cannot be read.
		closeBtn.setBackgroundDrawable(new BitmapDrawable(getCloseBtn()));
		closeBtn.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// Text sizes here are design pixels that makeTextView scales. The title and reward are cut
		// with an ellipsis, while the condition scrolls.
		makeTextView(titleTv, campaignName, 32, 0, Color.parseColor("#ffffff"),null, Typeface.NORMAL, true, TextUtils.TruncateAt.END, true);
		makeTextView(conditionTv, rewardCondition, 24, 0, Color.parseColor("#ffffff"),null, Typeface.NORMAL, true, TextUtils.TruncateAt.MARQUEE, false);		
		// A marquee only moves while its TextView is selected or focused, so selecting it starts
		// the scrolling without focus.
		conditionTv.setSelected(true);
		
		if(earnMaxInfo){
			makeTextView(rewardTv, apLanguage.rewardInfo1+campaignItemRewardInfo, 26, 0, Color.parseColor("#ffffff"),null, Typeface.NORMAL, true, TextUtils.TruncateAt.END, true);	
		} else {
			makeTextView(rewardTv, campaignItemRewardInfo, 26, 0, Color.parseColor("#ffffff"),null, Typeface.NORMAL, true, TextUtils.TruncateAt.END, true);	
		}
		// The downloader is given the context before download fills campaignIcon from the model's
		// icon URL.
		APListImageDownloader.setContext(context);
		APListImageDownloader.download(imageUrl, campaignIcon, false);
		
		// ----- contents layout
		ScrollView contentsScrollView = new ScrollView(context);
		// The body has a fixed height, 710 design px minus heightPadding, so long text scrolls
		// inside it instead of stretching the dialog.
		LinearLayout.LayoutParams csvParams = new LinearLayout.LayoutParams((int)(640*scaleFactor) - widthPadding, (int)(710 * scaleFactor) - heightPadding);
		contentsScrollView.setLayoutParams(csvParams);
		contentsScrollView.setBackgroundColor(0xFFFFFFFF);
		
		LinearLayout bodyLayout = new LinearLayout(context);
		LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);				
		bodyLayout.setOrientation(LinearLayout.VERTICAL);			
		bodyLayout.setLayoutParams(bodyParams);	
		bodyLayout.setVerticalScrollBarEnabled(true);
		
		TextView participateTitle = new TextView(context);				
		makeTextView(participateTitle, apLanguage.participate_info_title, 24, 0, Color.parseColor(textThemeColor), null, Typeface.NORMAL, true, TextUtils.TruncateAt.END, true);
		LinearLayout.LayoutParams participateParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		participateParams.leftMargin = (int) (24.0 * scaleFactor);
		participateParams.rightMargin = (int) (24.0 * scaleFactor);
		participateParams.topMargin = (int) (20.0 * scaleFactor);
		participateParams.bottomMargin = (int) (12.0 * scaleFactor);
		participateTitle.setLayoutParams(participateParams);
		bodyLayout.addView(participateTitle);
		
		TextView participateContents = new TextView(context);
		// Plain newlines collapse into spaces when the text is parsed as HTML, so each is turned
		// into a br tag first.
		participateContents.setText(Html.fromHtml(participationStep.replaceAll("\n", "<br>")));		
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		textParams.leftMargin = (int) (24.0 * scaleFactor);
		textParams.rightMargin = (int) (24.0 * scaleFactor);
		textParams.bottomMargin = (int) (20.0 * scaleFactor);
		participateContents.setLayoutParams(textParams);
		// Body text is scaled here directly rather than through makeTextView, and stays regular
		// weight.
		participateContents.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(22*scaleFactor));
		participateContents.setTextColor(Color.parseColor("#222c23"));
		bodyLayout.addView(participateContents);
		
		// A dark one-pixel line followed by a white one draws an engraved divider between the two
		// sections.
		ImageView borderIv1 = new ImageView(context);
		borderIv1.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 1));
		borderIv1.setBackgroundColor(Color.parseColor("#3e3f3d"));
		bodyLayout.addView(borderIv1);
		
		ImageView borderIv2 = new ImageView(context);
		borderIv2.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 1));
		borderIv2.setBackgroundColor(Color.parseColor("#ffffff"));
		bodyLayout.addView(borderIv2);
		
		TextView descriptionTitle = new TextView(context);				
		makeTextView(descriptionTitle, apLanguage.app_description, 24, 0, Color.parseColor(textThemeColor), null, Typeface.NORMAL, true, TextUtils.TruncateAt.END, true);
		LinearLayout.LayoutParams descriptionParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		descriptionParams.leftMargin = (int) (24.0 * scaleFactor);
		descriptionParams.rightMargin = (int) (24.0 * scaleFactor);
		descriptionParams.topMargin = (int) (20.0 * scaleFactor);
		descriptionParams.bottomMargin = (int) (12.0 * scaleFactor);
		descriptionTitle.setLayoutParams(participateParams);
		bodyLayout.addView(descriptionTitle);
		
		TextView descriptionContents = new TextView(context);
		descriptionContents.setText(Html.fromHtml(campaignDescription.replaceAll("\n", "<br>")));		
		LinearLayout.LayoutParams textParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		textParams1.leftMargin = (int) (24.0 * scaleFactor);
		textParams1.rightMargin = (int) (24.0 * scaleFactor);		
		descriptionContents.setLayoutParams(textParams1);
		descriptionContents.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(22*scaleFactor));
		descriptionContents.setTextColor(Color.parseColor("#222c23"));
		bodyLayout.addView(descriptionContents);
		
		contentsScrollView.addView(bodyLayout);	
		
		// ----- 참여하기 버튼 layout		
		LinearLayout btnLayout = new LinearLayout(context);
		// The strip's white background with rounded bottom corners closes off the card below the
		// scroll view.
		LinearLayout.LayoutParams btnLlParams = new LinearLayout.LayoutParams((int)(640*scaleFactor) - widthPadding, LinearLayout.LayoutParams.WRAP_CONTENT);
		btnLayout.setLayoutParams(btnLlParams);
		btnLayout.setBackgroundDrawable(contentsBg);
		btnLayout.setGravity(Gravity.CENTER);		
		
		TextView participateBtn = new TextView(context);
		participateBtn.setGravity(Gravity.CENTER);
		// The button keeps a 90 px height but narrows by the full widthPadding. At scale 1.0 with
		// padding 60, it is 230 wide.
		LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams((int)(290*scaleFactor) - widthPadding, (int)(90.0*scaleFactor));		
		btnParams.gravity = Gravity.CENTER;
		btnParams.topMargin = (int)(24.0*scaleFactor);
		btnParams.bottomMargin = (int)(24.0*scaleFactor);			
		participateBtn.setLayoutParams(btnParams);				
		makeTextView(participateBtn, apLanguage.go_to_campaign, 38, 0, Color.parseColor("#ffffff"), null, Typeface.NORMAL, true, TextUtils.TruncateAt.END, true);					
		participateBtn.setBackgroundDrawable(btnStateDrawable);				
		// The click goes straight to the caller's listener; this dialog does not dismiss itself
		// here.
		participateBtn.setOnClickListener(moveButtonListener);
		btnLayout.addView(participateBtn);				
		
		dialogLayout.addView(titleLl);
		dialogLayout.addView(contentsScrollView);
		dialogLayout.addView(btnLayout);
		
		// The card is added before the close button so the button is drawn on top of it.
		dialogFl.addView(dialogLayout);
		dialogFl.addView(closeBtn);
		dialogRootLl.addView(dialogFl);		
		
		return dialogRootLl;
	}
	
	/**
	 * Sets the text, then sets the size in raw pixels as textSize times the inverse scale,
	 * truncated. For example, 32 at 0.5 gives 16 px. A maxWidth of 0 means no limit and a null
	 * font means Typeface.DEFAULT. Bold is a fake-bold paint flag added to the existing flags,
	 * separate from fontStyle.
	 */
	private void makeTextView(TextView textView, String text, int textSize, int maxWidth, int color, Typeface font, int fontStyle, boolean singleLine, TextUtils.TruncateAt ellipsize, boolean isBold){
		textView.setText(text);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(textSize*ApDisplaySetterForXHigh.getInverseOfScale(context)));
		if(maxWidth!=0){
			textView.setMaxWidth(maxWidth);
		}
		textView.setTextColor(color);	
		if(font == null){
			textView.setTypeface(Typeface.DEFAULT, fontStyle);
		} else {
			textView.setTypeface(font, fontStyle);
		}		
		textView.setSingleLine(singleLine);
		textView.setEllipsize(ellipsize);
		if(isBold){
			textView.setPaintFlags(textView.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
		}		
	}
	
	/**
	 * Returns the RewardCondition string from the JSON text. For example,
	 * {"RewardCondition":"Install"} gives "Install". Null input, empty input, the literal "null"
	 * in any case, a missing key and any parse error all return an empty string.
	 */
	private String getRewardCondition(String dialogConstructor) {
		String rewardCondition = "";

		try {
			if (dialogConstructor != null && dialogConstructor.length() > 0) {
				if (dialogConstructor.equalsIgnoreCase("null") == false) {

					JSONObject jsonObject = new JSONObject(dialogConstructor);

					if (jsonObject.has("RewardCondition"))
						rewardCondition = jsonObject.getString("RewardCondition");

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			rewardCondition = "";
		}

		return rewardCondition;
	}
	
	/**
	 * Reads the bundled close image through the context's class loader and decodes it. If the
	 * resource is absent or decoding fails, it returns null. The stream is closed after decoding.
	 */
	private Bitmap getCloseBtn(){
		Bitmap bm = null;		
		try {	
			String path = "com/igaworks/adpopcorn/res/btn_close.png";
			InputStream is = context.getClassLoader().getResourceAsStream(path);			
			bm = BitmapFactory.decodeStream(is);			
						
			if(is != null){				
				try {					
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			bm = null;
		}
		return bm;
	}
}
