/*
 * Settings screen for the input method: its preferences are loaded from AppPreferences whenever
 * the screen is shown and written back on pause. A set of buttons and texts shows the user's
 * current setup step, and updateUi picks which ones are visible. There are three states: this
 * package is not among the enabled input methods; the game flag is unset; or the flag is set, and
 * then the game level chooses between a plain view and the rank view. refreshStatus reads the
 * status directly in onResume, and through PollUiTask each time the window gains focus; the task's
 * callback then runs updateUi on the main thread.
 */
package com.cyridex.ime;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.text.ClipboardManager;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.tencent.mid.api.MidService;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.stat.StatService;
import com.cyridex.core.ImeStatusChecker;
import com.cyridex.ime.game.ArrayRes;
import com.cyridex.ime.game.LayoutRes;
import com.cyridex.ime.game.StringRes;
import com.cyridex.ime.game.IdRes;
import com.cyridex.ime.game.XmlRes;

import java.util.List;
import java.util.Properties;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SettingsActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    private static String tag = "SettingsActivity";

    /**
     * Decides whether updateUi shows warnText while the input method is disabled; onResume resets
     * it to false each time.
     */
    boolean warnShown = false;

    private final String wxAppId = "YOUR_WECHAT_APP_ID";
    /**
     * Created and registered in initWeChatApi from onCreate; shareToWeChat needs it set.
     */
    private IWXAPI wxApi;
    /**
     * refreshStatus replaces this with a fresh AppPreferences.getInstance result; updateUi and
     * onPause read it.
     */
    private AppPreferences userSettings;

    private ListPreference skinPreference;
    private ListPreference upKeyPreference;
    private CheckBoxPreference comicPreference;
    private CheckBoxPreference gesturePreference;
    private CheckBoxPreference vibratorPreference;
    private CheckBoxPreference updatePreference;
    private Button marketButton;
    private Button imeButton;
    private Button gameButton;
    private Button weChatButton;
    private Button enableButton;
    private EditText imeText;
    private TextView warnText;
    private TextView rankText;
    private ListView listView;
    private boolean imeEnabled;
    private boolean isDefaultIme;
    /**
     * Written by refreshStatus, possibly on a pool thread, and copied into imeEnabled by updateUi
     * on the main thread.
     */
    private boolean imeEnabledCache;
    /**
     * Set to AppPreferences.gameLevel at the end of each updateUi.
     */
    private int lastLevel = 0;
    /**
     * Last rank shown; it is null until showLevelInfo first runs, so the first rank display always
     * raises a toast.
     */
    private String currentRank;


    /**
     * Walks the thresholds from the last index down and returns the rank of the first threshold
     * not above points. With thresholds 0, 100, 500 and 250 points, it stops at index 1. If every
     * threshold exceeds points, it still returns the first rank. The rank array must have at least
     * as many entries as point4rank.
     */
    private String getRankName(long points) {
        String[] rankArray = getResources().getStringArray(ArrayRes.rank);
        int[] pointsArray = getResources().getIntArray(ArrayRes.point4rank);
        for (int i = pointsArray.length - 1; i >= 0; i--) {
            if (points < pointsArray[i]) {
                continue;
            }
            return rankArray[i];
        }
        return rankArray[0];
    }

    void shareToWeChat(int scene, String text) {
        // Without the messaging app installed only a toast appears; otherwise text goes to the
        // clipboard and a web page message is sent, and text is not part of that message.
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(SettingsActivity.this, "您还未安装微信", Toast.LENGTH_LONG).show();
        } else {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(text);

            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = "http://app.example/web/im";
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = "诗词游戏几分钟，输入倍速！";
            msg.description = "可下载青红输入法。或请输入:UEO。或应用宝搜索。\n现在去玩玩诗词游戏吧：\n";
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds serves as the request's transaction id.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            // Scene 0 sends to a single chat; any other value posts to the timeline.
            req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            wxApi.sendReq(req);
        }
    }

    /**
     * Builds a fixed recommendation containing a store link and passes it to shareText, which
     * copies it to the clipboard.
     */
    public static void shareApp(Context context) {
        String appLink = "http://a.app.qq.com/o/simple.jsp?pkgname=com.cyridex.ime";
        String comment = "青红输入法,应用宝下载，请点击:\n" + appLink;
        shareText(context, comment);
    }

    public static void openMarket(Context context) {
        openMarketApp(context, "com.cyridex.ime");
    }

    public static void openMarketApp(Context context, String packageName) {

        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // ActivityNotFoundException and IllegalArgumentException are subclasses of
        // RuntimeException, so their catches must stay before the general one; all three fall back
        // the same way.
        try {
            intent.setClassName("com.tencent.android.qqdownloader", "com.tencent.pangu.link.LinkProxyActivity");
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            openDownloadPage(context);
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            openDownloadPage(context);
            e.printStackTrace();
        } catch (RuntimeException e) {
            openDownloadPage(context);
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Returning false from this listener keeps the preference from storing newValue; the skin
     * branch uses that both to reject a choice and to keep its own rewrite.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (preference == skinPreference) {
            ListPreference skinList = (ListPreference) preference;
            // The position of newValue among the entry values selects the branch below.
            int index = skinList.findIndexOfValue((String) newValue);
            switch (index) {
                case 1:
                    if (!this.userSettings.hasSkinFile()) {
                        // Without a skin file the choice is rejected
                        AppPreferences.vibrateLong(SettingsActivity.this);
                        return false;
                    }
                    break;
                // Choice 2 is allowed only when ImeStatusChecker reports available; it is then
                // stored as choice 1, with the list moved to entry 1.
                case 2:
                    ImeStatusChecker statusChecker = ImeStatusChecker.getInstance(SettingsActivity.this);
                    if (!statusChecker.isAvailable()) {
                        AppPreferences.vibrateLong(SettingsActivity.this);
                        return false;
                    } else {
                        index = 1;
                        skinList.setValueIndex(index);
                    }
                    break;
                default:
                    // Nothing to do
                    break;
            }
            // Summary and saved choice use the possibly rewritten index, so picking entry 2 shows
            // and saves entry 1.
            skinList.setSummary(skinList.getEntries()[index]);
            userSettings.setSkinChoose(index);
            userSettings.setSkinNeedChange(true);
        }

        if (preference == upKeyPreference) {
            // Saves the position in the up key list, not its value string.
            int index = upKeyPreference.findIndexOfValue((String) newValue);
            CharSequence[] upKeyEntries = upKeyPreference.getEntries();
            upKeyPreference.setSummary(upKeyEntries[index]);
            userSettings.setUpkeyChoose(index);
        }

        if (preference == updatePreference) {
            // Only switching updates on starts an immediate silent update; if the SDK throws
            // anything, even an Error, the store page opens instead.
            if ((Boolean) newValue) {
                try {
                    BDAutoUpdateSDK.silenceUpdateAction(SettingsActivity.this);
                } catch (Throwable throwable) {
                    openMarket(SettingsActivity.this);
                }
            }
        }
        // Every change except a rejected skin choice is accepted. Choice 2 is not taken as given,
        // so that the index set above stays.
        return preference != skinPreference || skinPreference.findIndexOfValue((String) newValue) != 2;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Returning false lets the default click handling go ahead, such as opening the list
        // dialog.
        handlePreferenceClick(preference);
        return false;
    }

    /**
     * Sends the statistics events, inflates the preferences and the custom layout, and binds
     * listeners. Everything starts hidden until onResume runs updateUi.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 自定义事件
        final Properties prop = new Properties();
        // The event is tagged with the device model joined to the id that MidService returns.
        String mid = Build.MODEL + ":" + MidService.getMid(this);
        prop.setProperty("mid", mid);
        StatService.trackCustomKVEvent(this, "settings", prop);

        initWeChatApi();

        com.baidu.mobstat.StatService.setSessionTimeOut(30);
        com.baidu.mobstat.StatService.onPageStart(this, "settings");
        com.baidu.mobstat.StatService.onEvent(this, "settings", mid);
        super.onCreate(savedInstanceState);
        // The preferences must be inflated before findPreference below; the custom layout must
        // contain a ListView with id android.R.id.list, which PreferenceActivity requires.
        addPreferencesFromResource(XmlRes.setting);
        setContentView(LayoutRes.imebutton);
        listView = (ListView) findViewById(android.R.id.list);
        PreferenceScreen preferenceScreen = getPreferenceScreen();
        skinPreference = (ListPreference) preferenceScreen.findPreference(getString(StringRes.key_skin));
        upKeyPreference = (ListPreference) preferenceScreen.findPreference(getString(StringRes.key_up));
        comicPreference = (CheckBoxPreference) preferenceScreen.findPreference(getString(StringRes.open_comic));
        gesturePreference = (CheckBoxPreference) preferenceScreen.findPreference(getString(StringRes.draw_gesture));
        vibratorPreference = (CheckBoxPreference) preferenceScreen.findPreference(getString(StringRes.vibrator));
        updatePreference = (CheckBoxPreference) preferenceScreen.findPreference(getString(StringRes.update));
        // Only skin, up key and update get change listeners; the three check boxes are read back
        // in onPause instead.
        skinPreference.setOnPreferenceChangeListener(this);
        skinPreference.setOnPreferenceClickListener(this);
        upKeyPreference.setOnPreferenceChangeListener(this);
        upKeyPreference.setOnPreferenceClickListener(this);
        updatePreference.setOnPreferenceChangeListener(this);
        // userSettings must be set before loadPreferenceValues below, which reads it.
        userSettings = AppPreferences.getInstance(SettingsActivity.this);

        imeButton = (Button) findViewById(IdRes.ime_button);
        imeButton.setOnClickListener(new OpenPickerListener(SettingsActivity.this));

        gameButton = (Button) findViewById(IdRes.game_button);
        gameButton.setOnClickListener(new GameTipListener(SettingsActivity.this));

        weChatButton = (Button) findViewById(IdRes.weichat_button);
        weChatButton.setOnClickListener(new WeChatShareListener(SettingsActivity.this));

        enableButton = (Button) findViewById(IdRes.enable_button);
        enableButton.setOnClickListener(new OpenImeSettingsListener(SettingsActivity.this));
        imeText = (EditText) findViewById(IdRes.ime_text);
        warnText = (TextView) findViewById(IdRes.warn_text);
        rankText = (TextView) findViewById(IdRes.rank);
        rankText.setText("您当前的等级为：");

        // All status views start hidden; updateUi in onResume decides what to show.
        hideAllViews();

        loadPreferenceValues();

        // 初始化数据库
        // Called only to create the helper instance; the result is not kept.
        QaDatabaseHelper.getInstance(SettingsActivity.this);

        this.marketButton = (Button) findViewById(IdRes.market_button);
        this.marketButton.setOnClickListener(new MarketClickListener(SettingsActivity.this));

    }
    
    /**
     * Creates the API with signature checking on and registers the app id; it must run before
     * shareToWeChat.
     */
    private void initWeChatApi() {
        wxApi = WXAPIFactory.createWXAPI(SettingsActivity.this, wxAppId, true);
        wxApi.registerApp(wxAppId);
    }
    
    /**
     * Sets the eight status views to GONE, so each state in updateUi starts from nothing shown;
     * marketButton is not touched.
     */
    private void hideAllViews() {
        imeText.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        imeButton.setVisibility(View.GONE);
        gameButton.setVisibility(View.GONE);
        weChatButton.setVisibility(View.GONE);
        enableButton.setVisibility(View.GONE);
        rankText.setVisibility(View.GONE);
        warnText.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Closes the page timing that onPageStart began in onCreate.
        com.baidu.mobstat.StatService.onPageEnd(SettingsActivity.this, "settings");
        super.onDestroy();
    }

    /**
     * Refreshes the status in the background and hands the result to the
     * callback once polling is done.
     */
    private void waitForUiUpdate(final BooleanCallback callback) {

        PollUiTask pollUiTask = new PollUiTask(SettingsActivity.this, callback);
        // executeOnExecutor exists only from API 11; older releases use plain execute. Because the
        // queue is unbounded, this pool never grows past one thread, which ends with the task.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ThreadPoolExecutor threadPool = new ThreadPoolExecutor(1, 2, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
            pollUiTask.executeOnExecutor(threadPool, new String[0]);
            threadPool.shutdown();
        } else {
            pollUiTask.execute(new String[0]);
        }
    }

    /**
     * Sleeps delayMillis, then caches whether this package is an enabled input method and reloads
     * AppPreferences. It returns true on every call, so PollUiTask stops after its first attempt.
     * It runs on a pool thread from PollUiTask and on the main thread from onResume.
     */
    boolean refreshStatus(int delayMillis) {
        System.out.println("____________isChangeUpdateUI()__________");

        SystemClock.sleep(delayMillis);
        this.imeEnabledCache = isImeEnabled();
        this.userSettings = AppPreferences.getInstance(this);

        System.out.println("____________isChangeUpdateUI()__________");
        return true;
    }

    private void handlePreferenceClick(Preference preference) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Writes the four check box states back and saves them; the skin and up key choices were
        // already stored in onPreferenceChange.
        userSettings.setOpenComic(comicPreference.isChecked());
        userSettings.setDrawGesture(gesturePreference.isChecked());
        userSettings.setVibratorEnabled(vibratorPreference.isChecked());
        userSettings.setUpdateEnabled(updatePreference.isChecked());
        userSettings.save();
    }

    @Override
    protected void onResume() {
        super.onResume();

        warnShown = false;

        // Reloads, checks the status synchronously with a 5 ms sleep on the main thread, then
        // redraws, so the screen shows any setting changed while the user was away.
        loadPreferenceValues();
        refreshStatus(5);
        updateUi();
    }
    
    @Override
    public void onVisibleBehindCanceled() {
        super.onVisibleBehindCanceled();
    }

    private void loadPreferenceValues() {
        // Stored choices are used directly as entry indexes, so each must be a valid position in
        // its list's entries.
        CharSequence[] entries = skinPreference.getEntries();
        skinPreference.setSummary(entries[this.userSettings.getSkinChoose()]);
        skinPreference.setValueIndex(this.userSettings.getSkinChoose());
        CharSequence[] upKeyEntries = upKeyPreference.getEntries();
        upKeyPreference.setSummary(upKeyEntries[this.userSettings.getUpkeyChoose()]);
        upKeyPreference.setValueIndex(this.userSettings.getUpkeyChoose());
        gesturePreference.setChecked(this.userSettings.isDrawGesture());
        comicPreference.setChecked(this.userSettings.isOpenComic());
        vibratorPreference.setChecked(this.userSettings.isVibratorEnabled());
        updatePreference.setChecked(this.userSettings.isUpdateEnabled());
    }

    /**
     * An input method counts as this one when its package name equals this app's package name;
     * returns false when none match.
     */
    public boolean isImeEnabled() {
        InputMethodManager imeManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        List<InputMethodInfo> enabledInputMethodList = imeManager.getEnabledInputMethodList();
        for (InputMethodInfo imeInfo : enabledInputMethodList) {
            String prefix = imeInfo.getPackageName();
            if (prefix.equals(this.getPackageName()))
                return true;
        }
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        System.out.println("------onWindowFocusChanged()__________");
        super.onWindowFocusChanged(hasFocus);
        // Each time focus returns, a new poll starts; its result reaches updateUi through
        // UiRefreshCallback on the main thread.
        if (hasFocus) {
            waitForUiUpdate(new UiRefreshCallback(SettingsActivity.this));
        }
    }

    /**
     * Opens the download page in a browser from any Context, which is why it sets the new task
     * flag; with no handler, a toast suggests searching manually.
     */
    private static void openDownloadPage(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.cyridex.ime"));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(context, "请用 '应用宝' 搜 '青红输入法' 或百度一下", Toast.LENGTH_LONG).show();
        }
    }

    static void shareText(Context context, String text) {
        try {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.setType("text/plain");
            // text goes only to the clipboard; the share sheet carries a fixed message that points
            // to it.
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(text);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "UEO分享：\n通过预备好的粘贴板分享内容，推荐青红输入法，速度翻倍。\n请输入：UEO");
            context.startActivity(shareIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(context, "请用 '应用宝' 搜 '青红输入法' 或百度一下", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Must run on the main thread; it copies the status cached by refreshStatus, then shows the
     * views of exactly one state.
     */
    final void updateUi() {
        this.imeEnabled = this.imeEnabledCache;

        this.isDefaultIme = userSettings.isGameFlag();
        hideAllViews();
        // Disabled: shows the enable button, plus warnText only when warnShown is set.
        if (!this.imeEnabled) {
            if (warnShown) {
                warnText.setVisibility(View.VISIBLE);
            }
            enableButton.setVisibility(View.VISIBLE);
        } else {
            // Enabled but the game flag unset: shows the picker button with its prompt text.
            if (!this.isDefaultIme) {
                imeButton.setText("选择青红为默认输入法-->");
                imeButton.setVisibility(View.VISIBLE);
            } else {
                // A level of 0 or below shows the game entry views; a positive level shows the
                // rank view.
                if (AppPreferences.gameLevel <= 0) {
                    gameButton.setVisibility(View.VISIBLE);
                    weChatButton.setVisibility(View.VISIBLE);
                    imeText.setVisibility(View.VISIBLE);
                } else {
                    showLevelInfo();
                }
            }
        }
        lastLevel = AppPreferences.gameLevel;
        System.out.println("____________UI()__________");
    }

    /**
     * Raises a toast only when the rank differs from the last one shown, then shows the rank text
     * together with the game, share and list views.
     */
    private void showLevelInfo() {
        String rank = this.getRankName(userSettings.getGradePoint());
        if (!rank.equals(this.currentRank)) {
            this.currentRank = rank;
            Toast.makeText(SettingsActivity.this, "恭喜你已升级为：" + this.currentRank, Toast.LENGTH_SHORT).show();
        }
        rankText.setText("您当前的等级为：" + this.currentRank);
        rankText.setVisibility(View.VISIBLE);
        imeText.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
        imeButton.setText("青红应是默认输入法");
        imeButton.setVisibility(View.VISIBLE);
        gameButton.setVisibility(View.VISIBLE);
        weChatButton.setVisibility(View.VISIBLE);
    }
}
