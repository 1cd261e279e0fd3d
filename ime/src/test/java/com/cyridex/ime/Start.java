/*
 * Each test builds one screen, prints its visible text, and saves a picture of it. show walks the
 * view tree through print, then draws the screen into a bitmap of its own size and writes it as a
 * PNG. keyboard binds the input method to the settings screen's text field and feeds it the keys
 * property, one char at a time, before showing the keyboard's window. Native graphics mode lets
 * the bitmap hold the drawn pixels.
 */
package com.cyridex.ime;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyridex.ime.game.HitMe;
import com.cyridex.ime.game.IdRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Starts each program as Android does, with Robolectric as the host, prints what its screen
 * shows and writes a picture of it to target/: mvn test -Dtest=Start#settings (or #game, or
 * #keyboard, which types -Dkeys=... into the settings screen's text field).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void settings() throws IOException {
        show(Robolectric.buildActivity(SettingsActivity.class).setup().get().getWindow()
                .getDecorView(), "settings");
    }

    @Test
    public void game() throws IOException {
        HitMe game = Robolectric.buildActivity(HitMe.class).setup().get();
        // Host.idle lets the game's start-up work run before the screen is drawn.
        Host.idle();
        show(game.getWindow().getDecorView(), "game");
    }

    @Test
    public void keyboard() throws IOException {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        MySoftKeyboard keyboard = Host.bindKeyboard(settings.findViewById(IdRes.ime_text));
        // The default is an empty string, so without -Dkeys nothing is typed.
        for (char key : System.getProperty("keys", "").toCharArray()) {
            keyboard.onKey(key, new int[]{key});
        }
        show(keyboard.getWindow().getWindow().getDecorView(), "keyboard");
    }

    private static void show(View screen, String name) throws IOException {
        print(screen);
        // The screen must already be laid out; a width or height of zero makes createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The target directory must already exist, or opening the stream fails.
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file.getAbsolutePath());
    }

    private static void print(View view) {
        // A view that is not visible is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Button and EditText both extend TextView, so they are tested first. A TextView with no
        // text matches no branch and prints nothing.
        if (view instanceof Button) {
            System.out.println("[" + ((Button) view).getText() + "]");
        } else if (view instanceof EditText) {
            System.out.println("text field: " + ((EditText) view).getText() + " ("
                    + ((EditText) view).getHint() + ")");
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof KeyboardView) {
            StringBuilder keys = new StringBuilder("keys:");
            for (Keyboard.Key key : ((KeyboardView) view).getKeyboard().getKeys()) {
                // A key with no label is shown by its primary code in brackets, for example (10)
                // for enter.
                keys.append(' ').append(key.label != null ? key.label : "(" + key.codes[0] + ")");
            }
            System.out.println(keys);
        } else if (view instanceof CandidateView) {
            StringBuilder rows = new StringBuilder("candidates:");
            // Each row begins with a bar, so a row with no words still shows as an empty pair of
            // bars.
            for (List<WordItem> row : ReflectionHelpers.<List<List<WordItem>>>getField(view,
                    "lineSuggestions")) {
                rows.append(" |");
                for (WordItem item : row) {
                    rows.append(' ').append(item.word);
                }
            }
            System.out.println(rows);
        } else if (view instanceof ViewGroup) {
            // Other groups are walked in child order; leaf views of kinds not listed here print
            // nothing.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
