// Stand-in for Google Mobile Ads: the rewarded video type the code declares; no video ever loads.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAd {
}
