package unnamed;

/**
 * Stand-in for the ad service's banner sizes (the ad SDK is not rebuilt here): g is the banner
 * size the app asks for, full width by wrapped height.
 */
public class sq {

    public static final sq g = new sq(-1, -2);

    final int width;
    final int height;

    sq(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
