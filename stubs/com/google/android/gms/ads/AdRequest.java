// Stand-in for Google Mobile Ads (not served here; an ad service is not rebuilt): a request with
// nothing in it, made by its Builder.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
