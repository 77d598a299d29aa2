/*
 * Holds the server endpoints and one HTTP timeout as compile-time constants grouped in two nested
 * classes. Most endpoints come as a live and a development pair that differ in host or path. Most
 * end in a parameter name such as q=, querystring= or authKey=, so callers append a value straight
 * after the constant. Because these are static final compile-time constants, javac copies their
 * values into every class that uses them, so a change here only takes effect in callers that are
 * recompiled.
 */
package com.igaworks.adpopcorn.cores.common;

public class APConfiguration {

	/**
	 * A non-static inner class, but only its static constants are read, so no instance is ever
	 * needed.
	 */
	public class Route {
		/**
		 * This one is live only and ends in ? rather than a parameter name, so the caller supplies
		 * the whole query string, unlike the encoded variant below.
		 */
		public static final String GetCampaignListSrcUrl = "http://live.adnet.example/AdPOPcorn/2/api/Media/MediaService.svc/GetCampaignList?";
		/**
		 * The caller appends the q value directly after encode=true&q=.
		 */
		public static final String GetCampaignListUrl = "http://live.adnet.example/AdPOPcorn/2/api/Media/MediaService.svc/GetCampaignListByEncodedQuery?encode=true&q=";
		public static final String GetCampaignListUrl_dev = "http://staging.adnet.example/AdPOPcorn/2/api/Media/MediaService.svc/GetCampaignListByEncodedQuery?encode=true&q=";

		public static final String GetPendingRewardItemsURL = "http://live.adnet.example/AdPOPcorn/2/api/Media/MediaService.svc/GetPendingRewardItems?q=";
		public static final String CompletedRewardItemURL = "http://live.adnet.example/AdPOPcorn/2/api/Media/MediaService.svc/CompletePendingRewardItem?q=";
		public static final String GetAdpopcornUrl_dev = "http://staging.adnet.example/AdPOPcorn/2/api/Media/MediaService.svc/Getadpopcorn?querystring=";
		public static final String GetAdpopcornUrl = "http://live.adnet.example/AdPOPcorn/2/api/Media/MediaService.svc/Getadpopcorn?querystring=";
		/**
		 * This development variant uses a dev host, whereas the other development constants here
		 * use the staging host.
		 */
		public static final String GetPendingRewardItemsURL_Dev = "http://dev.adnet.example/adpopcorn/2/api/Media/MediaService.svc/GetPendingRewardItems?q=";

		public static final String MessageReadURL = "http://live.adnet.example/AdPOPcorn/2/Api/Message/messageService.svc/ReadMessageEncode?querystring=";
		public static final String MessageRequestURL = "http://live.adnet.example/AdPOPcorn/2/Api/Message/messageService.svc/GetMessageByReceiverEncode?querystring=";
		
		public static final String TrackingUrl = "http://live.adnet.example/adpopcorn/2/api/media/mediaservice.svc/Tracking?q=";
		
		public static final String GetEventPageUrl = "http://live.adnet.example/adpopcorn/2/api/media/mediaservice.svc/GetEventPageByEncodedQuery?querystring=";
		/**
		 * Live only; it points at a contents page rather than a service method, and its fixed path
		 * segment must stay exactly as written.
		 */
		public static final String GetAdListURL = "http://contents.adnet.example/adpopcorn/2/web/contents/view/Event/77e9656535cf42749d4aabe88dc70088/env_live?encode=true&q=";
		/**
		 * Ends with lang=, so the caller appends a language value; this route uses HTTPS, unlike
		 * most here.
		 */
		public static final String PRIVATE_POLICY = "https://s3-ap-northeast-1.amazonaws.com/static.adnet.example/PrivacyPolicy_EndUsersen.html?lang=";

		// 사회형 네이티브 오픈배너 URL
		public static final String GET_PARTICIPATE_URL_LIVE = "http://live.adnet.example/AdPOPcorn/2/api/Media/MediaService.svc/participateeventVer2?authKey=";
		/**
		 * Each _DEV constant mirrors the _LIVE one above it with the staging host in place of
		 * live, so keep both paths identical when editing either.
		 */
		public static final String GET_PARTICIPATE_URL_DEV = "http://staging.adnet.example/AdPOPcorn/2/api/Media/MediaService.svc/participateeventVer2?authKey=";
		public static final String GET_PARTICIPATIONINFO_URL_LIVE = "http://live.adnet.example/AdPOPcorn/2/api/Media/MediaService.svc/GetParticipationInfoVer2?authKey=";
		public static final String GET_PARTICIPATIONINFO_URL_DEV = "http://staging.adnet.example/AdPOPcorn/2/api/Media/MediaService.svc/GetParticipationInfoVer2?authKey=";
		public static final String GET_REWARD_URL_LIVE = "http://live.adnet.example/AdPOPcorn/2/api/Media/MediaService.svc/GetRewardedItem?tpid=";
		public static final String GET_REWARD_URL_DEV = "http://staging.adnet.example/AdPOPcorn/2/api/Media/MediaService.svc/GetRewardedItem?tpid=";

		/* 네이티브 오픈배너 데이터 받아오는 부분 */
		public static final String GET_NATIVE_OPENBANNER_LIVE = "http://live.adnet.example/AdPOPcorn/2/api/Media/MediaService.svc/GetEventPageDataByEncodedQuery?querystring=";
		public static final String GET_NATIVE_OPENBANNER_DEV = "http://staging.adnet.example/AdPOPcorn/2/api/Media/MediaService.svc/GetEventPageDataByEncodedQuery?querystring=";

		/* 사회형 캠페인 데이터 받아오는 부분 */
		public static final String GET_SOCIAL_CAMPAIGN_LIVE = "https://live.adnet.example/adpopcorn/2/api/media/mediaservice.svc/GetPromotingCampaignDataByEncodedQuery";
		/**
		 * This pair has no query string at all, so appending a value would change the path instead
		 * of adding a parameter; both use HTTPS.
		 */
		public static final String GET_SOCIAL_CAMPAIGN_DEV = "https://staging.adnet.example/adpopcorn/2/api/media/mediaservice.svc/GetPromotingCampaignDataByEncodedQuery";

		/* 랭킹보기 */
		public static final String SHOW_MY_SOCIAL_RANKING_LIVE = "http://live.adnet.example/adpopcorn/2/Api/Media/MediaService.svc/GetPromotingCampaignRankingInfo?authkey=";
		public static final String SHOW_MY_SOCIAL_RANKING_DEV = "http://staging.adnet.example/adpopcorn/2/Api/Media/MediaService.svc/GetPromotingCampaignRankingInfo?authkey=";
		//쿠폰 박스
		public static final String GET_COUPON_LIST_LIVE = "http://live.adnet.example/adpopcorn/2/api/media/MediaService.svc/GetPartnerCouponListByEncodedQuery?querystring=";
		public static final String GET_COUPON_LIST_DEV = "http://staging.adnet.example/adpopcorn/2/api/media/MediaService.svc/GetPartnerCouponListByEncodedQuery?querystring=";
		public static final String GET_SOCIAL_CAMPAIGN_DETAIL_LIVE="http://live.adnet.example/adpopcorn/2/api/media/mediaservice.svc/GetPromotingCampaignDetail?authkey=";
		public static final String GET_SOCIAL_CAMPAIGN_DETAIL_DEV="http://staging.adnet.example/adpopcorn/2/api/media/mediaservice.svc/GetPromotingCampaignDetail?authkey=";

		//  내부 프로모션 URL
		public static final String OPEN_PROMOTING_EVENT_LIVE = "http://live.adnet.example/adpopcorn/2/Api/Media/MediaService.svc/GetInHousePromotingCampaignDataByEncodedQuery?querystring=";
		public static final String OPEN_PROMOTING_EVENT_DEV = "http://staging.adnet.example/adpopcorn/2/Api/Media/MediaService.svc/GetInHousePromotingCampaignDataByEncodedQuery?querystring=";
		
		public static final String OPEN_COUPON_WINDOW_LIVE = "http://live.adnet.example/adpopcorn/2/Web/contents/view/Coupon?queryString=";
		
		// Campaign History List URL
		public static final String GET_CAMPAIGN_HISTORY_LIVE = "http://live.adnet.example/adpopcorn/2/api/media/mediaservice.svc/GetCompletedCampaignDataByEncodedQuery?querystring=";
		public static final String GET_CAMPAIGN_HISTORY_DEV = "http://staging.adnet.example/adpopcorn/2/api/media/mediaservice.svc/GetCompletedCampaignDataByEncodedQuery?querystring=";
		
		//Ver2 Post Campaign List URL
		public static final String POST_CAMPAIGN_LIST_URL_LIVE = "http://live.adnet.example/AdPOPcorn/2/api/Media/MediaService.svc/GetCampaignDataByEncodedQuery";
		public static final String POST_CAMPAIGN_LIST_URL_LIVE_V2 = "http://live.adnet.example/adpopcorn/2/api/media/mediaservice.svc/GetCampaignDataByEncodedQueryVer2";
		public static final String POST_CAMPAIGN_LIST_URL_DEV = "http://staging.adnet.example/AdPOPcorn/2/api/Media/MediaService.svc/GetCampaignDataByEncodedQuery";
		
		//Social Service Campaign Favorite Check URL
		public static final String CHECK_FAVORITE_AND_REWARD_LIVE = "http://contents.adnet.example/adpopcorn/2/web/contents/view/Social/FavoriteCheckAndReward?";
		/**
		 * On the contents host the development variants differ by a path segment instead of by
		 * host; the same holds for the SNS services and favorite status pairs below.
		 */
		public static final String CHECK_FAVORITE_AND_REWARD_DEV = "http://contents.adnet.example/adpopcorn/2/web/contents/view/StageSocial/FavoriteCheckAndReward?";
		
		
		/**
		 * Ends in ?, so the caller appends name=value pairs itself.
		 */
		public static final String CHECK_PURCHASE_APP_LIVE = "http://live.adnet.example/adpopcorn/2/service/storepartner/StorePartnerService.svc/CheckPurchase?";
		public static final String CHECK_PURCHASE_APP_DEV = "http://staging.adnet.example/adpopcorn/2/service/storepartner/StorePartnerService.svc/CheckPurchase?";
		
		//SNS services
		public static final String GET_SNS_SERVICES_LIVE = "http://contents.adnet.example/adpopcorn/2/web/contents/view/Social/GetSNSServices?";
		public static final String GET_SNS_SERVICES_DEV = "http://contents.adnet.example/adpopcorn/2/web/contents/view/StageSocial/GetSNSServices?";

		//INTALL - EXCUTE  가이드
		public static final String GET_INSTALLATION_URL_LIVE = "http://live.adnet.example/adpopcorn/2/api/Mobile/mobileservice.svc/RequestAppSchemeRewardEncode?q=";
		/**
		 * Uses the Mobile service path, not the Media one used by most routes here.
		 */
		public static final String GET_INSTALLATION_URL_DEV = "http://staging.adnet.example/adpopcorn/2/api/Mobile/mobileservice.svc/RequestAppSchemeRewardEncode?q=";
		
		//SNS favorite status check URL
		public static final String GET_IS_SNS_FAVORITE_LIVE = "http://contents.adnet.example/adpopcorn/2/web/contents/view/Social/IsFavorite?";
		public static final String GET_IS_SNS_FAVORITE_DEV = "http://contents.adnet.example/adpopcorn/2/web/contents/view/StageSocial/IsFavorite?";
	}

	public class Http {
		/**
		 * This is the only shared timeout value; it states no unit here, so check the API it is
		 * passed to before changing it.
		 */
		public static final int TimeOut = 3000;
	}
}
