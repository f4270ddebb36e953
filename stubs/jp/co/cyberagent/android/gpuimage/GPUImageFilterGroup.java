package jp.co.cyberagent.android.gpuimage;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the OpenGL engine's filter group (Robolectric runs no GL): filters applied one
 * after the other, in the order they were added.
 */
public class GPUImageFilterGroup extends GPUImageFilter
{
    final List<GPUImageFilter> filters = new ArrayList<>();

    public void addFilter(GPUImageFilter filter)
    {
        filters.add(filter);
    }
}
