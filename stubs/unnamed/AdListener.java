package unnamed;

/**
 * Stand-in for the ad service's listener (the ad SDK is not rebuilt here): the callbacks the app
 * overrides, each doing nothing. a() is called when an ad has loaded.
 */
public class AdListener {

    public void a() {
    }

    public void a(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void f() {
    }
}
