/*
 * Holds the single XML resource ID constant in a final, non-instantiable class.
 */
package com.appodeal.ads.adapters.mintegral;

public final class R$xml {
	private R$xml() {
	}

	public static final int mtg_provider_paths = 0x7f120002;
}
