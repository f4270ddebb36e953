package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

/**
 * Stand-in for the OpenGL engine's lookup filter (Robolectric runs no GL): it keeps the lookup
 * image (a 512x512 colour table) that maps each colour.
 */
public class GPUImageLookupFilter extends GPUImageFilter
{
    Bitmap lookupBitmap;

    public void setBitmap(Bitmap bitmap)
    {
        lookupBitmap = bitmap;
    }
}
