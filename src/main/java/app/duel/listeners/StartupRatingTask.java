package app.duel.listeners;

import android.util.Log;

import rating.RatingManager;

/**
 * Start's callback for the start-up service: told when the service has started.
 */
public final class StartupRatingTask implements RatingManager.Callback {
    @Override
    public void onInitialized() {
        Log.d("Start", "start-up service initialized");
    }
}
