package unnamed;

/**
 * The base image filter handed to the GPU view; on its own it leaves the picture as it is.
 */
public class CustomThemeBase
{
}
