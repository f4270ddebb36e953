package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the OpenGL filter view (Robolectric runs no GL): it keeps the image and the filter
 * it is given and shows the image unfiltered.
 */
public class GPUImageView extends ImageView {

    private final GPUImage gpuImage = new GPUImage();
    private GPUImageFilter filter;

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    /** Render request: nothing to render without GL. */
    public void requestRender() {
    }

    /**
     * This engine never receives the image or filter, unlike the library's.
     */
    public GPUImage getGPUImage() {
        return gpuImage;
    }
}
