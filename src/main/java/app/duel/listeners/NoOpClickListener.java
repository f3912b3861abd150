package app.duel.listeners;

import android.content.DialogInterface;

/**
 * 空のクリックリスナー（ボタンを押すだけでダイアログを閉じる用）
 */
public final class NoOpClickListener implements DialogInterface.OnClickListener {
    /**
     * Kept as the caller gives it; every value, negative included, does the same: nothing.
     */
    public final int variant;

    public NoOpClickListener(int variant) { this.variant = variant; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
