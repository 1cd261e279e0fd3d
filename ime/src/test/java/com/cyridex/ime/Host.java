/*
 * Stands in for the Android system around the input method under Robolectric. bindKeyboard starts
 * MySoftKeyboard and walks it through bind, start input and show. newProcess drops the static
 * singletons so the next getInstance builds fresh ones. engine, waitFor and drain wait for
 * background tasks while idling the paused main looper so their callbacks run, and find and tap
 * reach views inside the keyboard.
 */
package com.cyridex.ime;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.inputmethodservice.InputMethodService;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputBinding;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

/**
 * What the Android system does for the project under Robolectric: binds the keyboard to an
 * editor, waits for the engine's background tasks, and taps views.
 */
final class Host {

    /**
     * Starts the input method service and binds it to the editor, as the input method manager
     * does when the editor is tapped: bind, start input, then show the keyboard window.
     */
    static MySoftKeyboard bindKeyboard(EditText editor) {
        EditorInfo info = new EditorInfo();
        // The editor fills info as it creates its connection, so the service sees the editor's
        // real options.
        InputConnection connection = editor.onCreateInputConnection(info);
        MySoftKeyboard keyboard = Robolectric.buildService(MySoftKeyboard.class).create().get();
        // The window token that the window manager hands an input method when it starts.
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(keyboard, "mWindow"),
                "setToken", ClassParameter.from(IBinder.class, new Binder()));
        InputMethodService.InputMethodImpl ime =
                (InputMethodService.InputMethodImpl) keyboard.onCreateInputMethodInterface();
        // The show call is what creates and starts the keyboard's views, so it must follow bind
        // and start.
        ime.bindInput(new InputBinding(connection, null, 0, 0));
        ime.startInput(connection, info);
        ime.showSoftInputWithToken(InputMethod.SHOW_EXPLICIT, null, new Binder(), null);
        idle();
        // The service is itself a Context, so engine(keyboard) reaches the shared engine and waits
        // for its tokens.
        waitFor(() -> engine(keyboard).tokens != null);
        return keyboard;
    }

    /**
     * A new process: the singletons are dropped, so the next getInstance loads the preferences
     * and opens the database of this test's application.
     */
    static void newProcess() {
        // Tasks still queued from the last test run first, so none of them finds a field cleared
        // beneath it.
        drain();
        // AppPreferences keeps its singleton in a private field, reached here by reflection; the
        // engine's fields are set directly.
        ReflectionHelpers.setStaticField(AppPreferences.class, "instance", null);
        QaDatabaseHelper.instance = null;
        QaDatabaseHelper.sharedInstance = null;
        QaDatabaseHelper.fikdCache = null;
    }

    /**
     * The engine once its database is open and prepared and its QA data is loaded.
     */
    static QaDatabaseHelper engine(Context context) {
        QaDatabaseHelper engine = QaDatabaseHelper.getInstance(context);
        waitFor(() -> engine.tokens != null && engine.ready);
        return engine;
    }

    static void waitFor(BooleanSupplier done) {
        // A 20-second deadline on the wall clock. Each pass idles the main looper, where tasks
        // post their results, then sleeps 20 ms.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    /**
     * Waits until the background tasks queued so far (AsyncTask's serial executor) have run.
     */
    static void drain() {
        CountDownLatch done = new CountDownLatch(1);
        // The serial executor runs in order, so once this marker runs every earlier task has
        // finished; tasks queued later are not covered.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        waitFor(() -> done.getCount() == 0);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T> T find(View view, Class<T> type) {
        // Depth-first, the view itself first, returning the first match in child order or null.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A finger down and up at (x, y) of the view.
     */
    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up at the same point 50 ms apart, then an idle so click handlers posted to the
        // looper run.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
