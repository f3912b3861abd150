/*
 * When the dialog is cancelled, gives the activity a new daemon Timer as idleTimer, and if
 * bigLifeEnabled is set, schedules LifeViewLaunchTask with code 5, which posts mode 9.
 */
package app.duel.listeners;

import android.content.DialogInterface;

import java.util.Timer;

import take.duel.calc.Duel_calculaterActivity;

/**
 * ダイアログキャンセル時のリスナー（アイドルタイマー再設定）
 */
public final class TimerCancelListener implements DialogInterface.OnCancelListener {
    public final Duel_calculaterActivity activity;

    public TimerCancelListener(Duel_calculaterActivity activity) { this.activity = activity; }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.idleTimer = new Timer(true);
        if (activity.bigLifeEnabled) {
            activity.idleTimer = new Timer(true);
            // A Timer built with true runs on a daemon thread; this task fires once, 3000 ms after
            // the cancel.
            activity.idleTimer.schedule(new LifeViewLaunchTask(activity, 5), 3000L);
        }
    }
}
