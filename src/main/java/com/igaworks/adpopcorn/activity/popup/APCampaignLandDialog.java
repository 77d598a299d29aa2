/*
 * Shows a campaign's details in a dimmed, translucent popup whose view tree is built entirely in
 * code. onCreate sets the window dim, then initValue resolves theme colours and the display scale
 * and prepares the background drawables. initLayout then reads the campaign model and nests the
 * views: a header with icon, title, reward condition and reward badge; a scrolling body with
 * participation steps and description; a bottom bar with the go-to-campaign button; and a close
 * button laid over the top-right corner. initValue must run before initLayout, because every size
 * and background in the layout depends on the fields it fills. When the dialog stops, its decor
 * view tree is passed to RecycleUtils.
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
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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

public class APCampaignLandDialog extends Dialog {

	/**
	 * Set as the only click handler of the go-to-campaign button; that click does not dismiss the
	 * dialog, only the close button does.
	 */
	private View.OnClickListener moveButtonListener;
	private Context context;
	/**
	 * Plain text in which line breaks are turned into HTML breaks before display; the constructor
	 * overwrites this default.
	 */
	private String participationStep = "";
	private String campaignDescription = "";

	private APOfferwallCampaignModel model;

	private int width, height;
	/**
	 * heightPadding is recomputed in initLayout and shrinks several heights when the screen is
	 * short.
	 */
	private int widthPadding, heightPadding;

	private APLanguage apLanguage;

	/**
	 * Multiplier applied to every base pixel size in the layout; it is zero until initValue sets
	 * it, so initLayout must run after initValue.
	 */
	private double scaleFactor;

	/**
	 * These drawables are created in initValue and shared by the views that initLayout builds.
	 */
	private StateListDrawable btnStateDrawable;
	private GradientDrawable titleBarBg, contentsBg, btnNormalBg, btnPressedBg,
			rewardBorder;

	private int themeColorInt, rewardThemeColorInt, pressedColorInt, iconPadding;
	/**
	 * Kept as a "#AARRGGBB" string rather than an int because it is only used through
	 * Color.parseColor.
	 */
	private String textThemeColor;

	public APCampaignLandDialog(Context context, int width, int height,
			APOfferwallCampaignModel campaignModel, APLanguage language,
			View.OnClickListener campaignLandBtnListener, String pStep,
			String cDescription) {
		// The translucent no-title theme leaves only the built views visible, over the dim set in
		// onCreate.
		super(context, android.R.style.Theme_Translucent_NoTitleBar);

		this.context = context;
		this.model = campaignModel;
		this.participationStep = pStep;
		this.campaignDescription = cDescription;
		this.apLanguage = language;
		this.moveButtonListener = campaignLandBtnListener;
		this.width = width;
		this.height = height;
		widthPadding = 0;
		heightPadding = 0;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// setAttributes receives a new LayoutParams, so the window gets default attributes plus
		// FLAG_DIM_BEHIND at half dim.
		WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
		lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lpWindow.dimAmount = 0.5f;
		getWindow().setAttributes(lpWindow);

		// Order matters: initLayout reads scaleFactor, the colours and the drawables that
		// initValue fills.
		initValue();
		setContentView(initLayout());
	}

	private void initValue() {
		// When a custom theme colour is set, the pressed colour is derived from it by taking 0x1B
		// off its red channel. Otherwise both colours use built-in defaults.
		if (AdPOPcornStyler.themeStyle.themeColor != AdPOPcornStyler.themeStyle.DEFAULT_THEME) {
			themeColorInt = AdPOPcornStyler.themeStyle.themeColor;
			// Example: a theme of 0xff7bb833 gives red 0x7b - 0x1b = 0x60, so the pressed colour
			// is 0xff60b833; Math.max keeps red at 0 instead of going negative.
			pressedColorInt = Color.argb(Color.alpha(themeColorInt), Math.max(Color.red(themeColorInt) - 0x1B, 0), Color.green(themeColorInt), Color.blue(themeColorInt));
		} else {
			themeColorInt = 0xff7bb833;
			pressedColorInt = 0xff609d19;
		}

		if (AdPOPcornStyler.themeStyle.rewardThemeColor != AdPOPcornStyler.themeStyle.DEFAULT_REWARD_THEME) {
			rewardThemeColorInt = AdPOPcornStyler.themeStyle.rewardThemeColor;
		} else {
			rewardThemeColorInt = 0xfff65d01;
		}

		if (AdPOPcornStyler.themeStyle.textThemeColor != AdPOPcornStyler.themeStyle.DEFAULT_TEXT_THEME) {
			// %08x prints all four ARGB bytes; a negative int is printed as its unsigned
			// two's-complement hex, so 0xff355b07 becomes "#ff355b07".
			textThemeColor = String.format("#%08x", AdPOPcornStyler.themeStyle.textThemeColor);
		} else {
			textThemeColor = "#ff355b07";
		}

		scaleFactor = ApDisplaySetterForXHigh.getInverseOfScale(context);

		rewardBorder = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[]{rewardThemeColorInt, rewardThemeColorInt});
		// Badge background: a solid rounded rectangle in the reward colour with a 2 px white
		// stroke, shown behind the reward text.
		rewardBorder.setShape(GradientDrawable.RECTANGLE);
		rewardBorder.setCornerRadius(5f);
		rewardBorder.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		rewardBorder.setStroke(2, Color.parseColor("#ffffff"));

		// Shared corner radius, truncated to int; for example a scale of 0.75 gives 9 px.
		int rad = (int) (12f * scaleFactor);

		titleBarBg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[]{rewardThemeColorInt, rewardThemeColorInt});
		titleBarBg.setShape(GradientDrawable.RECTANGLE);
		// The radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so
		// only the header's top corners are rounded.
		titleBarBg.setCornerRadii(new float[]{rad, rad, rad, rad, 0, 0, 0, 0});
		titleBarBg.setGradientType(GradientDrawable.LINEAR_GRADIENT);

		contentsBg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[]{0xffffffff, 0xffffffff});
		contentsBg.setShape(GradientDrawable.RECTANGLE);
		// Mirror of the header shape: only the bottom corners are rounded, so the bottom bar
		// closes the card.
		contentsBg.setCornerRadii(new float[]{0, 0, 0, 0, rad, rad, rad, rad});
		contentsBg.setGradientType(GradientDrawable.LINEAR_GRADIENT);

		btnNormalBg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[]{themeColorInt, themeColorInt});
		btnNormalBg.setShape(GradientDrawable.RECTANGLE);
		btnNormalBg.setCornerRadii(new float[]{rad, rad, rad, rad, rad, rad, rad, rad});
		btnNormalBg.setGradientType(GradientDrawable.LINEAR_GRADIENT);

		btnPressedBg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[]{pressedColorInt, pressedColorInt});
		btnPressedBg.setShape(GradientDrawable.RECTANGLE);
		btnPressedBg.setCornerRadii(new float[]{rad, rad, rad, rad, rad, rad, rad, rad});
		btnPressedBg.setGradientType(GradientDrawable.LINEAR_GRADIENT);

		btnStateDrawable = new StateListDrawable();
		// States are matched in the order they were added, so pressed must precede the WILD_CARD
		// entry; otherwise the wildcard would always match and the pressed colour would never
		// show.
		btnStateDrawable.addState(new int[]{android.R.attr.state_pressed}, btnPressedBg);
		btnStateDrawable.addState(StateSet.WILD_CARD, btnNormalBg);
	}

	@Override
	protected void onStop() {
		super.onStop();

		// Runs on each stop and walks the whole decor view, including the close-button bitmap and
		// the downloaded icon.
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
	}

	private View initLayout() {
		String imageUrl = model.getIconImgUrl();
		String campaignName = model.getTitle();
		String campaignTotalRewardInfo = model.getCampaignRewardInfo();
		String rewardCondition = getRewardCondition(model.getDialogConstructor());

		// Stays true when there is no reward item list or it does not hold exactly one entry; true
		// adds apLanguage.rewardInfo1 in front of the reward text further down.
		boolean isItemReward = true;

		if (model.getRewardItem() != null) {

			int rewardItemSize = model.getRewardItem().size();

			if (rewardItemSize == 1) {
				isItemReward = false;
			} else {
				isItemReward = true;
			}
		}

		// Short screens get a padding of 10% of the height, which is subtracted in parts from
		// fixed heights. Example with scale 1.0 and height 600: padding 60, header 190-30=160,
		// icon 128-30=98, reward badge 64-15=49, scroll body 312-60=252.
		if (height < (int) (654f * scaleFactor)) {
			int tmpHeightPadding = (int) (height * 0.1);
			heightPadding = tmpHeightPadding;
		} else {
			heightPadding = 0;
		}

		LinearLayout dialogRootLl = new LinearLayout(context);
		dialogRootLl.setOrientation(LinearLayout.VERTICAL);
		dialogRootLl.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		dialogRootLl.setGravity(Gravity.CENTER);

		FrameLayout dialogFl = new FrameLayout(context);
		// 974 scaled is the card width; the header and body inside it are 960 wide.
		LinearLayout.LayoutParams dialogFlParams = new LinearLayout.LayoutParams(
				(int) (974f * scaleFactor), LayoutParams.WRAP_CONTENT);

		dialogFl.setLayoutParams(dialogFlParams);

		LinearLayout dialogLayout = new LinearLayout(context);
		LinearLayout.LayoutParams dialogViewParams = new LinearLayout.LayoutParams(
				(int) (974f * scaleFactor), LayoutParams.WRAP_CONTENT);

		dialogLayout
				.setPadding(0, 0, 0, (int) (15f * scaleFactor));

		dialogLayout.setLayoutParams(dialogViewParams);
		dialogLayout.setOrientation(LinearLayout.VERTICAL);
		dialogLayout.setGravity(Gravity.CENTER);

		// title layout
		FrameLayout titleBarFl = new FrameLayout(context);
		FrameLayout.LayoutParams titleBarParams = new FrameLayout.LayoutParams(
				(int) (974f * scaleFactor), (int) (190f * scaleFactor) - (heightPadding / 2));
		titleBarFl.setLayoutParams(titleBarParams);

		LinearLayout titleLl = new LinearLayout(context);
		// The header column is 14 scaled px taller than the coloured panel inside it, and both
		// lose the same heightPadding/2. The weighted emptyView therefore takes a 14 px strip
		// above the panel, next to the close button that sits at the card's top right.
		titleLl.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (974f * scaleFactor), (int) (190f * scaleFactor) - (heightPadding / 2)));
		titleLl.setOrientation(LinearLayout.VERTICAL);

		View emptyView = new View(context);
		emptyView.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 0, 1));

		LinearLayout parentLayout = new LinearLayout(context);
		LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(
				(int) (960f * scaleFactor), (int) (176f * scaleFactor) - (heightPadding / 2));
		parentLayout.setLayoutParams(parentParams);
		parentLayout.setOrientation(LinearLayout.HORIZONTAL);
		parentLayout.setGravity(Gravity.CENTER_VERTICAL);
		// With a 24 px inset on every side, the 128 px icon nearly fills the 176 px panel height.
		parentLayout.setPadding((int) (24f * scaleFactor),
				(int) (24f * scaleFactor),
				(int) (24f * scaleFactor),
				(int) (24f * scaleFactor));

		parentLayout.setBackgroundDrawable(titleBarBg);

		titleLl.addView(emptyView);
		titleLl.addView(parentLayout);

		ImageView campaignIcon = new ImageView(context);
		// The icon stays square and shrinks with heightPadding in step with the header.
		LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
				(int) (128f * scaleFactor) - (heightPadding / 2), (int) (128f * scaleFactor) - (heightPadding / 2));
		iconParams.rightMargin = (int) (14f * scaleFactor);
		campaignIcon.setLayoutParams(iconParams);

		parentLayout.addView(campaignIcon);

		// campaign title & reward condition & reward info layout
		LinearLayout contentsLayout = new LinearLayout(context);
		// Zero width with weight 1 gives this column whatever width is left after the icon and its
		// 14 px right margin.
		contentsLayout.setLayoutParams(new LinearLayout.LayoutParams(0,
				LayoutParams.MATCH_PARENT, 1));
		contentsLayout.setOrientation(LinearLayout.VERTICAL);
		contentsLayout.setGravity(Gravity.CENTER_VERTICAL);

		TextView titleTv = new TextView(context);
		LinearLayout.LayoutParams titleTvParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// A short screen (heightPadding above zero) pulls the title up, from 14 to 5 scaled px.
		if (heightPadding == 0) {
			titleTvParams.topMargin = (int) (14f * scaleFactor);
		} else {
			titleTvParams.topMargin = (int) (5f * scaleFactor);
		}

		titleTv.setLayoutParams(titleTvParams);
		titleTv.setTextScaleX(0.9f);
		titleTv.setSingleLine();

		LinearLayout contentsLayout2 = new LinearLayout(context);
		contentsLayout2.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 0, 1));
		contentsLayout2.setOrientation(LinearLayout.HORIZONTAL);

		// reward condition
		TextView conditionTv = new TextView(context);
		// Weight 1 lets the condition text take the row's width left of the fixed 142 px reward
		// badge, and its single line is cut with an ellipsis.
		LinearLayout.LayoutParams conditionParams = new LinearLayout.LayoutParams(
				0, LayoutParams.WRAP_CONTENT, 1);

		conditionParams.gravity = Gravity.TOP | Gravity.LEFT;

		conditionTv.setLayoutParams(conditionParams);
		conditionTv.setSingleLine();
		conditionTv.setTextScaleX(0.9f);

		contentsLayout2.addView(conditionTv);

		// reward info
		TextView rewardTv = new TextView(context);
		LinearLayout.LayoutParams rewardParams = new LinearLayout.LayoutParams(
				(int) (142f * scaleFactor), (int) (64f * scaleFactor) - (heightPadding / 4));

		// Pins the badge to the bottom right of the row, under the title.
		rewardParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;

		rewardTv.setLayoutParams(rewardParams);

		rewardTv.setSingleLine();
		rewardTv.setGravity(Gravity.CENTER);
		rewardTv.setBackgroundDrawable(rewardBorder);

		contentsLayout2.addView(rewardTv);

		contentsLayout.addView(titleTv);
		contentsLayout.addView(contentsLayout2);
		parentLayout.addView(contentsLayout);

		// close button
		ImageView closeBtn = new ImageView(context);
		FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(
				(int) (56f * scaleFactor), (int) (56f * scaleFactor));
		// Added to dialogFl after dialogLayout, so it is drawn above the header at the card's
		// top-right corner.
		closeParams.gravity = Gravity.TOP | Gravity.RIGHT;
		closeBtn.setLayoutParams(closeParams);
		closeBtn.setBackgroundDrawable(new BitmapDrawable(getCloseBtn()));
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				APCampaignLandDialog.this.dismiss();
			}
		});

		// title, condition and reward texts
		makeTextView(titleTv, campaignName, 32,
				0, Color.parseColor("#ffffff"), null, Typeface.NORMAL,
				true, TextUtils.TruncateAt.END, true);
		makeTextView(conditionTv, rewardCondition, 24,
				0, Color.parseColor("#ffffff"), null, Typeface.NORMAL,
				true, TextUtils.TruncateAt.END, false);
		// Example: with two reward items the badge reads rewardInfo1 followed by the total reward
		// info; with exactly one item only the total reward info is shown.
		if (isItemReward) {
			makeTextView(rewardTv, apLanguage.rewardInfo1
					+ campaignTotalRewardInfo, 26,
					0, Color.parseColor("#ffffff"), null, Typeface.NORMAL,
					true, TextUtils.TruncateAt.END, true);
		} else {
			makeTextView(rewardTv, campaignTotalRewardInfo, 26,
					0, Color.parseColor("#ffffff"), null, Typeface.NORMAL,
					true, TextUtils.TruncateAt.END, true);
		}

		// icon download
		APListImageDownloader.setContext(context);
		APListImageDownloader.download(imageUrl, campaignIcon, false);

		// participation layout
		ScrollView contentsScrollView = new ScrollView(context);
		LinearLayout.LayoutParams csvParams = new LinearLayout.LayoutParams(
				(int) (960f * scaleFactor),
				(int) (312f * scaleFactor) - heightPadding);
		csvParams.leftMargin = -(int) (7f * scaleFactor);

		contentsScrollView.setLayoutParams(csvParams);
		contentsScrollView.setBackgroundColor(Color.WHITE);

		LinearLayout bodyLayout = new LinearLayout(context);

		LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		bodyLayout.setOrientation(LinearLayout.VERTICAL);
		bodyLayout.setLayoutParams(bodyParams);
		bodyLayout.setVerticalScrollBarEnabled(true);

		TextView participateTitle = new TextView(context);
		makeTextView(participateTitle, apLanguage.participate_info_title,
				24, 0,
				Color.parseColor(textThemeColor), null,
				Typeface.NORMAL, true, TextUtils.TruncateAt.END, true);
		LinearLayout.LayoutParams participateParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		participateParams.leftMargin = (int) (24f * scaleFactor);
		participateParams.rightMargin = (int) (24f * scaleFactor);
		// Short screens halve the margins around the section title, from 20/12 to 10/6 scaled px.
		if (heightPadding == 0) {
			participateParams.topMargin = (int) (20f * scaleFactor);
			participateParams.bottomMargin = (int) (12f * scaleFactor);
		} else {
			participateParams.topMargin = (int) (10f * scaleFactor);
			participateParams.bottomMargin = (int) (6f * scaleFactor);
		}
		participateTitle.setLayoutParams(participateParams);

		bodyLayout.addView(participateTitle);

		TextView participateContents = new TextView(context);
		// HTML collapses raw newlines into spaces, so each "\n" is replaced with "<br>" to keep
		// the line breaks of the steps.
		participateContents.setText(Html.fromHtml(participationStep.replaceAll("\n", "<br>")));
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		textParams.leftMargin = (int) (24f * scaleFactor);
		textParams.rightMargin = (int) (24f * scaleFactor);
		if (heightPadding == 0) {
			textParams.bottomMargin = (int) (20f * scaleFactor);
		} else {
			textParams.bottomMargin = (int) (10f * scaleFactor);
		}
		participateContents.setLayoutParams(textParams);
		// The body text size is given in raw pixels after scaling, 22 base px, like the sizes set
		// by makeTextView.
		participateContents.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(int) (22f * scaleFactor));
		participateContents.setTextColor(Color.parseColor("#222c23"));

		bodyLayout.addView(participateContents);

		// A dark 1 px line followed by a white 1 px line forms the separator between the two
		// sections.
		ImageView borderIv1 = new ImageView(context);
		borderIv1.setLayoutParams(new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 1));
		borderIv1.setBackgroundColor(Color.parseColor("#3e3f3d"));

		bodyLayout.addView(borderIv1);

		ImageView borderIv2 = new ImageView(context);
		borderIv2.setLayoutParams(new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 1));
		borderIv2.setBackgroundColor(Color.parseColor("#ffffff"));

		bodyLayout.addView(borderIv2);

		// campaign description
		TextView descriptionTitle = new TextView(context);
		makeTextView(descriptionTitle, apLanguage.app_description,
				24, 0,
				Color.parseColor(textThemeColor), null,
				Typeface.NORMAL, true, TextUtils.TruncateAt.END, true);
		LinearLayout.LayoutParams descriptionParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		descriptionParams.leftMargin = (int) (24f * scaleFactor);
		descriptionParams.rightMargin = (int) (24f * scaleFactor);
		// Unlike the participation title, these margins do not shrink with heightPadding.
		descriptionParams.topMargin = (int) (20f * scaleFactor);
		descriptionParams.bottomMargin = (int) (12f * scaleFactor);
		descriptionTitle.setLayoutParams(descriptionParams);

		bodyLayout.addView(descriptionTitle);

		TextView descriptionContents = new TextView(context);
		// Same newline-to-break conversion as for the participation steps.
		descriptionContents.setText(Html.fromHtml(campaignDescription.replaceAll("\n", "<br>")));
		LinearLayout.LayoutParams textParams1 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		textParams1.leftMargin = (int) (24f * scaleFactor);
		textParams1.rightMargin = (int) (24f * scaleFactor);
		descriptionContents.setLayoutParams(textParams1);
		descriptionContents.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(int) (22f * scaleFactor));
		descriptionContents.setTextColor(Color.parseColor("#222c23"));

		bodyLayout.addView(descriptionContents);
		contentsScrollView.addView(bodyLayout);

		// btn layout
		LinearLayout btnLayout = new LinearLayout(context);
		LinearLayout.LayoutParams btnLlParams = new LinearLayout.LayoutParams(
				(int) (960f * scaleFactor), LayoutParams.WRAP_CONTENT
				- heightPadding);
		btnLlParams.leftMargin = -(int) (7f * scaleFactor);

		btnLayout.setLayoutParams(btnLlParams);

		btnLayout.setBackgroundDrawable(contentsBg);
		// With gravity RIGHT and a 24 px right margin, the button sits at the right end of the
		// bottom bar.
		btnLayout.setGravity(Gravity.RIGHT);

		// go to campaign button
		TextView participateBtn = new TextView(context);
		participateBtn.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
				(int) (290f * scaleFactor), (int) (90f * scaleFactor));
		btnParams.gravity = Gravity.CENTER;
		btnParams.topMargin = (int) (24f * scaleFactor);
		btnParams.bottomMargin = (int) (24f * scaleFactor);

		btnParams.rightMargin = (int) (24f * scaleFactor);
		participateBtn.setLayoutParams(btnParams);

		makeTextView(participateBtn, apLanguage.go_to_campaign, 38,
				0, Color.parseColor("#ffffff"), null,
				Typeface.NORMAL, true, TextUtils.TruncateAt.END, true);

		// The state list switches the background to the darker pressed colour while the button is
		// held.
		participateBtn.setBackgroundDrawable(btnStateDrawable);
		participateBtn.setOnClickListener(moveButtonListener);

		btnLayout.addView(participateBtn);

		// The add order fixes the vertical stack from top to bottom: header, scrolling body,
		// button bar.
		dialogLayout.addView(titleLl);
		dialogLayout.addView(contentsScrollView);
		dialogLayout.addView(btnLayout);

		dialogFl.addView(dialogLayout);
		// Adding the close button last puts it on top of dialogLayout inside the FrameLayout, so
		// it receives touches in that corner.
		dialogFl.addView(closeBtn);
		dialogRootLl.addView(dialogFl);

		return dialogRootLl;
	}

	/**
	 * Applies text, size, colour, typeface and line settings to a view that was already created.
	 * The size is a base pixel value multiplied by the inverse scale and truncated: 32 at a scale
	 * of 0.75 becomes 24 px. A maxWidth of 0 means no limit, and a null typeface falls back to
	 * Typeface.DEFAULT with the given style (typeSize). isBold adds synthetic bold through the
	 * paint flags, so the typeface stays unchanged.
	 */
	private void makeTextView(TextView textView, String text, int textSize,
							  int maxWidth, int textColor, Typeface typeFace, int typeSize,
							  boolean singleLine, TextUtils.TruncateAt ellipsize, boolean isBold) {

		textView.setText(text);
		textView.setTextSize(
				TypedValue.COMPLEX_UNIT_PX,
				(int) ((textSize) * ApDisplaySetterForXHigh.getInverseOfScale(context)));

		if (maxWidth != 0) {
			textView.setMaxWidth(maxWidth);
		}

		textView.setTextColor(textColor);
		if (typeFace == null) {
			textView.setTypeface(Typeface.DEFAULT, typeSize);
		} else {
			textView.setTypeface(typeFace, typeSize);
		}
		textView.setSingleLine(singleLine);
		textView.setEllipsize(ellipsize);

		if (isBold) {
			textView.setPaintFlags(textView.getPaintFlags()
					| Paint.FAKE_BOLD_TEXT_FLAG);
		}

	}

	/**
	 * Returns the "RewardCondition" string from a JSON text, or "" when the input is null, empty,
	 * the word "null" in any case, lacks the key, or fails to parse; parse errors are printed and
	 * not thrown. Example: {"RewardCondition":"Install and run"} gives "Install and run".
	 */
	private String getRewardCondition(String dialogConstructor) {
		String result = "";

		try {
			if (dialogConstructor == null || dialogConstructor.length() <= 0) {
				return result;
			}

			// A literal "null" string would not parse as a JSON object, so it is treated the same
			// as no data.
			if (dialogConstructor.equalsIgnoreCase("null")) {
				return result;
			}

			JSONObject jsonObject = new JSONObject(dialogConstructor);

			if (jsonObject.has("RewardCondition"))
				result = jsonObject.getString("RewardCondition");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Decodes the close-button image from a PNG on the class-loader path rather than from Android
	 * resources. Any exception gives null. If the resource is not found, the stream is null and
	 * BitmapFactory.decodeStream returns null.
	 */
	private Bitmap getCloseBtn() {

		Bitmap bm = null;

		try {
			String path = "com/igaworks/adpopcorn/res/btn_close.png";
			InputStream inputStream = context.getClassLoader()
					.getResourceAsStream(path);

			bm = BitmapFactory.decodeStream(inputStream);

			// The stream is closed only after decoding; a failure to close is printed and does not
			// discard the decoded bitmap.
			if (inputStream !=null){
				try {
					inputStream.close();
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
