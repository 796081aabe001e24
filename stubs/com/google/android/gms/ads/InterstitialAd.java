// Stand-in for Google's ad SDK (no ad server here): a full-screen ad that never loads.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) { }
    public void setAdUnitId(String adUnitId) { }
    public void loadAd(AdRequest request) { }
    /**
     * Always false, unlike the SDK once an ad loads.
     */
    public boolean isLoaded() { return false; }
    public void show() { }
}
