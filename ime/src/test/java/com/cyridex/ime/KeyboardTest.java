/*
 * Drives the input method against a real EditText under Robolectric and checks what it types,
 * composes and lists on its candidate bar. Each test starts from Host.newProcess and an activity
 * holding the editor, then calls bind, which attaches the keyboard and finds the CandidateView in
 * its window. type, rows and tapItem all use the keyboard and bar that bind stores, so they only
 * work after it. Keys go straight to onKey. The bar's rows and drawn rectangles are read through
 * reflection, so a tap lands where the bar last drew the item.
 */
package com.cyridex.ime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.inputmethodservice.Keyboard;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cyridex.ime.game.DrawableRes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeyboardTest {

    private EditText editor;
    private MySoftKeyboard keyboard;
    private CandidateView bar;

    @Before
    public void setUp() {
        Host.newProcess();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        editor = new EditText(activity);
        activity.setContentView(editor);
    }

    private void bind() {
        // Any editor settings, such as single line or IME options, must be applied before this
        // call, because they are what the keyboard sees when it binds.
        keyboard = Host.bindKeyboard(editor);
        bar = Host.find(keyboard.getWindow().getWindow().getDecorView(), CandidateView.class);
    }

    private void type(String keys) {
        for (char key : keys.toCharArray()) {
            // Each char is passed both as the primary code and as the only entry of the codes
            // array, the shape onKey receives from a real key press.
            keyboard.onKey(key, new int[]{key});
        }
    }

    /**
     * The words of the bar's rows as the view lists them.
     */
    private List<List<WordItem>> rows() {
        // The field is named by a string, so renaming it in CandidateView breaks these tests at
        // run time rather than at compile time.
        return ReflectionHelpers.getField(bar, "lineSuggestions");
    }

    /**
     * Draws the bar, as the window does, and taps the item'th drawn item of the row.
     */
    private void tapItem(int row, int item) {
        // lineRects are read only after this draw, so the rectangles match the rows now listed
        // rather than whatever an earlier draw left behind.
        bar.draw(new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(),
                Bitmap.Config.ARGB_8888)));
        List<List<Rect>> rects = ReflectionHelpers.getField(bar, "lineRects");
        Rect rect = rects.get(row).get(item);
        // Tapping the exact centre keeps the point inside the rectangle even when an item is
        // narrow.
        Host.tap(bar, rect.exactCenterX(), rect.exactCenterY());
    }

    @Test
    public void showsKeysAndCandidatesWithTheEditorsActionOnEnter() {
        editor.setSingleLine();
        editor.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        bind();
        LatinKeyboardView keys = Host.find(keyboard.getWindow().getWindow().getDecorView(),
                LatinKeyboardView.class);
        assertTrue(keys.getKeyboard() instanceof ActionKeyboard);
        assertNotNull(bar);
        Keyboard.Key enter = null;
        // Code 10 is the newline that the enter key sends. If several keys match, the last one is
        // kept; if none matches, enter stays null and the icon check below fails with a
        // NullPointerException.
        for (Keyboard.Key key : keys.getKeyboard().getKeys()) {
            if (key.codes[0] == 10) {
                enter = key;
            }
        }
        // The shadow reports the resource the icon was built from, which shows that the enter key
        // took the search action set on the editor.
        assertEquals(DrawableRes.search, shadowOf(enter.icon).getCreatedFromResId());
    }

    @Test
    public void typingListsTheCharactersOfInitialAndFinal() {
        bind();
        type("ni");
        assertEquals("你", bar.getTopCandidate().word);
        // While composing, the editor shows the raw letters and the bar shows the characters for
        // them.
        assertEquals("ni", editor.getText().toString());
        type("hc");
        assertEquals("你好", bar.getTopCandidate().word);
        // composing keeps all four letters across both syllables, ni and hc, while the top
        // candidate becomes the two-character word.
        assertEquals("nihc", keyboard.composing.toString());
    }

    @Test
    public void deleteSpaceAndEnterActOnTheTypedCodesFirst() {
        bind();
        type("nix");
        // The first delete removes only the x from typedCodes and leaves the editor's committed
        // text alone.
        keyboard.onKey(Keyboard.KEYCODE_DELETE, null);
        assertEquals("ni", keyboard.typedCodes.toString());
        // Space commits the top candidate 你 in place of the letters.
        keyboard.onKey(' ', null);
        assertEquals("你", editor.getText().toString());
        type("ab");
        // Enter commits the raw letters ab, not a candidate, which gives 你ab.
        keyboard.onKey(10, null);
        assertEquals("你ab", editor.getText().toString());
        keyboard.onKey(' ', null);
        // The space adds one character, and the two deletes remove it and then the b, which gives
        // 你a with nothing left composing.
        keyboard.onKey(Keyboard.KEYCODE_DELETE, null);
        keyboard.onKey(Keyboard.KEYCODE_DELETE, null);
        assertEquals("你a", editor.getText().toString());
        assertEquals("", keyboard.composing.toString());
    }

    @Test
    public void aPickedCandidateIsCommittedAndLearned() {
        bind();
        type("ni");
        // The last listed item is picked so that learning is visible: after the commit it moves up
        // to index 1 of the row when ni is typed again.
        List<WordItem> listed = rows().get(0);
        WordItem last = listed.get(listed.size() - 1);
        tapItem(0, listed.size() - 1);
        assertEquals(last.word, editor.getText().toString());
        // The list is read again only after Host.drain, so the assertion below depends on whatever
        // work the drain lets finish.
        Host.drain();
        type("ni");
        assertEquals(last.word, rows().get(0).get(1).word);
    }

    @Test
    public void withNothingTypedTheBarShowsDefaultsAndDigits() {
        bind();
        // With nothing typed, row 0 starts with 你, row 1 with 我, and row 2 lists digits with 3 in
        // third place.
        assertEquals("你", rows().get(0).get(0).word);
        assertEquals("我", rows().get(1).get(0).word);
        assertEquals("3", rows().get(2).get(2).word);
        tapItem(2, 2);
        assertEquals("3", editor.getText().toString());
        // After 3 is committed, row 0 leads with 年, so the bar's next list follows the text just
        // committed.
        assertEquals("年", rows().get(0).get(0).word);
    }

    @Test
    @Config(qualifiers = "land")
    public void inLandscapeTheBarHasFiveRowsWithEmoji() {
        bind();
        int lineHeight = ReflectionHelpers.getField(bar, "lineHeight");
        // Bar height divided by line height gives the rows that fit, 5 in landscape, while the
        // list holds 10 rows. The rows beyond those that fit are not drawn at once, and row 6
        // holds a value from emojiMap.
        assertEquals(5, bar.getHeight() / lineHeight);
        List<List<WordItem>> rows = rows();
        assertEquals(10, rows.size());
        assertTrue(keyboard.emojiMap.containsValue(rows.get(6).get(0)));
    }
}
