// Stand-in for the ad SDK's full-screen ad callback base: every event does nothing by default.
package ads;

public abstract class FullScreenContentCallback {

    public void onAdShown() {
    }

    public void onAdFailedToShow() {
    }

    public void onAdDismissed() {
    }
}
