/*
 * Exercises SettingsActivity in its three states (not enabled, enabled but not in use, in use),
 * along with its preferences, skin list, store link, sharing and WeChat reply screen. PickerShadow
 * adds the picker that Robolectric's InputMethodManager leaves out. enable fills the enabled input
 * method list, and binding a keyboard to an editor makes it the one in use. setUp starts a new
 * process and clears the game flag before any activity is built. launch must come before shown,
 * and before any lookup of views or preferences, because they use the activity it stores. choose
 * mirrors the list dialog: it asks the listener first and stores the value only when the listener
 * agrees.
 */
package com.cyridex.ime;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cyridex.ime.game.IdRes;
import com.cyridex.ime.game.StringRes;
import com.cyridex.ime.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SettingsTest.PickerShadow.class)
public class SettingsTest {

    /**
     * The system's input method picker, which Robolectric leaves out: it records that it opened.
     */
    @Implements(InputMethodManager.class)
    public static class PickerShadow extends ShadowInputMethodManager {
        /**
         * Static because Robolectric creates the shadow instance itself, so the test reads the
         * flag without holding a reference to it.
         */
        static boolean shown;

        @Implementation
        protected void showInputMethodPicker() {
            // Only the call is recorded; no picker UI exists under the test.
            shown = true;
        }
    }

    private final Application context = RuntimeEnvironment.getApplication();
    private SettingsActivity settings;

    @Before
    public void setUp() {
        Host.newProcess();
        // The flag is cleared through AppPreferences before any activity exists, so every test
        // starts with it off.
        AppPreferences.getInstance(context).setGameFlag(false);
    }

    /**
     * The user has ticked this input method in the system's settings.
     */
    private void enable() {
        // Lists this package's MySoftKeyboard as enabled; until this runs the shadow reports no
        // enabled input methods.
        shadowOf(context.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(
                Collections.singletonList(new InputMethodInfo(context.getPackageName(),
                        MySoftKeyboard.class.getName(), "青红输入法", null)));
    }

    private ActivityController<SettingsActivity> launch() {
        ActivityController<SettingsActivity> controller =
                Robolectric.buildActivity(SettingsActivity.class).setup();
        settings = controller.get();
        return controller;
    }

    /**
     * What a list's dialog does when an entry is tapped: the value is kept only if accepted.
     */
    private static boolean choose(ListPreference list, String value) {
        // The listener's return value decides acceptance, and a refused value leaves the list
        // unchanged, as the preference dialog does.
        boolean accepted = list.getOnPreferenceChangeListener().onPreferenceChange(list, value);
        if (accepted) {
            list.setValue(value);
        }
        return accepted;
    }

    private boolean shown(int id) {
        // Only VISIBLE counts as shown, so GONE and INVISIBLE both read as hidden.
        return settings.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void notEnabledItOffersTheSystemsInputMethodSettings() {
        ActivityController<SettingsActivity> controller = launch();
        // Each return of the focus polls the status on a thread that ends with the poll.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        for (int i = 0; i < 3; i++) {
            // Three losses and returns of focus start three polls.
            controller.windowFocusChanged(false).windowFocusChanged(true);
        }
        // This waits until no new thread whose name starts with pool- is still alive, so the
        // visibility checks run after every poll has ended.
        Host.waitFor(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(thread -> !before.contains(thread) && thread.getName().startsWith("pool-")));
        assertTrue(shown(IdRes.enable_button));
        assertFalse(shown(IdRes.ime_button) || shown(IdRes.game_button) || shown(IdRes.ime_text));
        settings.findViewById(IdRes.enable_button).performClick();
        // The enable button starts the system's input method settings for a result.
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS,
                shadowOf(settings).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void enabledButNotInUseItOpensThePicker() {
        enable();
        launch();
        assertTrue(shown(IdRes.ime_button));
        assertFalse(shown(IdRes.enable_button) || shown(IdRes.game_button));
        // Enabled but not in use, only the ime button shows, and clicking it opens the picker.
        settings.findViewById(IdRes.ime_button).performClick();
        assertTrue(PickerShadow.shown);
    }

    @Test
    public void inUseItShowsTheGameAndTheTextFieldThenTheRank() {
        enable();
        Activity editorHost = Robolectric.buildActivity(Activity.class).setup().get();
        EditText editor = new EditText(editorHost);
        editorHost.setContentView(editor);
        // Binding the keyboard to an editor is done before launch, so the screen opens in its
        // in-use state.
        Host.bindKeyboard(editor);
        ActivityController<SettingsActivity> controller = launch();
        assertTrue(shown(IdRes.game_button) && shown(IdRes.weichat_button) && shown(IdRes.ime_text));
        assertFalse(shown(IdRes.rank));

        // Level 1 with 600 points is the case tested; the rank appears only after pause and
        // resume, which is where the screen re-reads these values.
        AppPreferences.gameLevel = 1;
        AppPreferences.getInstance(context).setGradePoint(600);
        controller.pause().resume();
        assertTrue(shown(IdRes.rank));
        // The rank text and the upgrade toast both name 举人 for these values.
        assertEquals("您当前的等级为：举人", ((TextView) settings.findViewById(IdRes.rank)).getText());
        assertEquals("恭喜你已升级为：举人", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void preferencesAreSavedOnPauseAndShownOnResume() {
        ActivityController<SettingsActivity> controller = launch();
        CheckBoxPreference vibrator = (CheckBoxPreference) settings.findPreference(
                settings.getString(StringRes.vibrator));
        ListPreference upKey = (ListPreference) settings.findPreference(settings.getString(StringRes.key_up));
        vibrator.setChecked(false);
        // The up-key list accepts 1, and its summary afterwards reads 锁定.
        assertTrue(choose(upKey, "1"));
        controller.pause();
        // The box is set back after the pause, so the resume shows the value saved at the pause
        // rather than this one.
        vibrator.setChecked(true);
        controller.resume();
        assertFalse(vibrator.isChecked());
        assertEquals("锁定", upKey.getSummary());
        // The saved value is read from the default SharedPreferences under the key Vibrator.
        assertFalse(android.preference.PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("Vibrator", true));
        CheckBoxPreference update = (CheckBoxPreference) settings.findPreference(
                settings.getString(StringRes.update));
        // Accepting the update box writes one log entry under the update SDK's tag.
        assertTrue(update.getOnPreferenceChangeListener().onPreferenceChange(update, true));
        assertEquals(1, ShadowLog.getLogsForTag("BDAutoUpdateSDK").size());
    }

    @Test
    public void aSkinChoiceNeedsItsFileOrTheKeyboardInUse() {
        launch();
        ListPreference skin = (ListPreference) settings.findPreference(settings.getString(StringRes.key_skin));
        // A skin path that names no file makes choice 1 fail, and the refusal vibrates with the
        // long pattern.
        AppPreferences.skinPath = "/no/such/skin.apk";
        assertFalse(choose(skin, "1"));
        assertArrayEquals(new long[]{100, 200, 100, 200},
                shadowOf(context.getSystemService(Vibrator.class)).getPattern());
        // Choice 2 is refused while the keyboard is not the default input method.
        assertFalse(choose(skin, "2"));
        // The setting names this package's MySoftKeyboard as the default input method.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                context.getPackageName() + "/.MySoftKeyboard");
        // The result of this choose is not checked. What the asserts below prove is that the list
        // value and the stored choice both read 1, with the summary 皮肤文件.
        choose(skin, "2");
        assertEquals("1", skin.getValue());
        assertEquals(1, AppPreferences.getInstance(context).getSkinChoose());
        assertEquals("皮肤文件", skin.getSummary());
    }

    @Test
    public void theMarketButtonOpensTheStoreElseTheDownloadPageElseSaysWhereToLook() {
        launch();
        // With checkActivities on, starting an activity that nothing resolves fails. So with no
        // store and no browser installed, the click falls back to the toast below.
        shadowOf(context).checkActivities(true);
        View market = settings.findViewById(IdRes.market_button);
        market.performClick();
        assertEquals("请用 '应用宝' 搜 '青红输入法' 或百度一下", ShadowToast.getTextOfLatestToast());

        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        ComponentName browser = new ComponentName("org.browser", "org.browser.Browser");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(browser);
        // A browser that handles http VIEW intents is registered, so the click now opens the
        // download page in it.
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(browser, web);
        market.performClick();
        assertEquals("a.app.qq.com", shadowOf(settings).getNextStartedActivity().getData().getHost());

        ComponentName store = new ComponentName("com.tencent.android.qqdownloader",
                "com.tencent.pangu.link.LinkProxyActivity");
        IntentFilter details = new IntentFilter(Intent.ACTION_VIEW);
        details.addCategory(Intent.CATEGORY_DEFAULT);
        details.addDataScheme("market");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(store);
        // Once an activity for the market scheme exists, the click targets that component directly
        // with a details URI for this app's id, ahead of the browser.
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(store, details);
        market.performClick();
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(store, started.getComponent());
        assertEquals("market://details?id=com.cyridex.ime", started.getDataString());
    }

    @Test
    public void theGameTipGoesToTheClipboardAndToAShare() {
        launch();
        settings.findViewById(IdRes.game_button).performClick();
        // The game button copies a tip to the clipboard and then starts a SEND share.
        assertTrue(context.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0)
                .getText().toString().startsWith("先试试青红诗词游戏"));
        assertEquals(Intent.ACTION_SEND, shadowOf(settings).getNextStartedActivity().getAction());
    }

    @Test
    public void withoutWeChatTheShareButtonSaysSo() {
        launch();
        // No WeChat package is installed under the test, so the click only shows a toast.
        settings.findViewById(IdRes.weichat_button).performClick();
        assertEquals("您还未安装微信", ShadowToast.getTextOfLatestToast());
    }

    /**
     * WeChat answers a share by starting WXEntryActivity through the SDK's own channel.
     */
    @Test
    public void weChatResponsesShowTheirMessageAndClose() {
        // codes and texts are parallel arrays: each error code is paired with the string the entry
        // screen must show, and ERR_SENT_FAILED falls to the unknown text.
        int[] codes = {BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL,
                BaseResp.ErrCode.ERR_AUTH_DENIED, BaseResp.ErrCode.ERR_SENT_FAILED};
        int[] texts = {StringRes.errcode_success, StringRes.errcode_cancel, StringRes.errcode_deny,
                StringRes.errcode_unknown};
        // The wrapper reports WeChat's package name, so the SDK message appears to come from
        // WeChat.
        Context weChat = new android.content.ContextWrapper(context) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        for (int i = 0; i < codes.length; i++) {
            SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
            resp.errCode = codes[i];
            MMessageActV2.Args args = new MMessageActV2.Args();
            args.targetPkgName = context.getPackageName();
            args.bundle = new Bundle();
            resp.toBundle(args.bundle);
            // The SDK's message token goes into the same bundle as the response fields before the
            // send.
            args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
            // The send starts an activity in the target package. The intent is taken from the
            // started activities and used to build WXEntryActivity, which shows the toast and
            // finishes.
            MMessageActV2.send(weChat, args);
            WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                    shadowOf(context).getNextStartedActivity()).setup().get();
            assertEquals(context.getString(texts[i]), ShadowToast.getTextOfLatestToast());
            assertTrue(entry.isFinishing());
        }
    }
}
