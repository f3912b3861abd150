/*
 * Dismiss listener whose onDismiss has an empty body, so every dismissal is ignored.
 */
package app.duel.listeners;

import android.content.DialogInterface;

/**
 * 空のダイアログ解除リスナー
 */
public final class NoOpDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
