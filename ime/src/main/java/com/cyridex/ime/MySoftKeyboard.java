/*
 * Turns key presses into text. Lower-case letters collect in typedCodes, and each keystroke splits
 * them into initials and finals. QaDatabaseHelper is asked for matches, and CandidateView lists
 * the words found. Space commits and learns the top candidate, enter commits the raw letters, and
 * delete drops one code. clearInput empties the codes and refreshes the bar after every commit and
 * at every input start. onStartInputView also sets the action icon and, when preferences ask,
 * reloads the skin whose colours updateTheme passes on.
 */
package com.cyridex.ime;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.cyridex.ime.game.ArrayRes;
import com.cyridex.skin.SkinLoader;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The input method service. Each character is typed as two keys, initial then final, so the
 * letters at even places of typedCodes are the initials and those at odd places the finals.
 */
public class MySoftKeyboard extends InputMethodService implements KeyboardView.OnKeyboardActionListener {

    /**
     * Every letter goes into both builders, and delete cuts this one to typedCodes' length, so the
     * two always match.
     */
    StringBuilder composing = new StringBuilder();
    StringBuilder typedCodes = new StringBuilder();
    /**
     * How many typed codes the listed candidates were searched for; clearAll sets it to 0.
     */
    int candidateIndex;
    boolean metaState;
    /**
     * Emoji text to its candidate, in the order of the emoji array.
     */
    Map<String, WordItem> emojiMap = new LinkedHashMap<>();
    private LatinKeyboardView inputView;
    private ActionKeyboard keyboard;
    private CandidateView candidateView;
    /**
     * Null until input first starts; holds no resources while the keyboard's own are in use.
     */
    private SkinLoader skin;

    @Override
    public void onCreate() {
        super.onCreate();
        // 初始化数据库
        QaDatabaseHelper.getInstance(this);
        // A repeated emoji string keeps its first position, but its WordItem is replaced by the
        // later one.
        for (String emoji : getResources().getStringArray(ArrayRes.emoji)) {
            emojiMap.put(emoji, new WordItem(emoji));
        }
    }

    @Override
    public View onCreateInputView() {
        inputView = new LatinKeyboardView(this, null);
        keyboard = new ActionKeyboard(this, R.xml.qwerty);
        inputView.setKeyboard(keyboard);
        inputView.setOnKeyboardActionListener(this);
        return inputView;
    }

    @Override
    public View onCreateCandidatesView() {
        candidateView = new CandidateView(this);
        candidateView.setService(this);
        return candidateView;
    }

    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);
        // The settings screen reads the game flag as "this keyboard is in use".
        AppPreferences.getInstance(this).setGameFlag(true);
        // Shown before the window first shows, which fixes whether its candidates area shows.
        setCandidatesViewShown(true);
    }

    @Override
    public void onStartInputView(EditorInfo attribute, boolean restarting) {
        super.onStartInputView(attribute, restarting);
        keyboard.applyActionIcon(getResources(), attribute.imeOptions);
        inputView.invalidateAllKeys();
        AppPreferences settings = AppPreferences.getInstance(this);
        // The skin is rebuilt on the first start, then only when the preferences flag a change.
        // The flag is cleared first, so a failed load is not retried. With any choice but 1 the
        // SkinLoader stays empty, and updateTheme uses the keyboard's own colours.
        if (skin == null || settings.isSkinNeedChange()) {
            settings.setSkinNeedChange(false);
            skin = new SkinLoader();
            if (settings.getSkinChoose() == 1) {
                skin.load(this, AppPreferences.skinPath, new SkinLoadListener(this));
            } else {
                updateTheme();
            }
        }
        clearInput();
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        InputConnection ic = getCurrentInputConnection();
        // Only a to z become codes; upper-case letters fall to the last branch. Typing n then i
        // leaves both builders at "ni".
        if (primaryCode >= 'a' && primaryCode <= 'z') {
            typedCodes.append((char) primaryCode);
            composing.append((char) primaryCode);
            ic.setComposingText(composing, 1);
            updateCandidates();
        } else if (primaryCode == Keyboard.KEYCODE_DELETE && typedCodes.length() > 0) {
            typedCodes.setLength(typedCodes.length() - 1);
            composing.setLength(typedCodes.length());
            ic.setComposingText(composing, 1);
            updateCandidates();
        } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
            ic.deleteSurroundingText(1, 0);
        } else if (primaryCode == ' ' && typedCodes.length() > 0) {
            WordItem top = candidateView.getTopCandidate();
            if (top != null) {
                pickCandidate(top);
            }
        } else if (primaryCode == 10 && typedCodes.length() > 0) {
            commitCandidate(new WordItem(typedCodes.toString()));
        } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
            requestHideSelf(0);
        } else {
            // A space, or an enter that sends the editor's action where it has one.
            sendKeyChar((char) primaryCode);
        }
    }

    @Override
    public void onText(CharSequence text) {
        getCurrentInputConnection().commitText(text, 1);
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }

    /**
     * Lists the candidates of the typed codes, or the default rows when nothing is typed.
     */
    private void updateCandidates() {
        candidateView.clearAll();
        if (typedCodes.length() > 0) {
            // Split by position: "nihc" gives initials "nh" and finals "ic", and an odd count such
            // as "nih" gives "nh" and "i".
            StringBuilder initials = new StringBuilder();
            StringBuilder finals = new StringBuilder();
            for (int i = 0; i < typedCodes.length(); i++) {
                (i % 2 == 0 ? initials : finals).append(typedCodes.charAt(i));
            }
            candidateView.addCandidates(Arrays.asList(QaDatabaseHelper.getInstance(this)
                    .search(initials.toString(), finals.toString())));
        }
        // isCandidateStale compares this with typedCodes to tell whether the list still matches
        // what is typed; it is 0 when nothing is.
        candidateIndex = typedCodes.length();
        candidateView.relayout();
        candidateView.invalidate();
    }

    private void clearInput() {
        // Both are emptied before updateCandidates, so it searches nothing and sets candidateIndex
        // to 0.
        composing.setLength(0);
        typedCodes.setLength(0);
        updateCandidates();
    }

    /**
     * Commits a dictionary word and learns it.
     */
    void pickCandidate(WordItem item) {
        // The record is what lets later searches rank this word higher.
        getCurrentInputConnection().commitText(item.word, 1);
        QaDatabaseHelper.getInstance(this).addRecord(item);
        clearInput();
    }

    /**
     * Commits the word as it is.
     */
    void commitCandidate(WordItem item) {
        getCurrentInputConnection().commitText(item.word, 1);
        clearInput();
    }

    void setComposingText(String word) {
        getCurrentInputConnection().setComposingText(word, 1);
    }

    /**
     * Commits the digit in place of its preview, which ends composing.
     */
    void finishInput(int code) {
        // toChars gives one or two chars, so a code point above the basic plane commits whole.
        getCurrentInputConnection().commitText(new String(Character.toChars(code)), 1);
        clearInput();
    }

    boolean isDigit(int code) {
        return Character.isDigit(code);
    }

    boolean isDigitBeforeCursor() {
        InputConnection ic = getCurrentInputConnection();
        CharSequence before = ic == null ? null : ic.getTextBeforeCursor(1, 0);
        return before != null && before.length() > 0 && Character.isDigit(before.charAt(0));
    }

    boolean isLandscapeLayout() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    boolean isCandidateStale() {
        return candidateIndex != typedCodes.length();
    }

    /**
     * The id of the resource in pkgName with the type and name of this package's resource id, or
     * 0 where it has none.
     */
    int getResourceIdFromPackage(Resources res, String pkgName, int id) {
        Resources own = getResources();
        // Ids differ between packages, so the match goes by name: our colour named X is looked up
        // as colour X in pkgName.
        return res.getIdentifier(own.getResourceEntryName(id), own.getResourceTypeName(id), pkgName);
    }

    /**
     * Gives the candidate bar the loaded skin's colours, or the keyboard's own without one.
     */
    void updateTheme() {
        // skin must be set before this runs. Resources and package name always come from the same
        // source.
        boolean skinned = skin.getResources() != null;
        candidateView.applyThemeColors(skinned ? skin.getResources() : getResources(),
                skinned ? skin.getPackageName() : getPackageName());
        candidateView.invalidate();
    }
}
