// Stand-in for the ad SDK's built request passed to the load calls.
package ads;

public final class AdRequestWrapper {
    public final AdRequest request;

    public AdRequestWrapper(AdRequest request) {
        this.request = request;
    }
}
