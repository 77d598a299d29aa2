package com.igaworks.adpopcorn.style;

/**
 * Colours a host app may set for the offer wall and the coupon box. A value still at its
 * DEFAULT_ sentinel (or a coupon box colour of 0) leaves the views' built-in colours.
 */
public class AdPOPcornStyler {

	public static class themeStyle {
		/**
		 * As ARGB ints these are also opaque colours. For example, -1 is 0xFFFFFFFF, so setting
		 * themeColor to opaque white cannot be told from the default.
		 */
		public static final int DEFAULT_THEME = -1;
		public static final int DEFAULT_TEXT_THEME = -2;
		public static final int DEFAULT_REWARD_THEME = -3;
		public static final int DEFAULT_REWARD_CHECK_THEME = -4;

		public static int themeColor = DEFAULT_THEME;
		public static int textThemeColor = DEFAULT_TEXT_THEME;
		public static int rewardThemeColor = DEFAULT_REWARD_THEME;
		public static int rewardCheckThemeColor = DEFAULT_REWARD_CHECK_THEME;
	}

	public static class couponBox {
		public static final int BLUE_COUPONBOX = 0xFF0000FF;

		/**
		 * 0 means default, so fully transparent black cannot be chosen as a box colour.
		 */
		public static int couponBoxColor = 0;
	}
}
