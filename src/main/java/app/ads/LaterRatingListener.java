package app.ads;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import take.duel.calc.Start;

/**
 * The rating prompt's "later" button. Start shows the prompt when kidou_num is 5, so the count
 * starts over and the prompt comes back five launches later.
 */
public final class LaterRatingListener implements DialogInterface.OnClickListener {
    public final Start activity;
    public final SharedPreferences pref;

    public LaterRatingListener(Start activity, SharedPreferences pref) {
        this.activity = activity;
        this.pref = pref;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        pref.edit().putInt("kidou_num", 0).commit();
    }
}
