/*
 * Static fields shared across screens: a font asset path and the picked sticker's resource ID and
 * bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

public class StickerSelection
{
    public static String fontPath = "fonts/Comfortaa-Bold.ttf";

    public static int selectedResId;
    public static Bitmap selectedBitmap;
}
