/*
 * Keeps the IME's user settings in static fields: skin and emoji choices and files, the shift-key
 * choice, a score, the game level and several feature toggles. getInstance saves the system
 * Vibrator and returns one shared instance. The first call builds it, and load() then copies every
 * stored value from the default SharedPreferences into the statics. Setters change memory only;
 * nothing is stored until save() writes every persisted field and commits. The skin and emoji path
 * and timestamp fields and gameLevel are public statics that other classes change directly, and
 * save() stores those values too. gameFlag is neither loaded nor saved, so it lasts only as long
 * as the process.
 */
package com.cyridex.ime;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Vibrator;
import android.preference.PreferenceManager;

import java.io.File;

public class AppPreferences {
    /**
     * Replaced on every getInstance call; the vibrate helpers use it.
     */
    static Vibrator vibrator;
    public static long skinLastModified;
    public static String skinPath;
    public static long emojiLastModified;
    public static String emojiPath;
    /**
     * Zero-based game level; HitMe reads it, advances it and lowers it to the highest level its
     * resources define.
     */
    public static int gameLevel;
    private static AppPreferences instance = null;
    /**
     * Counts getInstance calls; this class only ever increments it.
     */
    private static int refCount = 0;
    private static SharedPreferences preferences = null;

    // 皮肤
    private static int skinChoose;
    private static boolean skinNeedChange;

    // Emoji表情图片
    private static int emojiChoose;
    private static boolean emojiNeedChange;

    // 上档或者锁定
    private static int upkeyChoose;

    // 分数
    private static long gradePoint;

    private static boolean gameFlag;
    private static boolean openComic;
    private static boolean drawGesture;
    private static boolean vibratorEnabled;
    private static boolean updateEnabled;

    /**
     * Stores the preferences in the static field before load() reads from them, so the order of
     * these two lines matters.
     */
    protected AppPreferences(SharedPreferences preferences) {
        AppPreferences.preferences = preferences;
        load();
    }

    // 初始化AppPreferences和Vibrator
    public static AppPreferences getInstance(Context ctx) {
        // 获取震动提示器
        vibrator = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
        // 初始化AppPreferences
        return createInstance(PreferenceManager.getDefaultSharedPreferences(
                ctx.getApplicationContext()));
    }

    private static AppPreferences createInstance(SharedPreferences preferences) {
        if (instance == null) {
            instance = new AppPreferences(preferences);
        }
        // Checks that later callers pass the same preferences object as the first call; it runs
        // only when Java assertions are enabled.
        assert (preferences == AppPreferences.preferences);
        ++refCount;
        return instance;
    }

    /**
     * 长震动
     */
    public static void vibrateLong(Context ctx) {
        // Going through getInstance also refreshes the static vibrator that the call below uses.
        AppPreferences appPreferences = AppPreferences.getInstance(ctx);
        if (!appPreferences.isVibratorEnabled()) {
            return;
        }
        // Read as alternating off and on times: wait 100 ms, vibrate 200 ms, wait 100 ms, vibrate
        // 200 ms; a repeat index of -1 plays it once.
        long[] pattern = {100, 200, 100, 200};
        vibrator.vibrate(pattern, -1);
    }

    /**
     * 短震动
     */
    public static void vibrateShort(Context ctx) {
        AppPreferences appPreferences = AppPreferences.getInstance(ctx);
        if (!appPreferences.isVibratorEnabled()) {
            return;
        }
        // Waits 10 ms and then vibrates for 50 ms, once.
        long[] pattern = {10, 50};
        vibrator.vibrate(pattern, -1);
    }

    private void load() {
        skinChoose = preferences.getInt("SkinChoose", 0);
        skinNeedChange = preferences.getBoolean("SkinNeedChange", false);
        skinLastModified = preferences.getLong("SkinLastModified", 0L);
        skinPath = preferences.getString("SkinPath", "");

        emojiChoose = preferences.getInt("EMOJI_CHOOSE_KEY", 0);
        emojiNeedChange = preferences.getBoolean(
                "EMOJI_NEED_CHANGE_KEY", false);
        emojiLastModified = preferences.getLong(
                "EMOJI_LAST_MODIFIED_KEY", 0L);
        emojiPath = preferences.getString("EMOJI_PATH_KEY", "");

        upkeyChoose = preferences.getInt("UpkeyChoose", 0);
        gradePoint = preferences.getLong("GradePoint", 0L);

        updateEnabled = preferences.getBoolean("Update", true);
        gameLevel = preferences.getInt("GameLevel", 0);

        // OpenComic defaults to false on API 13 and lower and to true on newer systems; a stored
        // value overrides either default.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR2) {
            openComic = preferences.getBoolean("OpenComic", false);
        } else {
            openComic = preferences.getBoolean("OpenComic", true);
        }

        drawGesture = preferences.getBoolean("DrawGesture", true);
        vibratorEnabled = preferences.getBoolean("Vibrator", true);
    }

    /**
     * commit() writes synchronously on the calling thread. Its success result is ignored, so a
     * failed write goes unreported.
     */
    public void save() {
        SharedPreferences.Editor editor = preferences.edit();

        editor.putInt("SkinChoose", skinChoose);
        editor.putBoolean("SkinNeedChange", skinNeedChange);
        editor.putLong("SkinLastModified", skinLastModified);
        editor.putString("SkinPath", skinPath);

        editor.putInt("EMOJI_CHOOSE_KEY", emojiChoose);
        editor.putBoolean("EMOJI_NEED_CHANGE_KEY", emojiNeedChange);
        editor.putLong("EMOJI_LAST_MODIFIED_KEY", emojiLastModified);
        editor.putString("EMOJI_PATH_KEY", emojiPath);

        editor.putInt("UpkeyChoose", upkeyChoose);

        editor.putBoolean("OpenComic", openComic);

        editor.putBoolean("DrawGesture", drawGesture);
        editor.putBoolean("Vibrator", vibratorEnabled);
        editor.putLong("GradePoint", gradePoint);
        editor.putBoolean("Update", updateEnabled);
        editor.putInt("GameLevel", gameLevel);
        editor.commit();
    }

    public void setSkinChoose(int skinChoose) {
        AppPreferences.skinChoose = skinChoose;
    }

    public void setGradePoint(long gradePoint) {
        AppPreferences.gradePoint = gradePoint;
    }

    public void setUpdateEnabled(boolean updateEnabled) {
        // The comparison only skips assigning an equal value; no other side effect depends on it.
        if (AppPreferences.updateEnabled != updateEnabled) {
            AppPreferences.updateEnabled = updateEnabled;
        }
    }

    public void setUpkeyChoose(int upkeyChoose) {
        AppPreferences.upkeyChoose = upkeyChoose;
    }

    public void setOpenComic(boolean openComic) {
        if (AppPreferences.openComic != openComic) {
            AppPreferences.openComic = openComic;
        }
    }

    public boolean isUpdateEnabled() {
        return updateEnabled;
    }

    public void setDrawGesture(boolean drawGesture) {
        if (AppPreferences.drawGesture != drawGesture) {
            AppPreferences.drawGesture = drawGesture;
        }
    }

    public boolean isOpenComic() {
        return openComic;
    }

    public void setVibratorEnabled(boolean vibratorEnabled) {
        if (AppPreferences.vibratorEnabled != vibratorEnabled) {
            AppPreferences.vibratorEnabled = vibratorEnabled;
        }
    }

    public boolean isDrawGesture() {
        return drawGesture;
    }

    public void setGameFlag(boolean gameFlag) {
        AppPreferences.gameFlag = gameFlag;
    }

    public boolean isVibratorEnabled() {
        return vibratorEnabled;
    }

    public long getGradePoint() {
        return gradePoint;
    }

    public void setSkinNeedChange(boolean skinNeedChange) {
        if (AppPreferences.skinNeedChange != skinNeedChange) {
            AppPreferences.skinNeedChange = skinNeedChange;
        }
    }

    public boolean isGameFlag() {
        return gameFlag;
    }

    public int getSkinChoose() {
        return skinChoose;
    }

    public boolean isSkinNeedChange() {
        return skinNeedChange;
    }

    /**
     * Checks the file system on each call, so it notices a skin file deleted after the path was
     * loaded.
     */
    public boolean hasSkinFile() {
        return new File(skinPath).exists();
    }

    public int getUpkeyChoose() {
        return upkeyChoose;
    }
}
