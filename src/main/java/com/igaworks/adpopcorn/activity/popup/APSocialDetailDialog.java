/*
 * Builds and runs a full-screen dimmed dialog for one social invite campaign. It shows a header
 * row, the period and description, the invite count and earned total, a copyable promoting code,
 * an editable share message with share buttons, and a caution bar. Either constructor stores its
 * models, then onCreate runs initValue (colors and drawables), initModelInfo (copies model values
 * into fields), initShareInfo (share preset order), builds the view tree and selects the invite
 * tab; later steps read what earlier ones set. With ranking, two tabs swap the invite totals for a
 * reward image, and the ranking button sends an async request whose answer comes back through
 * onNetResponseListener. Copy, install, ranking and share clicks also report an adbrix_custom
 * event.
 */
package com.igaworks.adpopcorn.activity.popup;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.igaworks.adpopcorn.cores.AdPOPcornSDKVer2;
import com.igaworks.adpopcorn.cores.campaign.APAsyncTaskController;
import com.igaworks.adpopcorn.cores.campaign.APCampaignResultModel;
import com.igaworks.adpopcorn.cores.common.APConstant;
import com.igaworks.adpopcorn.cores.common.APLanguage;
import com.igaworks.adpopcorn.cores.common.APListImageDownloader;
import com.igaworks.adpopcorn.cores.common.APLog;
import com.igaworks.adpopcorn.cores.common.ApDisplaySetterForXHigh;
import com.igaworks.adpopcorn.cores.listview.model.APPromotingCampaignModel;
import com.igaworks.adpopcorn.cores.listview.model.APSocialCampaignDetailModel;
import com.igaworks.adpopcorn.cores.listview.model.APSocialCampaignModel;
import com.igaworks.adpopcorn.interfaces.IAPNetEventListener;
import com.igaworks.adpopcorn.style.AdPOPcornStyler;
import com.igaworks.util.RecycleUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Implements IAPNetEventListener so the dialog can pass itself as the callback when showMyRanking
 * sends its request.
 */
public class APSocialDetailDialog extends Dialog implements IAPNetEventListener {

	private Context context;
	
	/**
	 * True when the model reports ranking. It makes makeTopBar add the tab row and
	 * makeContentsView stack a reward image behind the totals; changeActiveTab does nothing while
	 * it is false.
	 */
	private boolean rankingRewardType;
	/**
	 * Fixed by whichever constructor ran. It picks promotingModel over model and detailModel in
	 * initModelInfo, hides the install button and caution bar, and widens the copy button.
	 */
	private boolean isPromotingMode = false;
	/**
	 * Set in initValue when scaleFactor is below 1; it narrows the install and copy buttons and
	 * the caution bar padding.
	 */
	private boolean isSmallDevice = false;

	private String socialCampaignName = "", socialIconURL = "", campaignItemRewardInfo = "";
	private String socialListDesc = "", platform = "", auth = "", period = "", desc = "", promotingContent = "", promotingMsg = ""; // 상세정보
	private String rewardImgURL = "", earnedRewardQuantity = "", rewardUnit ="";
	private String installURL = "";
	private String campaignKey = "";

	/**
	 * maxCnt below 1 drops the "(invited/max)" part of the invite line. socialTypeCode 1 gives the
	 * link label and 2 the coupon label; any other value leaves the type line and the second
	 * participation line without text.
	 */
	private int maxCnt, invitedCnt, socialTypeCode;

	private APPromotingCampaignModel promotingModel;
	private APSocialCampaignModel model;
	private APSocialCampaignDetailModel detailModel;

	/**
	 * Reassigned on every showMyRanking call, based on AdPOPcornSDKVer2.IS_DEV.
	 */
	private String social_ranking_url;
	



	/**
	 * Preset numbers in the order addShareBtnIv tries them; the first four that turn out installed
	 * become icons.
	 */
	private List<Integer> shareAppList;
	/**
	 * Created on the first ranking click and reused for later requests.
	 */
	private APAsyncTaskController controller;
	private StateListDrawable installBtnDrawable;
	private StateListDrawable showRankBtnDrawable;
	private StateListDrawable copyBtnDrawable;
	private GradientDrawable btnNormalBg;
	private GradientDrawable btnPressedBg;
	private GradientDrawable longBtnNormalBg;
	private GradientDrawable longBtnPressedBg;
	private GradientDrawable darkblueBg;
	private GradientDrawable promotingMsgBg;
	private GradientDrawable unselInviteTabBg;
	private GradientDrawable unselRankingTabBg;
	private GradientDrawable selInviteTabBg;
	private GradientDrawable selRankingTabBg;
	/**
	 * The two tab views and rewardImagesLl below are only created when rankingRewardType is true,
	 * so they stay null otherwise and only code guarded by that flag touches them.
	 */
	private TextView inviteTabTv;
	private TextView rankingTabTv;
	/**
	 * The scroll view's only child; makeContentsView appends every content section to it, top to
	 * bottom, in the order they appear.
	 */
	private LinearLayout inviteLl;
	private LinearLayout rewardLayout;
	private LinearLayout rewardImagesLl;
	/**
	 * The share click handlers read its text at click time, so edits the user makes to the message
	 * are what gets shared.
	 */
	private EditText promotingMsgEt;
	private TextView showRankBtn;





	private APLog apLog = new APLog();
	private String TAG = "APSocialDetailDialog";


	/**
	 * Color strings in "#aarrggbb" form, used both with Color.parseColor and inside HTML font
	 * tags.
	 */
	private String themeColor, textThemeColor, textThemeColorFont1, textThemeColorFont2, rewardThemeColor;

	private APLanguage apLanguage;

	/**
	 * Built on demand and set back to null when dismissed, so each ranking request gets a fresh
	 * spinner.
	 */
	private ProgressDialog loadingProgDialog;

	/**
	 * Multiplier from ApDisplaySetterForXHigh.getInverseOfScale applied to every pixel size in the
	 * layout; at 0.75, for example, the 96 px top bar becomes 72 px.
	 */
	private double scaleFactor;

	private ScrollView sv;

	/**
	 * Arguments for changeActiveTab; any other value changes nothing there.
	 */
	private final int INVITE_TAB = 0;
	private final int RANKING_TAB = 1;


	/**
	 * Solid fill colors for the buttons and unselected tabs; pressedColorInt is the pressed-state
	 * fill.
	 */
	private int themeColorInt;
	private int pressedColorInt;

	/**
	 * Promoting-mode constructor; model and detailModel stay null, so initModelInfo must read only
	 * promotingModel.
	 */
	public APSocialDetailDialog(Context context, APPromotingCampaignModel promotingModel, APLanguage apLanguage) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.context = context;
		this.promotingModel = promotingModel;
		this.apLanguage = apLanguage;
		isPromotingMode = true;
	}

	/**
	 * List-mode constructor; initModelInfo reads list fields from model and detail fields from
	 * detailModel, so both are needed.
	 */
	public APSocialDetailDialog(Context context, APSocialCampaignModel model, APSocialCampaignDetailModel detailModel, APLanguage apLanguage) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.context = context;
		this.model = model;
		this.detailModel = detailModel;
		this.apLanguage = apLanguage;
		isPromotingMode = false;
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// A fresh LayoutParams replaces the window attributes, with only the dim flag and a 0.5
		// dim amount set, so the screen behind shows half darkened.
		WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
		lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;				// 뒷쪽 화면 조정
		lpWindow.dimAmount = 0.5f;
		getWindow().setAttributes(lpWindow);


		// Order matters: the drawables and colors must exist before the layout uses them, and the
		// model fields and share list must be filled before the views are built from them.
		initValue();

		initModelInfo();
		initShareInfo();

		setContentView(initLayout());




		// Runs after setContentView because changeActiveTab changes the tab, reward and button
		// views that initLayout creates.
		changeActiveTab(INVITE_TAB);
	}
	
	
	@Override
	protected void onStop() {
		super.onStop();
		// onStop follows dismiss, for example from the back image, so the whole tree under the
		// decor view is handed to RecycleUtils once the dialog leaves the screen.
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
	}


	
	private void initValue() {

		// A custom theme color is turned into a string with "#%08x", which prints a negative int
		// as its 8-digit two's-complement hex; for example, 0xff123456 becomes "#ff123456".
		if(AdPOPcornStyler.themeStyle.themeColor != AdPOPcornStyler.themeStyle.DEFAULT_THEME){
			themeColor = String.format("#%08x", AdPOPcornStyler.themeStyle.themeColor);
			themeColorInt = AdPOPcornStyler.themeStyle.themeColor;
			// Darkens the pressed state by lowering the red byte by 0x20, down to 0. For example,
			// 0xff7bb833 becomes 0xff5bb833.
			pressedColorInt = Color.argb(Color.alpha(themeColorInt), Math.max(Color.red(themeColorInt) - 0x20, 0), Color.green(themeColorInt), Color.blue(themeColorInt));
		}else{
			// Default green theme; its pressed color is a fixed darker green instead of the
			// red-byte rule used for custom colors.
			themeColor = "#ff7bb833";
			themeColorInt = 0xff7bb833;
			pressedColorInt = 0xff609d19;
		}

		// The reward theme color is used for the reward text, the type labels, the share message
		// text and the message box border.
		if(AdPOPcornStyler.themeStyle.rewardThemeColor != AdPOPcornStyler.themeStyle.DEFAULT_REWARD_THEME)
			rewardThemeColor = String.format("#%08x", AdPOPcornStyler.themeStyle.rewardThemeColor);
		else
			rewardThemeColor = "#ffeb4f23";

		if(AdPOPcornStyler.themeStyle.textThemeColor != AdPOPcornStyler.themeStyle.DEFAULT_TEXT_THEME){
			textThemeColor = String.format("#%08x", AdPOPcornStyler.themeStyle.textThemeColor);
			textThemeColorFont1 = String.format("#%08x", AdPOPcornStyler.themeStyle.textThemeColor);
			textThemeColorFont2 = String.format("#%08x", AdPOPcornStyler.themeStyle.textThemeColor);
			// Swaps a leading "#ff" for "#00" in the two font-tag colors; for example, "#ff123456"
			// becomes "#00123456". Only the first two bytes can match, since the string has one
			// '#'.
			if(textThemeColorFont1.contains("#ff"))
				textThemeColorFont1 = textThemeColorFont1.replace("#ff", "#00");
			if(textThemeColorFont2.contains("#ff"))
				textThemeColorFont2 = textThemeColorFont2.replace("#ff", "#00");
		}else{
			textThemeColor = "#ff355b07";
			textThemeColorFont1 = "#355b07";			// 링크
			textThemeColorFont2 = "#7bb833";			// 총합
		}

		// Every corner radius and size below scales with this factor; for example, at 1.5 the 8 px
		// radius becomes 12.
		scaleFactor = ApDisplaySetterForXHigh.getInverseOfScale(context);
		int rad = (int) (8*scaleFactor);

		btnNormalBg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { themeColorInt, themeColorInt });
		btnNormalBg.setShape(GradientDrawable.RECTANGLE);
		// The eight values are x/y radius pairs for the top-left, top-right, bottom-right and
		// bottom-left corners, so all four corners are rounded here.
		btnNormalBg.setCornerRadii(new float[] { rad, rad, rad, rad, rad, rad, rad, rad });
		btnNormalBg.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		// The darker outline is only drawn on the default theme; a custom theme gets a plain fill.
		if(AdPOPcornStyler.themeStyle.themeColor == AdPOPcornStyler.themeStyle.DEFAULT_THEME)
			btnNormalBg.setStroke(2, Color.parseColor("#60aa09"));


		btnPressedBg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { pressedColorInt, pressedColorInt });
		btnPressedBg.setShape(GradientDrawable.RECTANGLE);
		btnPressedBg.setCornerRadii(new float[] { rad, rad, rad, rad, rad, rad, rad, rad });
		btnPressedBg.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		if(AdPOPcornStyler.themeStyle.themeColor == AdPOPcornStyler.themeStyle.DEFAULT_THEME)
			btnPressedBg.setStroke(2, Color.parseColor("#477b06"));


		// Same shapes as the short button backgrounds; these two back the show-ranking button's
		// state list.
		longBtnNormalBg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { themeColorInt, themeColorInt });
		longBtnNormalBg.setShape(GradientDrawable.RECTANGLE);
		longBtnNormalBg.setCornerRadii(new float[] { rad, rad, rad, rad, rad, rad, rad, rad });
		longBtnNormalBg.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		if(AdPOPcornStyler.themeStyle.themeColor == AdPOPcornStyler.themeStyle.DEFAULT_THEME)
			longBtnNormalBg.setStroke(2, Color.parseColor("#60aa09"));

		longBtnPressedBg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { pressedColorInt, pressedColorInt });
		longBtnPressedBg.setShape(GradientDrawable.RECTANGLE);
		longBtnPressedBg.setCornerRadii(new float[] { rad, rad, rad, rad, rad, rad, rad, rad });
		longBtnPressedBg.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		if(AdPOPcornStyler.themeStyle.themeColor == AdPOPcornStyler.themeStyle.DEFAULT_THEME)
			longBtnPressedBg.setStroke(2, Color.parseColor("#477b06"));

		showRankBtnDrawable = new StateListDrawable();
		// The pressed state must be added before the empty state set, because StateListDrawable
		// uses the first entry that matches and an empty set matches every state.
		showRankBtnDrawable.addState(new int[] { android.R.attr.state_pressed }, longBtnPressedBg);
		showRankBtnDrawable.addState(new int[] {}, longBtnNormalBg);



		//StateListDrawable을 button에 적용
		installBtnDrawable = new StateListDrawable();
		installBtnDrawable.addState(new int[] { android.R.attr.state_pressed }, btnPressedBg);
		installBtnDrawable.addState(new int[] {}, btnNormalBg);


		copyBtnDrawable = new StateListDrawable();
		copyBtnDrawable.addState(new int[] { android.R.attr.state_pressed }, btnPressedBg);
		copyBtnDrawable.addState(new int[] {}, btnNormalBg);

		// Dark fill behind the total-earned line in the reward area.
		darkblueBg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xff383d47, 0xff383d47 });		// 소셜 오퍼월 총 적립금
		darkblueBg.setShape(GradientDrawable.RECTANGLE);
		darkblueBg.setCornerRadii(new float[] { rad, rad, rad, rad, rad, rad, rad, rad });
		darkblueBg.setGradientType(GradientDrawable.LINEAR_GRADIENT);

		selInviteTabBg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xffffffff, 0xffffffff });
		selInviteTabBg.setShape(GradientDrawable.RECTANGLE);
		// Only the left corners are rounded on the invite tab and only the right on the ranking
		// tab, so the two tabs side by side read as one rounded bar.
		selInviteTabBg.setCornerRadii(new float[] { rad, rad, 0, 0, 0, 0, rad, rad });
		selInviteTabBg.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		selInviteTabBg.setStroke(2, Color.parseColor("#ffffff"));

		selRankingTabBg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xffffffff, 0xffffffff });
		selRankingTabBg.setShape(GradientDrawable.RECTANGLE);
		selRankingTabBg.setCornerRadii(new float[] { 0, 0, rad, rad, rad, rad, 0, 0 });
		selRankingTabBg.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		selRankingTabBg.setStroke(2, Color.parseColor("#ffffff"));

		// Unselected tabs use the theme fill with white text, while the selected tab gets a white
		// fill with theme-colored text; changeActiveTab swaps these pairs.
		unselInviteTabBg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { themeColorInt, themeColorInt });
		unselInviteTabBg.setShape(GradientDrawable.RECTANGLE);
		unselInviteTabBg.setCornerRadii(new float[] { rad, rad, 0, 0, 0, 0, rad, rad });
		unselInviteTabBg.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		unselInviteTabBg.setStroke(2, Color.parseColor("#ffffff"));

		unselRankingTabBg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { themeColorInt, themeColorInt });
		unselRankingTabBg.setShape(GradientDrawable.RECTANGLE);
		unselRankingTabBg.setCornerRadii(new float[] { 0, 0, rad, rad, rad, rad, 0, 0});
		unselRankingTabBg.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		unselRankingTabBg.setStroke(2, Color.parseColor("#ffffff"));

		// A slightly larger radius for the share message box; for example, 10 px at scale 1, 15 px
		// at 1.5.
		int rad3 = (int) (10*scaleFactor);
		promotingMsgBg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xffffffff, 0xffffffff });
		promotingMsgBg.setShape(GradientDrawable.RECTANGLE);
		promotingMsgBg.setCornerRadii(new float[] { rad3, rad3, rad3, rad3, rad3, rad3, rad3, rad3 });
		promotingMsgBg.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		promotingMsgBg.setStroke(2, Color.parseColor(rewardThemeColor));

		


		// A scale below 1 marks the screen as small; narrower buttons and padding are picked from
		// this later.
		isSmallDevice = false;
		if(scaleFactor < 1)
			isSmallDevice = true;

		// Locale strings are set before initLayout, which reads apLanguage texts throughout.
		if(apLanguage != null)
			apLanguage.setMessageByLocale();
	}

	/**
	 * Copies values from whichever models this mode uses into plain fields, so the layout code
	 * never checks the mode for data. campaignItemRewardInfo joins quantity and unit with no
	 * space; a quantity of 100 and a unit of "P" give "100P".
	 */
	private void initModelInfo(){
		if(isPromotingMode){
			socialCampaignName = promotingModel.getCampaignName();
			socialIconURL = promotingModel.getIconImgURL();
			campaignItemRewardInfo = promotingModel.getRewardQuantity() + promotingModel.getRewardUnit();
			socialListDesc = promotingModel.getCampaignDesc();
			auth = promotingModel.getAuth();
			platform = promotingModel.getPlatform();
			campaignKey = promotingModel.getCampaignKey();

			period = promotingModel.getPeriod();
			desc = promotingModel.getPromotingDesc();
			invitedCnt = promotingModel.getInvitedCnt();
			maxCnt = promotingModel.getMaxCnt();
			earnedRewardQuantity = promotingModel.getEarnedRewardQuantity();
			rewardUnit = promotingModel.getRewardUnit();
			promotingContent = promotingModel.getPromotingContent();
			promotingMsg = promotingModel.getPromotingMsg();
			socialTypeCode = promotingModel.getTypeCode();
			rankingRewardType = promotingModel.isHasRanking();
			rewardImgURL = promotingModel.getRewardImgURL();
			installURL = promotingModel.getHostTrackingURL();

		}else{
			socialCampaignName = model.getTitle();
			socialIconURL = model.getIconImgUrl();
			campaignItemRewardInfo = model.getCampaignRewardInfo();
			socialListDesc = model.getDesc();
			auth = model.getAuth();
			platform = model.getPlatform();
			campaignKey = model.getCampaignKey();

			period = detailModel.getPeriod();
			desc = detailModel.getDesc();
			invitedCnt = detailModel.getInvitedCnt();
			maxCnt = detailModel.getMaxCnt();
			earnedRewardQuantity = detailModel.getEarnedRewardQuantity();
			rewardUnit = detailModel.getRewardUnit();
			promotingContent = detailModel.getPromotingContent();
			promotingMsg = detailModel.getPromotinMsg();
			socialTypeCode = detailModel.getTypeCode();
			rankingRewardType = detailModel.getHasRanking();
			rewardImgURL = detailModel.getRewardImgURL();
			installURL = detailModel.getHostTrackingURL();

		}



	}
	/**
	 * Clears and refills the list rather than appending, so calling it again does not duplicate
	 * presets. The add order here is both the icon order and the priority for the four icon slots.
	 */
	private void initShareInfo(){
		if(shareAppList == null)
			shareAppList = new ArrayList<Integer>();
		else
			shareAppList.clear();
		//kakaotalk=1;kakaocstory=2;facebook=3;twitter=4;naverband=5;line=6;daum=7;google+=8;
		shareAppList.add(APConstant.KAKAOTALK_NUM);
		shareAppList.add(APConstant.KAKAOSTORY_NUM);

		shareAppList.add(APConstant.FACEBOOK_NUM);
		shareAppList.add(APConstant.TWITTER_NUM);
		shareAppList.add(APConstant.LINE_NUM);
		shareAppList.add(APConstant.BAND_NUM);
		shareAppList.add(APConstant.MYPEOPLE_NUM);
		shareAppList.add(APConstant.GOOGLE_PLUS_NUM);

	}

	/**
	 * Builds a vertical root holding the top bar above a scroll view whose single child, inviteLl,
	 * makeContentsView then fills.
	 */
	private View initLayout() {
		/*
		 * 전체 출력 containerLayout(상단 top layout + 내용 layout(제목, 설명, 이미지, 버튼)) */
		LinearLayout dialogLayout = new LinearLayout(context);
		LinearLayout.LayoutParams dialogViewParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		dialogLayout.setLayoutParams(dialogViewParams);
		dialogLayout.setOrientation(LinearLayout.VERTICAL);
		dialogLayout.setBackgroundColor(Color.WHITE);

		sv = new ScrollView(context);
		sv.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Fill-viewport stretches inviteLl to the full scroll height when the content is shorter
		// than the screen.
		sv.setFillViewport(true);
		
		inviteLl = new LinearLayout(context); 
		FrameLayout.LayoutParams pParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		inviteLl.setOrientation(LinearLayout.VERTICAL);
		inviteLl.setBackgroundColor(Color.parseColor("#ffffff"));
		inviteLl.setLayoutParams(pParams);
		sv.addView(inviteLl);
		

		dialogLayout.addView(makeTopBar());
		dialogLayout.addView(sv);

		makeContentsView();
		return dialogLayout;
	}

	/**
	 * Returns the themed title bar with a back image that dismisses the dialog. With ranking, it
	 * wraps the bar and a row of two tabs in a vertical layout and returns that instead.
	 */
	private View makeTopBar() {
		RelativeLayout topBarLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (96*scaleFactor));
		topBarLayout.setLayoutParams(rowParams);
		topBarLayout.setBackgroundColor(Color.parseColor(themeColor));


		/* close 버튼 이미지뷰 생성	 */
		ImageView closeImageButton = new ImageView(context);
		// The icon is read as a classpath resource bundled with the library rather than through
		// Android resources. The stream is closed after decoding, and the bitmap is only set when
		// decoding produced one.
		InputStream inputStream = context.getClassLoader().getResourceAsStream("com/igaworks/adpopcorn/res/ic_back.png");
		Bitmap closeImage = BitmapFactory.decodeStream(inputStream);

		if (inputStream != null)
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		if (closeImage != null)
			closeImageButton.setImageBitmap(closeImage);

		RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams((int) (56 * scaleFactor), (int) (56 * scaleFactor));
		closeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		closeParams.addRule(RelativeLayout.CENTER_VERTICAL);
		closeParams.leftMargin = (int) (26*scaleFactor);
		closeImageButton.setLayoutParams(closeParams);
		closeImageButton.setScaleType(ImageView.ScaleType.FIT_XY); 		
		
		closeImageButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		
		TextView topbarTitleTv = new TextView(context);
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
		topbarTitleTv.setLayoutParams(titleParams);
		topbarTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (44*scaleFactor));
		topbarTitleTv.setPaintFlags(topbarTitleTv.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
		topbarTitleTv.setTextColor(Color.WHITE);
		topbarTitleTv.setText(apLanguage.social_offer);
		// The close image is added after the title; in a RelativeLayout later children are drawn
		// on top and get touches first, so the back image stays tappable if the title grows.
		topBarLayout.addView(topbarTitleTv);
		topBarLayout.addView(closeImageButton);

		if(rankingRewardType){
			LinearLayout layout = new LinearLayout(context);
			LinearLayout.LayoutParams rankTopParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			layout.setLayoutParams(rankTopParams);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setBackgroundColor(Color.parseColor(themeColor));

			LinearLayout tabLayout = new LinearLayout(context);
			LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (96*scaleFactor));
			tabParams.leftMargin = (int) (26*scaleFactor);
			tabParams.rightMargin = (int) (26*scaleFactor);
			tabLayout.setLayoutParams(tabParams);
			tabLayout.setOrientation(LinearLayout.HORIZONTAL);
			tabLayout.setGravity(Gravity.CENTER);


			inviteTabTv = new TextView(context);
			// A width of 0 with weight 1 on both tabs splits the row into two equal halves.
			LinearLayout.LayoutParams inviteParams = new LinearLayout.LayoutParams(0, (int) (58*scaleFactor),1);
			inviteTabTv.setLayoutParams(inviteParams);
			inviteTabTv.setText(apLanguage.inviteRewardTab);

			inviteTabTv.setGravity(Gravity.CENTER);
			inviteTabTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					changeActiveTab(INVITE_TAB);
				}
			});


			rankingTabTv = new TextView(context);
			LinearLayout.LayoutParams rankingParams = new LinearLayout.LayoutParams(0, (int) (58*scaleFactor),1);
			rankingTabTv.setLayoutParams(rankingParams);
			rankingTabTv.setText(apLanguage.rankingRewardTab);

			rankingTabTv.setGravity(Gravity.CENTER);
			rankingTabTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					changeActiveTab(RANKING_TAB);
				}
			});

			tabLayout.addView(inviteTabTv);
			tabLayout.addView(rankingTabTv);

			layout.addView(topBarLayout);
			layout.addView(tabLayout);

			return layout;
		}else{
			return topBarLayout;
		}

	}

	/**
	 * Does nothing without ranking, since the tab views and rewardImagesLl are then null. The
	 * invite tab shows the totals over the reward image and hides the ranking button; the ranking
	 * tab does the reverse. INVISIBLE rather than GONE keeps each view's space, so switching tabs
	 * does not shift the content below.
	 */
	private void changeActiveTab(int tabType){

		if(rankingRewardType){

			if(tabType == INVITE_TAB){
				inviteTabTv.setTextColor(Color.parseColor(themeColor));
				inviteTabTv.setBackgroundDrawable(selInviteTabBg);
				rankingTabTv.setTextColor(Color.WHITE);
				rankingTabTv.setBackgroundDrawable(unselRankingTabBg);
				if(rankingRewardType){
					rewardLayout.setVisibility(View.VISIBLE);
					showRankBtn.setVisibility(View.INVISIBLE);
					rewardImagesLl.setVisibility(View.INVISIBLE);
				}
			}else if(tabType == RANKING_TAB){
				inviteTabTv.setTextColor(Color.WHITE);
				inviteTabTv.setBackgroundDrawable(unselInviteTabBg);
				rankingTabTv.setTextColor(Color.parseColor(themeColor));
				rankingTabTv.setBackgroundDrawable(selRankingTabBg);
				if(rankingRewardType){
					rewardLayout.setVisibility(View.INVISIBLE);
					showRankBtn.setVisibility(View.VISIBLE);
					rewardImagesLl.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	
	/**
	 * Looks up the header row's children by the numeric ids makeItemListView gives them (0, 1, 4,
	 * 5, 6, 8, 9), so the ids here and there must stay in step. It then appends the conditions
	 * row, the reward area, the code row, the share section and the caution bar to inviteLl.
	 */
	private void makeContentsView(){
		View campaignInfoView = makeItemListView();
		LinearLayout parentLayout = (LinearLayout) campaignInfoView.findViewById(0);
		ImageView campaignIcon = (ImageView) campaignInfoView.findViewById(1);
		TextView titleTv = (TextView) campaignInfoView.findViewById(4);
		TextView campaignDescTv = (TextView) campaignInfoView.findViewById(5);
		TextView socialTypeTv = (TextView) campaignInfoView.findViewById(6);
		TextView endBadgeTv = (TextView) campaignInfoView.findViewById(8);
		TextView rewardTv = (TextView) campaignInfoView.findViewById(9);


		parentLayout.setBackgroundColor(Color.WHITE);
		parentLayout.setFocusable(true);
		parentLayout.setFocusableInTouchMode(true);

		// The end badge is styled but stays invisible; it still keeps its space in the right
		// column.
		endBadgeTv.setVisibility(View.INVISIBLE);
		makeTextView(endBadgeTv, apLanguage.lastDeal, 18, 0,  Color.parseColor("#444848"), null, 0, false, android.text.TextUtils.TruncateAt.END, true);
		endBadgeTv.setTextColor(Color.WHITE);
		
		makeTextView(titleTv, socialCampaignName, 32, 0,  Color.parseColor(textThemeColor), null, 0, true, android.text.TextUtils.TruncateAt.END, true);
		makeTextView(campaignDescTv, socialListDesc, 24, 0,  Color.parseColor("#444848"), null, 0, true, android.text.TextUtils.TruncateAt.END, false);
		// The type line mixes plain and colored text through an HTML font tag; for link type with
		// the default theme, it reads the link label, a space, then the platform in #355b07.
		if(socialTypeCode == 1){			// 링크
			makeTextView(socialTypeTv, "", 24, 0,  Color.parseColor(rewardThemeColor), null, 0, true, android.text.TextUtils.TruncateAt.END, false);
			socialTypeTv.setText(Html.fromHtml(apLanguage.linkType + " " + "<font color=" + textThemeColorFont1 + ">" + platform + "</font>"));
		}else if(socialTypeCode == 2){		// 쿠폰
			makeTextView(socialTypeTv, "", 24, 0,  Color.parseColor(rewardThemeColor), null, 0, true, android.text.TextUtils.TruncateAt.END, false);
			socialTypeTv.setText(Html.fromHtml(apLanguage.couponType + " " + "<font color=" + textThemeColorFont1 + ">" + platform + "</font>"));
		}

		makeTextView(rewardTv, "", 24, 0,  Color.parseColor(rewardThemeColor), null, 0, false, android.text.TextUtils.TruncateAt.END, true);
		// Two lines: the per-invite label, then the reward info, for example "100P".
		rewardTv.setText(apLanguage.earnedPerInvite + "\n" + campaignItemRewardInfo);


		APListImageDownloader.download(socialIconURL, campaignIcon, false);
		
		
		
		inviteLl.addView(campaignInfoView);

		LinearLayout campaignConditionLayout = new LinearLayout(context);
		LinearLayout.LayoutParams conditionParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		campaignConditionLayout.setMinimumHeight((int) (130*scaleFactor));
		conditionParams.leftMargin = (int) (26*scaleFactor);
		conditionParams.rightMargin = (int) (26*scaleFactor);
		campaignConditionLayout.setLayoutParams(conditionParams);
		campaignConditionLayout.setGravity(Gravity.CENTER_VERTICAL);


		TextView periodTv = new TextView(context);
		LinearLayout.LayoutParams pTvParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		pTvParams.bottomMargin = (int) (10 * scaleFactor);
		periodTv.setLayoutParams(pTvParams);
		makeTextView(periodTv, period, 28, 0,  Color.parseColor("#444848"), null, 0, true, android.text.TextUtils.TruncateAt.END, true);

		TextView descTv = new TextView(context);
		descTv.setLayoutParams(new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		makeTextView(descTv, desc, 24, 0,  Color.parseColor(textThemeColor), null, 0, false, android.text.TextUtils.TruncateAt.END, false);

		campaignConditionLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout periodLl = new LinearLayout(context);
		// Weight 1 with width 0 lets the period column take whatever width the fixed 142 px
		// ranking button leaves.
		LinearLayout.LayoutParams periodParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
		periodLl.setLayoutParams(periodParams);
		periodLl.setOrientation(LinearLayout.VERTICAL);
		periodLl.addView(periodTv);
		periodLl.addView(descTv);





		showRankBtn = new TextView(context);
		LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams((int) (142*scaleFactor), (int) (54*scaleFactor));
		btnParams.leftMargin = (int) (10*scaleFactor);
		showRankBtn.setLayoutParams(btnParams);
		showRankBtn.setGravity(Gravity.CENTER);
		showRankBtn.setBackgroundDrawable(showRankBtnDrawable);
		showRankBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMyRanking();
			}
		});
		
		makeTextView(showRankBtn, apLanguage.showRanking, 26, 0,  Color.parseColor("#ffffff"), null, 0, false, android.text.TextUtils.TruncateAt.END, false);

		campaignConditionLayout.addView(periodLl);
		campaignConditionLayout.addView(showRankBtn);
		
		// Without ranking, GONE removes the button so the text column gets the full row. With
		// ranking it starts VISIBLE, but the invite tab that onCreate selects turns it INVISIBLE.
		if(rankingRewardType){
			showRankBtn.setVisibility(View.VISIBLE);
		}
		else
			showRankBtn.setVisibility(View.GONE);
		
		inviteLl.addView(campaignConditionLayout);
		ImageView borderLayout1 = new ImageView(context);
		borderLayout1.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 2));
		borderLayout1.setBackgroundColor(Color.parseColor(themeColor));
		inviteLl.addView(borderLayout1);


		rewardLayout = new LinearLayout(context);
		rewardLayout.setBackgroundColor(Color.parseColor("#e5e5e5"));
		rewardLayout.setGravity(Gravity.CENTER_VERTICAL);
		rewardLayout.setOrientation(LinearLayout.VERTICAL);


		TextView inviteTv = new TextView(context);
		LinearLayout.LayoutParams inviteParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		inviteParams.bottomMargin = (int) (10 * scaleFactor);

		inviteTv.setLayoutParams(inviteParams);

		// Example: 3 invites with a max of 10 give the total label, "3", the count unit, then
		// "(3/10)"; a max of 0 leaves out the bracket.
		if (maxCnt < 1) {
			makeTextView(inviteTv,
					apLanguage.totalSuccessInvite + invitedCnt + " " + apLanguage.cntUnit, 32, 0,  Color.parseColor("#444848"), null, 0, true, android.text.TextUtils.TruncateAt.END, true);
		} else {
			makeTextView(inviteTv,
					apLanguage.totalSuccessInvite + invitedCnt + " " + apLanguage.cntUnit+"(" + invitedCnt + "/" + maxCnt + ")", 32, 0,  Color.parseColor("#444848"), null, 0, true, android.text.TextUtils.TruncateAt.END, true);
		}

		TextView earnRewardTv = new TextView(context);
		earnRewardTv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (90 * scaleFactor)));
		earnRewardTv.setBackgroundDrawable(darkblueBg);
		earnRewardTv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		makeTextView(earnRewardTv, "", 32, 0,  Color.parseColor("#ffffff"), null, 0, false, android.text.TextUtils.TruncateAt.END, true);
		// Only the earned quantity is wrapped in the font tag, so just the number takes
		// textThemeColorFont2.
		earnRewardTv.setText(Html.fromHtml(apLanguage.total + " " +"<font color=" + textThemeColorFont2 + ">" + earnedRewardQuantity + "</font>" + " " + rewardUnit + " "+ apLanguage.earned));
		earnRewardTv.setPadding(0, 0, (int) (16 * scaleFactor), 0);



		// With ranking, a FrameLayout stacks the black reward image layer under rewardLayout (the
		// later child draws on top), both 176 px tall, and changeActiveTab shows one at a time.
		// Without ranking, rewardLayout goes straight into inviteLl.
		if(rankingRewardType){
			FrameLayout rankingRewardFl = new FrameLayout(context);
			LinearLayout.LayoutParams rankFlParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(176*scaleFactor));
			rankingRewardFl.setLayoutParams(rankFlParams);
			rankingRewardFl.setBackgroundColor(Color.parseColor("#e5e5e5"));


			FrameLayout.LayoutParams rewardLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(176*scaleFactor));
			rewardLayout.setPadding((int)(26*scaleFactor),0, (int)(26*scaleFactor),0);
			rewardLayout.setLayoutParams(rewardLayoutParams);

			rewardLayout.addView(inviteTv);
			rewardLayout.addView(earnRewardTv);

			rewardImagesLl = new LinearLayout(context);
			// -1 is MATCH_PARENT for both width and height.
			rewardImagesLl.setLayoutParams(new LinearLayout.LayoutParams(-1,-1));
			rewardImagesLl.setBackgroundColor(Color.BLACK);

			ImageView rewardImgages = new ImageView(context);
			rewardImgages.setLayoutParams(new LinearLayout.LayoutParams(-1,-1));
			rewardImgages.setScaleType(ImageView.ScaleType.FIT_XY);
			// 리턴된 url 그림 넣기
			APListImageDownloader.download(rewardImgURL, rewardImgages, false);

			rewardImagesLl.addView(rewardImgages);

			rankingRewardFl.addView(rewardImagesLl);
			rankingRewardFl.addView(rewardLayout);

			inviteLl.addView(rankingRewardFl);
		}else{
			LinearLayout.LayoutParams rewardLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(176*scaleFactor));
			rewardLayout.setLayoutParams(rewardLayoutParams);
			rewardLayout.setPadding((int)(26*scaleFactor),0, (int)(26*scaleFactor),0);


			rewardLayout.addView(inviteTv);
			rewardLayout.addView(earnRewardTv);
			inviteLl.addView(rewardLayout);
		}




		// clip 영역
		LinearLayout clipLayout = new LinearLayout(context);
		clipLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (80 * scaleFactor)));
		clipLayout.setOrientation(LinearLayout.HORIZONTAL);
		clipLayout.setGravity(Gravity.CENTER_VERTICAL);
		clipLayout.setPadding((int) (26 * scaleFactor), 0, (int) (26 * scaleFactor), 0);
		clipLayout.setBackgroundColor(Color.parseColor("#444848"));

		TextView codeTv = new TextView(context);
		codeTv.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));




		// Shrinks the code text as it grows: up to 24 characters uses 32, 25 to 30 uses 28, 31 to
		// 34 uses 24, and anything longer uses 22; for example, a 28-character code gets size 28
		// before scaling.
		int codeTvSize;
		if (promotingContent.length() <= 24)
			codeTvSize = 32;
		else if (promotingContent.length() <= 30)
			codeTvSize = 28;
		else if (promotingContent.length() <= 34)
			codeTvSize = 24;	
		else
			codeTvSize = 22;

		makeTextView(codeTv, promotingContent, codeTvSize, 0,  Color.parseColor("#ffffff"), null, 0, true, android.text.TextUtils.TruncateAt.END, true);
		clipLayout.addView(codeTv);
		
		
		
		TextView installBtn = new TextView(context);
		LinearLayout.LayoutParams installBtnParams;
		// The install button's width depends on the screen size: 94 px on small screens, 104
		// otherwise, both scaled.
		if (isSmallDevice)
			installBtnParams = new LinearLayout.LayoutParams((int) (94 * scaleFactor), (int) (54 * scaleFactor));
		else
			installBtnParams = new LinearLayout.LayoutParams((int) (104 * scaleFactor), (int) (54 * scaleFactor));
		installBtn.setLayoutParams(installBtnParams);

		installBtn.setGravity(Gravity.CENTER);
		installBtn.setBackgroundDrawable(installBtnDrawable);
		makeTextView(installBtn, apLanguage.installBtn, 26, 0,  Color.parseColor("#ffffff"), null, 0, true, android.text.TextUtils.TruncateAt.END, true);
		
		clipLayout.addView(installBtn);
		installBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doInstall();
			}
		});


		// Promoting mode hides the install button with GONE, and the copy button below takes its
		// space at 142 px.
		if (isPromotingMode)
			installBtn.setVisibility(View.GONE);

		TextView copyBtn = new TextView(context);
		LinearLayout.LayoutParams copyBtnParams;
		// In promoting mode the copy button is 142 px on any screen; otherwise it matches the
		// install button at 94 or 104.
		if (isSmallDevice) {
			if (isPromotingMode)
				copyBtnParams = new LinearLayout.LayoutParams((int) (142 * scaleFactor), (int) (54 * scaleFactor));
			else
				copyBtnParams = new LinearLayout.LayoutParams((int) (94 * scaleFactor), (int) (54 * scaleFactor));
		} else {
			if (isPromotingMode)
				copyBtnParams = new LinearLayout.LayoutParams((int) (142 * scaleFactor), (int) (54 * scaleFactor));
			else
				copyBtnParams = new LinearLayout.LayoutParams((int) (104 * scaleFactor), (int) (54 * scaleFactor));
		}

		copyBtnParams.leftMargin = (int) (10 * scaleFactor);

		copyBtn.setLayoutParams(copyBtnParams);
		copyBtn.setGravity(Gravity.CENTER);
		copyBtn.setBackgroundDrawable(copyBtnDrawable);

		if (isPromotingMode)
			makeTextView(copyBtn, apLanguage.copyBtn1, 26, 0,  Color.parseColor("#ffffff"), null, 0, true, android.text.TextUtils.TruncateAt.END, true);
		else
			makeTextView(copyBtn, apLanguage.copyBtn, 26, 0,  Color.parseColor("#ffffff"), null, 0, true, android.text.TextUtils.TruncateAt.END, true);

		clipLayout.addView(copyBtn);

		copyBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Copies the promoting code itself, not the editable share message.
				doCopy(promotingContent);
			}
		});
		inviteLl.addView(clipLayout);
		
		
		
		// promoting layout
		LinearLayout promotingConditionLl = new LinearLayout(context);
		LinearLayout.LayoutParams promotingParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		promotingParams.topMargin = (int) (20 * scaleFactor);
		promotingParams.leftMargin = (int) (26 * scaleFactor);
		promotingParams.rightMargin = (int) (26 * scaleFactor);
		promotingConditionLl.setLayoutParams(promotingParams);
		promotingConditionLl.setOrientation(LinearLayout.VERTICAL);

		TextView promotingTitleTv = new TextView(context);
		makeTextView(promotingTitleTv, apLanguage.participate_info_title, 24, 0,  Color.parseColor(textThemeColor), null, 0, true, null, true);

		TextView socialParticipateTv1 = new TextView(context);
		makeTextView(socialParticipateTv1, apLanguage.socialParticipateInfo1, 24, 0,  Color.parseColor("#444848"), null, 0, false, null, false);

		promotingMsgEt = new EditText(context);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the box grows with the message but is at
		// least 154 px tall at scale 1.
		LinearLayout.LayoutParams promotingMsgEtParams = new LinearLayout.LayoutParams(-1, -2);
		promotingMsgEtParams.topMargin = (int) (20 * scaleFactor);
		promotingMsgEt.setLayoutParams(promotingMsgEtParams);
		promotingMsgEt.setMinimumHeight((int) (154 * scaleFactor));
		promotingMsgEt.setPadding((int) (16 * scaleFactor), (int) (10 * scaleFactor), (int) (10 * scaleFactor), (int) (16 * scaleFactor));
		makeTextView(promotingMsgEt, promotingMsg, 24, 0,  Color.parseColor(rewardThemeColor), null, 0, false, android.text.TextUtils.TruncateAt.END, false);
		promotingMsgEt.setGravity(Gravity.CENTER_VERTICAL);
		promotingMsgEt.setBackgroundDrawable(promotingMsgBg);

		promotingConditionLl.addView(promotingTitleTv);
		promotingConditionLl.addView(socialParticipateTv1);
		promotingConditionLl.addView(promotingMsgEt);

		
		LinearLayout shareLinkLl = new LinearLayout(context);
		LinearLayout.LayoutParams shareLinkParams = new LinearLayout.LayoutParams(-1, (int) (80 * scaleFactor));
		shareLinkParams.topMargin = (int) (12 * scaleFactor);
		shareLinkLl.setLayoutParams(shareLinkParams);
		shareLinkLl.setOrientation(LinearLayout.HORIZONTAL);
		shareLinkLl.setGravity(Gravity.CENTER);
		shareLinkLl.setBackgroundColor(Color.parseColor("#ffffff"));
		// Counts only icons actually added, since addShareBtnIv returns true just for installed
		// presets. If the first preset is missing but the next five are installed, icons go to the
		// second through fifth presets and the loop stops there.
		int addCount = 0;
		for (int index = 0; index < shareAppList.size(); index++) {
			
			if(addCount < 4) {			// 설치된 앱 아이콘은 최대 4개
				if(addShareBtnIv(shareLinkLl, shareAppList.get(index)) == true){
					addCount++;
				}
			}else {
				break;
			}
		}
		// SMS and the general share are always added after the app icons.
		addShareBtnIv(shareLinkLl, APConstant.SMS_NUM);
		addShareBtnIv(shareLinkLl, APConstant.SHARE_ETC_NUM);

		promotingConditionLl.addView(shareLinkLl);
		
		
		LinearLayout promotionBottomLl = new LinearLayout(context);
		LinearLayout.LayoutParams promotingBottomParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		promotionBottomLl.setMinimumHeight((int) (80 * scaleFactor));
		promotingBottomParams.topMargin = (int) (10 * scaleFactor);
		promotingBottomParams.bottomMargin = (int) (10 * scaleFactor);
		promotionBottomLl.setLayoutParams(promotingBottomParams);
		promotionBottomLl.setOrientation(LinearLayout.VERTICAL);


		// The text here depends on the type code; any code other than 1 or 2 leaves this view
		// blank. The Korean branch below replaces the text anyway.
		TextView socialParticipateTv2 = new TextView(context);
		if(socialTypeCode == 1) // linktype
			makeTextView(socialParticipateTv2, apLanguage.socialParticipateInfo2, 24, 0,  Color.parseColor("#444848"), null, 0, false, null, false);
		else if(socialTypeCode == 2)
			makeTextView(socialParticipateTv2, apLanguage.socialParticipateInfo2_1, 24, 0,  Color.parseColor("#444848"), null, 0, false, null, false);

		TextView socialParticipateTv3 = new TextView(context);
		makeTextView(socialParticipateTv3, apLanguage.socialParticipateInfo3, 24, 0,  Color.parseColor("#444848"), null, 0, false, null, false);


		// Any language code containing "ko" sets both participation lines from format strings
		// filled with the campaign name and leaves out the third line; other languages keep the
		// texts chosen above and add the second and third lines.
		String locale = Locale.getDefault().getLanguage();

		if(locale.contains("ko")){

			String socialParticipateKo1 = String.format(apLanguage.socialParticipateInfoKo1, socialCampaignName);
			String socialParticipateKo2 = String.format(apLanguage.socialParticipateInfoKo2, socialCampaignName);

			socialParticipateTv1.setText(socialParticipateKo1);
			socialParticipateTv2.setText(socialParticipateKo2);
			promotionBottomLl.addView(socialParticipateTv2);
		}else{
			promotionBottomLl.addView(socialParticipateTv2);
			promotionBottomLl.addView(socialParticipateTv3);
		}



		promotingConditionLl.addView(promotionBottomLl);
		
		
		inviteLl.addView(promotingConditionLl);
		
		// The caution bar gets smaller side padding on small screens, 16 instead of 26 before
		// scaling.
		LinearLayout cautionLl = new LinearLayout(context);
		LinearLayout.LayoutParams cautionLlParams = new LinearLayout.LayoutParams(-1, (int) (86 * scaleFactor));
		cautionLl.setBackgroundColor(Color.parseColor("#414141"));
		cautionLl.setLayoutParams(cautionLlParams);
		cautionLl.setOrientation(LinearLayout.HORIZONTAL);
		cautionLl.setGravity(Gravity.CENTER_VERTICAL);
		if(isSmallDevice)
			cautionLl.setPadding((int) (16*scaleFactor), 0, (int) (16*scaleFactor), 0);
		else
			cautionLl.setPadding((int) (26*scaleFactor), 0, (int) (26*scaleFactor), 0);

		ImageView cautionIv = new ImageView(context);
		cautionIv.setLayoutParams(new FrameLayout.LayoutParams((int) (54 * scaleFactor), (int) (46 * scaleFactor)));
		InputStream inputStream = context.getClassLoader().getResourceAsStream("com/igaworks/adpopcorn/res/ic_point.png");
		Bitmap cautionImg = BitmapFactory.decodeStream(inputStream);
		if (inputStream != null)
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		if (cautionImg != null)
			cautionIv.setImageBitmap(cautionImg);

		TextView cautionTv = new TextView(context);
		LinearLayout.LayoutParams cautionParams = new LinearLayout.LayoutParams(-1, -1);
		cautionParams.leftMargin = (int) (20 * scaleFactor);
		cautionTv.setLayoutParams(cautionParams);
		makeTextView(cautionTv, apLanguage.socialCaution, 24, 0,  Color.parseColor("#ffffff"), null, 0, false, TextUtils.TruncateAt.END, false);

		cautionTv.setGravity(Gravity.CENTER_VERTICAL);
		cautionLl.addView(cautionIv);
		cautionLl.addView(cautionTv);
		
		// Promoting mode removes the caution bar, which takes no space once GONE.
		if(isPromotingMode)
			cautionLl.setVisibility(View.GONE);
		
		inviteLl.addView(cautionLl);
	}
	
	

	/**
	 * Builds the 160 px header row: a 158 px content row followed by two 2 px borders, in the
	 * theme color then white. The ids set here are the keys makeContentsView uses to find and fill
	 * each child.
	 */
	private View makeItemListView() {
		LinearLayout rootLayout = new LinearLayout(context);
		LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (160 * scaleFactor));
		rootLayout.setLayoutParams(rootParams);
		rootLayout.setOrientation(LinearLayout.VERTICAL);

		// /////////////////////////////////////
		LinearLayout parentLayout = new LinearLayout(context);
		LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (158 * scaleFactor));
		parentLayout.setLayoutParams(parentParams);
		parentLayout.setOrientation(LinearLayout.HORIZONTAL);
		parentLayout.setGravity(Gravity.CENTER_VERTICAL);
		parentLayout.setId(0);
		parentLayout.setPadding((int) (26 * scaleFactor), 0, (int) (26 * scaleFactor), 0);

		// //////////////////////////////////

		// 아이콘 imageView
		ImageView campaignIcon = new ImageView(context);


		LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams((int) (128 * scaleFactor), (int) (128 * scaleFactor));
		iconParams.rightMargin = (int) (12 * scaleFactor);
		campaignIcon.setLayoutParams(iconParams);
		campaignIcon.setId(1);
		parentLayout.addView(campaignIcon);
		// /////////////////////////////////////

		// 캠페인 타이틀, 설명, 소셜 타입 LinearLayout
		LinearLayout contentsLayout = new LinearLayout(context);
		contentsLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
		contentsLayout.setOrientation(LinearLayout.VERTICAL);
		contentsLayout.setGravity(Gravity.CENTER_VERTICAL);
		contentsLayout.setId(3);

		TextView titleTv = new TextView(context);
		LinearLayout.LayoutParams titleTvParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		titleTv.setLayoutParams(titleTvParams);
		titleTv.setId(4);
		// Text scale 0.9 narrows the glyphs so more of a single-line title fits before the
		// ellipsis.
		titleTv.setTextScaleX(0.9f);
		titleTv.setSingleLine();
		contentsLayout.addView(titleTv);

		TextView descTv = new TextView(context);
		descTv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		descTv.setId(5);
		descTv.setSingleLine();
		descTv.setTextScaleX(0.9f);
		contentsLayout.addView(descTv);

		TextView socialTypeTv = new TextView(context);
		socialTypeTv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		socialTypeTv.setId(6);
		socialTypeTv.setSingleLine();
		contentsLayout.addView(socialTypeTv);
		parentLayout.addView(contentsLayout);


		// RIGHT 리워드 정보 Layout
		LinearLayout rewardLayout = new LinearLayout(context);
		LinearLayout.LayoutParams rewardParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rewardParams.leftMargin = (int) (12 * scaleFactor);
		rewardLayout.setLayoutParams(rewardParams);
		rewardLayout.setOrientation(LinearLayout.VERTICAL);
		rewardLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		rewardLayout.setId(7);

		TextView endBadgeTv = new TextView(context);
		LinearLayout.LayoutParams endParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		endParams.bottomMargin = (int) (6 * scaleFactor);
		endBadgeTv.setLayoutParams(endParams);
		endBadgeTv.setId(8);
		endBadgeTv.setPadding((int) (8 * scaleFactor), (int) (4 * scaleFactor), (int) (8 * scaleFactor), (int) (4 * scaleFactor));
		endBadgeTv.setGravity(Gravity.RIGHT);
		rewardLayout.addView(endBadgeTv);

		TextView rewardTv = new TextView(context);
		rewardTv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int) (64 * scaleFactor)));
		rewardTv.setId(9);
		rewardTv.setGravity(Gravity.RIGHT);
		rewardLayout.addView(rewardTv);

		parentLayout.addView(rewardLayout);
		rootLayout.addView(parentLayout);

		ImageView borderLayout1 = new ImageView(context);
		borderLayout1.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 2));
		borderLayout1.setBackgroundColor(Color.parseColor(themeColor));

		ImageView borderLayout2 = new ImageView(context);
		borderLayout2.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 2));
		borderLayout2.setBackgroundColor(Color.parseColor("#ffffff"));

		rootLayout.addView(borderLayout1);
		rootLayout.addView(borderLayout2);


		return rootLayout;
	}

	/**
	 * API levels below 11 use the text-package ClipboardManager, later ones the content-package
	 * class; both take plain text. Any exception is caught with nothing shown, so a failure before
	 * the toast skips both the toast and the event.
	 */
	private void doCopy(String txt) {

		try {
			if (Build.VERSION.SDK_INT < 11) {
				ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
				if (clipboard != null) {
					clipboard.setText(txt);
				}
			} else {
				android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
				if (clipboard != null) {
					clipboard.setText(txt);
				}
			}

			Toast.makeText(context, apLanguage.doCopySuccess, Toast.LENGTH_LONG).show();
			// Every copy, including the ones made by the share buttons, sends the same copy event
			// keyed by the campaign key.
			AdPOPcornSDKVer2.getAdPOPcornSDKInstance(context).adbrix_custom("click_copy_btn", campaignKey);
		} catch (Exception e) {
		}
	}

	/**
	 * Opens installURL with ACTION_VIEW. If nothing can handle the URI, the exception is swallowed
	 * and neither the event nor the toast happens.
	 */
	private void doInstall() {
		try {

			Intent openBrowser = new Intent(Intent.ACTION_VIEW);
			Uri u = Uri.parse(installURL);
			openBrowser.setData(u);
			context.startActivity(openBrowser);
			AdPOPcornSDKVer2.getAdPOPcornSDKInstance(context).adbrix_custom("click_install_btn", campaignKey);

			// After launching, the caution text is shown as a long toast.
			Toast.makeText(context, apLanguage.socialCaution, Toast.LENGTH_LONG).show();
		} catch (Exception e) {
		}
	}
	
	/**
	 * Reuses a spinner that still exists. show can throw if the window is gone, so the exception
	 * is caught and printed rather than passed on.
	 */
	private void makeNetworkingProgressDialog() {
		if (loadingProgDialog == null)
			loadingProgDialog = new ProgressDialog(context);
		loadingProgDialog.setMessage(apLanguage.loading);
		loadingProgDialog.setIndeterminate(false);
		loadingProgDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingProgDialog.setCancelable(false);

		try {
			loadingProgDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Dismisses only a showing spinner and then drops it, so the next request builds a new one.
	 */
	private void dismissProgressDialog() {
		if (loadingProgDialog != null && loadingProgDialog.isShowing()) {
			loadingProgDialog.dismiss();
			loadingProgDialog = null;
		}
	}
	/**
	 * Requests ranking info as GET_SOCIAL_MY_RANKING; the result comes back through
	 * onNetResponseListener. If sending throws, the spinner is closed right away.
	 */
	private void showMyRanking(){
		try{
			// The endpoint switches on AdPOPcornSDKVer2.IS_DEV; the auth value is passed to
			// sendRequest separately from the URL.
			if(AdPOPcornSDKVer2.IS_DEV){
				social_ranking_url = "https://staging.sdk-vendor.example/adpopcorn/2/Api/Media/MediaService.svc/GetPromotingCampaignRankingInfo?authkey=";
			}else{
				social_ranking_url = "https://live.sdk-vendor.example/adpopcorn/2/Api/Media/MediaService.svc/GetPromotingCampaignRankingInfo?authkey=";
			}
			if(controller == null)
				controller = new APAsyncTaskController(context);

			// The spinner is shown before sending; callbackSocialRanking closes it when the answer
			// arrives.
			makeNetworkingProgressDialog();
			controller.sendRequest(APAsyncTaskController.GET_SOCIAL_MY_RANKING, social_ranking_url, auth, this);

			AdPOPcornSDKVer2.getAdPOPcornSDKInstance(context).adbrix_custom("click_show_my_ranking", "");

		}catch(Exception e){
			dismissProgressDialog();
		}

	}

	/**
	 * Maps a preset number to its app package. App presets count only when checkInstalled finds
	 * the package, while SMS and general share always count; an unknown number counts as nothing
	 * and adds nothing. When counted, it builds an 82 px icon with a 20 px right gap and its click
	 * handler, and appends it to shareLinkLl.
	 */
	private boolean addShareBtnIv(LinearLayout shareLinkLl, int presetNum){		// shareLinkLl에 단순히 버튼만 붙이는 것임
		boolean installedApp = false;
		try {
			String packageName = "";

			switch (presetNum) {
			case APConstant.KAKAOTALK_NUM:
				packageName = "com.kakao.talk";
				if(checkInstalled(context, "com.kakao.talk") == true){
					installedApp = true;
				}
				break;

			case APConstant.KAKAOSTORY_NUM:
				packageName = "com.kakao.story";
				if(checkInstalled(context, "com.kakao.story") == true){
					installedApp = true;
				}
				break;

			case APConstant.FACEBOOK_NUM:
				packageName = "com.facebook.katana";
				if(checkInstalled(context, "com.facebook.katana") == true){
					installedApp = true;
				}
				break;

			case APConstant.TWITTER_NUM:
				packageName = "com.twitter.android";
				if(checkInstalled(context, "com.twitter.android") == true){
					installedApp = true;
				}
				break;

			case APConstant.BAND_NUM:
				packageName = "com.nhn.android.band";
				if(checkInstalled(context, "com.nhn.android.band") == true){
					installedApp = true;
				}
				break;

			case APConstant.LINE_NUM:
				packageName = "jp.naver.line.android";
				if(checkInstalled(context, "jp.naver.line.android") == true){
					installedApp = true;
				}
				break;

			case APConstant.MYPEOPLE_NUM:
				packageName = "net.daum.android.air";
				if(checkInstalled(context, "net.daum.android.air") == true){
					installedApp = true;
				}
				break;

			case APConstant.GOOGLE_PLUS_NUM:
				packageName = "com.google.android.apps.plus";
				if(checkInstalled(context, "com.google.android.apps.plus") == true){
					installedApp = true;
				}
				break;

			case APConstant.SMS_NUM: //sms
				installedApp = true;

				break;
			case APConstant.SHARE_ETC_NUM: //기타 공유
				installedApp = true;
				break;
			default:
				break;
			}

			if(installedApp == true){
				ImageView shareIcon = new ImageView(context);
				shareIcon.setScaleType(ImageView.ScaleType.FIT_XY); //이미지를 이미지뷰 영역에 맞게
				// Default size for installed-app icons; the SMS and general-share branches below
				// shrink it to 78 px.
				LinearLayout.LayoutParams shareBtnParams = new LinearLayout.LayoutParams((int) (82 * scaleFactor), (int) (82 * scaleFactor));
				shareBtnParams.rightMargin = (int) (20 * scaleFactor);
				shareIcon.setLayoutParams(shareBtnParams);

				if(presetNum == APConstant.SMS_NUM){ // Message

					shareBtnParams.width = (int)(78*scaleFactor);
					shareBtnParams.height = (int)(78*scaleFactor);
					shareIcon.setLayoutParams(shareBtnParams);


					InputStream inputStream = context.getClassLoader().getResourceAsStream("com/igaworks/adpopcorn/res/ic_message.png");
					Bitmap shareImg = BitmapFactory.decodeStream(inputStream);
					if (inputStream != null)
						try {
							inputStream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					if (shareImg != null)
						shareIcon.setImageBitmap(shareImg);

					shareIcon.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {

							try {
								Intent sendIntent = new Intent(Intent.ACTION_VIEW);
								// ACTION_VIEW with the mms-sms type and an "sms_body" extra opens
								// a messaging app with the current message filled in; any launch
								// failure shows the share error toast.
								sendIntent.putExtra("sms_body", promotingMsgEt.getText().toString());
								sendIntent.setType("vnd.android-dir/mms-sms");
								context.startActivity(sendIntent);

								AdPOPcornSDKVer2.getAdPOPcornSDKInstance(context).adbrix_custom("click_share_btn", "SMS");

							} catch (Exception e) {
								Toast.makeText(context, apLanguage.share_error, Toast.LENGTH_LONG).show();

							}
						}
					});

				}else if(presetNum == APConstant.SHARE_ETC_NUM){ // ETC

					// The general-share icon is always added last, so its right margin is dropped
					// to keep the row centered without a trailing gap.
					shareBtnParams.width = (int)(78*scaleFactor);
					shareBtnParams.height = (int)(78*scaleFactor);

					shareBtnParams.rightMargin = 0;
					shareIcon.setLayoutParams(shareBtnParams);

					InputStream inputStream = context.getClassLoader().getResourceAsStream("com/igaworks/adpopcorn/res/ic_share.png");
					Bitmap shareImg = BitmapFactory.decodeStream(inputStream);
					if (inputStream != null)
						try {
							inputStream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					if (shareImg != null)
						shareIcon.setImageBitmap(shareImg);
					shareIcon.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {

							try {
								Intent intent = new Intent(Intent.ACTION_SEND);
								intent.setType("text/plain");
								intent.putExtra(Intent.EXTRA_TEXT, promotingMsgEt.getText().toString());
								// Shows a chooser titled with the share label, then copies the
								// same message to the clipboard as well.
								context.startActivity(Intent.createChooser(intent, apLanguage.shareWith));
								doCopy(promotingMsgEt.getText().toString());

								AdPOPcornSDKVer2.getAdPOPcornSDKInstance(context).adbrix_custom("click_share_btn", "ETC");
							} catch (Exception e) {
								Toast.makeText(context, apLanguage.share_error, Toast.LENGTH_LONG).show();
							}
						}
					});
				}else {
					// 설치된 앱 아이콘으로 공유 버튼 생성
					shareIcon.setTag(packageName);
					// The view id holds the preset number so the click handler can tell Facebook
					// apart, and the tag holds the package the share is aimed at.
					shareIcon.setId(presetNum);
					try {
						// The icon is the installed app's own launcher icon; if the package cannot
						// be found, the view stays empty but is still added.
						shareIcon.setImageDrawable(context.getPackageManager().getApplicationIcon(packageName));				// 애플리케이션아이콘
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
					
					shareIcon.setOnClickListener(new View.OnClickListener() { //공유
						public void onClick(View v) {
							try {
								Intent intent = new Intent(Intent.ACTION_SEND);
								intent.setType("text/plain");
								// For Facebook, the message is copied to the clipboard and only
								// blank text is sent, so the user pastes the message in by hand.
								if(v.getId() == APConstant.FACEBOOK_NUM){ // 페북일 경우
									doCopy(promotingMsgEt.getText().toString());
									intent.putExtra(Intent.EXTRA_TEXT, "  ");
								}else{
									intent.putExtra(Intent.EXTRA_TEXT, promotingMsgEt.getText().toString());
								}
	
								// setPackage limits the send to the tagged app; if that app cannot
								// take ACTION_SEND, the launch throws and the share error toast is
								// shown.
								intent.setPackage(v.getTag().toString());

								// The new-task flag lets the share start from this dialog's
								// context even when that context is not an activity's.
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

								context.startActivity(intent);

								AdPOPcornSDKVer2.getAdPOPcornSDKInstance(context).adbrix_custom("click_share_btn", v.getTag().toString());
							} catch (Exception e) {
								Toast.makeText(context, apLanguage.share_error, Toast.LENGTH_LONG).show();
							}
	
						}
					});
				}

				shareLinkLl.addView(shareIcon);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return installedApp;

	}


	/**
	 * The scheme argument is passed as a package name; getApplicationInfo throws
	 * NameNotFoundException when that package is not installed, which leaves the result false.
	 */
	private boolean checkInstalled(Context context, String scheme) {
		boolean isAppInstalled = false;
		try {
			context.getPackageManager().getApplicationInfo(scheme, 0);
			isAppInstalled = true;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return isAppInstalled;
	}
	/**
	 * The size is in design pixels scaled by getInverseOfScale and applied as raw pixels; for
	 * example, 24 at scale 1.5 becomes 36 px. A maxWidth of 0 means no limit, a null typeface
	 * means the default, a null ellipsize keeps the view's current setting, and bold sets the
	 * fake-bold paint flag.
	 */
	private void makeTextView(TextView textView, String text, int size, int maxWidth, int color, Typeface tf, int style, boolean isSingleLine, TextUtils.TruncateAt ellipsize, boolean bold) {
		textView.setText(text);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (size * ApDisplaySetterForXHigh.getInverseOfScale(context)));
		if (maxWidth != 0)
			textView.setMaxWidth(maxWidth);
		textView.setTextColor(color);
		if (tf == null)
			textView.setTypeface(Typeface.DEFAULT, style);
		else
			textView.setTypeface(tf, style);
		textView.setSingleLine(isSingleLine);
		if (ellipsize != null)
			textView.setEllipsize(ellipsize);
		if (bold)
			textView.setPaintFlags(textView.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
	}
	
	
	/**
	 * Closes the spinner first in every case. A timeout, a null or empty result, a body without
	 * "Result" or "ResultMsg", or a false Result each end in the default error toast. A true
	 * Result, as in {"Result":true,"ResultMsg":"..."}, shows ResultMsg in an alert with an OK
	 * button.
	 */
	private void callbackSocialRanking(APCampaignResultModel result){
		dismissProgressDialog();
		if (result != null && result.isTimeout()) {
			Toast.makeText(context, apLanguage.error_default, Toast.LENGTH_LONG).show();
		} else if (result != null && result.getResponseString().length() > 0) {

			try {
				apLog.logging(TAG, "return string = " + result.getResponseString(), Log.VERBOSE);

				JSONObject jsonObject = new JSONObject(result.getResponseString());
				String resultMsg = jsonObject.getString("ResultMsg");
				boolean callbackResult = jsonObject.getBoolean("Result");
				if(callbackResult){
					AlertDialog.Builder alertPopup = new AlertDialog.Builder(context);
					alertPopup.setCancelable(true);
					alertPopup.setMessage(resultMsg);
					alertPopup.setPositiveButton(apLanguage.ok_button, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					AlertDialog alert = alertPopup.show();
					// Set after show, so outside taps do not close the alert, while
					// setCancelable(true) above still lets the back key close it.
					alert.setCanceledOnTouchOutside(false);
				}else{
					Toast.makeText(context, apLanguage.error_default, Toast.LENGTH_LONG).show();
				}

			} catch (Exception e) {

				Toast.makeText(context, apLanguage.error_default, Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(context, apLanguage.error_default, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onNetResponseListener(int requestType, APCampaignResultModel result) {

		// Only the ranking request sent from showMyRanking is handled here.
		switch (requestType) {
		case APAsyncTaskController.GET_SOCIAL_MY_RANKING:
			// result may be null here; callbackSocialRanking treats null as an error and shows the
			// error toast.
			callbackSocialRanking(result);
			break;
		default:
			break;
		}
	}
}
