package app.duel.listeners;

import android.content.DialogInterface;

import take.duel.calc.Start;

/**
 * The rating prompt's buttons: 1 opens the store page as Start's rate button does, 0 declines.
 */
public final class RatingDialogListener implements DialogInterface.OnClickListener {
    public final Start activity;
    public final int action;

    public RatingDialogListener(Start activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (action == 1) {
            activity.onClick(activity.rateButton);
        } else {
            dialog.dismiss();
        }
    }
}
