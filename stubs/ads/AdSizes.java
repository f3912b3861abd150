// Stand-in for the ad SDK's ad sizes: only the banner size.
package ads;

public final class AdSizes {
    public static final AdSizes BANNER = new AdSizes();

    private AdSizes() {
    }
}
