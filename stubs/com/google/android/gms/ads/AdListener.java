// Stand-in for the ad service: the callbacks of an ad, which the stand-in never calls.
package com.google.android.gms.ads;

/**
 * Only onAdLoaded and onAdClosed exist here; the Google Mobile Ads AdListener also has others,
 * such as onAdFailedToLoad.
 */
public class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
