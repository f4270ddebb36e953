package unnamed;

/**
 * Stand-in for the ad service's request (the ad SDK is not rebuilt here); it carries nothing.
 */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
