package app.state;

import android.app.Activity;

/**
 * The result DuelButtonListener's default branch leaves, and the activity it finishes.
 */
public final class DuelState {
    public int result;
    public Activity activity;

    public DuelState(Activity activity) {
        this.activity = activity;
    }
}
