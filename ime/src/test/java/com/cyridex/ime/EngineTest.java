/*
 * Exercises QaDatabaseHelper against a real SQLite database under Robolectric. It covers the
 * first-run copy, upgrades, pruning on close, the search branches, fuzzy initials, English
 * lookups, registers, boosts, learned records and the export. Each test starts as a fresh process
 * through Host.newProcess and waits through Host.engine until the engine is ready. Writes queued
 * on AsyncTask's serial executor are awaited with Host.drain before anything reads them, and
 * holdBackgroundTasks pins that executor to test what happens while work is still pending.
 */
package com.cyridex.ime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private QaDatabaseHelper engine;

    @Before
    public void setUp() {
        // Without this, a singleton left by the previous test would serve its database to this
        // one.
        Host.newProcess();
    }

    private static List<String> words(Object[] items) {
        List<String> words = new ArrayList<>();
        for (Object item : items) {
            words.add(((WordItem) item).word);
        }
        return words;
    }

    /**
     * Background tasks queued after this call wait until the latch is opened.
     */
    private static CountDownLatch holdBackgroundTasks() {
        CountDownLatch hold = new CountDownLatch(1);
        // The serial executor runs one task at a time in order, so this blocking task stalls
        // everything queued after it. The latch must be opened, or a later drain times out after
        // 20 s.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        return hold;
    }

    private long count(String sql) {
        try (Cursor cursor = engine.database.rawQuery(sql, null)) {
            cursor.moveToNext();
            return cursor.getLong(0);
        }
    }

    @Test
    public void firstOpenCopiesTheDictionaryAndLaterOpensKeepWhatWasLearned() {
        engine = Host.engine(context);
        assertTrue(context.getDatabasePath("sps.db").exists());
        // Six single characters for n plus i, in the shipped order, before anything is learned.
        assertEquals(Arrays.asList("你", "里", "日", "理", "尼", "泥"), words(engine.search("n", "i")));
        engine.addRecord(new WordItem("n", "i", "泥"));
        // The queued write must finish before the simulated restart, or the reopened file would
        // lack the record.
        Host.drain();
        Host.newProcess();
        engine = Host.engine(context);
        // The top hit first, then the recent rows, then the rest by hits, each word once.
        assertEquals(Arrays.asList("你", "泥", "里", "日", "理", "尼"), words(engine.search("n", "i")));
    }

    @Test
    public void anOlderDatabaseIsUpgradedByTheScriptsAndKeepsItsRows() throws IOException {
        SQLiteDatabase old = context.openOrCreateDatabase("sps.db", 0, null);
        // Each line of the two scripts must be one whole statement, since execSQL runs a single
        // statement.
        for (int script : new int[]{R.raw.db, R.raw.dict_zi7k}) {
            BufferedReader lines = new BufferedReader(new InputStreamReader(
                    context.getResources().openRawResource(script)));
            for (String line; (line = lines.readLine()) != null; ) {
                old.execSQL(line);
            }
        }
        old.execSQL("insert into user_update values ('hh', 'cc', '好好', strftime('%s','now'))");
        // Version 55 against the 62 asserted below makes the open upgrade the file.
        old.setVersion(55);
        old.close();
        engine = Host.engine(context);
        assertEquals(62, engine.database.getVersion());
        assertEquals(Collections.singletonList("能力"), words(engine.search("nl", "hi")));
        assertEquals(Collections.singletonList("好好"), words(engine.search("hh", "cc")));
    }

    @Test
    public void closePrunesOldRowsAndLeavesTheDatabaseOpen() {
        engine = Host.engine(context);
        // 24 × 3600 = 86400 seconds, so both rows are dated 37 days, 3,196,800 s, ago.
        long day = 24 * 3600;
        engine.database.execSQL("insert into sps values ('j', 'j', '久', 2, strftime('%s','now') - ?)",
                new Object[]{37 * day});
        engine.database.execSQL("insert into user_update values ('j', 'j', '旧', strftime('%s','now') - ?)",
                new Object[]{37 * day});
        engine.addRecord(new WordItem("n", "i", "泥"));
        Host.drain();
        engine.close();
        assertTrue(engine.database.isOpen());
        // The old dictionary row is kept, while only one user_update row remains of those added.
        assertEquals(Collections.singletonList("久"), words(engine.search("j", "j")));
        assertEquals(1, count("select count(*) from user_update"));
        assertEquals("你", engine.search("n", "i")[0].word);
    }

    @Test
    public void searchBranchesByHowManyKeysAreTyped() {
        engine = Host.engine(context);
        // One initial with no final gives single characters, and two initials give two-character
        // words. A final narrows the match, as nh with i finds only 你好.
        assertEquals(Arrays.asList("你", "能", "那", "呢", "年", "尼", "泥"), words(engine.search("n", "")));
        assertEquals(Collections.singletonList("你们"), words(engine.search("nm", "")));
        assertEquals(Collections.singletonList("你好"), words(engine.search("nh", "i")));
        assertEquals(Collections.singletonList("白日依山尽"), words(engine.search("bry", "dii")));
        // The limit of 5 cuts the six-word list of the first test after 尼, dropping 泥.
        assertEquals(Arrays.asList("你", "里", "日", "理", "尼"), words(engine.searchLimited("n", "i", 5)));
        // searchByPrefix continues from the text before it: after 白日, the codes y and i give the
        // rest of the phrase.
        assertEquals(Collections.singletonList("依山尽"), words(engine.searchByPrefix("白日", "y", "i")));
    }

    @Test
    public void initialsNLAndRFoldTogetherOnlyWithFuzzyPinyin() {
        // Typed before DatabaseInitTask has built the statements again: it is queued behind hold.
        CountDownLatch start = holdBackgroundTasks();
        QaDatabaseHelper early = QaDatabaseHelper.getInstance(context);
        CountDownLatch hold = holdBackgroundTasks();
        start.countDown();
        Host.waitFor(() -> early.ready);
        List<String> found = words(early.search("ll", ""));
        hold.countDown();
        // 能力 turns up for ll, though nl with hi is what matched it in the upgrade test.
        assertTrue(found.contains("能力"));
        engine = Host.engine(context);
        assertEquals("你好", engine.search("lh", "")[0].word);
        assertTrue(words(engine.search("ll", "")).containsAll(Arrays.asList("那里", "能力", "老人", "日历", "热闹")));
        // Turning the fold off leaves lh with nothing and lr with only 老人.
        engine.fuzzyPinyin = false;
        assertEquals(0, engine.search("lh", "").length);
        assertEquals(Collections.singletonList("老人"), words(engine.search("lr", "")));
    }

    @Test
    public void englishWordsAreFoundWithSimilarSoundingLetters() {
        engine = Host.engine(context);
        List<String> words = words(engine.searchPinyin("wo").toArray());
        assertEquals(Arrays.asList("wo", "wp", "wq"), words.subList(0, 3));
        assertTrue(words.containsAll(Arrays.asList("world", "word", "work", "xo")));
        // The inserted word is found by the very next search, with no drain in between.
        engine.insertEng("wow");
        assertTrue(words(engine.searchPinyin("wo").toArray()).contains("wow"));
        assertEquals(Arrays.asList("h", "H"), words(engine.searchPinyin("h").toArray()));
    }

    @Test
    public void registersBoostsAndSpellingsComeFromTheData() {
        engine = Host.engine(context);
        assertEquals("青红输入法", engine.getRegisterContent('a'));
        engine.saveRegister('b', "再见");
        assertEquals("再见", engine.getRegisterContent('b'));
        assertEquals("", engine.getRegisterContent('c'));
        engine.database.execSQL("insert into sps values ('n', 'a', '呐', 10, 0)");
        engine.boostHits("呐");
        engine.boostHits("你");
        // One boost takes 呐 from 10 hits to 30000; these exact numbers pin boostHits's arithmetic.
        assertEquals(30000, count("select hits from sps where hz = '呐'"));
        assertEquals(77000000, count("select hits from sps where hz = '你'"));
        // Per-character codes each end in a space and follow the characters' order; an empty word
        // gives null.
        assertEquals("li hc ", engine.lookupQaSpell("你好"));
        assertEquals("hc li ", engine.lookupQaSpell("好你"));
        assertNull(engine.lookupQaSpell(""));
        assertTrue(engine.hasDifferentFirstChar("ni", 'x'));
        assertFalse(engine.hasDifferentFirstChar("ni", 'o'));
        assertFalse(engine.hasDifferentFirstChar("ni", 'm'));
        assertFalse(engine.hasDifferentFirstChar("zz", 'x'));
    }

    @Test
    public void recordsAreSavedAsPhrasesAndCountedPerMinute() {
        engine = Host.engine(context);
        engine.addRecords(Collections.singletonList(new WordItem("n", "i", "尼")),
                new WordItem("h", "c", "好"));
        engine.refreshRecords();
        Host.drain();
        assertTrue(words(engine.search("nh", "ic")).contains("尼好"));
        assertEquals(0, engine.pendingRecords.size());
        // A join past 10 letters starts again from the item, which keeps its own letters.
        engine.addRecords(Arrays.asList(new WordItem("nhnhnh", "icicic", "你好你好你好"),
                new WordItem("nhnhnh", "icicic", "你好你好你好")), new WordItem("nhnhnh", "icicic", "你好你好你好"));
        engine.refreshRecords();
        Host.drain();
        // No saved record carries more than 10 code letters, however many items are joined.
        assertEquals(0, count("select count(*) from user_update where length(sm) > 10"));
        // A record added before the last batch is saved goes only into the next batch.
        CountDownLatch hold = holdBackgroundTasks();
        // Both records are added while the save is held, and the result is a single 我们 row.
        engine.addRecord(new WordItem("w", "o", "我"));
        engine.addRecord(new WordItem("m", "f", "们"));
        hold.countDown();
        Host.drain();
        assertEquals(1, count("select count(*) from user_update where hz = '我们'"));
        // The return value is dropped; the expected 2 per 10000 ms, 12 a minute, counts only 你好's
        // two characters, not earlier records.
        engine.recordRate();
        engine.addRecord(new WordItem("nh", "ic", "你好"));
        ShadowSystemClock.advanceBy(Duration.ofMillis(11500));
        // Two characters in 11.5 s, of which the first 1.5 s do not count.
        assertEquals(2 * 60000 / 10000, engine.recordRate());
    }

    @Test
    public void theKeysUlhUsCopyTheDatabaseToExternalStorage() {
        // With storage marked mounted, getExternalFilesDir gives a directory the copy can write
        // to.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        engine = Host.engine(context);
        engine.search("ulh", "us");
        assertTrue(new File(context.getExternalFilesDir(null), "uulsh.db").length() > 0);
    }
}
