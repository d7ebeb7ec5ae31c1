/*
 * Holds the animation resource ID constants as a final class with a private constructor, so it
 * cannot be instantiated.
 */
package com.appodeal.ads.adapters.mintegral;

public final class R$anim {
	private R$anim() {
	}

	public static final int mintegral_reward_activity_open = 0x7f01001c;

	public static final int mintegral_reward_activity_stay = 0x7f01001d;
}
