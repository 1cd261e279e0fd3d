/*
 * Builds every key of the layout as an OffsetKey and remembers the key whose first code is 10, the
 * newline character, as the enter key. createKeyFromXml runs while the base constructor parses the
 * layout, so the enter key is already known once construction returns. applyActionIcon then swaps
 * that key's icon to suit the editor's action. If the layout has no key with code 10,
 * applyActionIcon does nothing.
 */
package com.cyridex.ime;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;
import android.view.inputmethod.EditorInfo;

@SuppressLint({"NewApi"})
public class ActionKeyboard extends Keyboard {
    private Key enterKey;


    public ActionKeyboard(Context context, int xmlLayoutResId) {
        super(context, xmlLayoutResId);
    }


    void applyActionIcon(Resources res, int imeOptions) {
        if (enterKey != null) {
            // Masking with the no-enter-action flag as well as the action mask means a set flag
            // never equals a single action; for example SEARCH (3) with the flag (0x40000000)
            // gives 0x40000003 and falls to the enter icon.
            switch ((EditorInfo.IME_FLAG_NO_ENTER_ACTION | EditorInfo.IME_MASK_ACTION)
                    & imeOptions) {
                // Go and Send both show the ok icon.
                case EditorInfo.IME_ACTION_GO:
                    // The label is cleared in each case so that only the icon is drawn.
                    enterKey.iconPreview = null;
                    enterKey.icon = res.getDrawable(R.drawable.ok);
                    enterKey.label = null;
                    return;
                // Unlike Go, Send and Next, this case and the default case keep whatever
                // iconPreview the layout gave the key.
                case EditorInfo.IME_ACTION_SEARCH:
                    enterKey.icon = res.getDrawable(R.drawable.search);
                    enterKey.label = null;
                    return;
                case EditorInfo.IME_ACTION_SEND:
                    enterKey.iconPreview = null;
                    enterKey.icon = res.getDrawable(R.drawable.ok);
                    enterKey.label = null;
                    return;
                case EditorInfo.IME_ACTION_NEXT:
                    enterKey.iconPreview = null;
                    enterKey.icon = res.getDrawable(R.drawable.next);
                    enterKey.label = null;
                    return;
                default:
                    enterKey.icon = res.getDrawable(R.drawable.enter);
                    enterKey.label = null;
                    return;
            }
        }
    }

    @Override
    protected Key createKeyFromXml(Resources res, Row parent, int x, int y,
                                   XmlResourceParser parser) {
        Key key = new OffsetKey(res, parent, x, y, parser);
        // If more than one key has code 10, the last one parsed becomes the enter key.
        if (key.codes[0] == 10) {
            enterKey = key;
        }
        return key;
    }
}
