/*
 * Holds the two style resource ID constants in a final, non-instantiable class.
 */
package com.appodeal.ads.adapters.mintegral;

public final class R$style {
	private R$style() {
	}

	public static final int mintegral_reward_theme = 0x7f100209;

	public static final int mintegral_transparent_theme = 0x7f10020a;
}
