package unnamed;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Adds nothing to GPUImageFilter.
 */
public class CustomThemeAdapter extends GPUImageFilter{
}
