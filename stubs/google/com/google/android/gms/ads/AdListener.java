// Stand-in for Google Mobile Ads: the callbacks an ad would call; with no ad network none is called.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
