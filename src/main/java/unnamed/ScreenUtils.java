package unnamed;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Records the screen size of the activity being set up, in pixels.
 */
public class ScreenUtils
{
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Pixel size of the unit given in dp to setup(Activity, float).
     */
    public static float unitPixels;

    /**
     * The static sizes hold whichever activity was set up last; before any setup they read 0.
     */
    public static void setup(Activity activity)
    {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public static void setup(Activity activity, float unitDp)
    {
        setup(activity);
        // Example: a unit of 48 dp at density 2.0 gives 96 px. unitPixels stays 0 if only
        // setup(Activity) is called.
        unitPixels = unitDp * activity.getResources().getDisplayMetrics().density;
    }
}
