/*
 * Stand-in: the desktop has no ad service. No interstitial is ever loaded, its dismiss action
 * runs at once, wifi is reported off and the banner calls do nothing.
 */
package com.elralix.worldmapquiz.ads;

public class DesktopAdsController implements AdsController {
    @Override
    public void showInterstitialAd(Runnable onAdDismissed) {
        onAdDismissed.run();
    }

    @Override
    public boolean isInterstitialLoaded() {
        return false;
    }

    @Override
    public boolean isWifiConnected() {
        return false;
    }

    @Override
    public void showBannerAd() {
    }

    @Override
    public void hideBannerAd() {
    }
}
