/*
 * Handles clicks for many of the duel calculator's dialogs with a single listener class: the
 * action given at construction picks a handler in onClick, and which is the tapped list position
 * or button. Handlers read and write fields of the shared activity directly, such as the lives,
 * lifeMode, the undo history in logArray and counter, names, skin, font and background. Chosen
 * settings are saved to the "pref" SharedPreferences file. Several handlers open a follow-up
 * dialog whose items or OK button get a new instance of this class with another action. A menu
 * choice therefore flows into a second handler, such as settings into life type, or name select
 * into name input.
 */
package app.duel.listeners;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import take.duel.calc.Coin;
import take.duel.calc.Dice;
import take.duel.calc.Duel_calculaterActivity;
import take.duel.calc.R;

/**
 * ダイアログのクリックリスナー
 * actionパラメータで処理を切り替える
 */
public final class DuelDialogClickListener implements DialogInterface.OnClickListener {
    
    // アクション種別の定数
    private static final int ACTION_2P_NAME_SELECT = 0;
    /**
     * Each constant is also handed back into the constructor when a handler builds a follow-up
     * dialog. For example, the skin list is wired to ACTION_SKIN_TYPE and the name input OK button
     * to ACTION_2P_NAME_INPUT or ACTION_1P_NAME_INPUT.
     */
    private static final int ACTION_UNDO = 1;
    private static final int ACTION_PLAY_MODE = 2;
    private static final int ACTION_CALC_OPERATION = 3;
    private static final int ACTION_1P_NAME_SELECT = 4;
    private static final int ACTION_FINISH = 5;
    private static final int ACTION_WEB_SITE = 6;
    private static final int ACTION_BACKGROUND_MENU = 7;
    private static final int ACTION_SETTINGS_MENU = 8;
    private static final int ACTION_NUMBER_INPUT = 9;
    private static final int ACTION_LIFE_TYPE = 10;
    private static final int ACTION_SKIN_TYPE = 11;
    private static final int ACTION_FONT_TYPE = 12;
    private static final int ACTION_GAME_RESET = 13;
    private static final int ACTION_2P_NAME_INPUT = 14;
    private static final int ACTION_1P_NAME_INPUT = 15;
    
    /**
     * The shared state every handler works on; nothing is copied, so changes made here are seen by
     * the activity and by other listeners at once.
     */
    public final Duel_calculaterActivity activity;
    public final int action;
    
    /**
     * action should be one of the constants above. Any other value falls through to the default
     * branch of onClick.
     */
    public DuelDialogClickListener(Duel_calculaterActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Action 15 and any unrecognised value both reach the default branch, which saves a typed
        // 1P name.
        switch (action) {
            case ACTION_2P_NAME_SELECT:
                handle2PNameSelect(dialog, which);
                break;
            case ACTION_UNDO:
                handleUndo(dialog, which);
                break;
            case ACTION_PLAY_MODE:
                handlePlayMode(dialog, which);
                break;
            case ACTION_CALC_OPERATION:
                handleCalcOperation(dialog, which);
                break;
            case ACTION_1P_NAME_SELECT:
                handle1PNameSelect(dialog, which);
                break;
            case ACTION_FINISH:
                handleFinish(dialog, which);
                break;
            case ACTION_WEB_SITE:
                handleWebSite(dialog, which);
                break;
            case ACTION_BACKGROUND_MENU:
                handleBackgroundMenu(dialog, which);
                break;
            case ACTION_SETTINGS_MENU:
                handleSettingsMenu(dialog, which);
                break;
            case ACTION_NUMBER_INPUT:
                handleNumberInput(dialog, which);
                break;
            case ACTION_LIFE_TYPE:
                handleLifeType(dialog, which);
                break;
            case ACTION_SKIN_TYPE:
                handleSkinType(dialog, which);
                break;
            case ACTION_FONT_TYPE:
                handleFontType(dialog, which);
                break;
            case ACTION_GAME_RESET:
                handleGameReset(dialog, which);
                break;
            case ACTION_2P_NAME_INPUT:
                handle2PNameInput(dialog, which);
                break;
            default:
                handle1PNameInput(dialog, which);
                break;
        }
    }
    
    /**
     * 2P名前選択ダイアログ
     */
    private void handle2PNameSelect(DialogInterface dialog, int which) {
        // Positions customNames.length and customNames.length + 1 are the two entries after the
        // names. Every other position indexes items directly.
        if (which == activity.customNames.length) {
            // カスタム名入力
            activity.inputField = new EditText(activity.activity);
            // inputField is stored on the activity rather than kept local, because the
            // ACTION_2P_NAME_INPUT listener attached to OK has to reach the typed text after the
            // dialog closes.
            activity.inputField.setInputType(InputType.TYPE_CLASS_TEXT);
            activity.dig = new AlertDialog.Builder(activity.activity);
            activity.dig.setTitle(activity.resEx.getString(R.string.name_input_title));
            activity.dig.setIcon(R.drawable.dialog_menu);
            activity.dig.setPositiveButton("OK",
                new DuelDialogClickListener(activity, ACTION_2P_NAME_INPUT));
            activity.dig.setNegativeButton("キャンセル",
                new NoOpClickListener(3));
            activity.dig.setView(activity.inputField);
            activity.dig.create();
            activity.dig.show();
        } else if (which == activity.customNames.length + 1) {
            // カスタム名削除
            boolean[] bl = new boolean[activity.customNames.length];
            // One boolean array, all false at first, is given to the multi-choice list, to
            // CheckedItemListener and to SaveNamesClickListener. All three therefore hold the same
            // set of flags. The 0 tag passed to both listeners here becomes 1 in the 1P handler.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity.activity);
            builder.setTitle(activity.resEx.getString(R.string.name_delete_title));
            builder.setMultiChoiceItems(activity.customNames, bl,
                new CheckedItemListener(bl, 0));
            builder.setIcon(R.drawable.dialog_menu);
            builder.setPositiveButton("OK",
                new SaveNamesClickListener(activity, bl, 0));
            builder.show();
        } else {
            // 通常の名前選択
            activity.rightNameView.setText(activity.items[which]);
            // which indexes items directly, so items must match the list that was shown. The cast
            // assumes the chosen entry is a String.
            activity.secondName = (String) activity.items[which];
            // The choice is stored under player2 so it is still there after a restart. apply
            // writes in the background and does not block the click.
            SharedPreferences.Editor editor = activity.getSharedPreferences("pref", Activity.MODE_PRIVATE).edit();
            editor.putString("player2", activity.secondName);
            editor.apply();
        }
    }
    
    /**
     * UNDO機能
     */
    private void handleUndo(DialogInterface dialog, int which) {
        // counter is the index of the newest history entry. A negative value means nothing is
        // recorded, so the undo is skipped entirely, sound included.
        if (activity.counter < 0) {
            // 記録がない場合は何もしない
            return;
        }
        
        // Because "rs" defaults to 1, the reset sound plays only after the settings menu has
        // switched that value to 0.
        if (activity.getSharedPreferences("pref", Activity.MODE_PRIVATE).getInt("rs", 1) == 0) {
            activity.playSound(activity.resetSe);
        }
        
        // Player and life are restored from the entry at counter before the index moves, so the
        // entry read is the current one.
        activity.lifeMode = activity.logArray[activity.counter].side;
        activity.setCurrentLife(activity.logArray[activity.counter].life);
        activity.refreshDisplay(2);
        
        // The bottom entry does not empty the history. Slots 0 and 1 are reseeded to startlife for
        // players 0 and 1, and counter returns to 1, so a further undo restores the start state
        // and the index does not go below 0.
        if (activity.counter == 0) {
            activity.counter = 1;
            activity.logArray[0].life = activity.logArray[1].life = activity.startlife;
            activity.logArray[0].side = 0;
            activity.logArray[1].side = 1;
        } else {
            // Example: with counter at 3, entry 3 is restored and counter becomes 2, so the next
            // undo restores entry 2.
            activity.counter--;
        }
        
        // UI更新
        if (activity.lifeMode == 0) {
            // Side 0 is the left player: its life text turns yellow and its name bar an opaque
            // red, while the right side gets white text and a mostly transparent blue. The else
            // branch mirrors this for side 1.
            activity.leftLifeText.setTextColor(0xffffff00);
            activity.rightLifeText.setTextColor(0xffffffff);
            activity.leftNameView.setBackgroundColor(0xffff0000);
            activity.rightNameView.setBackgroundColor(0x300000ff);
        } else {
            activity.rightLifeText.setTextColor(0xffffff00);
            activity.leftLifeText.setTextColor(0xffffffff);
            activity.leftNameView.setBackgroundColor(0x30ff0000);
            activity.rightNameView.setBackgroundColor(0xff0505ff);
        }
    }
    
    /**
     * プレイモード選択
     */
    private void handlePlayMode(DialogInterface dialog, int which) {
        // Only positions 0 and 1 act. screenOff is cancelled and set to null so any null check
        // on it treats it as stopped.
        if (which == 0) {
            // コイントス起動と共にタイマー停止
            activity.startActivity(new Intent(activity, Coin.class));
            // The null check and reset mean that picking coin or dice again after the timer is
            // gone does not try to cancel it a second time.
            if (activity.screenOff != null) {
                activity.screenOff.cancel();
                activity.screenOff = null;
            }
        }
        if (which == 1) {
            // サイコロ起動と共にタイマー停止
            activity.startActivity(new Intent(activity, Dice.class));
            if (activity.screenOff != null) {
                activity.screenOff.cancel();
                activity.screenOff = null;
            }
        }
    }
    
    /**
     * 計算操作選択
     */
    private void handleCalcOperation(DialogInterface dialog, int which) {
        // saveLifeBase runs before anything changes, including for positions that match no branch
        // below. shownLife is also taken first; the int cast drops fractions, e.g. 5500.5
        // becomes 5500. Cost defaults of 2000, 1500, 1000 and 800 apply until those keys are
        // saved.
        activity.saveLifeBase();
        
        // コスト値を取得
        int cost1 = activity.preference.getInt("cost1", 2000);
        int cost2 = activity.preference.getInt("cost2", 1500);
        int cost3 = activity.preference.getInt("cost3", 1000);
        int cost4 = activity.preference.getInt("cost4", 800);
        
        // 変更前のライフを保持
        activity.shownLife = (int) (activity.lifeMode == 0 ? activity.lifeL : activity.lifeR);
        
        // Halving rounds up, and only the side chosen by lifeMode changes. For example, 4001 / 2
        // is 2000.5, which ceil makes 2001.
        if (which == 0) {
            // ÷2
            activity.prepareLifeChange();
            if (activity.lifeMode == 0) {
                activity.lifeL = (float) Math.ceil(activity.lifeL / 2F);
            }
            if (activity.lifeMode == 1) {
                activity.lifeR = (float) Math.ceil(activity.lifeR / 2F);
            }
            activity.toast.setText("÷２");
            activity.toast.show();
        }
        
        // Positions 1 to 4 each subtract their cost from the active side and pass the result to
        // setCurrentLife. For example, with the default cost1 of 2000, a life of 8000 becomes
        // 6000.
        if (which == 1) {
            // ライフ減少
            activity.prepareLifeChange();
            if (activity.lifeMode == 0) {
                activity.lifeL -= cost1;
                activity.setCurrentLife(activity.lifeL);
            }
            if (activity.lifeMode == 1) {
                activity.lifeR -= cost1;
                activity.setCurrentLife(activity.lifeR);
            }
            activity.toast.setText("-" + cost1);
            activity.toast.show();
        }
        
        if (which == 2) {
            // ライフ減少2
            activity.prepareLifeChange();
            if (activity.lifeMode == 0) {
                activity.lifeL -= cost2;
                activity.setCurrentLife(activity.lifeL);
            }
            if (activity.lifeMode == 1) {
                activity.lifeR -= cost2;
                activity.setCurrentLife(activity.lifeR);
            }
            activity.toast.setText("-" + cost2);
            activity.toast.show();
        }
        
        if (which == 3) {
            // ライフ減少3
            activity.prepareLifeChange();
            if (activity.lifeMode == 0) {
                activity.lifeL -= cost3;
                activity.setCurrentLife(activity.lifeL);
            }
            if (activity.lifeMode == 1) {
                activity.lifeR -= cost3;
                activity.setCurrentLife(activity.lifeR);
            }
            activity.toast.setText("-" + cost3);
            activity.toast.show();
        }
        
        if (which == 4) {
            // ライフ減少4
            activity.prepareLifeChange();
            if (activity.lifeMode == 0) {
                activity.lifeL -= cost4;
                activity.setCurrentLife(activity.lifeL);
            }
            if (activity.lifeMode == 1) {
                activity.lifeR -= cost4;
                activity.setCurrentLife(activity.lifeR);
            }
            activity.toast.setText("-" + cost4);
            activity.toast.show();
        }
        
        if (which == 5) {
            // 融合計算
            float fsn = (activity.lifeL + activity.lifeR) / 2F;
            activity.prepareLifeChange();
            if (activity.lifeMode == 0) {
                activity.lifeL = fsn;
                activity.setCurrentLife(activity.lifeL);
            }
            if (activity.lifeMode == 1) {
                activity.lifeR = fsn;
                activity.setCurrentLife(activity.lifeR);
            }
            
            // プレイヤー切り替え
            activity.lifeMode = (activity.lifeMode == 0) ? 1 : 0;
            
            // After the switch above, this record and the assignment below apply to the other
            // player. The switch that follows puts lifeMode back, so the active side does not
            // change.
            activity.saveLifeBase();  // prepareLifeChange()の前にsaveLife()を呼ぶ
            activity.prepareLifeChange();
            
            if (activity.lifeMode == 0) {
                activity.lifeL = fsn;
                activity.setCurrentLife(activity.lifeL);
            }
            if (activity.lifeMode == 1) {
                activity.lifeR = fsn;
                activity.setCurrentLife(activity.lifeR);
            }
            
            // プレイヤー復帰
            activity.lifeMode = (activity.lifeMode == 0) ? 1 : 0;
            
            // The toast is only shown for position 5; the sound and thread start below run for
            // every position.
            activity.toast.setText("YU-JYO");
            activity.toast.show();
        }
        
        // サウンド再生
        activity.operator = 1;
        // Every position, including ones that match no branch, reaches this point. operator is
        // set before the thread starts, and activity.activity is the thread's Runnable.
        activity.streamId = activity.playSound(activity.se1);
        new Thread(activity.activity).start();
    }
    
    /**
     * 1P名前選択ダイアログ
     */
    private void handle1PNameSelect(DialogInterface dialog, int which) {
        // This mirrors the 2P handler, but results go to the left name and the player1 key. The
        // follow-up dialogs are built into dig1 so that show and dismiss listeners can be
        // attached.
        if (which == activity.customNames.length) {
            // カスタム名入力
            activity.inputField = new EditText(activity.activity);
            activity.inputField.setInputType(InputType.TYPE_CLASS_TEXT);
            activity.dig = new AlertDialog.Builder(activity.activity);
            activity.dig.setTitle(activity.resEx.getString(R.string.name_input_title));
            activity.dig.setIcon(R.drawable.dialog_menu);
            activity.dig.setPositiveButton("OK",
                new DuelDialogClickListener(activity, ACTION_1P_NAME_INPUT));
            activity.dig.setNegativeButton("キャンセル",
                new NoOpClickListener(4));
            activity.dig.setView(activity.inputField);
            // The dialog is kept so show and dismiss listeners can be attached. On show,
            // DuelDialogShowListener stops idleTimer; TimerRestartListener handles dismiss.
            activity.dig1 = activity.dig.create();
            activity.dig1.setOnShowListener(new DuelDialogShowListener(activity, 11));
            activity.dig1.setOnDismissListener(new TimerRestartListener(activity, 10));
            activity.dig1.show();
        } else if (which == activity.customNames.length + 1) {
            // カスタム名削除
            boolean[] bl = new boolean[activity.customNames.length];
            // As in the 2P delete dialog, bl is shared by the list and both listeners, here with
            // tag 1. The show and dismiss listeners use actions 12 and 11 instead of the input
            // dialog's 11 and 10.
            activity.dig = new AlertDialog.Builder(activity.activity);
            activity.dig.setTitle(activity.resEx.getString(R.string.name_delete_title));
            activity.dig.setMultiChoiceItems(activity.customNames, bl,
                new CheckedItemListener(bl, 1));
            activity.dig.setIcon(R.drawable.dialog_menu);
            activity.dig.setPositiveButton("OK",
                new SaveNamesClickListener(activity, bl, 1));
            activity.dig1 = activity.dig.create();
            activity.dig1.setOnShowListener(new DuelDialogShowListener(activity, 12));
            activity.dig1.setOnDismissListener(new TimerRestartListener(activity, 11));
            activity.dig1.show();
        } else {
            // 通常の名前選択
            activity.leftNameView.setText(activity.items[which]);
            // The cast assumes the chosen item is a String. The name is kept under player1, the
            // key that handle1PNameInput also writes.
            activity.firstName = (String) activity.items[which];
            SharedPreferences.Editor editor = activity.getSharedPreferences("pref", Activity.MODE_PRIVATE).edit();
            editor.putString("player1", activity.firstName);
            editor.apply();
        }
    }
    
    /**
     * 終了ダイアログ
     */
    private void handleFinish(DialogInterface dialog, int which) {
        // which is not checked, so every click routed to this action ends the activity.
        activity.finish();
    }
    
    /**
     * WebSite選択
     */
    private void handleWebSite(DialogInterface dialog, int which) {
        Uri uri;
        Intent intent;
        
        // Positions 0 to 3 each build an ACTION_VIEW intent for a page. Any other position returns
        // before startActivity, so intent is only used once it has been assigned.
        if (which == 0) {
            uri = Uri.parse("http://yugioh-wiki.net/");
            intent = new Intent(Intent.ACTION_VIEW, uri);
        } else if (which == 1) {
            uri = Uri.parse("http://ocg.xpg.jp/");
            intent = new Intent(Intent.ACTION_VIEW, uri);
        } else if (which == 2) {
            uri = Uri.parse("http://fan-site.example/site/index.html");
            intent = new Intent(Intent.ACTION_VIEW, uri);
        } else if (which == 3) {
            uri = Uri.parse("http://fan-site.example/site/index.html");
            intent = new Intent(Intent.ACTION_VIEW, uri);
        } else {
            return;
        }
        activity.startActivity(intent);
    }
    
    /**
     * 背景メニュー
     */
    private void handleBackgroundMenu(DialogInterface dialog, int which) {
        if (which == 0) {
            // 背景切り替え
            if (activity.backgroundMode == 2) {
                // A custom image (mode 2) is first reset to mode 0, so the check below then moves
                // it to background_b. Traced: 2 becomes 0, then 1. The else-if keeps a mode just
                // set to 1 from flipping straight back to 0.
                activity.backgroundMode = 0;
                activity.backgroundType = 0;
            }
            if (activity.backgroundMode == 0) {
                activity.mainImage.setImageResource(R.drawable.background_b);
                activity.backgroundType = 1;
                activity.backgroundMode = 1;
            } else if (activity.backgroundMode == 1) {
                activity.mainImage.setImageResource(R.drawable.background_a);
                activity.backgroundType = 0;
                activity.backgroundMode = 0;
            }
            // Only the toggle position saves here. backgroundType is written as 0 or 1, never 2,
            // from this branch.
            SharedPreferences.Editor editor = activity.getSharedPreferences("pref", Activity.MODE_PRIVATE).edit();
            editor.putInt("background", activity.backgroundType);
            editor.apply();
        }
        if (which == 1) {
            // 背景画像選択
            Intent i = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            // Both pickers ask for any image type through the document picker. Request codes 0 and
            // 3 let the result callback tell the two requests apart.
            activity.startActivityForResult(i, 0);
        }
        if (which == 2) {
            // 画像選択（requestCode 3）
            Intent i = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            activity.startActivityForResult(i, 3);
        }
        if (which == 3) {
            // スキン選択
            String[] s = { activity.resEx.getString(R.string.skin1),
                          activity.resEx.getString(R.string.skin3),
                          activity.resEx.getString(R.string.skin5),
                          activity.resEx.getString(R.string.skin2),
                          activity.resEx.getString(R.string.skin8),
                          activity.resEx.getString(R.string.skin4),
                          activity.resEx.getString(R.string.skin9) };
            // The list order differs from the skin numbers, and handleSkinType maps each position
            // back. For example, the fourth entry, skin2, is position 3 and gives skin 2.
            activity.dig = new AlertDialog.Builder(activity.activity).setTitle(activity.resEx.getString(R.string.menu_title))
                    .setItems(s, new DuelDialogClickListener(activity, ACTION_SKIN_TYPE));
            activity.dig1 = activity.dig.create();
            activity.dig1.setOnShowListener(new DuelDialogShowListener(activity, 9));
            activity.dig1.setOnDismissListener(new TimerRestartListener(activity, 8));
            activity.dig1.show();
        }
        if (which == 4) {
            // フォント選択
            String[] s2 = { activity.resEx.getString(R.string.font_default),
                           activity.resEx.getString(R.string.font_freemono),
                           activity.resEx.getString(R.string.font_prog),
                           activity.resEx.getString(R.string.font_test) };
            activity.dig = new AlertDialog.Builder(activity.activity);
            activity.dig.setTitle(activity.resEx.getString(R.string.menu_title))
                    .setItems(s2, new DuelDialogClickListener(activity, ACTION_FONT_TYPE))
                    .setIcon(R.drawable.dialog_menu);
            // Show action 10 and dismiss action 9 pair with this font list, just as 9 and 8 pair
            // with the skin list above.
            activity.dig1 = activity.dig.create();
            activity.dig1.setOnShowListener(new DuelDialogShowListener(activity, 10));
            activity.dig1.setOnDismissListener(new TimerRestartListener(activity, 9));
            activity.dig1.show();
        }
    }
    
    /**
     * 設定メニュー
     */
    private void handleSettingsMenu(DialogInterface dialog, int which) {
        // Position 2 flips mediaPlayerMode between 0 and 1, shows the matching toast and stores
        // the new value as "mp".
        if (which == 2) {
            if (activity.mediaPlayerMode == 0) {
                activity.mediaPlayerMode = 1;
                activity.toast.setText(activity.resEx.getString(R.string.toast_sound_off));
            } else {
                activity.mediaPlayerMode = 0;
                activity.toast.setText(activity.resEx.getString(R.string.toast_sound_on));
            }
            activity.toast.show();
            SharedPreferences.Editor editor = activity.getSharedPreferences("pref", Activity.MODE_PRIVATE).edit();
            editor.putInt("mp", activity.mediaPlayerMode);
            editor.apply();
        }
        if (which == 1) {
            // A resetSetting of 0 is what makes handleUndo and handleGameReset play the reset
            // sound, since both read "rs" and play only on 0.
            if (activity.resetSetting == 0) {
                activity.resetSetting = 1;
                activity.toast.setText(activity.resEx.getString(R.string.toast_reset_sound_off));
            } else {
                activity.resetSetting = 0;
                activity.toast.setText(activity.resEx.getString(R.string.toast_reset_sound_on));
            }
            activity.toast.show();
            SharedPreferences.Editor editor = activity.getSharedPreferences("pref", Activity.MODE_PRIVATE).edit();
            editor.putInt("rs", activity.resetSetting);
            editor.apply();
        }
        
        if (which == 0) {
            // Five entries. handleLifeType uses the position as lifePreset, with "custom" at 4.
            String[] items = { "type1", "type2", "type3", "type4", "custom" };
            // Picking an entry reaches handleLifeType with its position, while show action 8 and
            // dismiss action 7 are attached to the dialog.
            activity.dig = new AlertDialog.Builder(activity.activity)
                    .setTitle(activity.resEx.getString(R.string.menu_title))
                    .setIcon(R.drawable.dialog_menu)
                    .setItems(items, new DuelDialogClickListener(activity, ACTION_LIFE_TYPE));
            activity.dig1 = activity.dig.create();
            activity.dig1.setOnShowListener(new DuelDialogShowListener(activity, 8));
            activity.dig1.setOnDismissListener(new TimerRestartListener(activity, 7));
            activity.dig1.show();
        }
    }
    
    /**
     * 数値入力ダイアログ
     */
    private void handleNumberInput(DialogInterface dialog, int which) {
        // A new numeric field replaces inputField on every call, so no text from an earlier dialog
        // is left in it. SaveCostClickListener receives the activity, through which inputField is
        // reachable, and the position that was tapped.
        activity.inputField = new EditText(activity.activity);
        activity.inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
        activity.dig = new AlertDialog.Builder(activity.activity);
        activity.dig.setTitle(activity.resEx.getString(R.string.input_number));
        activity.dig.setPositiveButton("OK", new SaveCostClickListener(activity, which));
        activity.dig.setView(activity.inputField);
        activity.dig.show();
    }
    
    /**
     * ライフタイプ選択
     */
    private void handleLifeType(DialogInterface dialog, int which) {
        // Positions 0 to 4 set lifePreset to the same number. The raw position is stored under
        // "life" even when it matches none of them, in which case lifePreset is left unchanged.
        if (which == 0) {
            activity.lifePreset = 0;
        }
        if (which == 1) {
            activity.lifePreset = 1;
        }
        if (which == 2) {
            activity.lifePreset = 2;
        }
        if (which == 3) {
            activity.lifePreset = 3;
        }
        if (which == 4) {
            activity.lifePreset = 4;
            // Only the custom preset shows this hint, and it uses a new long toast rather than the
            // activity's shared one.
            Toast.makeText(activity.activity, activity.resEx.getString(R.string.custom_sound_hint), Toast.LENGTH_LONG).show();
        }
        SharedPreferences.Editor editor = activity.getSharedPreferences("pref", Activity.MODE_PRIVATE).edit();
        editor.putInt("life", which);
        editor.apply();
        // loadSounds is called after both lifePreset and "life" are updated, so any read it makes
        // of either gets the new value.
        activity.loadSounds();
    }
    
    /**
     * スキン選択
     */
    private void handleSkinType(DialogInterface dialog, int which) {
        // List positions map to skin numbers out of order: 0→1, 1→3, 2→5, 3→2, 4→8, 5→4, 6→9. Any
        // other position falls back to 2.
        if (which == 0) {
            activity.skin = 1;
        } else if (which == 3) {
            activity.skin = 2;
        } else if (which == 2) {
            activity.skin = 5;
        } else if (which == 4) {
            activity.skin = 8;
        } else if (which == 5) {
            activity.skin = 4;
        } else if (which == 6) {
            activity.skin = 9;
        } else if (which == 1) {
            activity.skin = 3;
        } else {
            activity.skin = 2;
        }
        
        // Both lives are captured before initViews(0) and written back after it, so changes it
        // makes to them are undone. The int cast drops fractions, so a fused life of 5500.5 comes
        // back as 5500.
        int 一時1 = (int) activity.lifeL;
        int 一時2 = (int) activity.lifeR;
        activity.initViews(0);
        
        // 背景復元
        if (activity.backgroundMode == 0) {
            activity.mainImage.setImageResource(R.drawable.background_a);
            activity.backgroundType = 0;
        } else if (activity.backgroundMode == 1) {
            activity.mainImage.setImageResource(R.drawable.background_b);
            activity.backgroundType = 1;
        } else if (activity.backgroundMode == 2) {
            // bgPath holds the custom image's URI string. If parsing or loading it throws, the
            // default background and type 0 are used instead.
            try {
                Uri uri = Uri.parse(activity.bgPath);
                activity.mainImage.setImageURI(uri);
                activity.backgroundType = 2;
            } catch (Exception e) {
                activity.mainImage.setImageResource(R.drawable.background_a);
                activity.backgroundType = 0;
            }
        }
        
        activity.lifeL = 一時1;
        activity.lifeR = 一時2;
        // The display is refreshed only after the lives are restored, so it shows the values
        // captured above.
        activity.refreshDisplay(0);
        
        SharedPreferences.Editor editor = activity.getSharedPreferences("pref", Activity.MODE_PRIVATE).edit();
        // skin stores the mapped number, not the list position, so a value read back from "skin"
        // matches the numbers set above.
        editor.putInt("skin", activity.skin);
        editor.apply();
    }
    
    /**
     * フォントタイプ選択
     */
    private void handleFontType(DialogInterface dialog, int which) {
        // Positions outside 0 to 3 leave fontFlag as it was, and the block below still reapplies
        // that font and padding.
        if (which == 0) {
            activity.fontFlag = 0;
        }
        if (which == 1) {
            activity.fontFlag = 1;
        }
        if (which == 2) {
            activity.fontFlag = 2;
        }
        if (which == 3) {
            activity.fontFlag = 3;
        }
        
        // Each asset font gets its own padding: FreeMonoBold and test use 10 at top and bottom,
        // and ProgFont 5 at top and 10 at bottom. The default font clears the padding to 0. Both
        // life texts are always set to the same font and padding.
        if (activity.fontFlag == 1) {
            activity.leftLifeText.setTypeface(Typeface.createFromAsset(activity.getAssets(), "FreeMonoBold.ttf"));
            activity.rightLifeText.setPadding(0, 10, 0, 10);
            activity.rightLifeText.setTypeface(Typeface.createFromAsset(activity.getAssets(), "FreeMonoBold.ttf"));
            activity.leftLifeText.setPadding(0, 10, 0, 10);
        } else if (activity.fontFlag == 2) {
            activity.leftLifeText.setTypeface(Typeface.createFromAsset(activity.getAssets(), "ProgFont.ttf"));
            activity.rightLifeText.setPadding(0, 5, 0, 10);
            activity.rightLifeText.setTypeface(Typeface.createFromAsset(activity.getAssets(), "ProgFont.ttf"));
            activity.leftLifeText.setPadding(0, 5, 0, 10);
        } else if (activity.fontFlag == 3) {
            activity.leftLifeText.setTypeface(Typeface.createFromAsset(activity.getAssets(), "test.ttf"));
            activity.rightLifeText.setPadding(0, 10, 0, 10);
            activity.rightLifeText.setTypeface(Typeface.createFromAsset(activity.getAssets(), "test.ttf"));
            activity.leftLifeText.setPadding(0, 10, 0, 10);
        } else {
            activity.leftLifeText.setTypeface(Typeface.DEFAULT);
            activity.rightLifeText.setPadding(0, 0, 0, 0);
            activity.rightLifeText.setTypeface(Typeface.DEFAULT);
            activity.leftLifeText.setPadding(0, 0, 0, 0);
        }
        
        SharedPreferences.Editor editor = activity.getSharedPreferences("pref", Activity.MODE_PRIVATE).edit();
        editor.putInt("font_flag", activity.fontFlag);
        editor.apply();
    }
    
    /**
     * ゲームリセット
     */
    private void handleGameReset(DialogInterface dialog, int which) {
        if (activity.getSharedPreferences("pref", Activity.MODE_PRIVATE).getInt("rs", 1) == 0) {
            activity.playSound(activity.resetSe);
        }
        
        // A newline is appended to each side's log text before the lives reset, so earlier entries
        // stay and later ones start on a new line.
        activity.rightlog = activity.rightlog + "\n";
        activity.leftlog = activity.leftlog + "\n";
        
        // Both lives and the previous-life pair all return to startlife.
        activity.lifeL = activity.lifeR = activity.bufLeft = activity.bufRight = activity.startlife;
        activity.refreshDisplay(1);
        
        activity.leftLifeText.setTextColor(0xffffff00);
        activity.rightLifeText.setTextColor(0xffffffff);
        
        activity.leftNameView.setBackgroundColor(0xffff0000);
        activity.rightNameView.setBackgroundColor(0x300000ff);
        
        // lifeMode 0 makes the left player active, which matches the yellow text and opaque red
        // bar set above.
        activity.lifeMode = 0;
        
        // The counter value and its on-screen text are reset together, so the view does not show a
        // stale number.
        activity.counterValue = 0;
        activity.counterText.setText("0");
        
        // History is reseeded exactly as at the bottom of handleUndo: counter 1, with start-life
        // entries for players 0 and 1.
        activity.counter = 1;
        activity.logArray[0].life = activity.logArray[1].life = activity.startlife;
        activity.logArray[0].side = 0;
        activity.logArray[1].side = 1;
    }
    
    /**
     * 1P名前入力（OK）
     */
    private void handle1PNameInput(DialogInterface dialog, int which) {
        activity.leftNameView.setText(activity.inputField.getText().toString());
        activity.firstName = activity.inputField.getText().toString();
        SharedPreferences.Editor editor = activity.getSharedPreferences("pref", Activity.MODE_PRIVATE).edit();
        editor.putString("player1", activity.firstName);
        editor.apply();
        
        // name.txt sits in the app's private data directory. Names are appended to it as one
        // comma-separated line.
        File file = new File("/data/data/" + activity.activity.getPackageName() + "/name.txt");
        try {
            // The writer opens in append mode first, which creates the file if it is missing, so
            // the reader that follows can open it. readLine returns null on an empty file, and
            // then the name goes in without a comma. For example, with "A" stored, adding "B"
            // leaves "A,B".
            FileWriter fileWriter = new FileWriter(file, true);
            FileReader fileReader = new FileReader(file);
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            String line = bufferedReader.readLine();
            if (line == null) {
                fileWriter.write(activity.firstName);
            } else {
                fileWriter.write("," + activity.firstName);
            }
            bufferedReader.close();
            fileWriter.close();
        } catch (IOException e) {
            // An I/O failure is only printed. The name has already been shown and saved to
            // preferences above, so those changes remain.
            e.printStackTrace();
        }
    }
    
    /**
     * 2P名前入力（OK）
     */
    private void handle2PNameInput(DialogInterface dialog, int which) {
        // This matches the 1P handler but uses the right name view and the player2 key. Both
        // handlers append to the same name.txt.
        activity.rightNameView.setText(activity.inputField.getText().toString());
        activity.secondName = activity.inputField.getText().toString();
        SharedPreferences.Editor editor = activity.getSharedPreferences("pref", Activity.MODE_PRIVATE).edit();
        editor.putString("player2", activity.secondName);
        editor.apply();
        
        File file = new File("/data/data/" + activity.activity.getPackageName() + "/name.txt");
        try {
            FileWriter fileWriter = new FileWriter(file, true);
            FileReader fileReader = new FileReader(file);
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            String line = bufferedReader.readLine();
            if (line == null) {
                fileWriter.write(activity.secondName);
            } else {
                fileWriter.write("," + activity.secondName);
            }
            bufferedReader.close();
            fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
