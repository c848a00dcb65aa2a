// Stand-in for the Google Mobile Ads full-screen ad, which no registry here serves: it never has
// an ad loaded, so nothing is ever shown.
package com.google.android.gms.ads;

public class InterstitialAd {

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
