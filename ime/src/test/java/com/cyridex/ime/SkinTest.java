/*
 * Checks that the skin package chosen on the settings screen colours the candidate bar, that a
 * file which is not a package is logged and ignored, and that the package holds every resource of
 * the R class it was built with. chooseSkin writes the path and runs the skin list's listener on a
 * fresh SettingsActivity. It must come before startKeyboard, which binds a new keyboard whose bar
 * then reads its colours. The bar's colour fields are read by name through reflection.
 */
package com.cyridex.ime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.cyridex.ime.game.StringRes;
import com.cyridex.skin.SkinLoadCallback;
import com.cyridex.skin.SkinLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SkinTest {

    /**
     * The skin package that the build makes from skin/.
     */
    private static final String SKIN = new File("target/skin.apk").getAbsolutePath();

    private final Application context = RuntimeEnvironment.getApplication();
    private MySoftKeyboard keyboard;

    @Before
    public void setUp() {
        Host.newProcess();
    }

    /**
     * Sets the SkinPath preference, which nothing in the app writes, and chooses skin 1 on the
     * settings screen.
     */
    private boolean chooseSkin(String path) {
        // commit writes synchronously, so the path is stored before the settings screen below
        // reads it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("SkinPath", path)
                .commit();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ListPreference skin = (ListPreference) settings.findPreference(settings.getString(StringRes.key_skin));
        // Only the listener's verdict is returned; the list's value itself is not set here.
        return skin.getOnPreferenceChangeListener().onPreferenceChange(skin, "1");
    }

    private CandidateView startKeyboard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText editor = new EditText(activity);
        activity.setContentView(editor);
        keyboard = Host.bindKeyboard(editor);
        return Host.find(keyboard.getWindow().getWindow().getDecorView(), CandidateView.class);
    }

    private static int color(CandidateView bar, String name) {
        // The field is read as an int, so the comparisons below are against ARGB values.
        return ReflectionHelpers.getField(bar, name);
    }

    @Test
    public void theChosenSkinPackageColoursTheCandidateBar() {
        assertTrue(chooseSkin(SKIN));
        CandidateView bar = startKeyboard();
        // All three colours come from the skin package rather than the app's own resources.
        assertEquals(0xFF263238, color(bar, "backgroundColor"));
        assertEquals(0xFFFFEB3B, color(bar, "recommendedColor"));
        assertEquals(0xFF607D8B, color(bar, "lineColor"));
    }

    @Test
    public void aFileThatIsNoSkinIsLoggedAndTheBarKeepsItsOwnColours() throws IOException {
        File notSkin = new File(context.getFilesDir(), "skin.apk");
        // The file exists but holds plain text, so loading it must fail rather than find nothing.
        try (FileWriter out = new FileWriter(notSkin)) {
            out.write("not a package");
        }
        assertTrue(chooseSkin(notSkin.getPath()));
        CandidateView bar = startKeyboard();
        // The failure is logged under the tag cyridex with the message loadSkinFail.
        assertTrue(ShadowLog.getLogsForTag("cyridex").stream()
                .anyMatch(log -> log.msg.equals("loadSkinFail")));
        // After the failed load, the bar keeps the colours from the app's own R.
        assertEquals(context.getColor(R.color.candidate_background), color(bar, "backgroundColor"));
        assertEquals(context.getColor(R.color.candidate_recommended), color(bar, "recommendedColor"));
        // The keyboard still composes after the failure; here the codes array is null, unlike in
        // the key presses KeyboardTest sends.
        keyboard.onKey('n', null);
        keyboard.onKey('i', null);
        assertEquals("你", bar.getTopCandidate().word);
    }

    @Test
    public void theSkinPackageHoldsTheResourcesOfItsCommittedR() throws IllegalAccessException {
        SkinLoader loader = new SkinLoader();
        // The callbacks do nothing, and the resources are read right after load returns, so the
        // test relies on load having finished by then.
        loader.load(context, SKIN, new SkinLoadCallback() {
            @Override
            public void onSkinLoadStart() {
            }

            @Override
            public void onSkinLoadSuccess() {
            }

            @Override
            public void onSkinLoadFail() {
            }
        });
        Resources skin = loader.getResources();
        assertEquals(com.cyridex.skin.ime.R.class.getPackage().getName(), loader.getPackageName());
        int count = 0;
        // Every field of every nested R class must resolve, by id, to the name package:type/field
        // in the loaded resources.
        for (Class<?> type : com.cyridex.skin.ime.R.class.getClasses()) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                assertEquals(loader.getPackageName() + ":" + type.getSimpleName() + "/" + field.getName(),
                        skin.getResourceName(id));
                count++;
            }
        }
        // The count pins the size of the R class, so adding or removing a skin resource without
        // changing this number fails the test.
        assertEquals(12, count);
        assertEquals("青红皮肤", skin.getString(com.cyridex.skin.ime.R.string.app_name));
    }
}
