// Stand-in for the ad service's interstitial: no network; loadAd fills it at once and show() only
// records that it was shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private boolean loaded;
	/** Set by show(), so that a test can see whether the ad would have appeared. */
	public boolean shown;

	public InterstitialAd(Context context) {
	}

	/**
	 * Ignored here; the real ad uses this id to request ads.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		shown = true;
	}
}
