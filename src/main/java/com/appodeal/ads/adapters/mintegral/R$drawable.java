/*
 * Holds the drawable resource ID constants in a final class with a private constructor, one public
 * int per drawable, for runtime lookups.
 */
package com.appodeal.ads.adapters.mintegral;

public final class R$drawable {
	private R$drawable() {
	}

	/**
	 * The 70 constants in this class fill 0x7f0700c0 through 0x7f070105 without gaps, one step per
	 * entry in name order. For example, the next entry is 0x7f0700c0 + 1.
	 */
	public static final int mintegral_cm_backward = 0x7f0700c0;

	public static final int mintegral_cm_backward_disabled = 0x7f0700c1;

	public static final int mintegral_cm_backward_nor = 0x7f0700c2;

	public static final int mintegral_cm_backward_selected = 0x7f0700c3;

	public static final int mintegral_cm_end_animation = 0x7f0700c4;

	public static final int mintegral_cm_exits = 0x7f0700c5;

	public static final int mintegral_cm_exits_nor = 0x7f0700c6;

	public static final int mintegral_cm_exits_selected = 0x7f0700c7;

	public static final int mintegral_cm_forward = 0x7f0700c8;

	public static final int mintegral_cm_forward_disabled = 0x7f0700c9;

	public static final int mintegral_cm_forward_nor = 0x7f0700ca;

	public static final int mintegral_cm_forward_selected = 0x7f0700cb;

	public static final int mintegral_cm_head = 0x7f0700cc;

	public static final int mintegral_cm_highlight = 0x7f0700cd;

	public static final int mintegral_cm_progress = 0x7f0700ce;

	public static final int mintegral_cm_refresh = 0x7f0700cf;

	public static final int mintegral_cm_refresh_nor = 0x7f0700d0;

	public static final int mintegral_cm_refresh_selected = 0x7f0700d1;

	public static final int mintegral_cm_tail = 0x7f0700d2;

	public static final int mintegral_demo_star_nor = 0x7f0700d3;

	public static final int mintegral_demo_star_sel = 0x7f0700d4;

	public static final int mintegral_interstitial_close = 0x7f0700d5;

	public static final int mintegral_interstitial_over = 0x7f0700d6;

	public static final int mintegral_native_bg_loading_camera = 0x7f0700d7;

	public static final int mintegral_nativex_close = 0x7f0700d8;

	public static final int mintegral_nativex_cta_land_nor = 0x7f0700d9;

	public static final int mintegral_nativex_cta_land_pre = 0x7f0700da;

	public static final int mintegral_nativex_cta_por_nor = 0x7f0700db;

	public static final int mintegral_nativex_cta_por_pre = 0x7f0700dc;

	public static final int mintegral_nativex_full_land_close = 0x7f0700dd;

	public static final int mintegral_nativex_full_protial_close = 0x7f0700de;

	public static final int mintegral_nativex_fullview_background = 0x7f0700df;

	public static final int mintegral_nativex_pause = 0x7f0700e0;

	public static final int mintegral_nativex_play = 0x7f0700e1;

	public static final int mintegral_nativex_play_bg = 0x7f0700e2;

	public static final int mintegral_nativex_play_progress = 0x7f0700e3;

	/**
	 * The numbered entries 1 to 8 take the consecutive values 0x7f0700e4 to 0x7f0700eb, in the
	 * same order as their suffixes, before the entries with word suffixes.
	 */
	public static final int mintegral_nativex_sound1 = 0x7f0700e4;

	public static final int mintegral_nativex_sound2 = 0x7f0700e5;

	public static final int mintegral_nativex_sound3 = 0x7f0700e6;

	public static final int mintegral_nativex_sound4 = 0x7f0700e7;

	public static final int mintegral_nativex_sound5 = 0x7f0700e8;

	public static final int mintegral_nativex_sound6 = 0x7f0700e9;

	public static final int mintegral_nativex_sound7 = 0x7f0700ea;

	public static final int mintegral_nativex_sound8 = 0x7f0700eb;

	public static final int mintegral_nativex_sound_animation = 0x7f0700ec;

	public static final int mintegral_nativex_sound_bg = 0x7f0700ed;

	public static final int mintegral_nativex_sound_close = 0x7f0700ee;

	public static final int mintegral_nativex_sound_open = 0x7f0700ef;

	/**
	 * Adding or removing a name earlier in the sequence would shift the values of all later names.
	 * Since these values are compile-time constants copied into callers, any such change means
	 * rebuilding the code that reads them.
	 */
	public static final int mintegral_reward_activity_ad_end_land_des_rl_hot = 0x7f0700f0;

	public static final int mintegral_reward_close = 0x7f0700f1;

	public static final int mintegral_reward_end_close_shape_oval = 0x7f0700f2;

	public static final int mintegral_reward_end_land_shape = 0x7f0700f3;

	public static final int mintegral_reward_end_pager_logo = 0x7f0700f4;

	public static final int mintegral_reward_end_shape_oval = 0x7f0700f5;

	public static final int mintegral_reward_shape_end_pager = 0x7f0700f6;

	public static final int mintegral_reward_shape_progress = 0x7f0700f7;

	public static final int mintegral_reward_sound_close = 0x7f0700f8;

	public static final int mintegral_reward_sound_open = 0x7f0700f9;

	public static final int mintegral_reward_vast_end_close = 0x7f0700fa;

	public static final int mintegral_reward_vast_end_ok = 0x7f0700fb;

	/**
	 * The last ten entries, written without blank lines, continue the run from 0x7f0700fc up to
	 * 0x7f070105.
	 */
	public static final int mintegral_video_common_alertview_bg = 0x7f0700fc;
	public static final int mintegral_video_common_alertview_cancel_bg = 0x7f0700fd;
	public static final int mintegral_video_common_alertview_cancel_bg_nor = 0x7f0700fe;
	public static final int mintegral_video_common_alertview_cancel_bg_pressed = 0x7f0700ff;
	public static final int mintegral_video_common_alertview_confirm_bg = 0x7f070100;
	public static final int mintegral_video_common_alertview_confirm_bg_nor = 0x7f070101;
	public static final int mintegral_video_common_alertview_confirm_bg_pressed = 0x7f070102;
	public static final int mintegral_video_common_full_star = 0x7f070103;
	public static final int mintegral_video_common_full_while_star = 0x7f070104;
	public static final int mintegral_video_common_half_star = 0x7f070105;
}
