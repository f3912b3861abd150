/*
 * Stops and clears the activity's idleTimer each time a dialog with this listener is shown. The
 * action number is stored but does not change what onShow does.
 */
package app.duel.listeners;

import android.content.DialogInterface;

import take.duel.calc.Duel_calculaterActivity;

/**
 * ダイアログ表示時のリスナー
 */
public final class DuelDialogShowListener implements DialogInterface.OnShowListener {

    public final Duel_calculaterActivity activity;
    public final int action;
    
    public DuelDialogShowListener(Duel_calculaterActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }
    
    @Override
    public final void onShow(DialogInterface dialog) {
        // 全アクションで同じ処理：タイマーを停止
        if (activity.idleTimer != null) {
            activity.idleTimer.cancel();
            activity.idleTimer = null;
        }
    }
}
