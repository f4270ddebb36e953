package jp.co.cyberagent.android.gpuimage;

/**
 * Stand-in for the OpenGL engine's base image filter (Robolectric runs no GL): the filter handed
 * to the GPU view; on its own it leaves the picture as it is.
 */
public class GPUImageFilter
{
}
