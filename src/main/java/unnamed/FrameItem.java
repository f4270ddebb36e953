package unnamed;

/**
 * One entry of a frame or sky row: its thumbnail, and the gradient and sky layers it lays over the
 * photo. Frames pass the frame drawable for all three.
 */
public class FrameItem
{
    private int resId;
    private int gradientRes;
    private int skyRes;

    public FrameItem(int resId, int gradientRes, int skyRes)
    {
        this.resId = resId;
        this.gradientRes = gradientRes;
        this.skyRes = skyRes;
    }

    public int getResId()
    {
        return resId;
    }

    /**
     * This returns the same id as getResId, because a frame's thumbnail and the drawn frame are
     * one drawable.
     */
    public int getFrameResId()
    {
        return resId;
    }

    public int getGradientRes()
    {
        return gradientRes;
    }

    public int getSkyRes()
    {
        return skyRes;
    }
}
