/*
 * Defers actions on the life-counter screen through a java.util.Timer. When the timer fires, run()
 * maps the task's code to a mode number and posts a ModeRunnable carrying this task onto the
 * activity's handler, so the follow-up leaves the timer thread. dispatch() holds the action for
 * each code: either dimming the window or opening BigLifeViewActivity with both player names and
 * life totals as string extras under request code 4. The activity and code are fixed at
 * construction and read by both methods, and every path except the default of run() casts activity
 * to Duel_calculaterActivity.
 */
package app.duel.listeners;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import java.util.TimerTask;

import take.duel.calc.BigLifeViewActivity;
import take.duel.calc.Duel_calculaterActivity;

import tasks.ModeRunnable;

/**
 * ライフビューを起動するタイマータスク
 */
public final class LifeViewLaunchTask extends TimerTask {
    /**
     * Held as plain Activity because run() casts it to BigLifeViewActivity for codes outside 0 to
     * 18, while all other paths cast it to Duel_calculaterActivity; a mismatch throws
     * ClassCastException when that branch runs, except inside dispatch()'s try blocks, which
     * discard it.
     */
    public final Activity activity;
    /**
     * Selects both the mode number run() posts and the action dispatch() performs; the two
     * switches read the same value but map it differently.
     */
    public final int code;
    /**
     * With code 0, run() posts mode 4 and dispatch() calls launchLifeViewWithLog, which logs and
     * then opens the big life view.
     */
    public static final int DEFAULT_CODE = 0;

    /**
     * Both values are stored as given with no range check, so any int is accepted, and codes
     * outside the listed cases fall to the default branches.
     */
    public LifeViewLaunchTask(Activity activity, int code) {
        super();
        this.code = code;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Mode numbers follow code plus 4 except for a swap at codes 9 to 11. Codes 0 to 8 give
        // modes 4 to 12, code 9 gives 14, code 10 gives 15, and code 11 gives 13. Codes 12 to 18
        // return to code plus 4, giving 16 to 22. For example, the code 5 that TimerCancelListener
        // schedules posts mode 9.
        switch (code) {
            // Posting hands the work from the Timer's background thread to the handler's queue
            // instead of doing it here.
            case 0:  ((Duel_calculaterActivity) activity).handler.post(new ModeRunnable(4, this));    break;
            case 1:  ((Duel_calculaterActivity) activity).handler.post(new ModeRunnable(5, this));    break;
            case 2:  ((Duel_calculaterActivity) activity).handler.post(new ModeRunnable(6, this));    break;
            case 3:  ((Duel_calculaterActivity) activity).handler.post(new ModeRunnable(7, this));    break;
            case 4:  ((Duel_calculaterActivity) activity).handler.post(new ModeRunnable(8, this));    break;
            case 5:  ((Duel_calculaterActivity) activity).handler.post(new ModeRunnable(9, this));    break;
            case 6:  ((Duel_calculaterActivity) activity).handler.post(new ModeRunnable(10, this));   break;
            case 7:  ((Duel_calculaterActivity) activity).handler.post(new ModeRunnable(11, this));   break;
            case 8:  ((Duel_calculaterActivity) activity).handler.post(new ModeRunnable(12, this));   break;
            case 9:  ((Duel_calculaterActivity) activity).handler.post(new ModeRunnable(14, this));   break;
            case 10: ((Duel_calculaterActivity) activity).handler.post(new ModeRunnable(15, this));   break;
            case 11: ((Duel_calculaterActivity) activity).handler.post(new ModeRunnable(13, this));   break;
            case 12: ((Duel_calculaterActivity) activity).handler.post(new ModeRunnable(16, this));   break;
            case 13: ((Duel_calculaterActivity) activity).handler.post(new ModeRunnable(17, this));   break;
            case 14: ((Duel_calculaterActivity) activity).handler.post(new ModeRunnable(18, this));   break;
            case 15: ((Duel_calculaterActivity) activity).handler.post(new ModeRunnable(19, this));   break;
            case 16: ((Duel_calculaterActivity) activity).handler.post(new ModeRunnable(20, this));   break;
            case 17: ((Duel_calculaterActivity) activity).handler.post(new ModeRunnable(21, this));   break;
            case 18: ((Duel_calculaterActivity) activity).handler.post(new ModeRunnable(22, this));   break;
            // Any other code, negative ones included, expects a BigLifeViewActivity and posts a
            // UiRunnable with the fixed value 16 on that activity's handler.
            default: ((BigLifeViewActivity) activity).handler.post(new androidx.lifecycle.UiRunnable(16, this)); break;
        }
    }

    /**
     * Performs the action chosen by code; unlike run(), it does no posting itself and acts on
     * whatever thread calls it.
     */
    public void dispatch() {
        // The nineteen branches lead to one of two outcomes: codes 1 and 3 dim the window, and
        // every other code opens BigLifeViewActivity. The launching branches differ only in their
        // log tag and in whether exceptions are caught. Codes 1, 3, 4, 5, 7, 8 and 16 have no try
        // block, so a failure there reaches the caller.
        switch (code) {
            case 0: launchLifeViewWithLog(); break;
            case 1: {
                Duel_calculaterActivity act = (Duel_calculaterActivity) activity;
                Window window = act.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                // screenBrightness is a fraction from 0 to 1 for this window only, so 0.05f means
                // about five percent of full brightness; changing the field alone shows nothing
                // until setAttributes passes the params back to the window.
                lp.screenBrightness = 0.05f;
                window.setAttributes(lp);
                break;
            }
            case 2: launchLifeViewWithLogAlt(); break;
            case 3: {
                Duel_calculaterActivity act = (Duel_calculaterActivity) activity;
                Window window = act.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.screenBrightness = 0.05f;
                window.setAttributes(lp);
                break;
            }
            case 4: {
                Duel_calculaterActivity act = (Duel_calculaterActivity) activity;
                // act.activity supplies the Context for the explicit Intent. Every launching
                // branch builds the same four string extras: ln and rn hold the left and right
                // name texts, and rp and lp hold the right and left life.
                Intent intent = new Intent(act.activity, BigLifeViewActivity.class);
                intent.putExtra("ln", act.leftNameView.getText().toString());
                intent.putExtra("rn", act.rightNameView.getText().toString());
                // Concatenating with "" makes the life a String extra rather than an int extra;
                // the (int) cast drops any fraction, so a life of 7999.9 is sent as "7999".
                intent.putExtra("rp", "" + (int) act.lifeR);
                intent.putExtra("lp", "" + (int) act.lifeL);
                Log.v("開始時", "開始時");
                // Request code 4 is shared by every launching branch, so the result that comes
                // back cannot tell which code opened the view.
                act.startActivityForResult(intent, 4);
                break;
            }
            // Same launch as code 4 but without the log line; run() posts mode 9 for this code.
            case 5: {
                Duel_calculaterActivity act = (Duel_calculaterActivity) activity;
                Intent intent = new Intent(act.activity, BigLifeViewActivity.class);
                intent.putExtra("ln", act.leftNameView.getText().toString());
                intent.putExtra("rn", act.rightNameView.getText().toString());
                intent.putExtra("rp", "" + (int) act.lifeR);
                intent.putExtra("lp", "" + (int) act.lifeL);
                act.startActivityForResult(intent, 4);
                break;
            }
            case 6:
                // The try block catches any Exception, such as a ClassCastException from the cast,
                // and drops it, so the view does not open and nothing is reported.
                try {
                    Duel_calculaterActivity act = (Duel_calculaterActivity) activity;
                    Intent intent = new Intent(act.activity, BigLifeViewActivity.class);
                    intent.putExtra("ln", act.leftNameView.getText().toString());
                    intent.putExtra("rn", act.rightNameView.getText().toString());
                    intent.putExtra("rp", "" + (int) act.lifeR);
                    intent.putExtra("lp", "" + (int) act.lifeL);
                    Log.v("開始時9", "開始時9");
                    act.startActivityForResult(intent, 4);
                } catch (Exception e) {}
                break;
            case 7: {
                Duel_calculaterActivity act = (Duel_calculaterActivity) activity;
                Intent intent = new Intent(act.activity, BigLifeViewActivity.class);
                intent.putExtra("ln", act.leftNameView.getText().toString());
                intent.putExtra("rn", act.rightNameView.getText().toString());
                intent.putExtra("rp", "" + (int) act.lifeR);
                intent.putExtra("lp", "" + (int) act.lifeL);
                act.startActivityForResult(intent, 4);
                break;
            }
            case 8: {
                Duel_calculaterActivity act = (Duel_calculaterActivity) activity;
                Intent intent = new Intent(act.activity, BigLifeViewActivity.class);
                intent.putExtra("ln", act.leftNameView.getText().toString());
                intent.putExtra("rn", act.rightNameView.getText().toString());
                intent.putExtra("rp", "" + (int) act.lifeR);
                intent.putExtra("lp", "" + (int) act.lifeL);
                act.startActivityForResult(intent, 4);
                break;
            }
            case 9:
                try {
                    Duel_calculaterActivity act = (Duel_calculaterActivity) activity;
                    Intent intent = new Intent(act.activity, BigLifeViewActivity.class);
                    intent.putExtra("ln", act.leftNameView.getText().toString());
                    intent.putExtra("rn", act.rightNameView.getText().toString());
                    intent.putExtra("rp", "" + (int) act.lifeR);
                    intent.putExtra("lp", "" + (int) act.lifeL);
                    Log.v("開始時11", "開始時11");
                    act.startActivityForResult(intent, 4);
                } catch (Exception e) {}
                break;
            case 10:
                try {
                    Duel_calculaterActivity act = (Duel_calculaterActivity) activity;
                    Intent intent = new Intent(act.activity, BigLifeViewActivity.class);
                    intent.putExtra("ln", act.leftNameView.getText().toString());
                    intent.putExtra("rn", act.rightNameView.getText().toString());
                    intent.putExtra("rp", "" + (int) act.lifeR);
                    intent.putExtra("lp", "" + (int) act.lifeL);
                    Log.v("開始時12", "開始時12");
                    act.startActivityForResult(intent, 4);
                } catch (Exception e) {}
                break;
            case 11:
                try {
                    Duel_calculaterActivity act = (Duel_calculaterActivity) activity;
                    Intent intent = new Intent(act.activity, BigLifeViewActivity.class);
                    intent.putExtra("ln", act.leftNameView.getText().toString());
                    intent.putExtra("rn", act.rightNameView.getText().toString());
                    intent.putExtra("rp", "" + (int) act.lifeR);
                    intent.putExtra("lp", "" + (int) act.lifeL);
                    // Unlike the other logged branches, code 11 logs after startActivityForResult,
                    // so its tag appears only when the launch call returns without throwing.
                    act.startActivityForResult(intent, 4);
                    Log.v("開始時13", "開始時13");
                } catch (Exception e) {}
                break;
            case 12:
                try {
                    Duel_calculaterActivity act = (Duel_calculaterActivity) activity;
                    Intent intent = new Intent(act.activity, BigLifeViewActivity.class);
                    intent.putExtra("ln", act.leftNameView.getText().toString());
                    intent.putExtra("rn", act.rightNameView.getText().toString());
                    intent.putExtra("rp", "" + (int) act.lifeR);
                    intent.putExtra("lp", "" + (int) act.lifeL);
                    Log.v("開始時2", "開始時2");
                    act.startActivityForResult(intent, 4);
                } catch (Exception e) {}
                break;
            case 13:
                try {
                    Duel_calculaterActivity act = (Duel_calculaterActivity) activity;
                    Intent intent = new Intent(act.activity, BigLifeViewActivity.class);
                    intent.putExtra("ln", act.leftNameView.getText().toString());
                    intent.putExtra("rn", act.rightNameView.getText().toString());
                    intent.putExtra("rp", "" + (int) act.lifeR);
                    intent.putExtra("lp", "" + (int) act.lifeL);
                    Log.v("開始時3", "開始時3");
                    act.startActivityForResult(intent, 4);
                } catch (Exception e) {}
                break;
            case 14:
                try {
                    Duel_calculaterActivity act = (Duel_calculaterActivity) activity;
                    Intent intent = new Intent(act.activity, BigLifeViewActivity.class);
                    intent.putExtra("ln", act.leftNameView.getText().toString());
                    intent.putExtra("rn", act.rightNameView.getText().toString());
                    intent.putExtra("rp", "" + (int) act.lifeR);
                    intent.putExtra("lp", "" + (int) act.lifeL);
                    Log.v("開始時4", "開始時4");
                    act.startActivityForResult(intent, 4);
                } catch (Exception e) {}
                break;
            case 15:
                try {
                    Duel_calculaterActivity act = (Duel_calculaterActivity) activity;
                    Intent intent = new Intent(act.activity, BigLifeViewActivity.class);
                    intent.putExtra("ln", act.leftNameView.getText().toString());
                    intent.putExtra("rn", act.rightNameView.getText().toString());
                    intent.putExtra("rp", "" + (int) act.lifeR);
                    intent.putExtra("lp", "" + (int) act.lifeL);
                    // Codes 14 and 15 write the same tag, so the log alone cannot separate them.
                    Log.v("開始時4", "開始時4");
                    act.startActivityForResult(intent, 4);
                } catch (Exception e) {}
                break;
            case 16: {
                Duel_calculaterActivity act = (Duel_calculaterActivity) activity;
                Intent intent = new Intent(act.activity, BigLifeViewActivity.class);
                intent.putExtra("ln", act.leftNameView.getText().toString());
                intent.putExtra("rn", act.rightNameView.getText().toString());
                intent.putExtra("rp", "" + (int) act.lifeR);
                intent.putExtra("lp", "" + (int) act.lifeL);
                act.startActivityForResult(intent, 4);
                break;
            }
            case 17:
                try {
                    Duel_calculaterActivity act = (Duel_calculaterActivity) activity;
                    Intent intent = new Intent(act.activity, BigLifeViewActivity.class);
                    intent.putExtra("ln", act.leftNameView.getText().toString());
                    intent.putExtra("rn", act.rightNameView.getText().toString());
                    intent.putExtra("rp", "" + (int) act.lifeR);
                    intent.putExtra("lp", "" + (int) act.lifeL);
                    Log.v("開始時5", "開始時5");
                    act.startActivityForResult(intent, 4);
                } catch (Exception e) {}
                break;
            // Reached by code 18 and by any code outside 0 to 17.
            default:
                try {
                    Duel_calculaterActivity act = (Duel_calculaterActivity) activity;
                    Intent intent = new Intent(act.activity, BigLifeViewActivity.class);
                    intent.putExtra("ln", act.leftNameView.getText().toString());
                    intent.putExtra("rn", act.rightNameView.getText().toString());
                    intent.putExtra("rp", "" + (int) act.lifeR);
                    intent.putExtra("lp", "" + (int) act.lifeL);
                    Log.v("開始時6", "開始時6");
                    act.startActivityForResult(intent, 4);
                } catch (Exception e) {}
                break;
        }
    }

    /**
     * Code 2's launch, identical to launchLifeViewWithLog apart from its log tag.
     */
    private void launchLifeViewWithLogAlt() {
        try {
            Duel_calculaterActivity act = (Duel_calculaterActivity) activity;
            Intent intent = new Intent(act.activity, BigLifeViewActivity.class);
            intent.putExtra("ln", act.leftNameView.getText().toString());
            intent.putExtra("rn", act.rightNameView.getText().toString());
            intent.putExtra("rp", "" + (int) act.lifeR);
            intent.putExtra("lp", "" + (int) act.lifeL);
            Log.v("開始時8", "開始時8");
            act.startActivityForResult(intent, 4);
        } catch (Exception e) {}
    }

    /**
     * Code 0's launch, the one DEFAULT_CODE selects. It logs, then starts the view, and any
     * exception, including one from the cast, is swallowed.
     */
    private void launchLifeViewWithLog() {
        try {
            Duel_calculaterActivity act = (Duel_calculaterActivity) activity;
            Intent intent = new Intent(act.activity, BigLifeViewActivity.class);
            intent.putExtra("ln", act.leftNameView.getText().toString());
            intent.putExtra("rn", act.rightNameView.getText().toString());
            intent.putExtra("rp", "" + (int) act.lifeR);
            intent.putExtra("lp", "" + (int) act.lifeL);
            Log.v("開始時7", "開始時7");
            act.startActivityForResult(intent, 4);
        } catch (Exception e) {}
    }
}
