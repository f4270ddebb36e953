package unnamed;

/**
 * Takes the sticker that is in edit mode out of it.
 */
public interface DeselectListener
{
    /**
     * No sticker is passed; the implementer keeps track of which one is in edit mode.
     */
    void deselect();
}
