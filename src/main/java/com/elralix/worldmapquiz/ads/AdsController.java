/*
 * Ad hooks: interstitials with a dismissal callback, banner toggling, Wi-Fi checks.
 */
package com.elralix.worldmapquiz.ads;

public interface AdsController {
    void showInterstitialAd(Runnable onAdDismissed);

    boolean isInterstitialLoaded();

    boolean isWifiConnected();

    void showBannerAd();

    void hideBannerAd();
}
