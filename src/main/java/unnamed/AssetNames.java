/*
 * Static fields that name a font file and a crop image, and hold a crop bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

public class AssetNames
{
    public static String fontFileName = "Comfortaa-Bold.ttf";

    public static String cropImageName = "CropImage1.jpg";
    public static Bitmap cropBitmap;
}
