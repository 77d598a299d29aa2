/*
 * Holds the SDK's shared codes as static constants: result and handler codes, request keys and
 * values, share target package names with their numbers, participation types and dialog message
 * codes. Every field except isUnity is a compile-time constant that javac copies into callers, so
 * changing a value needs those callers recompiled. isUnity is a mutable static flag, false by
 * default, shared by every class that reads it.
 */
package com.igaworks.adpopcorn.cores.common;

public class APConstant

{

	/**
	 * 101 to 103 and 50 are all distinct, so one switch can tell these results apart.
	 */
	public static final int FAIL_TO_GET_CAMPAIGN_INT = 102;	
	public static final int SUCCESS_TO_GET_CAMPAIGN_INT = 101;	
	public static final int SHOW_ERROR_DIALOG_INT = 103;
	public static final int SHOW_ITEM_BOX = 50;

	/* Handler 코드  */
	public static final int LAND_CAMPAIGN_HANDLER = 10000;
	/**
	 * Handler codes sit at 10000 and above, clear of every other int code here.
	 */
	public static final int LAND_SOCIAL_CAMPAIGN_HANDLER = 10001;
	
	
	/* 유니티 사용 여부  */
	public static boolean isUnity = false;
	
	public class VIEW {
		public static final int DISABLE_MORE_EVENT_BUTTON = 1;
	}
	
	public class Key
	{
	    public final static String GENDER = "gender";
	    public final static String AGE = "age";
	}
	
	public class Value
	{
	    public final static String MALE = "male";
	    public final static String FEMALE = "female";
	}
	
	public class MARKET
	{
	    public final static String GOOGLE = "google";
	    public final static String SKT = "tstore";
	    public final static String KT = "olleh";
	    public final static String UPLUS = "uplus";
	}
	
	/* Support 대상 공유할 수 있는 App.  */
	public static final String KAKAOTALK 		= "com.kakao.talk";
	/**
	 * Share targets are matched by package name; each has a matching number in the share app
	 * numbers below.
	 */
	public static final String KAKAOSTORY 		= "com.kakao.story";
	public static final String FACEBOOK 		= "com.facebook.katana";
	public static final String TWITTER 			= "com.twitter.android";
	public static final String BAND 			= "com.nhn.android.band";
	public static final String MYPEOPLE 		= "net.daum.android.air";
	public static final String LINE 			= "jp.naver.line.android";
	public static final String GOOGLE_PLUS 		= "com.google.android.apps.plus";
	public static final String SMS				= "";
	public static final String SHARE_ETC		= "";

	/* QA 태그  */
	public static final String QA_TAG = "IGAW_QA";
	
	public static final String SUPPORT_MEDIA = "help@adnet.example";
	
	/**
	 * CS  CODE
	 */
	public static final int WEBPAGE_CS_TYPE = 1;
	
	public static final int EMAIL_CLIENT_CS_TYPE = 2;
	
	public static final int ADPOPCORN_CS_TYPE = 0;
	

	
	/**
	 * SHARE APP NUMBER
	 */	
	public static final int KAKAOTALK_NUM = 1;
	public static final int KAKAOSTORY_NUM = 2;
	public static final int FACEBOOK_NUM = 3;
	public static final int TWITTER_NUM = 4;
	public static final int BAND_NUM = 5;
	/**
	 * Numbers are set by value, not by listing order: LINE_NUM is 6 and MYPEOPLE_NUM is 7. The set
	 * runs 1 to 10 with no gaps, so a new one would take 11.
	 */
	public static final int MYPEOPLE_NUM = 7;
	public static final int LINE_NUM = 6;
	public static final int GOOGLE_PLUS_NUM = 8;
	public static final int SMS_NUM	 = 9;
	public static final int SHARE_ETC_NUM = 10;
	
	/**
	 * PARTICIPATION EVENT CODE
	 */
	public static final int PAGE_TYPE = 1;
	public static final int REGISTER_TYPE = 2;
	public static final int WATCH_TYPE = 3;
	public static final int LIKE_TYPE = 4;
	public static final int FOLLOW_TYPE = 5;
	public static final int EXECUTE_TYPE = 6;
	public static final int INSTALL_TYPE = 7;
	public static final int RE_EXECUTE_TYPE = 10;
	/**
	 * TSTORE_TYPE 9 and SOCIAL_CPI_TYPE 8 are listed out of order; together the codes cover 1 to
	 * 10 once each.
	 */
	public static final int TSTORE_TYPE = 9;
	public static final int SOCIAL_CPI_TYPE = 8;
	

	/**
	 * Custom Daialog Message Code
	 */
	
	public static final int ALERT_GO_TO_EXCUTE						= 1001;
	public static final int ALERT_ALREADY_INSTALL					= 1002;
	public static final int ALERT_NO_INSTALL						= 1003;
	public static final int ALERT_SENT_REWARD						= 1004;
	public static final int ALERT_ALREADY_PARTICIPATE				= 1005;
	/**
	 * ALERT_NO_TARGET is 1000 though it is listed after 1005; the codes run 1000 to 1012 with no
	 * gaps, so the next free one is 1013.
	 */
	public static final int ALERT_NO_TARGET                    		= 1000;
	public static final int ALERT_ALREADY_FAN						= 1006;
	public static final int ALERT_NOT_FAN                    		= 1007;
	public static final int ALERT_NOT_POST							= 1008;
	public static final int ALERT_ALREADY_POST                    	= 1009;
	public static final int ALERT_NOT_FOLLOW						= 1010;
	public static final int ALERT_ALREADY_FOLLOW					= 1011;
	public static final int ALERT_NO_HISTORY_PARTICIPATE			= 1012;
	
	
	
}
