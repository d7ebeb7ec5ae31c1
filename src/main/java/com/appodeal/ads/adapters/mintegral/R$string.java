/*
 * Holds the six string resource ID constants in a final class with a private constructor. They run
 * without gaps from 0x7f0f0068 to 0x7f0f006d.
 */
package com.appodeal.ads.adapters.mintegral;

public final class R$string {
	private R$string() {
	}

	public static final int mintegral_reward_appdesc = 0x7f0f0068;

	public static final int mintegral_reward_apptitle = 0x7f0f0069;

	public static final int mintegral_reward_clickable_cta_btntext = 0x7f0f006a;

	public static final int mintegral_reward_endcard_ad = 0x7f0f006b;

	public static final int mintegral_reward_endcard_vast_notice = 0x7f0f006c;

	public static final int mintegral_reward_install = 0x7f0f006d;
}
