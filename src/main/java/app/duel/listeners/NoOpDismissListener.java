package app.duel.listeners;

import android.content.DialogInterface;

import take.duel.calc.Duel_calculaterActivity;

/**
 * 空のダイアログ解除リスナー
 */
public final class NoOpDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        int flag = Duel_calculaterActivity.defaultFlag;
    }
}
