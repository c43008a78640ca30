// Stand-in for Google's ad SDK, which is not served here: only what AndroidLauncher calls. No
// network: a requested ad counts as loaded at once, and a shown ad is closed at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    /** How many ads have been shown, for tests to read. */
    public static int shown;

    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        shown++;
        System.out.println("Interstitial ad " + adUnitId + " shown");
        if (listener != null) listener.onAdClosed();
    }
}
