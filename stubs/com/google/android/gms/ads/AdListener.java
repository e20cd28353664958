// Stand-in for Google Mobile Ads (not served here; an ad service is not rebuilt). Nothing leaves
// the machine: InterstitialAd tells its listener here when the shown ad is closed.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
