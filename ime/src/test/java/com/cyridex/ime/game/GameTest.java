/*
 * Plays HitMe rounds in real time and checks the keys it shows, scoring, levelling, the end dialog
 * and a level passed in the intent. play sleeps on the wall clock and then advances the main
 * looper by the same span, so the game's own thread and its posted screen updates stay in step.
 * start builds the activity, lets it settle, and presses start. playUntil polls in 20 ms steps, at
 * most 1000 times (about 20 s), and fails if the condition never holds. The game's state lives in
 * static fields, so setUp resets them before each test, and here a keyIndex of 100 is read as no
 * key showing.
 */
package com.cyridex.ime.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;

import com.cyridex.ime.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    private HitMe game;

    @Before
    public void setUp() {
        // Vibration is switched on, so every hit and miss leaves a pattern to check.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setVibratorEnabled(true);
        AppPreferences.gameLevel = 0;
        HitMe.result = 0;
    }

    /**
     * A round's thread sleeps a step before it sees the round has ended: it is let go, so that
     * it plays into no later test.
     */
    @After
    public void tearDown() {
        if (game != null) {
            HitMe.playing = false;
            play(game.upWait + 200);
        }
    }

    private void start() {
        game = Robolectric.buildActivity(HitMe.class).setup().get();
        // The 20 ms pause lets the start-up work posted by setup run before the start button is
        // pressed.
        play(20);
        game.findViewById(IdRes.start).performClick();
    }

    /**
     * Lets the game run for about ms, its clock going with the wall clock.
     */
    private void play(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of cutting the step short.
            throw new AssertionError(e);
        }
        // With ms of 0, only tasks due now run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void playUntil(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            play(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private ImageView cell(int index) {
        return game.grids.get(index);
    }

    private int image(int index) {
        return shadowOf(cell(index).getDrawable()).getCreatedFromResId();
    }

    private String text() {
        return game.scoreView.getText().toString();
    }

    @Test
    public void aRoundShowsTheLevelsKeysOneAfterAnother() {
        start();
        String keyMaps = game.getString(StringRes.keyMaps);
        List<Integer> shown = new ArrayList<>();
        playUntil(() -> {
            // A key is recorded each time the shown index changes, and while it shows its cell
            // must carry that key's drawable.
            if (HitMe.keyIndex != 100 && (shown.isEmpty() || shown.get(shown.size() - 1) != HitMe.keyIndex)) {
                shown.add(HitMe.keyIndex);
                assertEquals(HitMe.ymToDrawable[HitMe.keyIndex], image(HitMe.keyIndex));
            }
            return game.startView.getVisibility() == View.VISIBLE;
        });
        StringBuilder keys = new StringBuilder();
        for (int index : shown) {
            // Indices map to letters through keyMaps, so level 0 shows n, i, h, c, w, o in that
            // order.
            keys.append(keyMaps.charAt(index));
        }
        assertEquals("nihcwo", keys.toString());
        // When the round ends, the n cell shows animal1n.
        assertEquals(DrawableRes.animal1n, image(keyMaps.indexOf('n')));
    }

    @Test
    public void aHitScoresTenAndAMissCostsFive() {
        start();
        playUntil(() -> HitMe.keyIndex != 100);
        int key = HitMe.keyIndex;
        cell(key).performClick();
        play(0);
        assertEquals(DrawableRes.me, image(key));
        assertArrayEquals(new long[]{10, 50}, vibration());
        // In a 20-cell grid this is always a different cell; for example, 19 wraps to 0.
        int other = (key + 1) % 20;
        cell(other).performClick();
        play(0);
        assertEquals(DrawableRes.hitme, image(other));
        assertArrayEquals(new long[]{100, 200, 100, 200}, vibration());
        // A hit adds 10 and a miss takes 5, so the score is 5 and the text ends with the word for
        // the keys so far.
        assertEquals("第1节，得分：5 | 你n", text());
    }

    private long[] vibration() {
        return shadowOf(game.getSystemService(Vibrator.class)).getPattern();
    }

    @Test
    public void sixtyPointsRaiseTheLevelAndEndClosesTheGame() {
        start();
        playUntil(() -> {
            if (HitMe.keyIndex != 100) {
                // Hitting every key shown brings the round to 60 points, which raises the level to
                // 1 and shows 第2节.
                cell(HitMe.keyIndex).performClick();
            }
            return game.startView.getVisibility() == View.VISIBLE;
        });
        assertEquals("恭喜，升级了！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppPreferences.gameLevel);
        assertEquals("时间到，第2节，得分：60", text());

        game.findViewById(IdRes.start).performClick();
        // The end button is pressed only once the second round is playing.
        playUntil(() -> HitMe.playing);
        game.findViewById(IdRes.end).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button stops the round but keeps the activity open; the positive one below
        // closes it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        play(0);
        assertFalse(HitMe.playing);
        assertEquals(View.VISIBLE, game.startView.getVisibility());
        assertFalse(game.isFinishing());
        game.findViewById(IdRes.end).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
                .performClick();
        play(0);
        assertTrue(game.isFinishing());
    }

    @Test
    public void theLevelMayComeInTheIntent() throws InterruptedException {
        Bundle data = new Bundle();
        // The level comes as the string 1 under message inside the bundle extra named data, and
        // the game starts at 第2节 with that level's keys.
        data.putString("message", "1");
        ActivityController<HitMe> controller = Robolectric.buildActivity(HitMe.class, new Intent(
                RuntimeEnvironment.getApplication(), HitMe.class).putExtra("data", data)).setup();
        HitMe game = controller.get();
        play(0);
        assertEquals("时间到，第2节，得分：0", game.scoreView.getText().toString());
        assertEquals("buhcleni", HitMe.levelKeys);
        // Closing the game ends its worker thread.
        Thread worker = game.worker.getLooper().getThread();
        controller.destroy();
        worker.join(5000);
        assertFalse(worker.isAlive());
    }
}
