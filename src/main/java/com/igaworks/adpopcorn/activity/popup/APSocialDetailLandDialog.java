/*
 * Builds and runs a full-window landscape dialog for one social invite campaign. Its data comes
 * either from a list model plus its detail model or from a single promoting model, and is copied
 * into plain fields before any view is made. onCreate fixes the order: theme colors, the scale
 * factor and shared drawables first, then campaign values, then the share-app priority list, then
 * the whole view tree built in code, and finally the invite tab is selected. A side bar sits on
 * the left, and a scroll view holds two columns: the campaign summary, reward totals and code row,
 * then the editable share message, share icons and caution bar. The ranking request goes out
 * through APAsyncTaskController, and its reply comes back through onNetResponseListener to close
 * the spinner and show the result.
 */
package com.igaworks.adpopcorn.activity.popup;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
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
 * Implements IAPNetEventListener so the ranking request in showMyRanking can hand its reply back
 * to this same instance. Both constructors use a translucent theme with no title bar, and all
 * visible content is drawn by the views built in initLayout.
 */
public class APSocialDetailLandDialog  extends Dialog implements IAPNetEventListener {
	private APLog apLog = new APLog();
	private String TAG = "APSocialDetailLandDialog";
	/**
	 * model and detailModel are set only by the first constructor, and promotingModel only by the
	 * second. isPromotingMode tells initModelInfo which set to read, so the other set stays null
	 * for the dialog's life.
	 */
	private APSocialCampaignModel model;
	private APSocialCampaignDetailModel detailModel;
	private APPromotingCampaignModel promotingModel;
	private Context context;
	
	/**
	 * These hold values copied from the models by initModelInfo. The empty defaults are
	 * overwritten before any view is built, and the layout code reads only these fields, never the
	 * models.
	 */
	private String socialCampaignName = "";
	private String socialIconURL 	= "";
	private String campaignItemRewardInfo = "";
	private String socialListDesc = "";
	
	private String platform = "";
	private String auth 	= "";
	private String period 	= "";
	private String desc		= "";
	
	private String promotingContent = "";
	private String promotingMsg 	= "";
	
	private String rewardImgURL = "";
	private String earnedRewardQuantity = "";
	private String rewardUnit = "";
	
	private String installURL = "";
	
	/**
	 * themeColor, rewardThemeColor and textThemeColor hold '#aarrggbb' strings for
	 * Color.parseColor. textThemeColorFont1 and textThemeColorFont2 go inside HTML font tags
	 * passed to Html.fromHtml. With the default theme those two are six-digit values with no
	 * alpha.
	 */
	private String themeColor = "";
	private String rewardThemeColor = "";
	private String textThemeColor = "";
		
	private String textThemeColorFont1 = "";
	private String textThemeColorFont2 = "";
	
	/**
	 * The theme as packed ints, used to fill the button gradients and the unselected tab in their
	 * normal and pressed states.
	 */
	private int themeColorInt = 0;
	private int pressedColorInt = 0;
	/**
	 * Multiplier set in initValue and applied to every pixel size in this class, since those sizes
	 * are written for an extra-high density screen. For example, with a factor of 0.75 a column
	 * width of 720 becomes 540 pixels.
	 */
	private double scaleFactor = 0.0;
	
	private String campaignKey = "";
	
	/**
	 * installBtnDrawable and copyBtnDrawable both point at btnNormalBg and btnPressedBg, so the
	 * install and copy buttons share those drawable instances. The long pair backs only
	 * showRankBtn.
	 */
	private GradientDrawable btnNormalBg;
	private GradientDrawable btnPressedBg;
	
	private GradientDrawable longBtnNormalBg;
	private GradientDrawable longBtnPressedBg;
	
	private StateListDrawable showRankBtnDrawable;
	private StateListDrawable installBtnDrawable;
	private StateListDrawable copyBtnDrawable;
	
	/**
	 * landSelBg, with a white fill, marks the active tab, and landUnSelBg, with the theme fill,
	 * marks the other; both have a white stroke. darkblueBg backs the earned-reward bar and
	 * promotingMsgBg the message box.
	 */
	private GradientDrawable darkblueBg;
	private GradientDrawable promotingMsgBg;
	private GradientDrawable landSelBg;
	private GradientDrawable landUnSelBg;
	
	/**
	 * inviteLeftLl and inviteRightLl are created in initLayout and filled by makeContentsView.
	 * rewardLayout, rewardImagesLl and showRankBtn are kept as fields so that changeActiveTab can
	 * toggle their visibility after the build.
	 */
	private LinearLayout inviteRightLl;
	private LinearLayout inviteLeftLl;
	private LinearLayout rewardLayout;
	private LinearLayout rewardImagesLl;
	private EditText promotingMsgEt;
	private HorizontalScrollView hsv;
	/**
	 * inviteTabTv and rankingTabTv exist only when rankingRewardType is true, because makeTopBar
	 * creates them only then; changeActiveTab touches them only in that case.
	 */
	private TextView inviteTabTv, rankingTabTv, showRankBtn;
	
	/**
	 * Created on first use by makeNetworkingProgressDialog. dismissProgressDialog sets it back to
	 * null once it has been closed.
	 */
	private ProgressDialog loadingProgDialog;
	private String social_ranking_url = "";
	/**
	 * Created lazily by showMyRanking and kept for later presses.
	 */
	private APAsyncTaskController controller;
	
	/**
	 * invitedCnt and maxCnt feed the invite count line, and a maxCnt below 1 drops the
	 * '(invited/max)' part. socialTypeCode picks the type label and participation text: codes 1
	 * and 2 have their own texts, and other codes leave those views blank.
	 */
	private int invitedCnt = 0;
	private int maxCnt = 0;
	private int socialTypeCode = 0;
	
	/**
	 * Decided once from the model. When set, the tabs, the show-ranking button and the reward
	 * image layer are built; when not set, none of them appear.
	 */
	private boolean rankingRewardType = false;
	private APLanguage apLanguage;
	/**
	 * Share presets in priority order. initShareInfo fills the list, and makeContentsView reads it
	 * once while building the share row.
	 */
	private List<Integer> shareAppList;
	
	/**
	 * Tab numbers passed to changeActiveTab; any other value changes nothing.
	 */
	private final int INVITE_TAB 	= 0;
    private final int RANKING_TAB 	= 1;
    /**
     * Set by the constructor. When true, the install button and caution bar are hidden, the copy
     * button is wider, and all values come from promotingModel.
     */
    private boolean isPromotingMode = false;
    
	/**
	 * List mode. initModelInfo reads both model and detailModel, so neither may be null.
	 * apLanguage is read throughout the layout and must not be null either.
	 */
	public APSocialDetailLandDialog(Context context, APSocialCampaignModel model, APSocialCampaignDetailModel detailModel, APLanguage apLanguage) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.context = context;
		this.model = model;
		this.detailModel = detailModel;
		this.apLanguage = apLanguage;
		this.isPromotingMode = false;
	}
	
	/**
	 * Promoting mode. Every campaign value comes from promotingModel, which must not be null.
	 */
	public APSocialDetailLandDialog(Context context, APPromotingCampaignModel promotingModel, APLanguage apLanguage){
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.context = context;
		this.promotingModel = promotingModel;
		this.apLanguage = apLanguage;
		this.isPromotingMode = true;
	}

	/**
	 * The call order matters. initValue sets the colors, scaleFactor and drawables that the layout
	 * reads, and initModelInfo fills the texts. initShareInfo must run before makeContentsView
	 * walks the share list. changeActiveTab needs the views that setContentView(initLayout()) has
	 * just built.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh LayoutParams carrying only the dim flag and amount replaces the window
        // attributes; 0.5 darkens what lies behind the dialog by half.
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.5f;
        getWindow().setAttributes(lpWindow);
        
        initValue();
        initModelInfo();
        initShareInfo();
        setContentView(initLayout());
        changeActiveTab(INVITE_TAB);
    }
	
	/**
	 * Runs on each stop of the dialog. It passes the root of the window's view tree, including
	 * everything built in onCreate, to RecycleUtils.recursiveRecycle.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
	}
	
	/**
	 * Each theme value falls back to fixed defaults while the styler still holds its default
	 * marker. Custom colors are formatted as '#aarrggbb' strings for parseColor, and the custom
	 * text color also yields the two font-tag colors. The scale factor is computed here, before
	 * any size that depends on it.
	 */
	private void initValue(){
		/*테마 컬러들*/
		if(AdPOPcornStyler.themeStyle.themeColor != AdPOPcornStyler.themeStyle.DEFAULT_THEME){
			// Always eight hex digits, alpha first, as Color.parseColor reads them later.
			themeColor = String.format("#%08x", AdPOPcornStyler.themeStyle.themeColor);
			themeColorInt = AdPOPcornStyler.themeStyle.themeColor;
			// The red byte is lowered by 0x20, down to 0. For example, 0xff7bb833 becomes
			// 0xff5bb833.
			pressedColorInt = Color.argb(Color.alpha(themeColorInt), Math.max(Color.red(themeColorInt) - 0x20, 0), Color.green(themeColorInt), Color.blue(themeColorInt));
		}else{
			themeColor = "#ff7bb833";
			themeColorInt = 0xff7bb833;
			pressedColorInt = 0xff609d19;
		}
		// Same pattern for the reward color. promotingMsgBg's stroke and several labels parse this
		// string later in the build.
		if(AdPOPcornStyler.themeStyle.rewardThemeColor != AdPOPcornStyler.themeStyle.DEFAULT_REWARD_THEME){
			rewardThemeColor = String.format("#%08x", AdPOPcornStyler.themeStyle.rewardThemeColor);
		}else{
			rewardThemeColor = "#ffeb4f23";
		}
		if(AdPOPcornStyler.themeStyle.textThemeColor != AdPOPcornStyler.themeStyle.DEFAULT_TEXT_THEME){
			textThemeColor = String.format("#%08x", AdPOPcornStyler.themeStyle.textThemeColor);
			textThemeColorFont1 = String.format("#%08x", AdPOPcornStyler.themeStyle.textThemeColor);
			textThemeColorFont2 = String.format("#%08x", AdPOPcornStyler.themeStyle.textThemeColor);
			// When the text color is fully opaque, the formatted string starts with '#ff' and that
			// prefix is rewritten to '#00'. For example, 0xff112233 gives '#ff112233' for
			// textThemeColor and '#00112233' for both font colors. Any other alpha keeps its own
			// digits.
			if(textThemeColorFont1.contains("#ff"))
				textThemeColorFont1 = textThemeColorFont1.replace("#ff", "#00");
			if(textThemeColorFont2.contains("#ff"))
				textThemeColorFont2 = textThemeColorFont2.replace("#ff", "#00");
		}else{
			// Default texts: the parseColor string keeps its alpha, while the two font-tag colors
			// are plain six-digit values.
			textThemeColor = "#ff355b07";
			textThemeColorFont1 = "#355b07";
			textThemeColorFont2 = "#7bb833";
		}
		
		//여백은 xhigh 해상도에 맞게 풀려있으므로, 실제 사용하려면 축소해야 한다.
		scaleFactor = ApDisplaySetterForXHigh.getInverseOfScale(context);
		
		
		
		// Corner radius in pixels, truncated to an int; with a scale factor of 0.75 it is 6. Every
		// rounded drawable below uses this radius except promotingMsgBg.
		int rad = (int)(8.0*scaleFactor);

		// Each background is a two-stop gradient whose stops are equal, so it paints a flat color.
		// The fixed stroke is added only for the default theme, and custom themes get no border.
		btnNormalBg = new GradientDrawable(Orientation.TOP_BOTTOM, new int[]{themeColorInt,themeColorInt});
		btnNormalBg.setShape(GradientDrawable.RECTANGLE);
		btnNormalBg.setCornerRadii(new float[]{ rad, rad, rad, rad, rad, rad, rad, rad });
		btnNormalBg.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		if(AdPOPcornStyler.themeStyle.themeColor == AdPOPcornStyler.themeStyle.DEFAULT_THEME){
			btnNormalBg.setStroke(2, Color.parseColor("#60aa09"));
		}
		
		btnPressedBg = new GradientDrawable(Orientation.TOP_BOTTOM, new int[]{pressedColorInt,pressedColorInt});
		btnPressedBg.setShape(GradientDrawable.RECTANGLE);
		btnPressedBg.setCornerRadii(new float[]{ rad, rad, rad, rad, rad, rad, rad, rad });
		btnPressedBg.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		if(AdPOPcornStyler.themeStyle.themeColor == AdPOPcornStyler.themeStyle.DEFAULT_THEME){
			btnPressedBg.setStroke(2, Color.parseColor("#477b06"));
		}	
		
		longBtnNormalBg = new GradientDrawable(Orientation.TOP_BOTTOM, new int[]{themeColorInt,themeColorInt});
		longBtnNormalBg.setShape(GradientDrawable.RECTANGLE);
		longBtnNormalBg.setCornerRadii(new float[]{ rad, rad, rad, rad, rad, rad, rad, rad });
		longBtnNormalBg.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		if(AdPOPcornStyler.themeStyle.themeColor == AdPOPcornStyler.themeStyle.DEFAULT_THEME){
			longBtnNormalBg.setStroke(2, Color.parseColor("#60aa09"));
		}
		
		longBtnPressedBg = new GradientDrawable(Orientation.TOP_BOTTOM, new int[]{pressedColorInt,pressedColorInt});
		longBtnPressedBg.setShape(GradientDrawable.RECTANGLE);
		longBtnPressedBg.setCornerRadii(new float[]{ rad, rad, rad, rad, rad, rad, rad, rad });
		longBtnPressedBg.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		if(AdPOPcornStyler.themeStyle.themeColor == AdPOPcornStyler.themeStyle.DEFAULT_THEME){
			longBtnPressedBg.setStroke(2, Color.parseColor("#477b06"));
		}
		
		// In each StateListDrawable the pressed entry is added before the empty state set. The
		// first matching entry wins, and the empty set matches every state, so in the other order
		// the pressed look would never show.
		showRankBtnDrawable = new StateListDrawable();
		showRankBtnDrawable.addState(new int[]{android.R.attr.state_pressed}, longBtnPressedBg);
		showRankBtnDrawable.addState(new int[]{}, longBtnNormalBg);
		
		installBtnDrawable = new StateListDrawable();
		installBtnDrawable.addState(new int[]{android.R.attr.state_pressed}, btnPressedBg);
		installBtnDrawable.addState(new int[]{}, btnNormalBg);
		
		copyBtnDrawable = new StateListDrawable();
		copyBtnDrawable.addState(new int[]{android.R.attr.state_pressed}, btnPressedBg);
		copyBtnDrawable.addState(new int[]{}, btnNormalBg);
		
		
		darkblueBg = new GradientDrawable(Orientation.TOP_BOTTOM, new int[]{0xff383d47,0xff383d47});
		darkblueBg.setShape(GradientDrawable.RECTANGLE);
		darkblueBg.setCornerRadii(new float[]{ rad, rad, rad, rad, rad, rad, rad, rad });
		darkblueBg.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		
		// rad3 is 10 scaled pixels, which is 7 at a factor of 0.75, so the message box is slightly
		// rounder than the other drawables. Its border uses the reward color.
		int rad3 = (int)(10.0*scaleFactor);
		promotingMsgBg = new GradientDrawable(Orientation.TOP_BOTTOM, new int[]{0xffffffff,0xffffffff});
		promotingMsgBg.setShape(GradientDrawable.RECTANGLE);
		promotingMsgBg.setCornerRadii(new float[]{ rad3, rad3, rad3, rad3, rad3, rad3, rad3, rad3 });
		promotingMsgBg.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		promotingMsgBg.setStroke(2, Color.parseColor(rewardThemeColor));
		
		landSelBg = new GradientDrawable(Orientation.TOP_BOTTOM, new int[]{0xffffffff,0xffffffff});
		landSelBg.setShape(GradientDrawable.RECTANGLE);
		landSelBg.setCornerRadii(new float[]{ rad, rad, rad, rad, rad, rad, rad, rad });
		landSelBg.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		landSelBg.setStroke(2, Color.parseColor("#ffffff"));
		
		landUnSelBg = new GradientDrawable(Orientation.TOP_BOTTOM, new int[]{themeColorInt,themeColorInt});
		landUnSelBg.setShape(GradientDrawable.RECTANGLE);
		landUnSelBg.setCornerRadii(new float[]{ rad, rad, rad, rad, rad, rad, rad, rad });
		landUnSelBg.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		landUnSelBg.setStroke(2, Color.parseColor("#ffffff"));
		
		// Only this call is guarded. The layout code later reads apLanguage fields directly, so
		// building the view still requires a non-null apLanguage.
		if(apLanguage != null){
			apLanguage.setMessageByLocale();
		}
		
	}
	
	/**
	 * Copies one of two sources into the shared fields so that the layout code can ignore the
	 * mode. Both branches fill the same set of fields. Only the reward info differs in origin:
	 * promoting mode builds it from the quantity and unit getters, and list mode reads it as one
	 * ready string.
	 */
	private void initModelInfo(){
		
		if(this.isPromotingMode == true){
			this.socialCampaignName	= promotingModel.getCampaignName();
			this.socialIconURL = promotingModel.getIconImgURL();
			this.campaignItemRewardInfo = promotingModel.getRewardQuantity()+promotingModel.getRewardUnit();
			this.socialListDesc = promotingModel.getCampaignDesc();
			this.auth = promotingModel.getAuth();
			this.platform = promotingModel.getPlatform();
			this.campaignKey = promotingModel.getCampaignKey();
			
			this.period = promotingModel.getPeriod();
			this.desc = promotingModel.getPromotingDesc();
			this.invitedCnt = promotingModel.getInvitedCnt();
			this.maxCnt = promotingModel.getMaxCnt();
			this.earnedRewardQuantity = promotingModel.getEarnedRewardQuantity();
			this.rewardUnit = promotingModel.getRewardUnit();
			this.promotingContent = promotingModel.getPromotingContent();
			this.promotingMsg = promotingModel.getPromotingMsg();
			this.socialTypeCode = promotingModel.getTypeCode();
			
			this.rankingRewardType = promotingModel.isHasRanking();
			this.rewardImgURL = promotingModel.getRewardImgURL();
			// installURL is what doInstall opens. The install button is hidden in promoting mode,
			// so in practice this value is used only in list mode.
			this.installURL = promotingModel.getHostTrackingURL();
		}else{
			this.socialCampaignName	= model.getTitle();
			this.socialIconURL = model.getIconImgUrl();
			this.campaignItemRewardInfo = model.getCampaignRewardInfo();
			this.socialListDesc = model.getDesc();
			this.auth = model.getAuth();
			this.platform = model.getPlatform();
			this.campaignKey = model.getCampaignKey();
			
			this.period = detailModel.getPeriod();
			this.desc = detailModel.getDesc();
			this.invitedCnt = detailModel.getInvitedCnt();
			this.maxCnt = detailModel.getMaxCnt();
			this.earnedRewardQuantity = detailModel.getEarnedRewardQuantity();
			this.rewardUnit = detailModel.getRewardUnit();
			this.promotingContent = detailModel.getPromotingContent();
			this.promotingMsg = detailModel.getPromotinMsg();
			this.socialTypeCode = detailModel.getTypeCode();
			
			this.rankingRewardType = detailModel.getHasRanking();
			this.rewardImgURL = detailModel.getRewardImgURL();
			this.installURL = detailModel.getHostTrackingURL();
		}
	}
	/**
	 * Clears and refills the list on each call, so repeated calls never duplicate entries.
	 */
	private void initShareInfo(){
		if(shareAppList == null){
			shareAppList = new ArrayList<Integer>();
		}else{
			shareAppList.clear();
		}
		
		// The order of this list is the priority for the four share slots: Line comes before
		// Band, not in numeric order.
		shareAppList.add(APConstant.KAKAOTALK_NUM); //카카오톡
		shareAppList.add(APConstant.KAKAOSTORY_NUM); //카카오스토리
		shareAppList.add(APConstant.FACEBOOK_NUM); //페이스북
		shareAppList.add(APConstant.TWITTER_NUM); //트위터
		shareAppList.add(APConstant.LINE_NUM); //라인
		shareAppList.add(APConstant.BAND_NUM); //밴드
		shareAppList.add(APConstant.MYPEOPLE_NUM); //다음마카오	
		shareAppList.add(APConstant.GOOGLE_PLUS_NUM); //구글플러스
	}
	
	
	/**
	 * Builds the root. The top bar goes on the left, then a horizontal scroll view holding the
	 * left column, a 2-pixel divider and the right column, each column 720 scaled pixels wide. The
	 * columns must exist before makeContentsView runs, because it adds views straight into the
	 * inviteLeftLl and inviteRightLl fields.
	 */
	private View initLayout(){
		LinearLayout dialogLayout = new LinearLayout(context);
		dialogLayout.setLayoutParams(new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		dialogLayout.setOrientation(LinearLayout.HORIZONTAL);
		dialogLayout.setBackgroundColor(Color.WHITE);
		
		hsv = new HorizontalScrollView(context);
		hsv.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		// Fill viewport stretches the content to the scroll view's width when that content is
		// narrower than the visible area.
		hsv.setFillViewport(true);
		
		LinearLayout hsvLl = new LinearLayout(context);
		hsvLl.setLayoutParams(new FrameLayout.LayoutParams((int)(720*scaleFactor), LayoutParams.MATCH_PARENT));
		hsvLl.setOrientation(LinearLayout.HORIZONTAL);
		hsvLl.setBackgroundColor(Color.parseColor("#ffffff"));
		
		inviteLeftLl = new LinearLayout(context);
		FrameLayout.LayoutParams pLParams = new FrameLayout.LayoutParams((int)(720*scaleFactor), LayoutParams.MATCH_PARENT);
		inviteLeftLl.setOrientation(LinearLayout.VERTICAL);
		inviteLeftLl.setBackgroundColor(Color.parseColor("#ffffff"));
		inviteLeftLl.setLayoutParams(pLParams);
		
		inviteRightLl = new LinearLayout(context);
		FrameLayout.LayoutParams pRParams = new FrameLayout.LayoutParams((int)(720*scaleFactor), LayoutParams.MATCH_PARENT);
		inviteRightLl.setOrientation(LinearLayout.VERTICAL);
		inviteRightLl.setBackgroundColor(Color.parseColor("#ffffff"));
		inviteRightLl.setLayoutParams(pRParams);
		
		LinearLayout dividerLl = new LinearLayout(context);
		dividerLl.setBackgroundColor(Color.parseColor("#ccc9c9"));
		dividerLl.setLayoutParams(new android.widget.LinearLayout.LayoutParams(2, LayoutParams.MATCH_PARENT));
		
		hsvLl.addView(inviteLeftLl);
		hsvLl.addView(dividerLl);
		hsvLl.addView(inviteRightLl);
		
		hsv.addView(hsvLl);
		
		dialogLayout.addView(makeTopBar());
		dialogLayout.addView(hsv);
		// Called after the columns are attached. It fills them in place and returns nothing.
		makeContentsView();
		
		return dialogLayout;
	}
	
	
	/**
	 * Builds the side bar, 280 scaled pixels wide, in the theme color. It holds a title row whose
	 * back image dismisses the dialog and, for ranking campaigns only, a column of two tab
	 * buttons.
	 */
	private View makeTopBar(){
		LinearLayout topBarLayout = new LinearLayout(context);
		android.widget.LinearLayout.LayoutParams landTopBarParams = new android.widget.LinearLayout.LayoutParams((int)(280*scaleFactor), LayoutParams.MATCH_PARENT);
		topBarLayout.setLayoutParams(landTopBarParams);
		topBarLayout.setBackgroundColor(Color.parseColor(themeColor));
		topBarLayout.setOrientation(LinearLayout.VERTICAL);
		
		/*타이틀바*/
		LinearLayout topBarTitleLl 			= new LinearLayout(context);
		LayoutParams rowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(94*scaleFactor));
		rowParams.topMargin = (int)(20*scaleFactor);
		rowParams.leftMargin = (int)(18*scaleFactor);
		topBarTitleLl.setLayoutParams(rowParams);
		topBarTitleLl.setOrientation(LinearLayout.HORIZONTAL);
		
		ImageView closeImageButton 				= new ImageView(context);
        // The image is loaded from the class path rather than from Android resources, and the
        // stream is closed after decoding. If decoding yields null, the button shows no image but
        // can still be clicked.
        InputStream inputStream = context.getClassLoader().getResourceAsStream("com/igaworks/adpopcorn/res/ic_back.png");
        Bitmap closeImage = BitmapFactory.decodeStream(inputStream);
		if(inputStream != null){
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
        if(closeImage != null)
        	closeImageButton.setImageBitmap(closeImage);
        
        LayoutParams closeParams = new LinearLayout.LayoutParams((int)(56*scaleFactor), (int)(56*scaleFactor));
        closeParams.rightMargin = (int)(16*scaleFactor);
        closeImageButton.setLayoutParams(closeParams);
        closeImageButton.setScaleType(ScaleType.FIT_XY);
        closeImageButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
        
		TextView topbarTitleTv = new TextView(context);
        LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        topbarTitleTv.setLayoutParams(titleParams);
        // Sizes here use scaleFactor directly rather than going through makeTextView. The title
        // starts at 44 scaled pixels.
        topbarTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(44*scaleFactor));
        topbarTitleTv.setPaintFlags(topbarTitleTv.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
        topbarTitleTv.setGravity(Gravity.CENTER_VERTICAL);
        topbarTitleTv.setTextColor(Color.WHITE);
        topbarTitleTv.setText(apLanguage.social_offer);
        
        // The check runs after the text is set, because it measures the TextView's own text. A
        // title longer than four characters drops to 34; a six-character title gets 25 pixels at a
        // factor of 0.75.
        int titleLength = topbarTitleTv.getText().length();
        if(titleLength > 4)
        	topbarTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(34*scaleFactor));
			/*타이틀바*/
        
        
        topBarTitleLl.addView(closeImageButton);
        topBarTitleLl.addView(topbarTitleTv);
        
        topBarLayout.addView(topBarTitleLl);
        
        /*랭킹버튼*/
        //만약 랭킹 보상이면, 랭킹버튼 생성
        if(rankingRewardType){
        	// Built only for ranking campaigns. The fields inviteTabTv and rankingTabTv are
        	// assigned here and nowhere else.
        	LinearLayout rankingTopBarLl = new LinearLayout(context);
	        LayoutParams rankTopParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	        rankTopParams.leftMargin = (int)(18*scaleFactor);
	        rankTopParams.rightMargin = (int)(18*scaleFactor);
	        rankingTopBarLl.setLayoutParams(rankTopParams);
	        rankingTopBarLl.setOrientation(LinearLayout.VERTICAL);
	        rankingTopBarLl.setBackgroundColor(Color.parseColor(themeColor));
	        rankingTopBarLl.setGravity(Gravity.CENTER);
	        	        
	        inviteTabTv = new TextView(context);
	        android.widget.LinearLayout.LayoutParams inviteParams = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(58*scaleFactor));
	        inviteParams.topMargin = (int)(20*scaleFactor);
	        inviteParams.bottomMargin = (int)(20*scaleFactor);
	        inviteTabTv.setLayoutParams(inviteParams);
	        inviteTabTv.setText(apLanguage.inviteRewardTab);
	        inviteTabTv.setGravity(Gravity.CENTER);
	        // Tab clicks only restyle the tabs and swap the visible layers through
	        // changeActiveTab; no data is reloaded.
	        inviteTabTv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					changeActiveTab(INVITE_TAB);
					
				}
			});

	        rankingTabTv = new TextView(context);
	        android.widget.LinearLayout.LayoutParams rankingParams = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(58*scaleFactor));
	        rankingTabTv.setLayoutParams(rankingParams);
	        rankingTabTv.setText(apLanguage.rankingRewardTab);
	        rankingTabTv.setGravity(Gravity.CENTER);
	        rankingTabTv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					changeActiveTab(RANKING_TAB);
					
				}
			});
	        
	        rankingTopBarLl.addView(inviteTabTv);
	        rankingTopBarLl.addView(rankingTabTv);
	        
	        topBarLayout.addView(rankingTopBarLl);
        }        
        /*랭킹버튼*/
        
		return topBarLayout;
	}
	
	/**
	 * Does nothing unless rankingRewardType is set, because the tab views and rewardImagesLl exist
	 * only then. The chosen tab gets landSelBg with theme-colored text, and the other gets
	 * landUnSelBg with white text. On the invite tab, the reward totals show and the rank button
	 * and reward image hide; the ranking tab reverses this. INVISIBLE rather than GONE keeps the
	 * rank button's space, so the period column does not change width when tabs switch.
	 */
	private void changeActiveTab(int tabNum){
		if(rankingRewardType){
			if( tabNum == INVITE_TAB ){
				inviteTabTv.setTextColor(Color.parseColor(themeColor));
				inviteTabTv.setBackgroundDrawable(landSelBg);

				rankingTabTv.setTextColor(Color.WHITE);
				rankingTabTv.setBackgroundDrawable(landUnSelBg);
				
				if(rankingRewardType){
					rewardLayout.setVisibility(View.VISIBLE);
					showRankBtn.setVisibility(View.INVISIBLE);
					
					rewardImagesLl.setVisibility(View.INVISIBLE);
				}
				
			}else if(tabNum == RANKING_TAB){
				inviteTabTv.setTextColor(Color.WHITE);
				inviteTabTv.setBackgroundDrawable(landUnSelBg);
				

				rankingTabTv.setTextColor(Color.parseColor(themeColor));
				rankingTabTv.setBackgroundDrawable(landSelBg);
				
				if(rankingRewardType){
					rewardLayout.setVisibility(View.INVISIBLE);
					showRankBtn.setVisibility(View.VISIBLE);
					rewardImagesLl.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	
	
	/**
	 * Fills both columns in order. The left column gets the summary row, the period row with the
	 * rank button, a theme-colored line, the reward block, and the code row with install and copy
	 * buttons. The right column gets the participation title and text, the editable message, the
	 * share icons, the mode- and language-dependent instructions, and the caution bar.
	 */
	private void makeContentsView(){
		
		View campaignInfoView = makeItemListView();
		// Children are found by the small integer IDs assigned in makeItemListView. The lookup
		// runs on that view's own subtree, so these numbers must stay in step with
		// makeItemListView.
		LinearLayout parentLayout = (LinearLayout)campaignInfoView.findViewById(0);
		ImageView campaignIcon 			= (ImageView)campaignInfoView.findViewById(1);
		TextView titleTv 		    	= (TextView)campaignInfoView.findViewById(4);
		TextView campaignDescTv			= (TextView)campaignInfoView.findViewById(5);
        TextView socialTypeTv 		    = (TextView)campaignInfoView.findViewById(6);
		TextView endBadgeTv 		    = (TextView)campaignInfoView.findViewById(8);
		TextView rewardTv 				= (TextView)campaignInfoView.findViewById(9);
		
		parentLayout.setBackgroundColor(Color.WHITE);
		
		// The badge is hidden but still holds its place in the reward column, since INVISIBLE
		// keeps layout space.
		endBadgeTv.setVisibility(View.INVISIBLE);
		
		makeTextView(endBadgeTv, apLanguage.lastDeal, 18, 0, Color.parseColor("#444848"), null, 0, false, TruncateAt.END, true);
		endBadgeTv.setTextColor(Color.WHITE);
		
		makeTextView(titleTv, socialCampaignName, 32, 0, Color.parseColor(textThemeColor), null, 0, true, TruncateAt.END, true);
		makeTextView(campaignDescTv, socialListDesc, 24, 0, Color.parseColor("#444848"), null, 0, true, TruncateAt.END, false);

		// Type code 1 shows the link label and code 2 the coupon label, each followed by the
		// platform in the font-tag color. Any other code leaves this line empty and unstyled.
		if(socialTypeCode == 1){
	        makeTextView(socialTypeTv, "", 24, 0, Color.parseColor(rewardThemeColor), null, 0, true, TruncateAt.END, false);
	        socialTypeTv.setText(Html.fromHtml(apLanguage.linkType+" "+ "<font color="+textThemeColorFont1+">"+platform+"</font>"));

		}else if(socialTypeCode == 2){
			makeTextView(socialTypeTv, "", 24, 0, Color.parseColor(rewardThemeColor), null, 0, true, TruncateAt.END, false);
			socialTypeTv.setText(Html.fromHtml(apLanguage.couponType+" "+ "<font color="+textThemeColorFont1+">"+platform+"</font>"));
		}
		
		// makeTextView is used here only for styling with empty text. The real two-line text, the
		// per-invite label then the reward info, is set right after, as with the type line above.
		makeTextView(rewardTv, "", 24, 0, Color.parseColor(rewardThemeColor), null, 0, false, TruncateAt.END, true);
		rewardTv.setText(apLanguage.earnedPerInvite+"\n"+campaignItemRewardInfo);
		
		APListImageDownloader.download(socialIconURL, campaignIcon, false);
		
		
		inviteLeftLl.addView(campaignInfoView);
		
		
		// A fixed row, 130 scaled pixels high. A weighted column with the period and description
		// takes the leftover width, and the rank button sits to its right.
		LinearLayout campaignConditionLayout = new LinearLayout(context);
		android.widget.LinearLayout.LayoutParams conditionParams = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(130*scaleFactor));
		conditionParams.leftMargin = (int)(24*scaleFactor);
		conditionParams.rightMargin = (int)(24*scaleFactor);
		
		campaignConditionLayout.setLayoutParams(conditionParams);
		campaignConditionLayout.setGravity(Gravity.CENTER_VERTICAL);
		campaignConditionLayout.setFocusable(true);
		campaignConditionLayout.setFocusableInTouchMode(true);
		
		TextView periodTv = new TextView(context);
		android.widget.LinearLayout.LayoutParams pTvParams = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		periodTv.setLayoutParams(pTvParams);
		makeTextView(periodTv, period, 28, 0, Color.parseColor("#444848"), null, 0, true, TruncateAt.END, true);
		
		TextView descTv = new TextView(context);
		descTv.setLayoutParams(new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		makeTextView(descTv, desc, 24, 0, Color.parseColor(textThemeColor), null, 0, false, TruncateAt.END, false);
		
		campaignConditionLayout.setOrientation(LinearLayout.HORIZONTAL);
		
		LinearLayout periodLl = new LinearLayout(context);
		// A width of 0 with weight 1 lets this column take all the space the button leaves.
		android.widget.LinearLayout.LayoutParams periodParams = new android.widget.LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
		periodLl.setLayoutParams(periodParams);
		periodLl.setOrientation(LinearLayout.VERTICAL);
		periodLl.addView(periodTv);
		periodLl.addView(descTv);
		
		
		// Always created, so that changeActiveTab and the visibility switch below have a view to
		// act on. For non-ranking campaigns it starts GONE, and since changeActiveTab then does
		// nothing, it stays GONE.
		showRankBtn				= new TextView(context);
        android.widget.LinearLayout.LayoutParams btnParams = new android.widget.LinearLayout.LayoutParams((int)(142*scaleFactor), (int)(54*scaleFactor));
        btnParams.leftMargin = (int)(10*scaleFactor);
        showRankBtn.setLayoutParams(btnParams);
        showRankBtn.setGravity(Gravity.CENTER);
        showRankBtn.setBackgroundDrawable(showRankBtnDrawable);
        showRankBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showMyRanking();
			}
		});
        
        makeTextView(showRankBtn, apLanguage.showRanking, 26, 0, Color.parseColor("#ffffff"), null, 0, false, TruncateAt.END, false);
        
		
		campaignConditionLayout.addView(periodLl);
		campaignConditionLayout.addView(showRankBtn);

		// For ranking campaigns this VISIBLE is overwritten as soon as onCreate selects the invite
		// tab, which sets the button INVISIBLE.
		if(rankingRewardType)
			showRankBtn.setVisibility(View.VISIBLE);
		else
			showRankBtn.setVisibility(View.GONE);
		
		inviteLeftLl.addView(campaignConditionLayout);
		
		ImageView borderLayout1 = new ImageView(context);
		borderLayout1.setLayoutParams(new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 2));
		borderLayout1.setBackgroundColor(Color.parseColor(themeColor));
		inviteLeftLl.addView(borderLayout1);
		
		// Holds the invite count line and the earned-reward bar in both modes. Only its parent and
		// layout params differ between the two branches below.
		rewardLayout 		= new LinearLayout(context);
		rewardLayout.setBackgroundColor(Color.parseColor("#e5e5e5"));
		rewardLayout.setGravity(Gravity.CENTER_VERTICAL);
		rewardLayout.setOrientation(LinearLayout.VERTICAL);
		
		TextView inviteTv = new TextView(context);
		android.widget.LinearLayout.LayoutParams inviteParams = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		inviteParams.bottomMargin = (int)(20*scaleFactor);
		inviteTv.setLayoutParams(inviteParams);
		
		// Example: 3 invites with maxCnt 10 append '(3/10)' after the count and unit; with maxCnt
		// 0 only the count and unit appear.
		if(maxCnt < 1)
			makeTextView(inviteTv, apLanguage.totalSuccessInvite+""+invitedCnt+" "+apLanguage.cntUnit, 32, 0, Color.parseColor("#444848"), null, 0, true, TruncateAt.END, true);
		else
			makeTextView(inviteTv, apLanguage.totalSuccessInvite+""+invitedCnt+" "+apLanguage.cntUnit+"("+invitedCnt+"/"+maxCnt+")", 32, 0, Color.parseColor("#444848"), null, 0, true, TruncateAt.END, true);
		
		TextView earnRewardTv = new TextView(context);
		earnRewardTv.setLayoutParams(new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(90*scaleFactor)));
		earnRewardTv.setBackgroundDrawable(darkblueBg);
		earnRewardTv.setGravity(Gravity.CENTER_VERTICAL |Gravity.RIGHT);
		
		makeTextView(earnRewardTv, "", 32, 0, Color.parseColor("#ffffff"), null, 0, false, TruncateAt.END, true);
		// Only the earned quantity is wrapped in a font tag using textThemeColorFont2. The rest of
		// the line keeps the white set by makeTextView just before.
		earnRewardTv.setText(Html.fromHtml(apLanguage.total+" <font color=" + textThemeColorFont2 + ">" + earnedRewardQuantity + "</font>"+" "+rewardUnit+" "+apLanguage.earned));
		earnRewardTv.setPadding(0, 0, (int)(16*scaleFactor), 0);
		
		if(rankingRewardType){
			//랭킹 보상일 경우에는 프레임 레이아웃을 생성하여, 리워드 이미지 레이아웃을 최하위에 깔고
			//리워드 레이아웃(rewardLayout)을 최상위에 올려서, 초대 탭에서는 리워드가, 랭킹 탭에서는 리워드 이미지가 보이는 방식
			
			FrameLayout rankingRewardFl = new FrameLayout(context);
			// Height 0 with weight 1 lets this stack fill the column height that the fixed rows
			// leave over.
			android.widget.LinearLayout.LayoutParams rankFlParams = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1);
			rankingRewardFl.setLayoutParams(rankFlParams);
			rankingRewardFl.setBackgroundColor(Color.parseColor("#e5e5e5"));
			
			android.widget.FrameLayout.LayoutParams rewardLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			rewardLayout.setPadding((int)(26*scaleFactor), 0, (int)(26*scaleFactor), 0);
			rewardLayout.setLayoutParams(rewardLayoutParams);
			
			rewardLayout.addView(inviteTv);
			rewardLayout.addView(earnRewardTv);
			
			rewardImagesLl = new LinearLayout(context);
			rewardImagesLl.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			rewardImagesLl.setBackgroundColor(Color.BLACK);
			
			ImageView rewardImgages = new ImageView(context);
			rewardImgages.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			rewardImgages.setScaleType(ScaleType.FIT_XY);
			APListImageDownloader.download(rewardImgURL, rewardImgages, false); 
			rewardImagesLl.addView(rewardImgages);
			
			rankingRewardFl.addView(rewardImagesLl);
			rankingRewardFl.addView(rewardLayout);
	
			inviteLeftLl.addView(rankingRewardFl);
		}else{
		
			// Without ranking, rewardLayout itself takes the leftover height through weight 1.
			android.widget.LinearLayout.LayoutParams rewardLayoutParams = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1);
			rewardLayout.setLayoutParams(rewardLayoutParams);
			rewardLayout.setPadding((int)(26*scaleFactor), 0, (int)(26*scaleFactor), 0);
			
			rewardLayout.addView(inviteTv);
			rewardLayout.addView(earnRewardTv);
			
			inviteLeftLl.addView(rewardLayout);
		}
		
		LinearLayout clipLayout = new LinearLayout(context);
		clipLayout.setLayoutParams(new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(86*scaleFactor)));
		clipLayout.setOrientation(LinearLayout.HORIZONTAL);
		clipLayout.setGravity(Gravity.CENTER_VERTICAL);
		clipLayout.setPadding((int)(26*scaleFactor), 0, (int)(26*scaleFactor), 0);
		clipLayout.setBackgroundColor(Color.parseColor("#444848"));
			
		TextView codeTv = new TextView(context);
		codeTv.setLayoutParams(new android.widget.LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		// Longer codes get smaller text. Up to 24 characters gives size 32, up to 30 gives 28, up
		// to 34 gives 24, and anything longer gives 22, so a 28-character code gets 28.
		// promotingContent must not be null here, since its length is read.
		int codeTvSize = 0;
		
		if(promotingContent.length() <= 24)
			codeTvSize = 32;
		else if(promotingContent.length() <= 30)
			codeTvSize = 28;
		else if(promotingContent.length() <= 34)
			codeTvSize = 24;
		else
			codeTvSize = 22;
		
		makeTextView(codeTv, promotingContent, codeTvSize, 0, Color.parseColor("#ffffff"), null, 0, true, TruncateAt.END, true);	
		clipLayout.addView(codeTv);
		
		
		// Opens installURL through doInstall, and is hidden in promoting mode just below.
		TextView installBtn = new TextView(context);
		android.widget.LinearLayout.LayoutParams installBtnParams = new android.widget.LinearLayout.LayoutParams((int)(100*scaleFactor), (int)(54*scaleFactor));
		installBtn.setLayoutParams(installBtnParams);
		installBtn.setGravity(Gravity.CENTER);
		installBtn.setBackgroundDrawable(installBtnDrawable);
		makeTextView(installBtn, apLanguage.installBtn, 26, 0, Color.parseColor("#ffffff"), null, 0, true, TruncateAt.END, true);
		clipLayout.addView(installBtn);
		
		installBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				doInstall();				
			}
		});
		
		
		if(this.isPromotingMode)
			installBtn.setVisibility(View.GONE);
		
		// In promoting mode the copy button stands alone, so it is 142 scaled pixels wide and uses
		// the copyBtn1 label. In list mode it is 100 wide and sits next to the install button.
		TextView copyBtn = new TextView(context);
		android.widget.LinearLayout.LayoutParams copyBtnParams;
		
		if(this.isPromotingMode){
			copyBtnParams = new android.widget.LinearLayout.LayoutParams((int)(142*scaleFactor), (int)(54*scaleFactor));
		}else{
			copyBtnParams = new android.widget.LinearLayout.LayoutParams((int)(100*scaleFactor), (int)(54*scaleFactor));
		}
		
		
		copyBtnParams.leftMargin = (int)(10*scaleFactor);
		copyBtn.setLayoutParams(copyBtnParams);
		copyBtn.setGravity(Gravity.CENTER);
		copyBtn.setBackgroundDrawable(copyBtnDrawable);
		
		if(this.isPromotingMode){
			makeTextView(copyBtn, apLanguage.copyBtn1, 26, 0, Color.parseColor("#ffffff"), null, 0, true, TruncateAt.END, true);
		}else{
			makeTextView(copyBtn, apLanguage.copyBtn, 26, 0, Color.parseColor("#ffffff"), null, 0, true, TruncateAt.END, true);
		}
		
		clipLayout.addView(copyBtn);
		
		copyBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Copies the campaign code, promotingContent, not the editable share message.
				doCopy(promotingContent);				
			}
		});
		
		inviteLeftLl.addView(clipLayout);
			
		// The right column body takes the leftover height through weight 1, so the fixed-height
		// caution bar added after it stays at the bottom.
		LinearLayout promotingConditionLl = new LinearLayout(context);
		
		android.widget.LinearLayout.LayoutParams promotingParams = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1);
		promotingParams.topMargin = (int)(20*scaleFactor);
		promotingParams.leftMargin = (int)(24*scaleFactor);
		promotingParams.rightMargin = (int)(24*scaleFactor);
		promotingConditionLl.setLayoutParams(promotingParams);
		promotingConditionLl.setOrientation(LinearLayout.VERTICAL);
		
		TextView promotingTitleTv = new TextView(context);
		makeTextView(promotingTitleTv, apLanguage.participate_info_title, 24, 0, Color.parseColor(textThemeColor), null, 0, true, null, true);

		TextView socialParticipateTv1 = new TextView(context);
		makeTextView(socialParticipateTv1, apLanguage.socialParticipateInfo1, 24, 0, Color.parseColor("#444848"), null, 0, false, null, false);
		
		promotingConditionLl.addView(promotingTitleTv);
		promotingConditionLl.addView(socialParticipateTv1);
		
		// Prefilled with promotingMsg and editable. Every share button reads this field's text at
		// click time, so the user's edits are what gets shared.
		promotingMsgEt = new EditText(context);
		android.widget.LinearLayout.LayoutParams promotingMsgEtParams = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(154*scaleFactor));
		promotingMsgEtParams.topMargin = (int)(15*scaleFactor);
		promotingMsgEt.setLayoutParams(promotingMsgEtParams);
		promotingMsgEt.setPadding((int)(16*scaleFactor), (int)(10*scaleFactor), (int)(10*scaleFactor), (int)(16*scaleFactor));
		// makeTextView works here because an EditText is a TextView. The single-line flag is
		// false, so the message can wrap.
		makeTextView(promotingMsgEt, promotingMsg, 24, 0, Color.parseColor(rewardThemeColor), null, 0, false, TruncateAt.END, false);
		promotingMsgEt.setGravity(Gravity.CENTER_VERTICAL);
		promotingMsgEt.setBackgroundDrawable(promotingMsgBg);
		promotingConditionLl.addView(promotingMsgEt);
		
        LinearLayout shareLinkLl = new LinearLayout(context);
        android.widget.LinearLayout.LayoutParams shareLinkParams = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(80*scaleFactor));
        shareLinkParams.topMargin = (int)(12*scaleFactor);
        shareLinkLl.setLayoutParams(shareLinkParams);
        shareLinkLl.setOrientation(LinearLayout.HORIZONTAL);
        shareLinkLl.setGravity(Gravity.CENTER);
        shareLinkLl.setBackgroundColor(Color.parseColor("#ffffff"));        
        
        int addCount = 0;
		// Adds the first four presets in shareAppList order whose apps are installed, skipping the
		// others. SMS and the general share are then always appended, so the row shows between two
		// and six icons.
		for(int i = 0; i < shareAppList.size() && addCount < 4; i++){
			if( addShareBtnIv(shareLinkLl, shareAppList.get(i)) ){
				addCount++;
			}
		} 
        addShareBtnIv(shareLinkLl, APConstant.SMS_NUM);
        addShareBtnIv(shareLinkLl, APConstant.SHARE_ETC_NUM);
             
        promotingConditionLl.addView(shareLinkLl);
		
		LinearLayout promotionBottomLl = new LinearLayout(context);
		android.widget.LinearLayout.LayoutParams promotingBottomParams = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		promotingBottomParams.topMargin = (int)(15*scaleFactor);
		promotionBottomLl.setLayoutParams(promotingBottomParams);
		promotionBottomLl.setOrientation(LinearLayout.VERTICAL);
		
		TextView socialParticipateTv2 = new TextView(context);
		// Codes other than 1 and 2 leave this TextView unstyled and empty, except under a Korean
		// locale, where its text is replaced below.
		if(socialTypeCode == 1){
			makeTextView(socialParticipateTv2, apLanguage.socialParticipateInfo2, 24, 0, Color.parseColor("#444848"), null, 0, false, null, false);
		}else if(socialTypeCode == 2){
			makeTextView(socialParticipateTv2, apLanguage.socialParticipateInfo2_1, 24, 0, Color.parseColor("#444848"), null, 0, false, null, false);
		}
		
		
		TextView socialParticipateTv3 = new TextView(context);
		makeTextView(socialParticipateTv3, apLanguage.socialParticipateInfo3, 24, 0, Color.parseColor("#444848"), null, 0, false, null, false);
		
		// Any language code containing 'ko' takes the Korean path. There, both texts are built
		// with the campaign name through String.format and replace the first and second
		// participation texts whatever the type code, and the third text is left out. Other
		// languages show the type-specific text followed by the third text.
		String locale = Locale.getDefault().getLanguage();
		if (locale.contains("ko")) {
			
			String socialParticipateKo1 = String.format(apLanguage.socialParticipateInfoKo1, socialCampaignName);
			String socialParticipateKo2 = String.format(apLanguage.socialParticipateInfoKo2, socialCampaignName);
			
			socialParticipateTv1.setText(socialParticipateKo1);
			socialParticipateTv2.setText(socialParticipateKo2);

			promotionBottomLl.addView(socialParticipateTv2);
		} else {
			promotionBottomLl.addView(socialParticipateTv2);
			promotionBottomLl.addView(socialParticipateTv3);
		}
		
		promotingConditionLl.addView(promotionBottomLl);
		
		
		// A bar of fixed 86 scaled pixels holding a class-path icon and the caution text. It is
		// hidden in promoting mode, where the body above then takes the full height.
		LinearLayout cautionLl = new LinearLayout(context);
		android.widget.LinearLayout.LayoutParams cautionLlParams = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(86*scaleFactor));
		cautionLl.setBackgroundColor(Color.parseColor("#414141"));
		cautionLl.setLayoutParams(cautionLlParams);
		cautionLl.setOrientation(LinearLayout.HORIZONTAL);
		cautionLl.setGravity(Gravity.CENTER_VERTICAL);
		cautionLl.setPadding((int)(26*scaleFactor), 0, (int)(26*scaleFactor), 0);
		
		ImageView cautionIv = new ImageView(context);
		cautionIv.setLayoutParams(new android.widget.FrameLayout.LayoutParams((int)(54*scaleFactor), (int)(46*scaleFactor)));
		InputStream inputStream = context.getClassLoader().getResourceAsStream("com/igaworks/adpopcorn/res/ic_point.png");
        Bitmap cautionImg = BitmapFactory.decodeStream(inputStream);
		if(inputStream != null){
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
        if(cautionImg != null)
        	cautionIv.setImageBitmap(cautionImg);
		
		TextView cautionTv = new TextView(context);
		android.widget.LinearLayout.LayoutParams cautionParams = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		cautionParams.leftMargin = (int)(20*scaleFactor);
		cautionTv.setLayoutParams(cautionParams);
		makeTextView(cautionTv, apLanguage.socialCaution, 24, 0, Color.parseColor("#ffffff"), null, 0, false, TruncateAt.END, false);
		cautionTv.setGravity(Gravity.CENTER_VERTICAL);
		
		cautionLl.addView(cautionIv);
		cautionLl.addView(cautionTv);
		

		if(this.isPromotingMode)
			cautionLl.setVisibility(View.GONE);
		
		inviteRightLl.addView(promotingConditionLl);
		inviteRightLl.addView(cautionLl);
	}
	
	/**
	 * Builds the summary row and gives its children fixed IDs: 0 the row, 1 the icon, 3 the text
	 * column, 4 the title, 5 the description, 6 the type line, 7 the reward column, 8 the badge
	 * and 9 the reward text. makeContentsView finds views by these numbers. Texts and colors are
	 * left for the caller to set.
	 */
	private View makeItemListView(){
        /*Root*/
        LinearLayout rootLayout = new LinearLayout(context);
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(160*scaleFactor));
        rootLayout.setLayoutParams(rootParams);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        

        /*Parent*/
        LinearLayout parentLayout = new LinearLayout(context);
        LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(158*scaleFactor));
        parentLayout.setLayoutParams(parentParams);
        parentLayout.setOrientation(LinearLayout.HORIZONTAL);
        parentLayout.setGravity(Gravity.CENTER_VERTICAL);
        parentLayout.setId(0);
        parentLayout.setPadding((int)(18*scaleFactor), 0, (int)(18*scaleFactor), 0); 		 
        
        ImageView campaignIcon = new ImageView(context);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams((int)(128*scaleFactor), (int)(128*scaleFactor));
        iconParams.rightMargin = (int)(12*scaleFactor);
        campaignIcon.setLayoutParams(iconParams);
        campaignIcon.setId(1);
        
        parentLayout.addView(campaignIcon);
        
        /*Contents*/
        LinearLayout contentsLayout = new LinearLayout(context);
        contentsLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        contentsLayout.setOrientation(LinearLayout.VERTICAL);
        contentsLayout.setGravity(Gravity.CENTER_VERTICAL);
        contentsLayout.setId(3);
        
        TextView titleTv 		    = new TextView(context);
        LinearLayout.LayoutParams titleTvParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleTv.setLayoutParams(titleTvParams);
        titleTv.setId(4);
        titleTv.setSingleLine();
        // Title and description are single-line and squeezed horizontally to 90 percent of normal
        // width.
        titleTv.setTextScaleX(0.9f);
        contentsLayout.addView(titleTv);
        
        TextView campaignDescTv		= new TextView(context);
        campaignDescTv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        campaignDescTv.setId(5);
        campaignDescTv.setSingleLine();
        campaignDescTv.setTextScaleX(0.9f);

        contentsLayout.addView(campaignDescTv);
        
        TextView socialTypeTv 		= new TextView(context);
        socialTypeTv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        socialTypeTv.setId(6);
        socialTypeTv.setSingleLine();
        contentsLayout.addView(socialTypeTv);		
        
        parentLayout.addView(contentsLayout);
        
        LinearLayout rewardLayout = new LinearLayout(context);
        LinearLayout.LayoutParams rewardParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rewardParams.leftMargin = (int)(12*scaleFactor);
        rewardLayout.setLayoutParams(rewardParams);
        rewardLayout.setOrientation(LinearLayout.VERTICAL);
        rewardLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        rewardLayout.setId(7);
        
        TextView endBadgeTv = new TextView(context);
        LinearLayout.LayoutParams endParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        endParams.bottomMargin= (int)(6*scaleFactor);
        endBadgeTv.setLayoutParams(endParams);
        endBadgeTv.setId(8);
        endBadgeTv.setPadding((int)(8*scaleFactor), (int)(4*scaleFactor), (int)(8*scaleFactor), (int)(4*scaleFactor));
        endBadgeTv.setGravity(Gravity.RIGHT);
        
        TextView rewardTv	  	= new TextView(context);
        rewardTv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int)(64*scaleFactor)));
        rewardTv.setId(9);
        rewardTv.setGravity(Gravity.RIGHT);

        rewardLayout.addView(endBadgeTv);
        rewardLayout.addView(rewardTv);
        parentLayout.addView(rewardLayout);
        
        rootLayout.addView(parentLayout);
        
        // Two 2-pixel lines close the row, the first in the theme color and the second white.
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
	 * 입력하는 text를 클립보드 복사해주는 메소드
	 * @param txt
	 */
	private void doCopy(String txt){
		try{
            // API levels below 11 offer only the android.text clipboard class, so the version
            // check picks the class that exists; both take plain text.
            if(Build.VERSION.SDK_INT < 11){
                android.text.ClipboardManager clipboard = (android.text.ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                if(clipboard!=null)
                    clipboard.setText(txt);
            }else{
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                if(clipboard!=null)
                    clipboard.setText(txt);
            }
            // The confirmation toast and the click_copy_btn event, keyed by campaignKey, come
            // after the copy. Any exception in this block is caught with nothing shown, which also
            // skips the toast and the event.
            Toast.makeText(context, apLanguage.doCopySuccess, Toast.LENGTH_LONG).show();
        	AdPOPcornSDKVer2.getAdPOPcornSDKInstance(context).adbrix_custom("click_copy_btn", campaignKey);
		}catch(Exception e){
			
		}
	}
	
	/**
	 * Opens installURL in whichever app handles ACTION_VIEW for it. The event and the caution
	 * toast come after startActivity, so if no app accepts the link, the exception skips both and
	 * nothing is shown.
	 */
	private void doInstall(){
		try{
			Intent openBrowser = new Intent(Intent.ACTION_VIEW);
			Uri u = Uri.parse(installURL);
			openBrowser.setData(u);
			context.startActivity(openBrowser);
			
			AdPOPcornSDKVer2.getAdPOPcornSDKInstance(context).adbrix_custom("click_install_btn", campaignKey);
			Toast.makeText(context, apLanguage.socialCaution, Toast.LENGTH_LONG).show();
		}catch(Exception e){
			
		}
	}
	
	
	/**
	 * Reuses a kept dialog if there is one and configures it as a non-cancelable spinner with the
	 * loading text. A failure to show it is only logged, and showMyRanking still sends its
	 * request.
	 */
	private void makeNetworkingProgressDialog(){
	    if(loadingProgDialog == null)
	    {
	    	loadingProgDialog = new ProgressDialog(context);
	    }
	    loadingProgDialog.setMessage(apLanguage.loading);
	    loadingProgDialog.setIndeterminate(false);
	    loadingProgDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	    loadingProgDialog.setCancelable(false);
	    try{
	    	 loadingProgDialog.show();
	    }catch(Exception e){
	    	e.printStackTrace();
	    }
	    
	}
	
	/**
	 * Closes and forgets the spinner only when it is showing. A spinner that never appeared is
	 * kept and reused by the next request.
	 */
	private void dismissProgressDialog(){
        if(loadingProgDialog != null){
        	if(loadingProgDialog.isShowing() == true)
        	{
        		loadingProgDialog.dismiss();
        		loadingProgDialog = null;
        	}
        }
	}
	
	/**
	 * Picks the staging or live endpoint by AdPOPcornSDKVer2.IS_DEV, shows the spinner, then hands
	 * the request to the controller with the campaign's auth value. callbackSocialRanking, reached
	 * through onNetResponseListener, is what closes the spinner again.
	 */
	private void showMyRanking(){
        
        if (AdPOPcornSDKVer2.IS_DEV) {
        	social_ranking_url = "https://staging.ranking-api.example/adpopcorn/2/Api/Media/MediaService.svc/GetPromotingCampaignRankingInfo?authkey=";
		}else{
			social_ranking_url = "https://live.ranking-api.example/adpopcorn/2/Api/Media/MediaService.svc/GetPromotingCampaignRankingInfo?authkey=";
		}

        // Created on the first press and reused for every later one.
        if(controller == null)
        	controller = new APAsyncTaskController(context);

        makeNetworkingProgressDialog();
        
        // The category must match the case in onNetResponseListener, or the response is ignored and
        // the progress dialog stays up.
        controller.sendRequest(APAsyncTaskController.GET_SOCIAL_MY_RANKING, social_ranking_url, auth, this);
        
        
    	// Sent on every press with an empty value, whatever the request's outcome.
    	AdPOPcornSDKVer2.getAdPOPcornSDKInstance(context).adbrix_custom("click_show_my_ranking", "");
 	}
	
	/**
     * 각종 sns에 공유하기 위해서, presetNum에 해당하는 버튼을 생성하고, 리스너를 붙여준다.
     * @param shareLinkLl - 버튼을 Add할 레이아웃
     * @param presetNum - 공유 앱 번호
     * @return 버튼을 추가했으면 true
     */
    private boolean addShareBtnIv(final LinearLayout shareLinkLl, final int presetNum){
    	// This returns true only when a button was added: for a preset whose app is installed, or
    	// for SMS and the general share. Unknown preset numbers add nothing and return false.
    	boolean installedApp = false;
    	// Each app preset maps to one package name that checkInstalled tests. SMS and the general
    	// share skip the check and always count as available.
    	try{
    		String packageName = "";
    		switch(presetNum){
			case APConstant.KAKAOTALK_NUM: {
				packageName = "com.kakao.talk";
				installedApp = checkInstalled(context, "com.kakao.talk");
				break;
			}
			case APConstant.KAKAOSTORY_NUM: {
				packageName = "com.kakao.story";
				installedApp = checkInstalled(context, "com.kakao.story");
				break;
			}	
			case APConstant.FACEBOOK_NUM: {
				packageName = "com.facebook.katana";
				installedApp = checkInstalled(context, "com.facebook.katana");
				break;
			}	
			case APConstant.TWITTER_NUM: {
				packageName = "com.twitter.android";
				installedApp = checkInstalled(context, "com.twitter.android");
				break;
			}
			case APConstant.BAND_NUM: {
				packageName = "com.nhn.android.band";
				installedApp = checkInstalled(context, "com.nhn.android.band");
				break;
			}
			case APConstant.LINE_NUM: {
				packageName = "jp.naver.line.android";
				installedApp = checkInstalled(context, "jp.naver.line.android");
				break;
			}
			case APConstant.MYPEOPLE_NUM: {
				packageName = "net.daum.android.air";
				installedApp = checkInstalled(context, "net.daum.android.air");
				break;
			}
			case APConstant.GOOGLE_PLUS_NUM: {
				packageName = "com.google.android.apps.plus";
				installedApp = checkInstalled(context, "com.google.android.apps.plus");
				break;
			}
			case APConstant.SMS_NUM: {
				installedApp = true;
				break;
			}
			case APConstant.SHARE_ETC_NUM: {
				installedApp = true;
				break;
			}
				
			}            
            
		
			if (installedApp) {
                ImageView shareIcon = new ImageView(context);
                // Icons are 82 scaled pixels with a right margin of 20. SMS and the general share
                // shrink to 78, and the general share, always added last, drops its right margin.
                LinearLayout.LayoutParams shareBtnParams = new LinearLayout.LayoutParams((int) (82 * scaleFactor), (int) (82 * scaleFactor));

                shareBtnParams.rightMargin = (int) (20 * scaleFactor);
                shareIcon.setLayoutParams(shareBtnParams);
                
                if(presetNum == APConstant.SMS_NUM){
                	shareBtnParams.width = (int)(78*scaleFactor);
                	shareBtnParams.height = (int)(78*scaleFactor);
                	shareIcon.setLayoutParams(shareBtnParams);
                	InputStream inputStream = context.getClassLoader().getResourceAsStream("com/igaworks/adpopcorn/res/ic_message.png");
        	        Bitmap shareImg = BitmapFactory.decodeStream(inputStream);
        			if(inputStream != null){
        				try {
        					inputStream.close();
        				} catch (IOException e) {
        					e.printStackTrace();
        				}
        			}
        	        if(shareImg != null)
        	        	shareIcon.setImageBitmap(shareImg);
        	        
        	        shareIcon.setOnClickListener(new View.OnClickListener() {		
        				@Override
        				public void onClick(View arg0) {
        					try{
        						// SMS opens a view intent typed for the messaging app, carrying
        						// the message in the sms_body extra. If no app accepts it, the
        						// share error toast shows instead of the event.
        						Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        						sendIntent.putExtra("sms_body", promotingMsgEt.getText().toString());
	        					sendIntent.setType("vnd.android-dir/mms-sms");
	        					context.startActivity(sendIntent);
	        					AdPOPcornSDKVer2.getAdPOPcornSDKInstance(context).adbrix_custom("click_share_btn", "SMS");
        					}catch(Exception e){
        						Toast.makeText(context, apLanguage.share_error, Toast.LENGTH_LONG).show();
        					}
        					
        				}
        			});
                	
                }else if(presetNum == APConstant.SHARE_ETC_NUM){
                	shareBtnParams.rightMargin = 0;
            		shareBtnParams.width = (int)(78*scaleFactor);
            		shareBtnParams.height = (int)(78*scaleFactor);
            		shareIcon.setLayoutParams(shareBtnParams);
            		shareIcon.setLayoutParams(shareBtnParams);
            		
                	InputStream inputStream = context.getClassLoader().getResourceAsStream("com/igaworks/adpopcorn/res/ic_share.png");
        	        Bitmap shareImg = BitmapFactory.decodeStream(inputStream);
        			if(inputStream != null){
        				try {
        					inputStream.close();
        				} catch (IOException e) {
        					e.printStackTrace();
        				}
        			}
        	        if(shareImg != null)
        	        	shareIcon.setImageBitmap(shareImg);
        	        
        	        shareIcon.setOnClickListener(new View.OnClickListener() {		
        				@Override
        				public void onClick(View arg0) {
        					try{
        						// The general share sends the message through a chooser and also
        						// copies it. doCopy's confirmation toast and copy event therefore
        						// fire alongside this click's own event.
        						Intent intent = new Intent(android.content.Intent.ACTION_SEND);
	        					intent.setType("text/plain");
	        					intent.putExtra(android.content.Intent.EXTRA_TEXT, promotingMsgEt.getText().toString());
	        					context.startActivity(Intent.createChooser(intent, apLanguage.shareWith));
	        					doCopy(promotingMsgEt.getText().toString());
	        					AdPOPcornSDKVer2.getAdPOPcornSDKInstance(context).adbrix_custom("click_share_btn", "ETC");
        					}catch(Exception e){
        						Toast.makeText(context, apLanguage.share_error, Toast.LENGTH_LONG).show();
        					}
        					
        				}
        			});
                	
                }
                else{
                    // The package name goes into the tag and the preset number becomes the view
                    // ID, so the click handler reads both from the clicked view.
                    shareIcon.setTag(packageName);
                    shareIcon.setId(presetNum);
		            try {
		            	// Shows the installed app's own application icon; if the lookup fails, the
		            	// image stays empty but the button is still added.
		            	shareIcon.setImageDrawable(context.getPackageManager().getApplicationIcon(packageName));
		            } catch (NameNotFoundException e) {
		            	e.printStackTrace();
		            }
		            shareIcon.setOnClickListener(new View.OnClickListener() {
	                @Override
	                public void onClick(View v) {
	                	try{
	                		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		                	intent.setType("text/plain");  
		                	// Preset numbers are stored as view IDs (see setId(presetNum) below),
		                	// so this ID means Facebook. For it, the message goes to
		                	// the clipboard and the intent carries only two spaces as its text.
		                	if(v.getId() == APConstant.FACEBOOK_NUM){
		                		doCopy(promotingMsgEt.getText().toString());
		                		intent.putExtra(android.content.Intent.EXTRA_TEXT, "  ");
		                	}else{
		                		intent.putExtra(android.content.Intent.EXTRA_TEXT, promotingMsgEt.getText().toString());  
		                	}
		                	
		                	// setPackage sends the intent straight to that app with no chooser.
		                	// The event uses the package name as its value.
		                	intent.setPackage(v.getTag().toString());
		                	context.startActivity(intent);
		                	AdPOPcornSDKVer2.getAdPOPcornSDKInstance(context).adbrix_custom("click_share_btn", v.getTag().toString());
					   }catch(Exception e){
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
	 * The second argument is a package name. getApplicationInfo throws NameNotFoundException when
	 * no such package is installed, which yields false.
	 */
	private boolean checkInstalled(Context context, String scheme) {
        boolean bool = false;
        try {
            context.getPackageManager().getApplicationInfo(scheme, 0);
            bool = true;
        } catch (PackageManager.NameNotFoundException e) {
            bool = false;
        }
        return bool;
	}
	
	/**
	 * Shared styling helper. The size is given in extra-high density pixels and scaled through
	 * getInverseOfScale, then truncated, so 24 at a factor of 0.75 becomes 18 pixels. A maxWidth
	 * of 0 and a null ellipsize leave those settings untouched. A null typeface means
	 * Typeface.DEFAULT with the given style, and bold only adds the fake-bold flag, never clears
	 * it.
	 */
	private void makeTextView(TextView textView, String text, int size, int maxWidth, int color, Typeface tf, int style, boolean isSingleLine, TruncateAt ellipsize, boolean bold){
		textView.setText(text);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(size*ApDisplaySetterForXHigh.getInverseOfScale(context)));
		if(maxWidth != 0)
			textView.setMaxWidth(maxWidth);
		textView.setTextColor(color);
		
		if(tf == null)
			textView.setTypeface(Typeface.DEFAULT, style);
		else
			textView.setTypeface(tf, style);
		
		textView.setSingleLine(isSingleLine);
		if(ellipsize != null)
			textView.setEllipsize(ellipsize);
		
		if(bold)
			textView.setPaintFlags(textView.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
	}
	
	/**
	 * Closes the spinner first, then shows one outcome. A timeout, a missing or empty response, a
	 * body that is not JSON or lacks ResultMsg or Result, and a false Result all give the default
	 * error toast. Only a true Result shows ResultMsg in an alert; for example, a body with Result
	 * true and ResultMsg 'done' opens an alert reading 'done'.
	 */
	private void callbackSocialRanking(APCampaignResultModel result){
        dismissProgressDialog();
        if(result != null && result.isTimeout()){
            Toast.makeText(context, apLanguage.error_default, Toast.LENGTH_LONG).show();
        }else{
            if(result != null && result.getResponseString().length() > 0){
                try{
                    apLog.logging(TAG, "return string = "+result.getResponseString(), 2);
                    JSONObject jsonObject = new JSONObject(result.getResponseString());
    				String resultMsg = jsonObject.getString("ResultMsg");
    				boolean callbackResult = jsonObject.getBoolean("Result");
					if(callbackResult == true){
						AlertDialog.Builder alertPopup = new AlertDialog.Builder(context);
						alertPopup.setCancelable(true);
						alertPopup.setMessage(resultMsg);
						alertPopup.setPositiveButton(apLanguage.ok_button, new DialogInterface.OnClickListener() {						
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						// The alert closes with the back key or its OK button, but not by a touch
						// outside it.
						alertPopup.show().setCanceledOnTouchOutside(false);
					}else{
						Toast.makeText(context, apLanguage.error_default, Toast.LENGTH_LONG).show();
					}
                }catch(Exception e){
                	
                	Toast.makeText(context, apLanguage.error_default, Toast.LENGTH_LONG).show();
                }
                
            
            }
            else{
            	Toast.makeText(context, apLanguage.error_default, Toast.LENGTH_LONG).show();
            }
        }
    }
    @Override
    public void onNetResponseListener(int requestCategory, APCampaignResultModel result) {
        // Only the ranking request from showMyRanking is handled. Other categories
        // are ignored.
        switch(requestCategory){
            case APAsyncTaskController.GET_SOCIAL_MY_RANKING: {
            	callbackSocialRanking(result);
            	break;
            }
        }
    }
}
