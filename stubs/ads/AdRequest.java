// Stand-in for the ad SDK's ad request: carries nothing.
package ads;

public final class AdRequest {
}
