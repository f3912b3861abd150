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

/**
 * ダイアログのクリックリスナー
 * actionパラメータで処理を切り替える
 */
public final class DuelDialogClickListener implements DialogInterface.OnClickListener {
    
    // アクション種別の定数
    private static final int ACTION_2P_NAME_SELECT = 0;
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
     * The handlers read and write the activity's fields directly. Apart from action, this listener
     * keeps no state of its own.
     */
    public final Duel_calculaterActivity activity;
    public final int action;
    
    public DuelDialogClickListener(Duel_calculaterActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Each instance serves one dialog, chosen by action. ACTION_1P_NAME_INPUT has no case of
        // its own and reaches the default branch, as does any action value not listed above.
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
        // names. Every other position indexes nameItems directly.
        if (which == activity.customNames.length) {
            // カスタム名入力
            activity.inputField = new EditText(activity.instance);
            activity.inputField.setInputType(InputType.TYPE_CLASS_TEXT);
            activity.dialogBuilder = new AlertDialog.Builder(activity.instance);
            activity.dialogBuilder.setTitle(activity.resources.getString(2131361896));
            activity.dialogBuilder.setIcon(2131034199);
            activity.dialogBuilder.setPositiveButton("OK",
                new DuelDialogClickListener(activity, ACTION_2P_NAME_INPUT));
            activity.dialogBuilder.setNegativeButton("キャンセル",
                new NoOpClickListener(3));
            activity.dialogBuilder.setView(activity.inputField);
            activity.dialogBuilder.create();
            activity.dialogBuilder.show();
        } else if (which == activity.customNames.length + 1) {
            // カスタム名削除
            boolean[] bl = new boolean[activity.customNames.length];
            // The same bl array goes to the item listener and the OK listener, so the boxes ticked
            // in the list are the ones the OK handler reads. All boxes start unticked.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity.instance);
            builder.setTitle(activity.resources.getString(2131361895));
            builder.setMultiChoiceItems(activity.customNames, bl,
                new CheckedItemListener(bl, 0));
            builder.setIcon(2131034199);
            builder.setPositiveButton("OK",
                new SaveNamesClickListener(activity, bl, 0));
            builder.show();
        } else {
            // 通常の名前選択
            activity.rightNameView.setText(activity.nameItems[which]);
            activity.player2Name = (String) activity.nameItems[which];
            // Persisted under "player2". apply() updates the in-memory preferences at once and
            // writes to disk asynchronously.
            SharedPreferences.Editor editor = activity.getSharedPreferences("pref", Activity.MODE_PRIVATE).edit();
            editor.putString("player2", activity.player2Name);
            editor.apply();
        }
    }
    
    /**
     * UNDO機能
     */
    private void handleUndo(DialogInterface dialog, int which) {
        if (activity.logIndex < 0) {
            // 記録がない場合は何もしない
            return;
        }
        
        // The sound plays only when "rs" is 0. When the key is absent, the default 1 keeps undo
        // silent. The settings menu toggles this key.
        if (activity.getSharedPreferences("pref", Activity.MODE_PRIVATE).getInt("rs", 1) == 0) {
            activity.playSound(activity.soundBId);
        }
        
        // Player and life are restored from the entry at logIndex before the index moves, so the
        // entry read is the current one.
        activity.currentPlayer = activity.playerSlots[activity.logIndex].index;
        activity.setCurrentLife(activity.playerSlots[activity.logIndex].life);
        activity.refreshDisplay(2);
        
        // The bottom entry does not empty the history. Slots 0 and 1 are reseeded to startLife for
        // players 0 and 1, and logIndex returns to 1, so a further undo restores the start state
        // and the index does not go below 0.
        if (activity.logIndex == 0) {
            activity.logIndex = 1;
            activity.playerSlots[0].life = activity.playerSlots[1].life = activity.startLife;
            activity.playerSlots[0].index = 0;
            activity.playerSlots[1].index = 1;
        } else {
            activity.logIndex--;
        }
        
        // UI更新
        if (activity.currentPlayer == 0) {
            // On the active side the life text is yellow and the name bar opaque. The other side
            // gets white text and a 0x30 alpha bar, which is 48 of 255, about 19% opacity.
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
        // Only positions 0 and 1 act. activityTimer is cancelled and set to null so any null check
        // on it treats it as stopped.
        if (which == 0) {
            // コイントス起動と共にタイマー停止
            activity.startActivity(new Intent(activity, Coin.class));
            if (activity.activityTimer != null) {
                activity.activityTimer.cancel();
                activity.activityTimer = null;
            }
        }
        if (which == 1) {
            // サイコロ起動と共にタイマー停止
            activity.startActivity(new Intent(activity, Dice.class));
            if (activity.activityTimer != null) {
                activity.activityTimer.cancel();
                activity.activityTimer = null;
            }
        }
    }
    
    /**
     * 計算操作選択
     */
    private void handleCalcOperation(DialogInterface dialog, int which) {
        // saveLife runs before anything changes, including for positions that match no branch
        // below. lifeBeforeChange is also taken first; the int cast drops fractions, e.g. 5500.5
        // becomes 5500. Cost defaults of 2000, 1500, 1000 and 800 apply until those keys are
        // saved.
        activity.saveLife();
        
        // コスト値を取得
        int cost1 = activity.preferences.getInt("cost1", 2000);
        int cost2 = activity.preferences.getInt("cost2", 1500);
        int cost3 = activity.preferences.getInt("cost3", 1000);
        int cost4 = activity.preferences.getInt("cost4", 800);
        
        // 変更前のライフを保持
        activity.lifeBeforeChange = (int) (activity.currentPlayer == 0 ? activity.leftLife : activity.rightLife);
        
        if (which == 0) {
            // ÷2
            activity.prepareLifeChange();
            if (activity.currentPlayer == 0) {
                // Halving rounds up: 1555 / 2 = 777.5 becomes 778.
                activity.leftLife = (float) Math.ceil(activity.leftLife / 2F);
            }
            if (activity.currentPlayer == 1) {
                activity.rightLife = (float) Math.ceil(activity.rightLife / 2F);
            }
            activity.toast.setText("÷２");
            activity.toast.show();
        }
        
        if (which == 1) {
            // ライフ減少
            activity.prepareLifeChange();
            if (activity.currentPlayer == 0) {
                // Nothing here clamps life, so it can go below zero.
                activity.leftLife -= cost1;
                activity.setCurrentLife(activity.leftLife);
            }
            if (activity.currentPlayer == 1) {
                activity.rightLife -= cost1;
                activity.setCurrentLife(activity.rightLife);
            }
            activity.toast.setText("-" + cost1);
            activity.toast.show();
        }
        
        if (which == 2) {
            // ライフ減少2
            activity.prepareLifeChange();
            if (activity.currentPlayer == 0) {
                activity.leftLife -= cost2;
                activity.setCurrentLife(activity.leftLife);
            }
            if (activity.currentPlayer == 1) {
                activity.rightLife -= cost2;
                activity.setCurrentLife(activity.rightLife);
            }
            activity.toast.setText("-" + cost2);
            activity.toast.show();
        }
        
        if (which == 3) {
            // ライフ減少3
            activity.prepareLifeChange();
            if (activity.currentPlayer == 0) {
                activity.leftLife -= cost3;
                activity.setCurrentLife(activity.leftLife);
            }
            if (activity.currentPlayer == 1) {
                activity.rightLife -= cost3;
                activity.setCurrentLife(activity.rightLife);
            }
            activity.toast.setText("-" + cost3);
            activity.toast.show();
        }
        
        if (which == 4) {
            // ライフ減少4
            activity.prepareLifeChange();
            if (activity.currentPlayer == 0) {
                activity.leftLife -= cost4;
                activity.setCurrentLife(activity.leftLife);
            }
            if (activity.currentPlayer == 1) {
                activity.rightLife -= cost4;
                activity.setCurrentLife(activity.rightLife);
            }
            activity.toast.setText("-" + cost4);
            activity.toast.show();
        }
        
        if (which == 5) {
            // 融合計算
            float fsn = (activity.leftLife + activity.rightLife) / 2F;
            // fsn was averaged from both lives before either changed, e.g. 8000 and 3001 give
            // 5500.5, and the float keeps the half. Both sides receive this same value.
            activity.prepareLifeChange();
            if (activity.currentPlayer == 0) {
                activity.leftLife = fsn;
                activity.setCurrentLife(activity.leftLife);
            }
            if (activity.currentPlayer == 1) {
                activity.rightLife = fsn;
                activity.setCurrentLife(activity.rightLife);
            }
            
            // プレイヤー切り替え
            activity.currentPlayer = (activity.currentPlayer == 0) ? 1 : 0;
            
            // After the switch above, this record and the assignment below apply to the other
            // player. The switch that follows puts currentPlayer back, so the active side does not
            // change.
            activity.saveLife();  // prepareLifeChange()の前にsaveLife()を呼ぶ
            activity.prepareLifeChange();
            
            if (activity.currentPlayer == 0) {
                activity.leftLife = fsn;
                activity.setCurrentLife(activity.leftLife);
            }
            if (activity.currentPlayer == 1) {
                activity.rightLife = fsn;
                activity.setCurrentLife(activity.rightLife);
            }
            
            // プレイヤー復帰
            activity.currentPlayer = (activity.currentPlayer == 0) ? 1 : 0;
            
            activity.toast.setText("YU-JYO");
            activity.toast.show();
        }
        
        // サウンド再生
        activity.operation = 1;
        // Every position, including ones that match no branch, reaches this point. operation is
        // set before the thread starts, and activity.instance is the thread's Runnable.
        activity.streamId = activity.playSound(activity.se1Id);
        new Thread(activity.instance).start();
    }
    
    /**
     * 1P名前選択ダイアログ
     */
    private void handle1PNameSelect(DialogInterface dialog, int which) {
        if (which == activity.customNames.length) {
            // カスタム名入力
            activity.inputField = new EditText(activity.instance);
            activity.inputField.setInputType(InputType.TYPE_CLASS_TEXT);
            activity.dialogBuilder = new AlertDialog.Builder(activity.instance);
            activity.dialogBuilder.setTitle(activity.resources.getString(2131361896));
            activity.dialogBuilder.setIcon(2131034199);
            activity.dialogBuilder.setPositiveButton("OK",
                new DuelDialogClickListener(activity, ACTION_1P_NAME_INPUT));
            activity.dialogBuilder.setNegativeButton("キャンセル",
                new NoOpClickListener(4));
            activity.dialogBuilder.setView(activity.inputField);
            // The dialog is kept so show and dismiss listeners can be attached. On show,
            // DuelDialogShowListener stops dialogTimer; TimerRestartListener handles dismiss.
            activity.dialog = activity.dialogBuilder.create();
            activity.dialog.setOnShowListener(new DuelDialogShowListener(activity, 11));
            activity.dialog.setOnDismissListener(new TimerRestartListener(activity, 10));
            activity.dialog.show();
        } else if (which == activity.customNames.length + 1) {
            // カスタム名削除
            boolean[] bl = new boolean[activity.customNames.length];
            // This uses the same shared-array setup as the 2P flow. The trailing argument is 1 for
            // both listeners here, where the 2P flow passes 0.
            activity.dialogBuilder = new AlertDialog.Builder(activity.instance);
            activity.dialogBuilder.setTitle(activity.resources.getString(2131361895));
            activity.dialogBuilder.setMultiChoiceItems(activity.customNames, bl,
                new CheckedItemListener(bl, 1));
            activity.dialogBuilder.setIcon(2131034199);
            activity.dialogBuilder.setPositiveButton("OK",
                new SaveNamesClickListener(activity, bl, 1));
            activity.dialog = activity.dialogBuilder.create();
            activity.dialog.setOnShowListener(new DuelDialogShowListener(activity, 12));
            activity.dialog.setOnDismissListener(new TimerRestartListener(activity, 11));
            activity.dialog.show();
        } else {
            // 通常の名前選択
            activity.leftNameView.setText(activity.nameItems[which]);
            activity.player1Name = (String) activity.nameItems[which];
            SharedPreferences.Editor editor = activity.getSharedPreferences("pref", Activity.MODE_PRIVATE).edit();
            editor.putString("player1", activity.player1Name);
            editor.apply();
        }
    }
    
    /**
     * 終了ダイアログ
     */
    private void handleFinish(DialogInterface dialog, int which) {
        activity.finish();
    }
    
    /**
     * WebSite選択
     */
    private void handleWebSite(DialogInterface dialog, int which) {
        Uri uri;
        Intent intent;
        
        // Positions 0 to 3 each open a page through ACTION_VIEW. Any other position returns
        // without starting an activity.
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
        // A custom image (mode 2) first drops to mode 0, so the toggle lands on mode 1's built-in
        // image. After that, the two built-in images alternate.
        if (which == 0) {
            // 背景切り替え
            if (activity.backgroundMode == 2) {
                activity.backgroundMode = 0;
                activity.backgroundType = 0;
            }
            // The else-if gives one toggle per tap. Two plain ifs would flip the mode straight
            // back.
            if (activity.backgroundMode == 0) {
                activity.backgroundView.setImageResource(2131034118);
                activity.backgroundType = 1;
                activity.backgroundMode = 1;
            } else if (activity.backgroundMode == 1) {
                activity.backgroundView.setImageResource(2131034196);
                activity.backgroundType = 0;
                activity.backgroundMode = 0;
            }
            // The saved value is backgroundType, which follows the new mode.
            SharedPreferences.Editor editor = activity.getSharedPreferences("pref", Activity.MODE_PRIVATE).edit();
            editor.putInt("background", activity.backgroundType);
            editor.apply();
        }
        if (which == 1) {
            // 背景画像選択
            Intent i = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            // The picker offers only images that can be opened as streams. Request code 0 here and
            // 3 below tell the two picks apart when the result returns.
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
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
            String[] s = { activity.resources.getString(2131361937),
                          activity.resources.getString(2131361939),
                          activity.resources.getString(2131361936),
                          activity.resources.getString(2131361944),
                          activity.resources.getString(2131361940),
                          activity.resources.getString(2131361942),
                          activity.resources.getString(2131361943) };
            // The order of these labels must match the position-to-skin mapping in handleSkinType.
            activity.dialogBuilder = new AlertDialog.Builder(activity.instance).setTitle(activity.resources.getString(2131361904))
                    .setItems(s, new DuelDialogClickListener(activity, ACTION_SKIN_TYPE));
            activity.dialog = activity.dialogBuilder.create();
            activity.dialog.setOnShowListener(new DuelDialogShowListener(activity, 9));
            activity.dialog.setOnDismissListener(new TimerRestartListener(activity, 8));
            activity.dialog.show();
        }
        if (which == 4) {
            // フォント選択
            String[] s2 = { activity.resources.getString(2131361862),
                           activity.resources.getString(2131361864),
                           activity.resources.getString(2131361863),
                           activity.resources.getString(2131361861) };
            // Positions here map straight to fontFlag 0 to 3 in handleFontType.
            activity.dialogBuilder = new AlertDialog.Builder(activity.instance);
            activity.dialogBuilder.setTitle(activity.resources.getString(2131361904))
                    .setItems(s2, new DuelDialogClickListener(activity, ACTION_FONT_TYPE))
                    .setIcon(2131034199);
            activity.dialog = activity.dialogBuilder.create();
            activity.dialog.setOnShowListener(new DuelDialogShowListener(activity, 10));
            activity.dialog.setOnDismissListener(new TimerRestartListener(activity, 9));
            activity.dialog.show();
        }
    }
    
    /**
     * 設定メニュー
     */
    private void handleSettingsMenu(DialogInterface dialog, int which) {
        // Each toggle flips between 0 and 1, shows the matching message and persists the new
        // value. "rs" is the key handleUndo and handleGameReset read to decide on the sound.
        if (which == 2) {
            if (activity.mpSetting == 0) {
                activity.mpSetting = 1;
                activity.toast.setText(activity.resources.getString(2131361798));
            } else {
                activity.mpSetting = 0;
                activity.toast.setText(activity.resources.getString(2131361799));
            }
            activity.toast.show();
            SharedPreferences.Editor editor = activity.getSharedPreferences("pref", Activity.MODE_PRIVATE).edit();
            editor.putInt("mp", activity.mpSetting);
            editor.apply();
        }
        if (which == 1) {
            if (activity.resetSetting == 0) {
                activity.resetSetting = 1;
                activity.toast.setText(activity.resources.getString(2131361915));
            } else {
                activity.resetSetting = 0;
                activity.toast.setText(activity.resources.getString(2131361916));
            }
            activity.toast.show();
            SharedPreferences.Editor editor = activity.getSharedPreferences("pref", Activity.MODE_PRIVATE).edit();
            editor.putInt("rs", activity.resetSetting);
            editor.apply();
        }
        
        if (which == 0) {
            // Five entries. handleLifeType uses the position as lifeCount, with "custom" at 4.
            String[] items = { "type1", "type2", "type3", "type4", "custom" };
            activity.dialogBuilder = new AlertDialog.Builder(activity.instance)
                    .setTitle(activity.resources.getString(2131361904))
                    .setIcon(2131034199)
                    .setItems(items, new DuelDialogClickListener(activity, ACTION_LIFE_TYPE));
            activity.dialog = activity.dialogBuilder.create();
            activity.dialog.setOnShowListener(new DuelDialogShowListener(activity, 8));
            activity.dialog.setOnDismissListener(new TimerRestartListener(activity, 7));
            activity.dialog.show();
        }
    }
    
    /**
     * 数値入力ダイアログ
     */
    private void handleNumberInput(DialogInterface dialog, int which) {
        activity.inputField = new EditText(activity.instance);
        activity.inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
        activity.dialogBuilder = new AlertDialog.Builder(activity.instance);
        activity.dialogBuilder.setTitle(activity.resources.getString(2131361843));
        // which is passed on so the OK handler knows which list entry opened this input.
        activity.dialogBuilder.setPositiveButton("OK", new NumberInputClickListener(activity, which));
        activity.dialogBuilder.setView(activity.inputField);
        activity.dialogBuilder.show();
    }
    
    /**
     * ライフタイプ選択
     */
    private void handleLifeType(DialogInterface dialog, int which) {
        // Positions 0 to 4 set lifeCount to the same number. The raw position is stored under
        // "life" even when it matches none of them, in which case lifeCount is left unchanged.
        if (which == 0) {
            activity.lifeCount = 0;
        }
        if (which == 1) {
            activity.lifeCount = 1;
        }
        if (which == 2) {
            activity.lifeCount = 2;
        }
        if (which == 3) {
            activity.lifeCount = 3;
        }
        if (which == 4) {
            activity.lifeCount = 4;
            Toast.makeText(activity.instance, activity.resources.getString(2131361947), Toast.LENGTH_LONG).show();
        }
        SharedPreferences.Editor editor = activity.getSharedPreferences("pref", Activity.MODE_PRIVATE).edit();
        editor.putInt("life", which);
        editor.apply();
        // loadSounds runs only after the new value is set and saved.
        activity.loadSounds();
    }
    
    /**
     * スキン選択
     */
    private void handleSkinType(DialogInterface dialog, int which) {
        // The mapping is not in order (position 3 gives 2, position 5 gives 4). Any other position
        // falls back to 2.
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
        
        // Both lives are copied before initViews and written back after it, so whatever initViews
        // leaves in them is replaced. The int copy drops fractions.
        int 一時1 = (int) activity.leftLife;
        int 一時2 = (int) activity.rightLife;
        activity.initViews(0);
        
        // 背景復元
        if (activity.backgroundMode == 0) {
            // The background is reapplied from backgroundMode after initViews.
            activity.backgroundView.setImageResource(2131034196);
            activity.backgroundType = 0;
        } else if (activity.backgroundMode == 1) {
            activity.backgroundView.setImageResource(2131034118);
            activity.backgroundType = 1;
        } else if (activity.backgroundMode == 2) {
            // If parsing or loading the saved path throws, the first built-in image is shown and
            // backgroundType becomes 0, while backgroundMode stays 2.
            try {
                Uri uri = Uri.parse(activity.backgroundPath);
                activity.backgroundView.setImageURI(uri);
                activity.backgroundType = 2;
            } catch (Exception e) {
                activity.backgroundView.setImageResource(2131034196);
                activity.backgroundType = 0;
            }
        }
        
        activity.leftLife = 一時1;
        activity.rightLife = 一時2;
        activity.refreshDisplay(0);
        
        SharedPreferences.Editor editor = activity.getSharedPreferences("pref", Activity.MODE_PRIVATE).edit();
        editor.putInt("skin", activity.skin);
        editor.apply();
    }
    
    /**
     * フォントタイプ選択
     */
    private void handleFontType(DialogInterface dialog, int which) {
        // Positions outside 0 to 3 leave fontFlag as it was, and that font is applied again.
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
        
        // Each font gets its own padding in pixels on both life texts. The default face clears the
        // padding.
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
        // This is the same "rs" check as in handleUndo.
        if (activity.getSharedPreferences("pref", Activity.MODE_PRIVATE).getInt("rs", 1) == 0) {
            activity.playSound(activity.soundBId);
        }
        
        // Both logs get a line break, so the next entries start on a new line.
        activity.rightLog = activity.rightLog + "\n";
        activity.leftLog = activity.leftLog + "\n";
        
        // Both lives and the previous-life pair all return to startLife.
        activity.leftLife = activity.rightLife = activity.previousLeftLife = activity.previousRightLife = activity.startLife;
        activity.refreshDisplay(1);
        
        // Player 0 becomes active, with the same colours handleUndo gives player 0.
        activity.leftLifeText.setTextColor(0xffffff00);
        activity.rightLifeText.setTextColor(0xffffffff);
        
        activity.leftNameView.setBackgroundColor(0xffff0000);
        activity.rightNameView.setBackgroundColor(0x300000ff);
        
        activity.currentPlayer = 0;
        
        activity.counterValue = 0;
        activity.counterView.setText("0");
        
        // History is reseeded exactly as at the bottom of handleUndo: logIndex 1, with start-life
        // entries for players 0 and 1.
        activity.logIndex = 1;
        activity.playerSlots[0].life = activity.playerSlots[1].life = activity.startLife;
        activity.playerSlots[0].index = 0;
        activity.playerSlots[1].index = 1;
    }
    
    /**
     * 1P名前入力（OK）
     */
    private void handle1PNameInput(DialogInterface dialog, int which) {
        // The preference is saved before the file step, so a failed file write still leaves the
        // name shown and stored.
        activity.leftNameView.setText(activity.inputField.getText().toString());
        activity.player1Name = activity.inputField.getText().toString();
        SharedPreferences.Editor editor = activity.getSharedPreferences("pref", Activity.MODE_PRIVATE).edit();
        editor.putString("player1", activity.player1Name);
        editor.apply();
        
        File file = new File("/data/data/" + activity.instance.getPackageName() + "/name.txt");
        try {
            // Opening the writer in append mode first creates name.txt when it is missing, so the
            // reader below does not fail on a new file.
            FileWriter fileWriter = new FileWriter(file, true);
            FileReader fileReader = new FileReader(file);
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            // name.txt holds comma-separated names. An empty file (readLine returns null) gets the
            // bare name; otherwise a leading comma is added. IOException is only printed.
            String line = bufferedReader.readLine();
            if (line == null) {
                fileWriter.write(activity.player1Name);
            } else {
                fileWriter.write("," + activity.player1Name);
            }
            bufferedReader.close();
            fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 2P名前入力（OK）
     */
    private void handle2PNameInput(DialogInterface dialog, int which) {
        // These are the same steps as handle1PNameInput, for player 2 and the "player2" key.
        activity.rightNameView.setText(activity.inputField.getText().toString());
        activity.player2Name = activity.inputField.getText().toString();
        SharedPreferences.Editor editor = activity.getSharedPreferences("pref", Activity.MODE_PRIVATE).edit();
        editor.putString("player2", activity.player2Name);
        editor.apply();
        
        File file = new File("/data/data/" + activity.instance.getPackageName() + "/name.txt");
        try {
            FileWriter fileWriter = new FileWriter(file, true);
            FileReader fileReader = new FileReader(file);
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            String line = bufferedReader.readLine();
            if (line == null) {
                fileWriter.write(activity.player2Name);
            } else {
                fileWriter.write("," + activity.player2Name);
            }
            bufferedReader.close();
            fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
