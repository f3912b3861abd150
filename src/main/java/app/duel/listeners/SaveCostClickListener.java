/*
 * On the cost dialog's OK, parses the activity's input field as an int and stores it in the "pref"
 * shared preferences under a key numbered index plus one, then shows a toast with the stored
 * value.
 */
package app.duel.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import take.duel.calc.Duel_calculaterActivity;

/**
 * コスト保存ダイアログのOKリスナー
 */
public final class SaveCostClickListener implements DialogInterface.OnClickListener {
    public final Duel_calculaterActivity activity;
    public final int index;

    public SaveCostClickListener(Duel_calculaterActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences prefs = activity.getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // An empty field is rewritten to "0" in the view itself, so parseInt gets "0" instead of
        // throwing; any other non-numeric text still throws NumberFormatException.
        if (activity.inputField.getText().toString().equals("")) {
            activity.inputField.setText("0");
        }
        // Index 0 writes key "cost1", index 1 writes "cost2", and so on.
        editor.putInt("cost" + (index + 1), Integer.parseInt(activity.inputField.getText().toString()));
        editor.apply();
        // apply() updates the in-memory preferences at once, so this read sees the new value; the
        // default 1 would show only if the key were absent.
        Toast.makeText(activity.activity, "Cost" + (index + 1) + "：" + prefs.getInt("cost" + (index + 1), 1), Toast.LENGTH_LONG).show();
    }
}
