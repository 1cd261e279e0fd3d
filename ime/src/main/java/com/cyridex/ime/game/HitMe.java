/*
 * Runs a tap-the-raised-cell game over 20 image cells. A worker HandlerThread handles timing
 * messages, and two main-thread handlers update the screen. scoreHandler uses arg1 codes: 101
 * takes 5 points, 102 adds 10, 103 raises cell arg2, and 104 updates the log and score.
 * windowHandler restores a cell (arg1 0), ends the round (arg1 1) or shows a level-up toast (what
 * 2). The worker receives what codes: cell+100 after a raise, cell+201 after a hit, and 302 at
 * start. Static fields hold the shared state: keyIndex (100 means no raised cell), result, playing
 * and hitKeyIndex. Level settings come from resource arrays indexed by AppPreferences.gameLevel.
 */
package com.cyridex.ime.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyridex.ime.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HitMe extends Activity {

    /**
     * Indexed by cell: ymToDrawable holds each cell's raised image, animals its resting image.
     */
    static int[] ymToDrawable;
    static int[] animals;
    @SuppressWarnings("UseSparseArrays")
    static int keyIndex = 100;
    static int result = 0;
    static boolean playing = false;
    /**
     * Maps each character of the keyMaps string to its position; a repeated character keeps its
     * last position.
     */
    static Map<Character, Integer> ymToInt = new HashMap<>();
    static String levelKeys;
    /**
     * Valid only from 0 to hitKeyNames.length - 1; -1 means none, and buildStatus and appendLog
     * skip any out-of-range value.
     */
    static int hitKeyIndex = -1;
    private static String[] hitKeyNames;
    TextView scoreView;
    Button startView;
    @SuppressWarnings("FieldCanBeLocal")
    private Button endView;
    GameMessageHandler worker;
    int upWait;
    int downWait;
    int hintWait;
    /**
     * Both handlers are built with no Looper at field initialisation, so they run on the thread
     * that creates the activity.
     */
    Handler scoreHandler = new ScoreHandler(this);
    private Handler windowHandler = new WindowHandler(this);
    ArrayList<ImageView> grids = new ArrayList<>();
    /**
     * Static, so the log outlives the activity; loadLevel empties it.
     */
    private static StringBuilder log = new StringBuilder();
    Runnable sequencePlayer = new SequencePlayer(this);
    private int hitWait;

    void alertRes(String res) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(res).setCancelable(true).
                setPositiveButton("爽，今天到此为止了",
                        new ExitClickListener(this)).
                setNegativeButton("不爽，我要重来一次",
                        new RetryClickListener(this));
        builder.create().show();
    }

    private static boolean kaiShi = false;

    final void sendHitMessage(int i) {
        Message msg = scoreHandler.obtainMessage();
        msg.arg1 = 101;
        msg.arg2 = i;
        scoreHandler.sendMessage(msg);
    }

    final void sendMissMessage(int i) {
        Message msg = windowHandler.obtainMessage();
        msg.arg1 = 0;
        msg.arg2 = i;
        windowHandler.sendMessage(msg);
    }

    /**
     * Cancels the cell's pending messages, then queues i+201 on the worker after hitWait ms.
     */
    final void scheduleRestore(int i) {
        cancelCellMessages(i);
        worker.sendEmptyMessageDelayed(i + 201, hitWait);
    }

    /**
     * With 20 cells, lower timers use what 100 to 119 and restore timers use 201 to 220, so
     * neither range overlaps the other or the start code 302.
     */
    final void cancelCellMessages(int i) {
        worker.removeMessages(i + 100);
        worker.removeMessages(i + 201);
    }

    final void loadLevel() {
        log.setLength(0);
        String[] ymMaps = getResources().getStringArray(ArrayRes.keys);
        // Caps the level at the last entry; for example, with 5 entries a level of 7 becomes 4.
        // The level must not be negative, because no lower bound is applied.
        if (AppPreferences.gameLevel >= ymMaps.length) {
            AppPreferences.gameLevel = ymMaps.length - 1;
        }
        levelKeys = ymMaps[AppPreferences.gameLevel];

        String[] hints = getResources().getStringArray(ArrayRes.hints);
        // Comma-separated names per level; appendLog indexes them with hitKeyIndex.
        hitKeyNames = hints[AppPreferences.gameLevel].split(",");
        // Each wait array needs at least as many entries as the keys array, since the same level
        // index reads them all.
        upWait = getResources().getIntArray(ArrayRes.wait_openwindow)[AppPreferences.gameLevel];
        downWait = getResources().getIntArray(ArrayRes.wait_closewindow)[AppPreferences.gameLevel];
        hintWait = getResources().getIntArray(ArrayRes.wait_hint)[AppPreferences.gameLevel];
        hitWait = getResources().getIntArray(ArrayRes.wait_hit)[AppPreferences.gameLevel];
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.main);
        Intent intent = getIntent();
        // An optional "data" bundle sets the level from a decimal string under "message"; a
        // non-numeric string throws NumberFormatException.
        Bundle bundle = intent.getBundleExtra("data");
        if (bundle != null) {
            String lvl = bundle.getString("message");
            AppPreferences.gameLevel = Integer.parseInt(lvl);
        }
        loadLevel();
        String maps = getResources().getString(StringRes.keyMaps);
        loadDrawables();
        for (int i = 0; i < maps.length(); i++) {
            ymToInt.put(maps.charAt(i), i);
        }

        scoreView = (TextView) findViewById(IdRes.score);

        startView = (Button) findViewById(IdRes.start);
        endView = (Button) findViewById(IdRes.end);
        bindGrids();
        // Starts in the time-up state: every cell shows its animal and the start button is
        // visible.
        showTimeUp();
        scoreView.setText("第" + (AppPreferences.gameLevel + 1) + "节:");
        // Timing messages run on this separate thread; onDestroy quits its looper.
        HandlerThread workerThread = new HandlerThread("thread");
        workerThread.start();
        worker = new GameMessageHandler(this, workerThread.getLooper());

        startView.setOnClickListener(new StartClickListener(this));
        endView.setOnClickListener(new EndClickListener(this));
        // Each listener captures its cell's position, which matches its index in ymToDrawable and
        // animals.
        for (int i = 0; i < grids.size(); i++) {
            grids.get(i).setOnClickListener(new CellClickListener(this, i));
        }

    }

    @Override
    protected void onDestroy() {
        // Quitting drops any timing messages still queued.
        worker.getLooper().quit();
        super.onDestroy();
    }

    private void loadDrawables() {
        final int[] hitDrawables = new int[]{
                DrawableRes.a, DrawableRes.b, DrawableRes.cym, DrawableRes.d,
                DrawableRes.e, DrawableRes.f, DrawableRes.gym,
                DrawableRes.h, DrawableRes.i, DrawableRes.l, DrawableRes.mym,
                DrawableRes.n, DrawableRes.o, DrawableRes.r,
                DrawableRes.sym, DrawableRes.t, DrawableRes.u, DrawableRes.w,
                DrawableRes.yym, DrawableRes.z
        };

        final int[] animalDrawables = new int[]{
                DrawableRes.animal1a, DrawableRes.animal1b, DrawableRes.animal1c,
                DrawableRes.animal1d, DrawableRes.animal1e, DrawableRes.animal1f, DrawableRes.animal1g,
                DrawableRes.animal1h, DrawableRes.animal1i, DrawableRes.animal1l, DrawableRes.animal1m,
                DrawableRes.animal1n, DrawableRes.animal1o, DrawableRes.animal1r, DrawableRes.animal1s,
                DrawableRes.animal1t, DrawableRes.animal1u, DrawableRes.animal1w, DrawableRes.animal1y,
                DrawableRes.animal1z
        };
        ymToDrawable = hitDrawables;
        animals = animalDrawables;

    }

    private void bindGrids() {
        grids.add((ImageView) findViewById(IdRes.image1));
        grids.add((ImageView) findViewById(IdRes.image2));
        grids.add((ImageView) findViewById(IdRes.image3));
        grids.add((ImageView) findViewById(IdRes.image4));
        grids.add((ImageView) findViewById(IdRes.image5));
        grids.add((ImageView) findViewById(IdRes.image6));
        grids.add((ImageView) findViewById(IdRes.image7));
        grids.add((ImageView) findViewById(IdRes.image8));
        grids.add((ImageView) findViewById(IdRes.image9));
        grids.add((ImageView) findViewById(IdRes.image10));
        grids.add((ImageView) findViewById(IdRes.image11));
        grids.add((ImageView) findViewById(IdRes.image12));
        grids.add((ImageView) findViewById(IdRes.image13));
        grids.add((ImageView) findViewById(IdRes.image14));
        grids.add((ImageView) findViewById(IdRes.image15));
        grids.add((ImageView) findViewById(IdRes.image16));
        grids.add((ImageView) findViewById(IdRes.image17));
        grids.add((ImageView) findViewById(IdRes.image18));
        grids.add((ImageView) findViewById(IdRes.image19));
        grids.add((ImageView) findViewById(IdRes.image20));
    }

    private void showTimeUp() {
        Message msg = windowHandler.obtainMessage();
        msg.arg1 = 1;
        windowHandler.sendMessage(msg);
    }

    private void showLevelUp() {
        // An empty message has arg1 0 and arg2 0, so WindowHandler must test what == 2 before
        // arg1, or this would restore cell 0.
        windowHandler.sendEmptyMessage(2);
    }

    final void finishRound() {
        // Clearing playing first makes cell taps return at once while the queues are emptied.
        playing = false;
        worker.removeCallbacksAndMessages(null);
        scoreHandler.removeCallbacksAndMessages(null);
        // These sleeps block whichever thread calls finishRound for 32 ms each.
        SystemClock.sleep(32);
        showTimeUp();
        SystemClock.sleep(32);
        hitKeyIndex = -1;
        // Passing needs 60 points: for example, six hits with no misses, or seven hits and two
        // misses (70 - 10).
        if (result >= 60) {
            showLevelUp();
            AppPreferences.gameLevel++;
            // Reloads the level settings; at the top level loadLevel caps the incremented value
            // back to the last level.
            loadLevel();
        }
    }

    @NonNull
    public String buildStatus(boolean timeUp) {
        // For example, level index 0 with a score of 20 gives "第1节，得分：20".
        String base = "第" + (AppPreferences.gameLevel + 1) + "节，得分：";
        final String status = base + HitMe.result;
        // The hit log is appended only during play and only while hitKeyIndex is in range.
        return !timeUp && HitMe.hitKeyIndex >= 0
                && HitMe.hitKeyIndex < hitKeyNames.length ? status + " | " + log : status;
    }


    public void refreshCells() {
        for (int i = 0; i < grids.size(); i++) {
            // Resets all 20 cells, so animals must have at least grids.size() entries.
            grids.get(i)
                    .setImageDrawable(
                            getResources().getDrawable(animals[i]));
        }
    }

    @NonNull
    public String getStatus() {
        return buildStatus(false);
    }

    public void appendLog() {
        if (HitMe.hitKeyIndex >= 0
                && HitMe.hitKeyIndex < hitKeyNames.length) {
            log.append(hitKeyNames[HitMe.hitKeyIndex]);
        }
    }
}
