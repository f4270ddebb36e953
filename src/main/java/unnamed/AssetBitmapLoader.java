/*
 * Decodes an image from the app's assets at reduced size. decodeSampledBitmap opens the asset
 * twice. A first, bounds-only decode records the source width and height in the options.
 * calculateInSampleSize turns those and the requested size into a power-of-two step, and a second
 * decode reads pixels at that step. IO and out-of-memory errors in either pass are caught, so when
 * the second pass fails the caller gets null instead of an exception.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

public class AssetBitmapLoader
{
    public static Bitmap decodeSampledBitmap(Context context,int[] imageSize, String assetPath)
    {
        Bitmap bmp = null;
        final BitmapFactory.Options options = new BitmapFactory.Options();

        // Older platforms expose a hidden flag for native pixel allocation
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
        {
            try
            {
                Field field = options.getClass().getField("inNativeAlloc");
                field.setBoolean(options, true);
            }
            catch (Exception ex)
            {
            }
        }

        // With inJustDecodeBounds set, the first decode returns no bitmap and only writes outWidth
        // and outHeight; inScaled false stops density scaling from resizing the result.
        options.inJustDecodeBounds = true;
        options.inScaled = false;

        AssetManager assetManager = context.getAssets();
        try (InputStream stream = assetManager.open(assetPath))
        {
            BitmapFactory.decodeStream(stream, null, options);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (OutOfMemoryError ignored) {}
        // imageSize must hold at least two entries: width at index 0 and height at index 1.
        options.inSampleSize = calculateInSampleSize(options, imageSize[0], imageSize[1]);
        options.inJustDecodeBounds = false;

        try (InputStream stream = assetManager.open(assetPath))
        {
            bmp = BitmapFactory.decodeStream(stream, null, options);
        }
        catch (IOException e)
        {
        }
        catch (OutOfMemoryError ignored) {}

        return bmp;
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
    {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth)
        {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // The step doubles while both halves, divided by the step, still exceed the request.
            // Example: a 4000x3000 source with 1000x750 wanted gives halves of 2000 and 1500. At
            // step 1, 2000>1000 and 1500>750, so the step becomes 2. Then 1500/2=750 is not >750,
            // so it returns 2.
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
