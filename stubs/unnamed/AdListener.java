package unnamed;

/**
 * Stand-in for the ad service's listener (the ad SDK is not rebuilt here): the callbacks the app
 * overrides, each doing nothing.
 */
public class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void b() {
    }

    public void onAdClosed() {
    }

    public void d() {
    }

    public void e() {
    }

    public void f() {
    }
}
