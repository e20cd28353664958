// Stand-in for Google Mobile Ads (not served here; an ad service is not rebuilt). Nothing leaves
// the machine: loadAd makes an ad ready at once, and show() uses it up and tells the listener
// onAdClosed, as a user closing the ad would.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Loading ends at once in loadAd, so no request is ever pending. */
    public boolean isLoading() {
        return false;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            if (adListener != null) {
                adListener.onAdClosed();
            }
        }
    }
}
