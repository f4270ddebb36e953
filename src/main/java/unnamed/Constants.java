package unnamed;

import android.content.Context;

/**
 * App-wide names and the flags kept in the app's SharedPreferences.
 */
public class Constants
{
    /**
     * Folder under external storage where saved pictures go and where My Creation looks for them.
     */
    public static final String FOLDER_NAME = "SkyPhotoEditor";

    /**
     * Set once the rate dialog has been answered in this run.
     */
    public static boolean isRateHandled = false;

    /**
     * A key that was never written reads as false. The flags live in a private preferences file
     * named after the package.
     */
    public static boolean getBoolean(Context context, String key)
    {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value)
    {
        // apply writes to disk in the background, but getBoolean in this process sees the new
        // value at once.
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
