/*
 * Holds one interstitial ad in a static field shared by all instances: the Context constructor
 * creates and configures it, and no-arg instances load or return that same ad, which stays null
 * until the Context constructor has run.
 */
package com.ralmerix.widget.ads;

import android.content.Context;

import com.ralmerix.widget.constants.Constantes;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {

    static InterstitialAd ad;

    public AdManager(Context context){

        this.ad = new InterstitialAd(context);
        this.ad.setAdUnitId(Constantes.ADMOB_INTERSTITIAL);

    }

    public AdManager(){

    }

    public void createAd(){

        AdRequest interstitialAdRequest = new AdRequest.Builder().build();
        this.ad.loadAd(interstitialAdRequest);

    }

    public InterstitialAd getAd(){
        return this.ad;
    }


}
