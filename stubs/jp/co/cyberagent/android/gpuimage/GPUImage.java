package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

/**
 * Stand-in for the OpenGL image filter engine (Robolectric runs no GL): it does no GPU work.
 */
public class GPUImage {

    GPUImage() {
    }

    /** The picture with the filter applied: here the picture itself. */
    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        // Hands back the same bitmap, unlike the library, which renders a new filtered one.
        return bitmap;
    }
}
