/*
 * Holds the layout resource ID constants in a final class with a private constructor, used at
 * runtime to look up the adapter's layouts.
 */
package com.appodeal.ads.adapters.mintegral;

public final class R$layout {
	private R$layout() {
	}

	/**
	 * The first value is 0x7f0b003d and the next is 0x7f0b0040, so 0x7f0b003e and 0x7f0b003f are
	 * not declared here. From 0x7f0b0040 on, the sixteen remaining entries run through 0x7f0b004f
	 * without gaps.
	 */
	public static final int loading_alert = 0x7f0b003d;

	public static final int mintegral_interstitial_activity = 0x7f0b0040;

	public static final int mintegral_jscommon_authoritylayout = 0x7f0b0041;

	public static final int mintegral_nativex_fullbasescreen = 0x7f0b0042;

	public static final int mintegral_nativex_fullscreen_top = 0x7f0b0043;

	public static final int mintegral_nativex_mtgmediaview = 0x7f0b0044;

	public static final int mintegral_nativex_playerview = 0x7f0b0045;

	public static final int mintegral_playercommon_player_view = 0x7f0b0046;

	public static final int mintegral_reward_activity_video_templete = 0x7f0b0047;

	public static final int mintegral_reward_activity_video_templete_transparent = 0x7f0b0048;

	public static final int mintegral_reward_clickable_cta = 0x7f0b0049;

	public static final int mintegral_reward_endcard_h5 = 0x7f0b004a;

	public static final int mintegral_reward_endcard_native_hor = 0x7f0b004b;

	public static final int mintegral_reward_endcard_native_land = 0x7f0b004c;

	public static final int mintegral_reward_endcard_vast = 0x7f0b004d;

	public static final int mintegral_reward_videoview_item = 0x7f0b004e;

	public static final int mintegral_video_common_alertview = 0x7f0b004f;
}
