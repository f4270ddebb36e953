package unnamed;

import android.view.ViewGroup;

/**
 * Stand-in for the ad service's banner sizes (the ad SDK is not rebuilt here): SMART_BANNER is the
 * banner size the app asks for, full width by wrapped height.
 */
public class AdSize {

    public static final AdSize SMART_BANNER = new AdSize(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    final int width;
    final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
