/*
 * Holds the dimension resource ID constants in a final class with a private constructor, for
 * runtime resource lookups.
 */
package com.appodeal.ads.adapters.mintegral;

public final class R$dimen {
	private R$dimen() {
	}

	/**
	 * The eleven values run without gaps from 0x7f06009f to 0x7f0600a9. As compile-time constants,
	 * they are copied into the code that uses them.
	 */
	public static final int mintegral_video_common_alertview_bg_padding = 0x7f06009f;

	public static final int mintegral_video_common_alertview_button_height = 0x7f0600a0;

	public static final int mintegral_video_common_alertview_button_margintop = 0x7f0600a1;

	public static final int mintegral_video_common_alertview_button_radius = 0x7f0600a2;

	public static final int mintegral_video_common_alertview_button_textsize = 0x7f0600a3;

	public static final int mintegral_video_common_alertview_button_width = 0x7f0600a4;

	public static final int mintegral_video_common_alertview_content_margintop = 0x7f0600a5;

	public static final int mintegral_video_common_alertview_content_size = 0x7f0600a6;

	public static final int mintegral_video_common_alertview_contentview_maxwidth = 0x7f0600a7;

	public static final int mintegral_video_common_alertview_contentview_minwidth = 0x7f0600a8;

	public static final int mintegral_video_common_alertview_title_size = 0x7f0600a9;
}
