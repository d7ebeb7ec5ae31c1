/*
 * Holds the color resource ID constants, one public int per color, in a final class whose private
 * constructor blocks instantiation. Code looks up the colors through these values at runtime.
 */
package com.appodeal.ads.adapters.mintegral;

public final class R$color {
	private R$color() {
	}

	/**
	 * Every value here shares the upper half 0x7f05, and the lower half rises by one per entry in
	 * name order. For example, the next entry is 0x7f050072 + 1 = 0x7f050073.
	 */
	public static final int mintegral_interstitial_black = 0x7f050072;

	public static final int mintegral_interstitial_white = 0x7f050073;

	public static final int mintegral_nativex_cta_txt_nor = 0x7f050074;

	public static final int mintegral_nativex_cta_txt_pre = 0x7f050075;

	public static final int mintegral_nativex_land_cta_bg_nor = 0x7f050076;

	public static final int mintegral_nativex_por_cta_bg_nor = 0x7f050077;

	public static final int mintegral_nativex_por_cta_bg_pre = 0x7f050078;

	public static final int mintegral_nativex_sound_bg = 0x7f050079;

	public static final int mintegral_reward_black = 0x7f05007a;

	public static final int mintegral_reward_cta_bg = 0x7f05007b;

	public static final int mintegral_reward_desc_textcolor = 0x7f05007c;

	public static final int mintegral_reward_endcard_hor_bg = 0x7f05007d;

	public static final int mintegral_reward_endcard_land_bg = 0x7f05007e;

	public static final int mintegral_reward_endcard_line_bg = 0x7f05007f;

	public static final int mintegral_reward_endcard_vast_bg = 0x7f050080;

	public static final int mintegral_reward_kiloo_background = 0x7f050081;

	public static final int mintegral_reward_minicard_bg = 0x7f050082;

	public static final int mintegral_reward_six_black_transparent = 0x7f050083;

	public static final int mintegral_reward_title_textcolor = 0x7f050084;

	public static final int mintegral_reward_white = 0x7f050085;

	/**
	 * This block without blank lines continues the same run from 0x7f050086 to 0x7f05008e. Since
	 * these are static final ints set from literals, Java copies them into referencing classes at
	 * compile time, so those classes must be rebuilt after any change to a value.
	 */
	public static final int mintegral_video_common_alertview_bg = 0x7f050086;
	public static final int mintegral_video_common_alertview_cancel_button_bg_default = 0x7f050087;
	public static final int mintegral_video_common_alertview_cancel_button_bg_pressed = 0x7f050088;
	public static final int mintegral_video_common_alertview_cancel_button_textcolor = 0x7f050089;
	public static final int mintegral_video_common_alertview_confirm_button_bg_default = 0x7f05008a;
	public static final int mintegral_video_common_alertview_confirm_button_bg_pressed = 0x7f05008b;
	public static final int mintegral_video_common_alertview_confirm_button_textcolor = 0x7f05008c;
	public static final int mintegral_video_common_alertview_content_textcolor = 0x7f05008d;
	public static final int mintegral_video_common_alertview_title_textcolor = 0x7f05008e;
}
