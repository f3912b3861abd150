/*
 * On the name dialog's OK, overwrites name.txt in the app's data directory with the activity's
 * customNames joined by commas, skipping each index whose excluded flag is true. Both mode
 * branches run the same code, so mode does not change the file written.
 */
package app.duel.listeners;

import android.content.DialogInterface;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import take.duel.calc.Duel_calculaterActivity;

/**
 * 名前保存ダイアログのOKリスナー
 */
public final class SaveNamesClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Duel_calculaterActivity activity;
    public final boolean[] excluded;

    public SaveNamesClickListener(Duel_calculaterActivity activity, boolean[] excluded, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.excluded = excluded;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                // FileWriter with append set to false truncates the file, so the previous list is
                // replaced rather than extended.
                File file = new File("/data/data/" + activity.activity.getPackageName() + "/name.txt");
                try {
                    Writer writer = new FileWriter(file, false);
                    StringBuilder str = new StringBuilder();
                    // 除外されていない名前をカンマ区切りで連結する
                    activity.spare1 = 0;
                    // The loop counter is the activity's spare1 field, so it is left equal to
                    // customNames.length afterwards; excluded needs at least that many entries, or
                    // indexing throws.
                    while (activity.spare1 < activity.customNames.length) {
                        if (!excluded[activity.spare1]) {
                            // The first kept name starts the builder, so no leading comma appears:
                            // names A, B, C with B excluded give "A,C". An empty builder counts as
                            // nothing kept yet, so an empty first name is replaced by the next
                            // kept one.
                            if (str.toString().equals("")) {
                                // The cast needs a String element; any other type throws
                                // ClassCastException, which the IOException handler does not
                                // catch.
                                str = new StringBuilder((String) activity.customNames[activity.spare1]);
                            } else {
                                str.append(",").append(activity.customNames[activity.spare1]);
                            }
                        }
                        activity.spare1++;
                    }
                    // With every name excluded, the file is written empty.
                    writer.write(str.toString());
                    writer.close();
                } catch (IOException e) {
                    // Write errors are only printed; the dialog gives no other sign that saving
                    // failed.
                    e.printStackTrace();
                }
                break;
            }
            default: {
                File file = new File("/data/data/" + activity.activity.getPackageName() + "/name.txt");
                try {
                    Writer writer = new FileWriter(file, false);
                    StringBuilder str = new StringBuilder();
                    // 除外されていない名前をカンマ区切りで連結する
                    activity.spare1 = 0;
                    while (activity.spare1 < activity.customNames.length) {
                        if (!excluded[activity.spare1]) {
                            if (str.toString().equals("")) {
                                str = new StringBuilder((String) activity.customNames[activity.spare1]);
                            } else {
                                str.append(",").append(activity.customNames[activity.spare1]);
                            }
                        }
                        activity.spare1++;
                    }
                    writer.write(str.toString());
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
