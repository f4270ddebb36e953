package unnamed;

import android.content.Context;

/**
 * Stand-in for the ad service's full-screen ad (the ad SDK is not rebuilt here): no network and no
 * ad content, so it never holds a loaded ad and show() shows nothing.
 */
public class InterstitialAd {

    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads nothing. */
    public void loadAd(AdRequest request) {
    }

    /** Whether an ad is loaded: never. */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
