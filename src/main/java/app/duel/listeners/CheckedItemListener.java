/*
 * Copies each tick or untick of a multi-choice dialog into the checked array at the tapped
 * position; both switch branches do the same thing, so mode has no effect.
 */
package app.duel.listeners;

import android.content.DialogInterface;

/**
 * マルチ選択ダイアログのチェック状態変更リスナー
 */
public final class CheckedItemListener implements DialogInterface.OnMultiChoiceClickListener {
    public final int mode;
    public final boolean[] checked;

    public CheckedItemListener(boolean[] checked, int mode) {
        this.mode = mode;
        this.checked = checked;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        switch (mode) {
            // which indexes the array directly, so checked must be at least as long as the
            // dialog's item list.
            case 0: { checked[which] = isChecked; break; }
            default: { checked[which] = isChecked; break; }
        }
    }
}
