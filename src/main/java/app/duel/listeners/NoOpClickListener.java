package app.duel.listeners;

import android.content.DialogInterface;

import take.duel.calc.Duel_calculaterActivity;

/**
 * 空のクリックリスナー（ボタンを押すだけでダイアログを閉じる用）
 */
public final class NoOpClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects a switch branch, but every branch, including default, only reads defaultFlag. Any
     * value, negative included, gives the same result and changes no state.
     */
    public final int variant;

    public NoOpClickListener(int variant) { this.variant = variant; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (variant) {
            case 0: { int flag = Duel_calculaterActivity.defaultFlag; break; }
            case 1: { int flag = Duel_calculaterActivity.defaultFlag; break; }
            case 2: { int flag = Duel_calculaterActivity.defaultFlag; break; }
            case 3: { int flag = Duel_calculaterActivity.defaultFlag; break; }
            default: { int flag = Duel_calculaterActivity.defaultFlag; break; }
        }
    }
}
