/*
 * Holds the view ID constants used to find views in the adapter's layouts, in a final class with a
 * private constructor. The values are compile-time constants copied into the code that uses them.
 */
package com.appodeal.ads.adapters.mintegral;

public final class R$id {
	private R$id() {
	}

	/**
	 * This first value is 0x7f0800ab, and the next one starts at 0x7f0800b8. The twelve values
	 * from 0x7f0800ac to 0x7f0800b7 are not declared in this class.
	 */
	public static final int linescroll = 0x7f0800ab;

	/**
	 * From here down to the entry at 0x7f080105, 78 constants fill 0x7f0800b8 through 0x7f080105
	 * without gaps, rising by one per entry in name order.
	 */
	public static final int mintegral_fb_mediaview_layout = 0x7f0800b8;

	public static final int mintegral_full_animation_content = 0x7f0800b9;

	public static final int mintegral_full_animation_player = 0x7f0800ba;

	public static final int mintegral_full_iv_close = 0x7f0800bb;

	public static final int mintegral_full_pb_loading = 0x7f0800bc;

	public static final int mintegral_full_player_parent = 0x7f0800bd;

	public static final int mintegral_full_rl_close = 0x7f0800be;

	public static final int mintegral_full_rl_playcontainer = 0x7f0800bf;

	public static final int mintegral_full_tv_display_content = 0x7f0800c0;

	public static final int mintegral_full_tv_display_description = 0x7f0800c1;

	public static final int mintegral_full_tv_display_icon = 0x7f0800c2;

	public static final int mintegral_full_tv_display_title = 0x7f0800c3;

	public static final int mintegral_full_tv_feeds_star = 0x7f0800c4;

	public static final int mintegral_full_tv_install = 0x7f0800c5;

	public static final int mintegral_interstitial_iv_close = 0x7f0800c6;

	public static final int mintegral_interstitial_pb = 0x7f0800c7;

	public static final int mintegral_interstitial_wv = 0x7f0800c8;

	public static final int mintegral_iv_adbanner = 0x7f0800c9;

	public static final int mintegral_iv_appicon = 0x7f0800ca;

	public static final int mintegral_iv_close = 0x7f0800cb;

	public static final int mintegral_iv_hottag = 0x7f0800cc;

	public static final int mintegral_iv_icon = 0x7f0800cd;

	public static final int mintegral_iv_iconbg = 0x7f0800ce;

	public static final int mintegral_iv_pause = 0x7f0800cf;

	public static final int mintegral_iv_play = 0x7f0800d0;

	public static final int mintegral_iv_playend_pic = 0x7f0800d1;

	public static final int mintegral_iv_sound = 0x7f0800d2;

	public static final int mintegral_iv_sound_animation = 0x7f0800d3;

	public static final int mintegral_iv_vastclose = 0x7f0800d4;

	public static final int mintegral_iv_vastok = 0x7f0800d5;

	public static final int mintegral_jscommon_checkBox = 0x7f0800d6;

	public static final int mintegral_jscommon_okbutton = 0x7f0800d7;

	public static final int mintegral_jscommon_webcontent = 0x7f0800d8;

	public static final int mintegral_ll_bottomlayout = 0x7f0800d9;

	public static final int mintegral_ll_loading = 0x7f0800da;

	public static final int mintegral_ll_playerview_container = 0x7f0800db;

	public static final int mintegral_my_big_img = 0x7f0800dc;

	public static final int mintegral_native_pb = 0x7f0800dd;

	public static final int mintegral_native_rl_root = 0x7f0800de;

	public static final int mintegral_nativex_webview_layout = 0x7f0800df;

	public static final int mintegral_nativex_webview_layout_webview = 0x7f0800e0;

	public static final int mintegral_playercommon_ll_loading = 0x7f0800e1;

	public static final int mintegral_playercommon_ll_sur_container = 0x7f0800e2;

	public static final int mintegral_playercommon_rl_root = 0x7f0800e3;

	public static final int mintegral_progress = 0x7f0800e4;

	public static final int mintegral_rl_bodycontainer = 0x7f0800e5;

	public static final int mintegral_rl_bottomcontainer = 0x7f0800e6;

	public static final int mintegral_rl_content = 0x7f0800e7;

	public static final int mintegral_rl_mediaview_root = 0x7f0800e8;

	public static final int mintegral_rl_playing_close = 0x7f0800e9;

	public static final int mintegral_rl_topcontainer = 0x7f0800ea;

	public static final int mintegral_sound_switch = 0x7f0800eb;

	public static final int mintegral_sv_starlevel = 0x7f0800ec;

	public static final int mintegral_textureview = 0x7f0800ed;

	public static final int mintegral_tv_adtag = 0x7f0800ee;

	public static final int mintegral_tv_appdesc = 0x7f0800ef;

	public static final int mintegral_tv_apptitle = 0x7f0800f0;

	public static final int mintegral_tv_cta = 0x7f0800f1;

	public static final int mintegral_tv_desc = 0x7f0800f2;

	public static final int mintegral_tv_install = 0x7f0800f3;

	public static final int mintegral_tv_sound = 0x7f0800f4;

	public static final int mintegral_tv_vasttag = 0x7f0800f5;

	public static final int mintegral_tv_vasttitle = 0x7f0800f6;

	public static final int mintegral_vfpv = 0x7f0800f7;

	/**
	 * The four entries written without blank lines continue the run at 0x7f0800f8 through
	 * 0x7f0800fb. The entry after them takes 0x7f0800fc.
	 */
	public static final int mintegral_video_common_alertview_cancel_button = 0x7f0800f8;
	public static final int mintegral_video_common_alertview_confirm_button = 0x7f0800f9;
	public static final int mintegral_video_common_alertview_contentview = 0x7f0800fa;
	public static final int mintegral_video_common_alertview_titleview = 0x7f0800fb;

	public static final int mintegral_video_templete_container = 0x7f0800fc;

	public static final int mintegral_video_templete_progressbar = 0x7f0800fd;

	public static final int mintegral_video_templete_videoview = 0x7f0800fe;

	public static final int mintegral_video_templete_webview_parent = 0x7f0800ff;

	public static final int mintegral_view_bottomline = 0x7f080100;

	public static final int mintegral_view_shadow = 0x7f080101;

	public static final int mintegral_viewgroup_ctaroot = 0x7f080102;

	public static final int mintegral_windwv_close = 0x7f080103;

	public static final int mintegral_windwv_content = 0x7f080104;

	/**
	 * This is the last entry of the gap-free run, at 0x7f080105.
	 */
	public static final int mobivsta_view_cover = 0x7f080105;

	/**
	 * The values jump from 0x7f080105 to 0x7f08012c, so the 38 values in between are not declared
	 * in this class. This entry and the next are consecutive, at 0x7f08012c and 0x7f08012d.
	 */
	public static final int progressBar = 0x7f08012c;

	public static final int progressBar1 = 0x7f08012d;

	/**
	 * The last entry stands alone at 0x7f080188, well past the previous value.
	 */
	public static final int textView = 0x7f080188;
}
