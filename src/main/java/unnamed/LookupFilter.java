package unnamed;

import android.graphics.Bitmap;

/**
 * Maps each colour through a lookup image (a 512x512 colour table).
 */
public class LookupFilter extends CustomThemeBase
{
    Bitmap lookupBitmap;

    public void setBitmap(Bitmap bitmap)
    {
        lookupBitmap = bitmap;
    }
}
