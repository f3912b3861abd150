// Stand-in for the rating SDK's start-up call: starts at once and calls the callback back on the
// main looper.
package rating;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class RatingManager {

    public interface Callback {
        void onInitialized();
    }

    private static final RatingManager INSTANCE = new RatingManager();

    public static RatingManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, final Callback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onInitialized();
                }
            });
        }
    }
}
