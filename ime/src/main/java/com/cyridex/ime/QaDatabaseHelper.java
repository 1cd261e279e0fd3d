/*
 * Serves an input method's SQLite data: pinyin candidate lookups in the sps table, learning from
 * committed words through user_update, English prefix lookups, register entries, and question
 * answering over a qa table held in a separate in-memory database built from raw resources. The
 * constructor starts InitEngineTask and, for high enough version codes, QaMapLoadTask;
 * openDatabase copies the asset database if needed and opens the on-disk file. Candidate searches
 * run search → queryWithPattern → queryCandidates → mergeCursorRows, while questions run getAnswer
 * → getBestAnswer → convertToKey and rankQuestions. Committed words collect in pendingRecords,
 * flushRecords hands batches to WordListSaveTask, and saveRecords writes every contiguous run of a
 * batch into user_update.
 */
package com.cyridex.ime;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.util.Log;

import com.tencent.mid.api.MidService;
import com.tencent.stat.StatService;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class QaDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Lazily created by getInstance and kept for the process; it holds the on-disk database named
     * by dbName in the database field.
     */
    protected static QaDatabaseHelper instance = null;
    /**
     * Built by the private two-argument constructor with a null name, which SQLiteOpenHelper
     * treats as an in-memory database; openDatabaseForQa creates it once per process and every
     * main helper points qaDatabase at its connection.
     */
    protected static QaDatabaseHelper sharedInstance = null;
    // The Android's default system path of your application database.
    protected static String dbPath = null;
    protected static String dbName = "sps.db";
    /**
     * Starts as the device model; the main constructor appends ':' and the MidService id, and the
     * result is sent with every analytics event and embedded in buildStatKey values.
     */
    public static String deviceInfo = android.os.Build.MODEL;
    static String midKey = "mid";
    /**
     * Per-letter expansions for searchPinyin: the mapped string, with its spaces removed, lists
     * the extra letters tried in that position after the typed letter itself.
     */
    static final Map<String, String> pinyinMap = new SimilarSoundMap();
    static final String[] dialogueBeanNames = {"dialoguelistbean",
            "dialoguesinglebean"};

    /**
     * Static cache filled by loadDictOnce and returned by getDictMap, so once it is non-null the
     * dict_fikd resource is not parsed again.
     */
    static HashMap fikdCache;
    /**
     * Maps a phrase to a WordItem that prependPinned puts at the front of searchByPrefix results
     * for that phrase when the list does not already contain it.
     */
    public Map pinnedWords = new HashMap<>();
    private SQLiteDatabase qaDatabase;
    boolean loading = false;
    /**
     * getAnswer consults the qa data only while this is true and qaDatabase is set; the
     * constructor clears it before the background tasks start.
     */
    boolean ready = false;
    String[] tokens;
    /**
     * isDatabaseReady only needs this to return a row, which a count query does whenever the
     * user_update table exists, so it checks the table is present.
     */
    String selectUserUpdateCountSql = "select count (*)  from user_update ";
    /**
     * lastTime is the current local time in epoch seconds from SQLite's strftime('%s'), the same
     * scale deleteOldEntries compares against.
     */
    String insertUserUpdateSql = "insert into  user_update (\"sm\", \"ym\",\"hz\",\"lastTime\") values ( ?, ?, ?, strftime('%s','now','localtime') )";
    String selectAllSpsSql = "select * from sps ";
    /**
     * searchByPrefix binds the phrase followed by '_%', so only hz values at least one character
     * longer than the phrase match.
     */
    String selectSpsByHzSql = "select * from sps where hz like ? ";
    public boolean fuzzyPinyin = true;
    /**
     * Three placeholders, filled by queryWithPattern either with three prefix expansions (fuzzy
     * code containing l) or with one prefix repeated three times.
     */
    String whereSmIn3 = " where sm in ( ? , ? , ? ) ";
    String whereSmLike3 = " where ( sm like ? or sm like ? or sm like ? ) ";
    /**
     * Built during field initialization, after fuzzyPinyin is already true: expandPinyin("ll")
     * gives the nine pairs ll, nl, rl, ln, nn, rn, lr, nr, rr, inlined as quoted literals, giving
     * " where sm in ( 'll','nl',...,'rr' ) " with no placeholder left to bind.
     */
    String whereSmIn1 = " where sm in ( ? ) "
            .replace("?", buildSqlLikeList("ll", true));
    /**
     * Same nine pairs as whereSmIn1 but as " sm like 'll%' or ... or sm like 'rr%' " inside the
     * parentheses; buildSqlLikeList strips the trailing "or".
     */
    String whereParen1 = " where ( ? ) "
            .replace("?", buildSqlLikeList("ll", false));
    String andSmLikeSql = " and sm like ? ";
    String andSmEqSql = " and sm = ? ";
    /**
     * SQL folds r then n to l, and fuzzyNormalize folds n then r to l; both orders give the same
     * string, so a stored 'nan' or 'ran' equals the argument 'lal'.
     */
    String andReplacedSmLikeSql = " and replace(replace(sm,'r','l'),'n','l') like ? ";
    String andReplacedSmEqSql = " and replace(replace(sm,'r','l'),'n','l') = ? ";
    String[] smConditions = new String[]{andSmEqSql, andSmLikeSql,
            andReplacedSmEqSql, andReplacedSmEqSql};
    String andYmLikeSql = " and ym like ? ";
    String andYmEqSql = " and ym = ? ";
    /**
     * Every search path passes index 1, the LIKE form, as the extra clause, and queryWithPattern
     * binds its toneKey argument to that placeholder.
     */
    String[] ymConditions = new String[]{andYmEqSql, andYmLikeSql};
    /**
     * Keeps only rows with lastTime above 100, newest first; queryCandidates binds the limit to
     * shortLimit, so at most three recent rows join each result.
     */
    String orderByLastTimeSql = " and lastTime > 100 order by lastTime desc limit ? ";
    /**
     * queryCandidates binds this limit to maxResultsExtended, 230 rows by hits.
     */
    String orderByHitsSql = " order by hits desc limit ? ";
    String[] orderClauses = {orderByLastTimeSql, orderByHitsSql};
    /**
     * OR IGNORE skips a word that is already present, so an existing entry keeps its hits and only
     * new words start at the fixed value.
     */
    String insertEngSql = "insert OR IGNORE into engs (eng,hits) values(?,25535)";
    /**
     * The caller appends '%', and at most the five highest-hit rows come back for each prefix.
     */
    String selectEngLikeSql = "select eng,hits from engs where eng like ? order by hits desc limit 5 ";
    String selectRegisterSql = "select * from register where code = ? ";
    /**
     * insert or replace keeps one row per code, overwriting content and refreshing lastTime on
     * each save.
     */
    String insertRegisterSql = "insert or replace  into register (\"code\", \"content\" , \"lastTime\") values ( ?, ?, strftime('%s','now','localtime') ) ";
    /**
     * Derived values at construction: mediumLimit 4, maxResultsExtended 230, halfMaxResults 100,
     * halfExtendedResults 115; search halves some of these again, e.g. 100 / 2 = 50 for a single
     * letter.
     */
    int shortLimit = 3;
    int mediumLimit = shortLimit + 1;
    int maxResults = 200;
    int maxResultsExtended = maxResults + 30;
    int maxLimit = 600;
    int halfMaxResults = maxResults / 2;
    int halfExtendedResults = maxResultsExtended / 2;
    /**
     * Longest queryCandidates duration seen so far; only a new maximum is reported through
     * trackTiming.
     */
    long slowQueryMs = 0;
    protected Context context;
    protected Map qaMap = new SpecialCharMap(this);
    /**
     * Between flushes this keeps up to the last two committed items, so the next batch starts with
     * them and saveRecords can join them with the next word.
     */
    protected List pendingRecords = new ArrayList<>(); // WordItem
    /**
     * Start of the window that recordRate measures; each recordRate call resets it.
     */
    protected long lastElapsedRealtime = SystemClock
            .elapsedRealtime();
    /**
     * Characters committed since the last recordRate call, added by addRecord and addRecords.
     */
    protected long recordedLength = 0;
    /**
     * Doubles after each userUpdate report until it reaches maxUpdateStep, so reports fire once
     * the counter passes last + 1, then last + 2, + 4 and so on, up to + 32.
     */
    protected long nextUpdateStep = 1;
    protected long maxUpdateStep = 32;
    protected SQLiteDatabase database;
    /**
     * Running total of saved records, written to AppPreferences on every saveRecords call and read
     * back in openDatabase.
     */
    protected long updateCounter = 0;
    protected long lastUpdateCounter = 0;
    /**
     * getBestAnswer joins the answer, its confidence and any echoed keys with this; getAnswer
     * splits on separatorRegex, which escapes the pipe for String.split.
     */
    public final String separator = "|";
    public final String separatorRegex = "\\|";
    HashSet excludedHotKeys = new HashSet<>();
    /**
     * Hot keywords from qa_hotkey; isHotKey counts a key only when it is here and absent from
     * excludedHotKeys.
     */
    HashSet hotKeys = new HashSet<>();
    HashMap keywordMap = new HashMap<>();
    /**
     * Maps a word to the keyword stored in qa; loadDictionaries fills it, then hot keys and
     * mappedKeys keys map to themselves. importQaRaw, loadMappedKeys and findKeywordAlias read it.
     */
    HashMap keywordAliases = new HashMap<>();
    /**
     * Characters from sps rows above a fixed hits threshold plus every char from '0' to 'z';
     * convertToKey accepts a prefix found here even when it has no alias.
     */
    HashSet knownKeywords = new HashSet<>();
    /**
     * Only the keys are used in this code: loadDictionaries and refreshAliases add each as a
     * self-mapping in keywordAliases.
     */
    HashMap mappedKeys = new PronounMap(this);
    /**
     * convertToKey ends each token with a tab and marks an aliased keyword with '$';
     * appendDictWords and buildDictKeys strip the marker again.
     */
    public final String tabSeparator = "\t";
    public final String endMarker = "$";

    /**
     * hotKeys sorted with LengthComparator and then reversed; findHotKeyIn returns the first key
     * in this order, and sortedHotKeysList rebuilds it whenever it is null or empty.
     */
    List sortedHotKeys = null;
    HashMap cachedSearch = new HashMap<>();
    /**
     * spellingPairs reads only the first row, the reading with the most hits for the character.
     */
    private final String questionByHzSql = "select sm, ym from sps where hz = ? order by hits desc limit 100";
    /**
     * findKeywordAlias treats any keyword present in qa as its own alias.
     */
    private final String keywordExistsSql = "select keyword from qa where keyword = ? ";
    final String punctuation = "吗吧了呢请啦啊呀么？。，！,?!";

    /**
     * Constructor Takes and keeps a reference of the passed context in order to
     * access to the application assets and resources.
     */
    protected QaDatabaseHelper(Context context) {

        // Version 62 is passed to SQLiteOpenHelper, so opening an older file calls onUpgrade and
        // through it migrate.
        super(context, dbName, null, 62);
        this.context = context;
        dbPath = context.getDatabasePath(dbName).getPath();
        // The MidService id is fetched once here so every later analytics call carries it in
        // deviceInfo.
        deviceInfo = android.os.Build.MODEL + ":" + MidService.getMid(context);
        ready = false;
        // The tasks start last, after context, dbPath and deviceInfo are set, because each
        // receives this helper.
        new InitEngineTask(this).execute();
        startBackgroundLoad();
    }

    /**
     * Synchronized so concurrent callers cannot each build a helper; the context passed first is
     * kept for the process, and later contexts are ignored.
     */
    public synchronized static QaDatabaseHelper getInstance(Context context) {
        Log.d("BuildConfig.DEBUG:", "releasefalse");
        Log.d("getInstance", "start");

        if (instance == null) {
            instance = new QaDatabaseHelper(context);
        }
        Log.d("getInstance", "return");
        return instance;
    }

    /**
     * The shared flag only selects this overload. A null name makes SQLiteOpenHelper use an
     * in-memory database at version 1; the connection opens at once and gets applyPragmas, and
     * since onCreate is empty the qa tables come from initQaDatabase.
     */
    private QaDatabaseHelper(Context context, boolean shared) {
        super(context, null, null, 1);
        this.context = context;
        this.database = getWritableDatabase();
        applyPragmas(database);
        Log.d("DataBaseHelper", "new");
    }

    /**
     * With a null map the key is returned unchanged; otherwise its mapped value, or defaultValue
     * when the map has none. loadKeyValueMap uses this to translate each line's second column.
     */
    private String mapOrDefault(String key, HashMap map, String defaultValue) {
        String value;
        if (map != null) {
            value = (String) map.get(key);
            key = value == null ? defaultValue : value;
        }
        return key;
    }

    /**
     * Scores every question that shares a keyword with dicKeys and returns the highest. keyLength
     * is the length of the aliased text in getBestAnswer and is the base for each key's coverage
     * share; withLevel adds a confidence and the echoed keys after the question.
     */
    private String rankQuestions(List dicKeys, int keyLength, boolean withLevel) {
        HashMap levelMap = new HashMap<>();
        // The empty question at -1 gives the selection loop an entry; because maxLevel starts at
        // 0, the result stays empty unless some question scores above 0.
        levelMap.put("", -1.0F);
        HashMap orderMap = new HashMap<>();
        HashMap keysLevelMap = new HashMap<>();
        String result;
        // Without the qa database there is nothing to rank and the result is empty.
        if (qaDatabase == null) {
            result = "";
        } else {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < dicKeys.size(); i++) {
                String dicKey = (String) dicKeys.get(i);
                Log.d("qa:", "dicKey" + dicKey);
                // Hot keys are echoed after the result, each preceded by '|', so getAnswer returns
                // them as extra fields.
                if (isHotKey(dicKey)) {
                    builder.append(separator).append(dicKey);
                }
                Cursor cursor = null;
                try {
                    // c counts a keyword's rows with keyorder > 0, so 1.0/keycount is that
                    // keyword's rarity; a keyword that only appears as a title row (keyorder 0)
                    // joins nothing and scores no question.
                    cursor = qaDatabase.rawQuery(
                            "select a.question, a.keyorder, 1.0/c.keycount keycount from \n(select question, keyorder, keyword from qa where keyword = ? ) a, \n( select keyword , count(*) keycount from qa where keyorder > 0  and keyword = ? group by keyword ) c  \nwhere a.keyword = c.keyword",
                            new String[]{dicKey, dicKey});
                    // More than 256 matches marks the keyword as too common to score; instead each
                    // question already scored that contains it, as text or as a qa row, gains
                    // 0.35.
                    if (cursor.getCount() > 256) {
                        // Too common a keyword: only raise questions already found
                        for (String question : (Set<String>) keysLevelMap.keySet()) {
                            if (questionHasKeyword(question, dicKey)) {
                                Float level = (Float) levelMap.get(question);
                                levelMap.put(question, level + 0.35F);
                                Log.d("level", question + ":" + level + ":" + dicKey);
                            }
                        }
                        // continue still runs the finally block, so the cursor is closed.
                        continue;
                    }
                    // Per key: when one keyword is listed several times for a question at
                    // different keyorders, only its first row earns the score and the coverage
                    // share; later rows can add only the ordering bonus.
                    HashMap seenMap = new HashMap<>();
                    Log.d("sql4getQuestionKeyCount", "" + cursor.getCount());
                    while (cursor.moveToNext()) {
                        String question = cursor.getString(0);
                        int keyOrder = cursor.getInt(1);
                        float keyCount = cursor.getFloat(2);
                        Log.d("question:", question + keyCount + " getQuestionKeysCount(question):" + getQuestionCount(question));
                        Float keysLevel = (Float) keysLevelMap.get(question);
                        if (keysLevel == null) {
                            keysLevel = 0.0F;
                        }
                        // getQuestionCount falls back to 1.0 when qa_count has no row, keeping
                        // this division finite.
                        float weight = keyCount / getQuestionCount(question);
                        int keysInQuestion = countQuestionKeys(question);
                        // Example: keycount 4 gives 0.25; with a qa_count total of 0.5 the weight
                        // is 0.5, and with two keys in the question score = 0.5 × 0.29 + 0.71 / 2
                        // = 0.145 + 0.355 = 0.5.
                        float score = weight * 0.29F + 0.71F / keysInQuestion;
                        // A hot key lifts the score by an eighth, e.g. 0.5 becomes 0.5625; a
                        // non-hot key that is its question's only key is echoed into the trailer
                        // instead.
                        if (isHotKey(dicKey)) {
                            score += score / 8.0F;
                        } else if (keysInQuestion == 1) {
                            builder.append(separator).append(dicKey);
                        }
                        Log.d("question:", question + score + "howManyKeysInTheQuestion" + keysInQuestion + "dicKeyslevel:" + keysLevel);
                        Float oldLevel = (Float) levelMap.get(question);
                        Float level = oldLevel == null ? Float.valueOf(0.0F) : oldLevel;
                        float gain = 0.0F;
                        if (seenMap.get(question) == null) {
                            gain = score;
                            // Coverage grows by the key's share of keyLength, e.g. a two-character
                            // key with keyLength 6 adds 0.333.
                            keysLevel = keysLevel + 1.0F * dicKey.length() / keyLength;
                        }
                        Integer lastOrder = (Integer) orderMap.get(question);
                        if (lastOrder == null) {
                            lastOrder = 0;
                        }
                        // A keyorder above the one last recorded for this question adds a tenth of
                        // the score, favouring keys met in the question's own order; orderMap
                        // carries the latest keyorder across keys.
                        float orderedGain = keyOrder > lastOrder.intValue() ? score / 10.0F + gain : gain;
                        keysLevelMap.put(question, keysLevel);
                        // The gain is weighted by the coverage reached so far: gain 0.5 with
                        // keysLevel 0.333 adds about 0.167 to the question's level.
                        levelMap.put(question, orderedGain * keysLevel + level);
                        orderMap.put(question, keyOrder);
                        seenMap.put(question, 2);
                    }
                } catch (SQLException ex) {
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            Log.d("levelMap", "" + SystemClock.currentThreadTimeMillis());
            float maxLevel = 0.0F;
            result = "";
            for (String question : (Set<String>) levelMap.keySet()) {
                Float level = (Float) levelMap.get(question);
                // Strictly greater, so a tie keeps the question met first in HashMap iteration, an
                // order HashMap does not define.
                if (maxLevel < level) {
                    maxLevel = level;
                    result = question;
                }
            }
            Log.d("qa:", "result" + result + SystemClock.currentThreadTimeMillis());
            // With withLevel the answer becomes "question|confidence" plus the trailer, confidence
            // = min(1, 1.4 × maxLevel), e.g. 0.5 gives 0.7. Without it, a level below 0.88 gives
            // an empty answer.
            if (withLevel) {
                result = result + separator + Math.min(1.0, maxLevel * 1.4) + builder.toString();
            } else if (maxLevel < 0.88F) {
                result = "";
            }
        }
        return result;
    }

    void applyPragmas(SQLiteDatabase database) {
        // case_sensitive_like makes LIKE match case exactly, so lowercase pinyin prefixes do not
        // match uppercase text; temp tables stay in memory and the page cache is enlarged.
        database.execSQL(" PRAGMA case_sensitive_like = 1 ");
        database.execSQL(" PRAGMA temp_store = MEMORY ");
        database.execSQL(" PRAGMA cache_size = 8000 ");
    }

    /**
     * Concatenates only tokens ending in '$', which convertToKey produces for aliased keywords,
     * without the marker; e.g. tokens "天气$" and "好" give "天气".
     */
    private void appendDictWords(String[] words, StringBuilder builder) {
        for (String word : words) {
            if (!word.equals("") && word.endsWith(endMarker)) {
                builder.append(word.substring(0,
                        word.length() - endMarker.length()));
            }
        }
    }

    // 去重复化

    public static String[] distinct(String[] values) {
        // Keeps the first occurrence of each value in its original order, e.g. [a, b, a] gives [a,
        // b]; each contains call scans the list.
        List list = new LinkedList<>();
        for (int i = 0; i < values.length; ++i) {
            if (!list.contains(values[i])) {
                list.add(values[i]);
            }
        }
        return (String[]) list.toArray(new String[list.size()]);
    }

    /**
     * Strips the '$' marker and drops tokens shorter than two characters. lookupSynonym as shown
     * always returns null, so only the words themselves are added; the list returned by
     * Arrays.asList has a fixed size.
     */
    private List buildDictKeys(String[] words) {
        List list = new ArrayList<>();
        for (String word : words) {
            if (word.endsWith(endMarker)) {
                word = word.substring(0, word.length() - endMarker.length());
            }
            if (word.length() >= 2) {
                String synonym = lookupSynonym(word);
                list.add(word);
                if (synonym != null) {
                    list.add(synonym);
                }
            }
        }
        return Arrays.asList(distinct((String[]) list
                .toArray(new String[list.size()])));
    }

    /**
     * Plain text containment answers first; otherwise a qa row pairing the question with the
     * keyword counts, and a SQL error counts as no.
     */
    private boolean questionHasKeyword(String question, String keyword) {
        if (question.contains(keyword))
            return true;
        Cursor cursor = null;
        try {
            cursor = qaDatabase.rawQuery(
                    "select question, keyorder from qa where question = ? and keyword = ? ",
                    new String[]{question, keyword});
            if (cursor.moveToNext()) {
                return true;
            }
        } catch (SQLException e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * Two-column map with no value translation, since both the map and the default are null.
     */
    private HashMap loadRawMap(int resId) {
        return loadKeyValueMap(resId, null, null);
    }

    /**
     * Columns are split on runs of tabs and spaces: column 0 is ignored, column 1 is the question
     * (mapped through keywordAliases), the rest are keywords with keyorder 1, 2 and so on. The
     * question is also stored as its own keyword at keyorder 0, the row getHotQuestion reads.
     * Example: "x 天气 温度 下雨" inserts (天气, 天气, 0), (天气, 温度, 1), (天气, 下雨, 2).
     */
    private void importQaRaw(int resId) {
        try {
            InputStream is = context.getResources().openRawResource(
                    resId);
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(is));
            qaDatabase.beginTransaction();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                String[] strings = line.split("[\t ]+");
                // A line of only spaces or tabs splits to an empty array; a line starting with
                // whitespace yields an empty first column, shifting the others.
                if (strings.length <= 0) {
                    Log.d("err", "noline");
                } else if (strings.length <= 1) {
                    Log.d("err", strings[0]);
                } else {
                    if (strings.length <= 2) {
                        Log.d("warning", strings[0]);
                    }
                    String key = (String) keywordAliases.get(strings[1]);
                    if (key == null) {
                        key = strings[1];
                    }
                    // Existing rows for the question go first, so a later line or resource
                    // replaces rather than merges; qa_qdj, imported after qa_qxl, wins for any
                    // shared question.
                    qaDatabase.execSQL("delete from qa where question = ? ",
                            new Object[]{key});
                    qaDatabase
                            .execSQL(
                                    "insert or replace into qa values (?, ?, ?)",
                                    new Object[]{key, key, 0});
                    for (int i = 2; i < strings.length; ++i) {
                        qaDatabase.execSQL(
                                "insert or replace into qa values (?, ?, ?)",
                                new Object[]{key, strings[i], i - 1});
                    }
                }
            }
            bufferedReader.close();
            qaDatabase.setTransactionSuccessful();
            qaDatabase.endTransaction();
        } catch (IOException e) {
            Log.d("IOException", "", e);
        }
    }

    /**
     * Keeps only the first column of each line; the empty string, produced by blank lines or
     * leading whitespace, is removed afterwards.
     */
    private HashSet loadHotSet(int resId) {
        HashSet hashSet = new HashSet<>();
        try {
            InputStream inputStream = context.getResources()
                    .openRawResource(resId);
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(inputStream));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                String[] strings = line.split("[\t ]+");
                if (strings.length <= 0) {
                    Log.d("err", "noline");
                } else {
                    hashSet.add(strings[0]);
                }
            }
            bufferedReader.close();
            hashSet.remove("");
            resetSortedKeys();
        } catch (IOException e) {
            Log.d("IOException", "", e);
        }
        return hashSet;
    }

    /**
     * Returns the first key in sortedHotKeys order that occurs anywhere in the text, or null;
     * getBestAnswer returns that key itself as the answer.
     */
    private String findHotKeyIn(String text) {
        sortedHotKeysList();
        Iterator iterator = sortedHotKeys.iterator();
        String key;
        do {
            if (!iterator.hasNext()) {
                return null;
            }
            key = (String) iterator.next();
        } while (!text.contains(key));
        return key;
    }

    private void startBackgroundLoad() {
        // QaMapLoadTask starts only when the installed versionCode is at least 19123.
        if (getVersionCode() >= 19123) {
            new QaMapLoadTask(this).execute(new String[0]);
        }
    }

    /**
     * A direct hit means the keyword is itself a question title, the keyorder 0 row; the result is
     * null without the qa database, without such a row or on a SQL error.
     */
    private String getHotQuestion(String keyword) {
        String question = null;
        if (qaDatabase == null) {
            return question;
        }
        Cursor cursor = null;
        try {
            cursor = qaDatabase
                    .rawQuery(
                            "select question from qa where keyword = ? and keyorder = 0 ",
                            new String[]{keyword});
            if (cursor.moveToNext()) {
                question = cursor.getString(0);
            }
        } catch (SQLException ex) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return question;
    }

    /**
     * Order matters: openDatabaseForQa sets qaDatabase, then the qa table is created with a plain
     * CREATE TABLE, which fails if the shared in-memory database already has it, so this runs once
     * per process. knownKeywords is then read from the main database before data loads. Below
     * version code 99919123 raw resources are parsed and indexes and qa_count built; otherwise
     * initFullQaData runs. The compiled statements are not kept.
     */
    synchronized final void initQaDatabase() {
        openDatabaseForQa();
        Log.d("initQaDb", "getQaDb");
        String SQL_CREATE = "CREATE TABLE `qa` (\n\t`question`\tTEXT NOT NULL,\n\t`keyword`\tTEXT NOT NULL,\n\t`keyorder`\tINTEGER NOT NULL DEFAULT 0,\n\tPRIMARY KEY(question,keyword,keyorder)\n) ;";
        qaDatabase.execSQL(SQL_CREATE);

        Log.d("SQL_CREATE", SQL_CREATE);
        // Needs the main database for the high-hit characters; if it is not open yet,
        // collectCharKeys returns only the ASCII range.
        knownKeywords = collectCharKeys();
        if (getVersionCode() < 99919123) {
            initQaTables();
            createQaIndexes();
            rebuildQaCount();
        } else {
            initFullQaData();
        }
        qaDatabase
                .compileStatement("select question from qa where keyword = ? and keyorder = 0 ");
        qaDatabase
                .compileStatement("select a.question, a.keyorder, 1.0/c.keycount keycount from \n(select question, keyorder, keyword from qa where keyword = ? ) a, \n( select keyword , count(*) keycount from qa where keyorder > 0  and keyword = ? group by keyword ) c  \nwhere a.keyword = c.keyword");
        qaDatabase
                .compileStatement("select questioncount from qa_count where question = ? ");
        qaDatabase
                .compileStatement("select count(*) from qa where question = ? and keyorder > 0 ");
    }

    /**
     * warmUpCaches and warmUpHelpers have empty bodies here, so this path only adds the mapped
     * keys as aliases and builds indexes and qa_count over whatever qa already holds.
     */
    private void initFullQaData() {
        warmUpCaches();
        warmUpHelpers();
        refreshAliases();
        Log.d("initQaDb", "initQaDicPinYinMap");
        initQaStructures();
    }

    /**
     * The exclusion set wins over membership in hotKeys.
     */
    private boolean isHotKey(String keyword) {
        boolean hot = false;
        if (!excludedHotKeys.contains(keyword)) {
            hot = hotKeys.contains(keyword);
        }

        return hot;
    }

    /**
     * Counts the question's keyword rows with keyorder > 0, excluding its own title row; 1 is
     * returned when the query fails. rankQuestions divides 0.71 by this.
     */
    private int countQuestionKeys(String question) {
        Cursor cursor = null;
        int count = 1;
        try {
            cursor = qaDatabase.rawQuery(
                    "select count(*) from qa where question = ? and keyorder > 0 ",
                    new String[]{question});
            if (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
        } catch (SQLException ex) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * IF NOT EXISTS lets both init paths call this more than once; qa_key serves the keyword and
     * keyorder lookups, qa_question the per-question counts.
     */
    private void createQaIndexes() {
        String SQL_CREATE = "CREATE INDEX IF NOT EXISTS `qa_question` ON `qa` (`question` )";
        qaDatabase.execSQL(SQL_CREATE);
        String SQL_CREATE1 = "CREATE INDEX IF NOT EXISTS `qa_key` ON `qa` (`keyword`, `keyorder` )";
        qaDatabase.execSQL(SQL_CREATE1);
    }

    /**
     * Sum of 1/keycount over the question's rows, read from qa_count; 1.0 when the question has no
     * row there or the query fails.
     */
    private float getQuestionCount(String question) {
        float count = 1.0f;
        Cursor cursor = null;
        try {
            cursor = qaDatabase
                    .rawQuery(
                            "select questioncount from qa_count where question = ? ",
                            new String[]{question});
            if (cursor.moveToNext()) {
                count = cursor.getFloat(0);
            }
        } catch (SQLException ex) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * Rebuilt from scratch, so it reflects qa only as of this call. Each row sums 1/keycount over
     * the question's keywords, where keycount counts a keyword's keyorder > 0 rows: keywords
     * shared by 2 and 4 questions give 0.5 + 0.25 = 0.75. The title row adds a term only when the
     * title also appears as a keyword elsewhere.
     */
    private void rebuildQaCount() {
        qaDatabase.execSQL("DROP TABLE IF EXISTS `qa_count` ");
        String SQL_CREATE = "CREATE TABLE `qa_count` (\n\t`question`\tTEXT NOT NULL,\n\t`questioncount`\tNUMERIC NOT NULL DEFAULT 0,\n\tPRIMARY KEY(question)\n);\n";
        qaDatabase.execSQL(SQL_CREATE);

        Log.d("SQL_CREATE", SQL_CREATE);
        Log.d("sql", "insert into `qa_count` \nselect question, sum(1.0/keycount) questioncount from \n(select a.question question, c.keycount keycount from \n(select question, keyword from qa ) a, \n(select keyword , count(*) keycount from qa where keyorder > 0 group by keyword ) c \nwhere a.keyword = c.keyword ) group by question \n");
        qaDatabase.execSQL("insert into `qa_count` \nselect question, sum(1.0/keycount) questioncount from \n(select a.question question, c.keycount keycount from \n(select question, keyword from qa ) a, \n(select keyword , count(*) keycount from qa where keyorder > 0 group by keyword ) c \nwhere a.keyword = c.keyword ) group by question \n");
    }

    /**
     * The installed package's versionCode, or 0 if the lookup fails; startBackgroundLoad and
     * initQaDatabase branch on it.
     */
    private int getVersionCode() {
        int code = 0;
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            code = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * Always returns null, so every caller falls through to its next lookup.
     */
    private String lookupSynonym(String word) {
        return null;
    }

    /**
     * Interleaves sm[i] and ym[i] from the character's most-hit sps row, folding r and n in sm to
     * l, with a space after each pair; e.g. sm "n" and ym "i" give "li ". The character itself
     * comes back when no row matches or the query fails, and an empty builder when the main
     * database is not open.
     */
    private StringBuilder spellingPairs(String hz) {
        StringBuilder builder = new StringBuilder();
        if (database == null) {
            return builder;
        }
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(questionByHzSql,
                    new String[]{hz});
            String sm;
            String ym;
            if (cursor.moveToNext()) {
                sm = cursor.getString(0);
                ym = cursor.getString(1);
            } else {
                builder.append(hz);
                return builder;
            }
            char[] sms = sm.toCharArray();
            char[] yms = ym.toCharArray();
            for (int i = 0; i < sms.length && i < yms.length; i++) {
                char smLetter = sms[i];
                switch (smLetter) {
                    case 'r':
                    case 'n':
                        smLetter = 'l';
                        break;
                }
                builder.append(smLetter);
                builder.append(yms[i]);
                builder.append(" ");
            }
        } catch (SQLException e) {
            builder.append(hz);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return builder;
    }

    /**
     * Reads the third column of the high-hit sps rows, the column the candidate queries use as the
     * word; any failure, including an unopened database, leaves the set with only the ASCII range
     * added below.
     */
    private HashSet collectCharKeys() {
        HashSet set = new HashSet<>();
        Cursor cursor = null;
        try {
            cursor = database
                    .rawQuery(
                            "select * from sps where hits > 6981000 ",
                            null);
            while (cursor.moveToNext()) {
                set.add(cursor.getString(2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Adds every char from '0' (0x30) to 'z' (0x7a): digits, upper and lower case letters and
        // the symbols between them.
        for (int i = 0x30; i <= 0x7a; i++) {

            char ch = (char) i;
            set.add(String.valueOf(ch));
        }
        return set;
    }

    @NonNull
    private List sortedHotKeysList() {
        List list;
        // An empty hotKeys gives an empty list, which is sorted again on each call because the
        // size check fails.
        if (sortedHotKeys != null && sortedHotKeys.size() > 0) {
            list = sortedHotKeys;
        } else {
            sortedHotKeys = new ArrayList<>(hotKeys);
            Collections
                    .sort(sortedHotKeys, new LengthComparator(this));
            Collections.reverse(sortedHotKeys);
            list = sortedHotKeys;
        }
        return list;
    }

    /**
     * Drops the cached order and sorts the current hotKeys at once.
     */
    private void resetSortedKeys() {
        sortedHotKeys = null;
        sortedHotKeysList();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w("oldVersion:" + oldVersion, "newVersion:" + newVersion);
        try {
            migrate(db, oldVersion, newVersion);
        } catch (SQLException ex) {
            try {
                ensureDatabaseCopied();
                migrate(db, oldVersion, newVersion);
            } catch (Exception e) {
            }
        }

    }

    /**
     * sharedInstance is static, so every main helper shares one in-memory qa connection.
     */
    private QaDatabaseHelper openDatabaseForQa() {
        if (sharedInstance == null) {
            sharedInstance = new QaDatabaseHelper(context, true);
        }
        qaDatabase = sharedInstance.database;
        return sharedInstance;

    }

    // 初始化，建立映射和获取hotthot
    private void initQaTables() {
        Log.d("initQaDb", "initQaDb");
        loadDictionaries();
        Log.d("initQaDb", "initQaDicMap");
        Log.d("initQaDb", "initQaDicPinYinMap");
        Log.d("initQaDb", "getMostKeys");
        keywordMap = loadDictMap(R.raw.qa_xl);
        keywordMap.putAll(loadDictMap(R.raw.qa));
        keywordMap.put("", "");
        excludedHotKeys = loadHotSet(R.raw.qa_hotexclude);
        hotKeys = loadHotSet(R.raw.qa_hotkey);

        for (String entry : (HashSet<String>) hotKeys) {
            keywordAliases.put(entry, entry);
        }
        importQaRaw(R.raw.qa_qxl);
        importQaRaw(R.raw.qa_qdj);
    }

    /**
     * The code character becomes a one-character key; column 1 of the matching register row is
     * returned, or an empty string when there is none or the query fails.
     */
    public CharSequence getRegisterContent(char code) {
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(selectRegisterSql,
                    new String[]{code + ""});
            if (cursor.moveToNext()) {
                return cursor.getString(1);
            }
        } catch (SQLException ex) {
            Log.e("sql", "", ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }

    /**
     * deviceInfo, wall-clock milliseconds and the given value joined by ':', tying each reported
     * value to this device and moment.
     */
    protected String buildStatKey(long time) {
        return deviceInfo + ":" + System.currentTimeMillis() + ":"
                + time;
    }

    /**
     * With fuzzyPinyin on, n and r both become l: "nan" and "ran" both give "lal".
     */
    protected String fuzzyNormalize(String text) {
        return fuzzyPinyin ? text.replace('n', 'l').replace('r', 'l') : text;
    }

    /**
     * single gives "'ll','nl',..." for an IN list; otherwise " sm like 'll%' or ..." for an OR
     * chain. The last comma, or the last two characters "or", are removed; expandPinyin returns at
     * least one entry, so there is always something to trim.
     */
    public String buildSqlLikeList(String code, boolean single) {
        StringBuffer buffer = new StringBuffer();
        for (StringBuffer pair : (List<StringBuffer>) expandPinyin(code)) {
            if (single) {
                buffer.append("'").append(pair).append("',");
            } else {
                buffer.append(" sm like '").append(pair).append("%' or");
            }
        }
        buffer.deleteCharAt(buffer.length() - 1);
        if (!single) {
            buffer.deleteCharAt(buffer.length() - 1);
        }
        return buffer.toString();
    }

    /**
     * Second columns of dict_fikd are translated through a FuzzyMap, with "w" for any value not
     * found there.
     */
    protected HashMap loadDictOnce(int resId) {
        fikdCache = loadKeyValueMap(resId, new FuzzyMap(this), "w");
        return fikdCache;
    }

    /**
     * Lines with fewer than two columns are skipped and extra columns ignored; a later line with
     * the same key overwrites an earlier one, and an IOException returns what was read so far.
     */
    public HashMap loadKeyValueMap(int resId, HashMap map, String defaultValue) {
        HashMap result = new HashMap<>();
        try {
            InputStream inputStream = context.getResources().openRawResource(resId);
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(inputStream));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                String[] strings = line.split("[\t ]+");
                if (strings.length >= 2) {
                    String value = mapOrDefault(strings[1], map, defaultValue);
                    result.put(strings[0], value);
                }
            }
            bufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * A key may be a '|'-joined set; each non-empty member maps to the line's value, so "a|b|"
     * with value X gives a → X and b → X. With aliasLookup, a member is replaced by its
     * keywordAliases entry when it has one.
     */
    public HashMap loadMappedKeys(int resourceId, boolean aliasLookup) {
        HashMap hashMap = loadKeyValueMap(resourceId, null, null);
        HashMap result = new HashMap<>();
        for (String aliasSet : (Set<String>) hashMap.keySet()) {
            String[] keys = aliasSet.split(separatorRegex);
            String value = (String) hashMap.get(aliasSet);
            for (String key : keys) {
                if (!key.equals("")) {
                    if (aliasLookup) {
                        String alias = (String) keywordAliases
                                .get(key);
                        if (alias != null) {
                            key = alias;
                        }
                        result.put(key, value);
                    } else {
                        result.put(key, value);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Adds each addition whose word, after removing the first match of prefix, is not among the
     * words present at the start; replaceFirst treats prefix as a regular expression. The word
     * list is not refreshed while adding, so equal additions are all added.
     */
    public List filterAppend(StringBuilder prefix, List results, List additions) {
        List words = extractCandidates(results);
        for (Object item : additions) {
            WordItem word = (WordItem) item;
            String text = word.word;
            if (prefix != null) {
                text = text.replaceFirst(prefix.toString(), "");
            }

            if (!words.contains(text)) {
                results.add(word);
            }
        }
        return results;
    }

    protected List extractCandidates(List items) {
        List words = new ArrayList<>();
        for (Object item : items) {
            words.add(((WordItem) item).word);
        }
        return words;
    }

    /**
     * Returns new buffers and leaves the originals untouched, which lets expandPinyin and
     * searchPinyin branch one list into several letters.
     */
    protected List appendChar(List results, char ch) {
        List newResults = new ArrayList<>();
        for (Object item : results) {
            StringBuffer buffer = (StringBuffer) item;
            newResults.add(new StringBuffer(buffer).append(ch));
        }
        return newResults;
    }

    /**
     * Inserts cursor rows into words starting at index insertLimit, skipping words already seen,
     * and caps the list at trimTo. seenWords starts with the first insertLimit entries, so a later
     * copy of a word can still be added and the second loop then removes it. The same list object
     * is changed and returned, or a subList view of it when trimmed.
     */
    protected List mergeCursorRows(List words, Cursor cursor,
                                   int insertLimit, int trimTo) {
        List seenWords = null;
        if (words.size() > insertLimit) {
            seenWords = extractCandidates(words.subList(0, insertLimit));
        } else {
            seenWords = extractCandidates(words);
        }
        // moveToNext runs before the limit test, so when the limit stops the loop one more row has
        // been consumed; queryCandidates rewinds its hits cursor before reusing it.
        while (cursor.moveToNext() && insertLimit < trimTo) {
            WordItem item = new WordItem();
            item.marker = cursor.getString(0);
            item.code = cursor.getString(1);
            item.word = cursor.getString(2);
            if (!seenWords.contains(item.word)) {
                // While the list is shorter than insertLimit, rows are appended without moving the
                // insertion point, so the point is reached as the list grows.
                if (words.size() >= insertLimit) {
                    words.add(insertLimit, item);
                    insertLimit++;
                } else {
                    words.add(item);
                }
                seenWords.add(item.word);
            }
        }
        // Walks the rest of the list and deletes any entry whose word already appeared earlier, so
        // each word appears once.
        while (insertLimit < words.size()) {
            WordItem item = (WordItem) words.get(insertLimit);
            if (!seenWords.contains(item.word)) {
                seenWords.add(item.word);
                insertLimit++;
            } else {
                words.remove(insertLimit);
            }
        }
        if (words.size() > trimTo) {
            words = words.subList(0, trimTo);
        }
        return words;
    }

    /**
     * Adds the pinned item for this code at index 0 only when it is present and not already in the
     * list.
     */
    protected List prependPinned(List words, String code) {
        WordItem pinned = (WordItem) pinnedWords.get(code);
        if (pinned != null && !words.contains(pinned)) {
            words.add(0, pinned);
        }
        return words;
    }

    /**
     * Like filterAppend, but prefix is prepended to each addition's word before the check; the
     * empty StringBuilder that searchEnglishByPrefix passes makes it a plain de-duplicating
     * append.
     */
    public List filterPrefixed(List selected, List additions, StringBuilder prefix) {
        List merged = extractCandidates(selected);
        for (Object additionObj : additions) {
            WordItem addition = (WordItem) additionObj;
            String text = addition.word;
            if (prefix != null) {
                text = prefix + text;
            }

            if (!merged.contains(text)) {
                selected.add(addition);
            }
        }
        return selected;
    }

    /**
     * getReadableDatabase first creates the file at dbPath, and the asset copy then overwrites it.
     * A failed copy becomes an Error, which is not an Exception, so onUpgrade's retry handler does
     * not catch it.
     */
    public void ensureDatabaseCopied() {
        if (!isDatabaseReady()) {
            this.getReadableDatabase();
            try {
                this.copyFromAssets();
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
        }
    }

    public void saveRegister(char code, CharSequence content) {
        database.execSQL(insertRegisterSql,
                new Object[]{code + "", content});
    }

    protected void runSqlScript(SQLiteDatabase db, int resId) {
        String s = null;
        try {
            InputStream is = context.getResources().openRawResource(resId);
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(is));
            // The whole file runs as one transaction with one statement per non-empty line. Any
            // failure rolls the file back, because the success mark is never reached, and a failed
            // statement is thrown on to migrate's caller.
            db.beginTransaction();
            while ((s = bufferedReader.readLine()) != null) {
                // Blank lines are skipped; any other line must hold one complete statement, since
                // execSQL runs a single statement.
                if (!s.equals("")) {
                    db.execSQL(s);
                }
            }
            bufferedReader.close();
            db.setTransactionSuccessful();
        } catch (IOException e) {
            Log.d("sql:", s);
            e.printStackTrace();
        } catch (SQLException ex) {
            Log.d("sql:", s);
            ex.printStackTrace();
            throw ex;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 初始化数据库
     *
     * @param db         the db
     * @param oldVersion the old version
     * @param newVersion the new version
     */
    public void migrate(SQLiteDatabase db, int oldVersion, int newVersion) {
        logSerialized(oldVersion);
        if (oldVersion < 56) {
            runSqlScript(db, R.raw.db);
            runSqlScript(db, R.raw.dict_zi7k);
            runSqlScript(db, R.raw.dict_zi7kupdate);
            runSqlScript(db, R.raw.eng1w);
            runSqlScript(db, R.raw.tangsi128);
            runSqlScript(db, R.raw.register);
        }
        if (oldVersion < 61) {
            runSqlScript(db, R.raw.sougou);
        }
        if (oldVersion <= 62) {
            runSqlScript(db, R.raw.lnr);
            Log.d("VERSION", "：62");
        }
    }

    /**
     * The item is added before the flush so it belongs to this batch; its length feeds recordRate.
     */
    public void addRecord(WordItem wordItem) {
        pendingRecords.add(wordItem);
        flushRecords(false);
        recordedLength += wordItem.word.length();
    }

    /**
     * Logs the Java-serialized bytes decoded as a String in the default charset; an object that is
     * not Serializable makes writeObject throw an IOException, which is caught.
     */
    protected void logSerialized(Object object) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(
                    byteArrayOutputStream);
            objectOutputStream.writeObject(object);
            objectOutputStream.close();
            byteArrayOutputStream.close();
            Log.w(context.getPackageName(), byteArrayOutputStream.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one event to both statistics libraries: a custom key-value event carrying deviceInfo
     * and buildStatKey(duration), and a duration event keyed by deviceInfo.
     */
    public void trackTiming(String event, long duration) {
        Properties properties = new Properties();
        properties.setProperty(midKey, deviceInfo);
        properties.setProperty(event, buildStatKey(duration));
        StatService.trackCustomKVEvent(context, event, properties);
        com.baidu.mobstat.StatService.onEventDuration(context, event, deviceInfo, duration);
    }

    /**
     * Each row becomes a WordItem of the English word and its hits, appended to target unless
     * target already holds that word.
     */
    public void searchEnglishByPrefix(String query, List target) {
        Cursor cursor = null;
        try {
            String[] values = {query + "%"};
            cursor = database.rawQuery(selectEngLikeSql, values);
            Log.w(context.getPackageName(), selectEngLikeSql);
            while (cursor.moveToNext()) {
                WordItem item = new WordItem(
                        cursor.getString(0), cursor.getInt(1));
                filterPrefixed(target, new SingleWordList(this, item),
                        new StringBuilder());
            }
        } catch (SQLException ex) {
            Log.e("sql", "", ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * All marker items and then topWord join the pending batch, so the flush stores them in the
     * order given.
     */
    public void addRecords(List marker, WordItem topWord) {
        pendingRecords.addAll(marker);
        pendingRecords.add(topWord);
        flushRecords(false);
        recordedLength += topWord.word.length();
    }

    /**
     * Each call hands the whole pending list to WordListSaveTask. Unless save is set or the last
     * item's marker is "#", the last two items stay pending and are sent again at the start of the
     * next batch: pending [a, b, c] sends [a, b, c] and keeps [b, c].
     */
    public void flushRecords(boolean save) {
        Log.w(context.getPackageName(),
                String.valueOf(System.currentTimeMillis()));
        if (pendingRecords.size() != 0) {
            ArrayList batch = new ArrayList<>(pendingRecords);
            WordItem tail = (WordItem) batch.get(batch.size() - 1);
            if ((save || tail.marker.equals("#"))) {
                pendingRecords.clear();
            } else {
                int nextSize = batch.size() - 2;
                pendingRecords = new ArrayList<>(batch.subList(nextSize < 0 ? 0 : nextSize,
                        batch.size()));
            }
            new WordListSaveTask(this, batch).execute();
            Log.w(context.getPackageName(),
                    String.valueOf(System.currentTimeMillis()));
        }
    }

    /**
     * False for 'm' or a code missing from dict_fikd; otherwise true when the mapped code starts
     * with a different character. The dictionary loads on first use through getDictMap.
     */
    public boolean hasDifferentFirstChar(String code, char selected) {
        boolean result = false;
        if (selected != 'm') {
            HashMap dictMap = getDictMap();
            String richCode = (String) dictMap.get(code);
            if (richCode != null) {
                result = richCode.charAt(0) != selected;
            }
        }
        return result;
    }

    public WordItem[] search(String typedKey, String first) {
        // This key pair also copies the database file to external storage before searching.
        if (typedKey.equals("ulh") && first.equals("us")) {
            copyToExternal();
        }
        WordItem[] result = null;
        // A lone letter with no tone key matches sm exactly, using at most 50 results
        // (halfMaxResults / 2).
        if (typedKey.length() == 1
                && (first == null || first.length() == 0)) {
            List list = new ArrayList();
            list.add(typedKey);
            result = queryCandidates(typedKey, "", list, selectAllSpsSql
                    + " where 1=1 " + andSmEqSql, "", mediumLimit,
                    halfMaxResults / 2);
        } else if ((typedKey.length() < 3 && first.length() == 0)) {
            result = queryWithPattern(typedKey, true, first + "%",
                    ymConditions[1], halfExtendedResults / 2,
                    halfMaxResults / 2);
        } else if ((typedKey.length() < 3 && typedKey.length() != first
                .length())) {
            result = queryWithPattern(typedKey, true, first + "%",
                    ymConditions[1], halfExtendedResults, halfMaxResults);
        } else if ((typedKey.length() < 3)) {
            result = queryWithPattern(typedKey, true, first + "%",
                    ymConditions[1], maxResultsExtended, maxResults);
        } else {
            result = queryWithPattern(typedKey, false, first + "%",
                    ymConditions[1], maxResultsExtended, maxResults);
        }
        return result;
    }

    /**
     * Same rule as search: under three letters sm must equal the folded code, otherwise start with
     * it; maxItems caps the result.
     */
    public WordItem[] searchLimited(String typedKey, String first, int maxItems) {
        WordItem[] result = null;
        if ((typedKey.length() < 3)) {
            result = queryWithPattern(typedKey, true, first + "%",
                    ymConditions[1], maxItems * 2, maxItems);
        } else {
            result = queryWithPattern(typedKey, false, first + "%",
                    ymConditions[1], maxItems * 2, maxItems);
        }
        return result;
    }

    /**
     * Finds sps rows whose hz starts with the phrase, strips the phrase's length from marker, code
     * and word, and keeps rows whose remaining marker, folded, starts with the folded code and
     * whose remaining code starts with suffix. Example: a one-character phrase and a row with
     * marker "zg", code "ou" and a two-character word keeps "g", "u" and the second character.
     * Results are de-duplicated by word and the pinned item goes first.
     */
    public WordItem[] searchByPrefix(String phrase, String code, String suffix) {
        String normalizedCode = fuzzyNormalize(code);
        List args = new ArrayList<>();
        args.add(phrase + "_%");
        WordItem[] items = queryList(args, selectSpsByHzSql, "", mediumLimit,
                maxResults);
        String prefix = phrase;
        List result = new ArrayList<>();
        for (WordItem item : items) {
            // Rows whose marker or code are not longer than the phrase skip the trimming and the
            // code filters and are kept whole.
            if (item.marker.length() > prefix.length()
                    && item.code.length() > prefix.length()
                    && item.code.length() > prefix.length()) {
                item.marker = item.marker.substring(prefix.length());
                String normalizedMarker = fuzzyNormalize(item.marker);
                if (!normalizedMarker.startsWith(normalizedCode)) {
                    continue;
                }
                item.code = item.code.substring(prefix.length());
                if (!item.code.startsWith(suffix)) {
                    continue;
                }
                item.word = item.word.substring(prefix.length());
            }
            if (!extractCandidates(result).contains(item.word)) {
                result.add(item);
            }
        }
        List newResult = prependPinned(result, phrase);
        return (WordItem[]) newResult.toArray(new WordItem[newResult.size()]);
    }


    /**
     * Runs baseQuery + whereClause twice: recent rows (newest first, limit 3) and rows by hits
     * (limit 230). The result is the top-hit word, then up to three recent words, then hit rows
     * from index initialLimit, capped at maxLimit. filters is changed in place and ends with the
     * 230 limit; an unopened database gives an empty array.
     */
    public WordItem[] queryCandidates(String marker, String phoneticKey,
                                      List filters, String baseQuery, String whereClause,
                                      int initialLimit, int maxLimit) {
        WordItem[] items = null;
        long startTime = System.currentTimeMillis();
        logSerialized(filters);
        Log.w(context.getPackageName(), "");
        List targets = new ArrayList<>();
        if (database != null && database.isOpen()) {
            Cursor cursorLimited = null;
            Cursor cursorInitial = null;
            try {
                String sql = baseQuery + whereClause;
                filters.add(String.valueOf(shortLimit));
                cursorLimited = database.rawQuery(sql + orderByLastTimeSql,
                        (String[]) filters.toArray(new String[filters.size()]));
                Log.w(context.getPackageName(), sql + orderByLastTimeSql);
                filters.remove(filters.size() - 1);
                filters.add(String.valueOf(maxResultsExtended));
                cursorInitial = database.rawQuery(sql + orderByHitsSql,
                        (String[]) filters.toArray(new String[filters.size()]));
                Log.w(context.getPackageName(), sql + orderByHitsSql);
                targets = mergeCursorRows(targets, cursorInitial, 0, 1);
                Log.w(context.getPackageName(), "cursor2");
                targets = mergeCursorRows(targets, cursorLimited, 1, maxLimit);
                Log.w(context.getPackageName(), "cursor");
                // moveToFirst then moveToPrevious leaves the cursor before its first row, so the
                // third merge reads the hit rows again from the start.
                cursorInitial.moveToFirst();
                cursorInitial.moveToPrevious();
                targets = mergeCursorRows(targets, cursorInitial, initialLimit, maxLimit);
                Log.w(context.getPackageName(), "cursor2");
            } catch (SQLException ex) {
                Log.e("sql", "", ex);
            } finally {
                if (cursorLimited != null) {
                    cursorLimited.close();
                }
                if (cursorInitial != null) {
                    cursorInitial.close();
                }
            }
            Log.w(context.getPackageName(), "cursor.close();");
            long endTime = System.currentTimeMillis();
            Log.d(context.getPackageName(), String.valueOf(endTime));
            long dur = endTime - startTime;
            // Only a new longest duration is reported, as "find" with the milliseconds times 100.
            if (dur > slowQueryMs) {
                slowQueryMs = dur;
                trackTiming("find", slowQueryMs * 100);
            }
            items = (WordItem[]) targets.toArray(new WordItem[targets.size()]);
        } else {
            items = (WordItem[]) targets.toArray(new WordItem[targets.size()]);
        }
        return items;
    }

    /**
     * Builds the sm filter from the first two folded letters, then adds an sm equality
     * (shortToneKey) or prefix test on the folded code, and binds toneKey to the vowelKey clause.
     * Example: "la" expands to la, na and ra, one argument each; "zh" has no l, so "zh" fills all
     * three placeholders. A code folding to "ll" uses the inlined nine-pair clauses and binds
     * nothing there.
     */
    public WordItem[] queryWithPattern(String code, boolean shortToneKey,
                                       String toneKey, String vowelKey, int minLimit, int maxLimit) {
        WordItem[] items = null;
        if (code.length() == 0) {
            items = new WordItem[0];
        } else {
            String startClause = selectAllSpsSql;
            String clause = "";
            List args = new ArrayList<>();
            String normalizedCode = fuzzyNormalize(code);
            if (normalizedCode.length() > 2) {
                normalizedCode = normalizedCode.substring(0, 2);
            }
            if (normalizedCode.equals("ll")) {
                if (code.length() > 2) {
                    clause = startClause + whereParen1;
                } else {
                    clause = startClause + whereSmIn1;
                }
            } else {

                if (code.length() > 2) {
                    clause = startClause + whereSmLike3;
                } else {
                    clause = startClause + whereSmIn3;
                }
                String extra = "";
                // From three letters on, each expansion gets "_%", so sm must be longer than the
                // two expanded letters.
                if (code.length() >= 3) {
                    extra = "_%";
                } else if (code.length() == 3) {
                    extra = "_";
                }
                for (StringBuffer pair : (List<StringBuffer>) expandPinyin(code)) {
                    args.add(pair.toString() + extra);
                    if (!fuzzyPinyin || !normalizedCode.contains("l")) {
                        args.add(pair.toString() + extra);
                        args.add(pair.toString() + extra);
                    }
                }
            }
            // With fuzzy matching the comparison uses the r/n-to-l folded sm column;
            // fuzzyNormalize leaves the '%' wildcard unchanged.
            if (fuzzyPinyin) {
                if (shortToneKey) {
                    clause = clause + andReplacedSmEqSql;
                    args.add(fuzzyNormalize(code));
                } else {
                    clause = clause + andReplacedSmLikeSql;
                    args.add(fuzzyNormalize(code + "%"));
                }
            } else {
                if (shortToneKey) {
                    clause = clause + andSmEqSql;
                    args.add(code);
                } else {
                    clause = clause + andSmLikeSql;
                    args.add(code + "%");
                }
            }
            args.add(toneKey);
            items = queryCandidates(code, toneKey, args, clause, vowelKey,
                    mediumLimit, maxLimit);
        }
        return items;
    }

    /**
     * No marker or phonetic key; filters must bind the placeholders of baseQuery + whereClause in
     * order.
     */
    public WordItem[] queryList(List filters, String baseQuery,
                                String whereClause, int initialLimit, int maxLimit) {
        return queryCandidates(null, null, filters, baseQuery, whereClause,
                initialLimit, maxLimit);
    }

    /**
     * Splits input into keyword tokens by trying prefixes from the longest down; an aliased prefix
     * becomes alias + "$", a prefix in knownKeywords stays as it is, and each token ends in a tab.
     * Greedy stops after the first token; otherwise the rest is converted recursively. With no
     * match the first character is dropped. Example: "天气好" with 天气 aliased to itself gives
     * "天气$\t好", since a single character returns unchanged without a tab.
     */
    public String convertToKey(String input, boolean greedy) {
        String result = input;
        if (input == null) {
            result = "";
        } else {
            int inputLength = input.length();
            if (inputLength == 0) {
                result = "";
            } else if (inputLength == 1) {
            } else {
                for (int i = 0; i < inputLength; ++i) {
                    String prefix = input.substring(0, inputLength - i);
                    String alias = findKeywordAlias(prefix);
                    if (alias != null) {
                        prefix = alias + endMarker;
                    } else if (!knownKeywords.contains(prefix)) {
                        continue;
                    }
                    if (greedy) {
                        return prefix + tabSeparator;
                    }
                    return prefix
                            + tabSeparator
                            + convertToKey(input.substring(inputLength - i,
                            inputLength), false);
                }
                // 取剩余的
                result = convertToKey(input.substring(1, inputLength),
                        false);
            }
        }
        return result;
    }

    /**
     * Keys are split on '|' without alias lookup.
     */
    public HashMap loadDictMap(int resId) {
        return loadMappedKeys(resId, false);
    }

    // 关键字生成单词，所有拼音的一个排列
    protected List expandPinyin(String text) {
        String normalizedCode = fuzzyNormalize(text);
        if (normalizedCode.length() > 2) {
            normalizedCode = normalizedCode.substring(0, 2);
        }
        List result = new ArrayList();
        result.add(new StringBuffer());
        for (char sub : normalizedCode.toCharArray()) {
            char[] chars = new char[]{sub};
            if (fuzzyPinyin) {
                if (sub == 'l') {
                    chars = new char[]{'l', 'n', 'r'};
                }
            }
            List newResult = new ArrayList();
            for (char letter : chars) {
                List expanded = new ArrayList(result);
                expanded = appendChar(expanded, letter);
                newResult.addAll(expanded);
            }
            result = newResult;
        }
        return result;
    }

    /**
     * Every pair of start i and end j inserts the joined items i..j, so a batch of three items
     * inserts six rows. Once the joined marker exceeds 10 characters the run restarts from the
     * current item. The counter reports when it passes last + step, e.g. step 1 then 2 then 4, up
     * to 32.
     */
    protected void saveRecords(List batch) {
        updateCounter += batch.size();
        AppPreferences.getInstance(context).setGradePoint(updateCounter);
        if (updateCounter > (lastUpdateCounter + nextUpdateStep)) {
            lastUpdateCounter = updateCounter;
            if (nextUpdateStep < maxUpdateStep) {
                nextUpdateStep *= 2;
            }
            trackTiming("userUpdate", updateCounter * 1000);
        }
        database.beginTransaction();
        for (int i = 0; i < batch.size(); i++) {
            WordItem merged = new WordItem();
            for (int j = i; j < batch.size(); j++) {
                WordItem item = (WordItem) batch.get(j);
                merged.marker = merged.marker + item.marker;
                if (merged.marker.length() > 10) {
                    merged = new WordItem(item.marker, item.code, item.word);
                } else {
                    merged.code = merged.code + item.code;
                    merged.word = merged.word + item.word;
                }
                database.execSQL(insertUserUpdateSql, new Object[]{
                        merged.marker, merged.code, merged.word});
            }
        }
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * Check whether the database exists and is initialized
     *
     * @return true if the database exists and holds the expected data, false if not.
     */
    protected boolean isDatabaseReady() {
        // Ready means the file opens read-only, holds a '你' row in sps above a fixed hits
        // threshold, and user_update exists; a SQLite or runtime error counts as not ready.
        SQLiteDatabase checkDataBase = null;
        boolean result = false;
        try {
            checkDataBase = SQLiteDatabase.openDatabase(dbPath, null,
                    SQLiteDatabase.OPEN_READONLY);
            if (checkDataBase != null) {
                Cursor cursor = checkDataBase
                        .rawQuery(
                                "select * from sps where hz ='你' and hits > 76999564 ",
                                null);
                if (cursor.moveToNext()) {
                    cursor.close();
                    cursor = checkDataBase.rawQuery(selectUserUpdateCountSql,
                            null);
                    if (cursor.moveToNext()) {
                        result = true;
                    }
                }
                cursor.close();

            }
        } catch (SQLiteException e) {
            // database doesn't exist yet.
        } catch (RuntimeException e) {
        } finally {
            if (checkDataBase != null) {
                checkDataBase.close();
            }
        }
        return result;
    }

    /**
     * Copies the database file byte for byte to uulsh.db in the app's external files directory,
     * only when external storage is mounted and that directory exists.
     */
    protected void copyToExternal() {
        try {
            String packageState = Environment.getExternalStorageState();

            File externalDir = context.getExternalFilesDir(null);

            if (packageState.equals(Environment.MEDIA_MOUNTED)
                    && externalDir != null) {
                File f = new File(externalDir.getCanonicalPath()
                        + "/uulsh.db");
                InputStream myInput = new FileInputStream(dbPath);
                // Open the external copy as the output stream
                OutputStream myOutput = new FileOutputStream(f);
                // transfer bytes from the inputfile to the outputfile
                byte[] buffer = new byte[1024];
                int length;
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }
                // Close the streams
                myOutput.flush();
                myOutput.close();
                myInput.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void insertEng(String value) {
        database.execSQL(insertEngSql, new Object[]{value});
    }

    /**
     * Deletes old entries; the database itself stays open.
     */
    @Override
    public synchronized void close() {
        // deleteOldEntries runs only on an open connection.
        if (database != null && database.isOpen()) {
            deleteOldEntries();
        }
    }

    /**
     * Copies the database from the assets folder to the database path.
     */
    protected void copyFromAssets() throws IOException {
        // Overwrites the file at dbPath in full with the asset named dbName.
        Log.d("copyDataBase", "copyDataBase");
        // Open your local db as the input stream
        InputStream myInput = context.getAssets().open(dbName);
        // Path to the just created empty db
        String outFileName = dbPath;
        // Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);
        // transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        // Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    /**
     * Paired with trackEnd under the same event name; openDatabase brackets its work with both.
     */
    public void trackStart(String event) {
        Properties properties = new Properties();
        properties.setProperty(midKey, deviceInfo);
        StatService.trackCustomBeginKVEvent(context, event, properties);
        com.baidu.mobstat.StatService.onEventStart(context, event, deviceInfo);
    }

    /**
     * 打开数据库
     */
    synchronized public SQLiteDatabase openDatabase() {
        trackStart("openDataBase");
        if (database == null) {
            Log.w("createDataBase", "begin");
            Log.w("createDataBase", "VERSION62");
            this.ensureDatabaseCopied();
            Log.w("createDataBase", "end");
            SystemClock.sleep(10);
            Log.d("openDataBase", "b getWritableDatabase");
            database = this.getWritableDatabase();
            Log.d("openDataBase", "getWritableDatabase");
            precompileStatements();
        }
        updateCounter = AppPreferences.getInstance(context).getGradePoint();
        trackEnd("openDataBase");
        Log.d("openDataBase", "trackCustomEndKVEvent");
        return database;
    }

    public void trackEnd(String event) {
        Properties properties = new Properties();
        properties.setProperty(midKey, deviceInfo);
        StatService.trackCustomEndKVEvent(context, event, properties);
        com.baidu.mobstat.StatService.onEventEnd(context, event, deviceInfo);
    }

    /**
     * Nothing is compiled here; DatabaseInitTask receives the helper and does the work.
     */
    protected void precompileStatements() {
        new DatabaseInitTask(this).execute(new String[0]);
        Log.d("openDataBase", "compileStatement");

    }

    /**
     * Only rows below 9000 hits are raised to 30000; rows at or above 9000 are left as they are.
     */
    public synchronized void boostHits(String character) {
        database.execSQL("update sps set hits = 30000 where hz = ? and hits < 9000", new Object[]{character});
    }

    /**
     * Null or empty input gives an empty list, and one letter goes to singleCharCandidates.
     * Otherwise each letter expands to itself plus its pinyinMap letters, every combination is
     * searched as an English prefix, and the sorted matches are appended after splitKey's list,
     * skipping duplicates. Three letters with three options each make 27 queries.
     */
    public List searchPinyin(String code) {
        ArrayList result = new ArrayList<>();
        if (code == null) {
            return result;
        }
        if (code.length() < 1) {
            return result;
        }
        if (code.length() == 1) {
            return singleCharCandidates(code);
        }
        List keys = new ArrayList<>();
        keys.add(new StringBuffer());

        for (char c : code.toCharArray()) {
            char chars[] = new char[]{c};
            String pinyin = pinyinMap.get(String.valueOf(c));
            if (pinyin != null) {
                pinyin = String.valueOf(c) + pinyin.replace(" ", "");
                chars = pinyin.toCharArray();
            }
            List newKeys = new ArrayList<>();
            for (char k : chars) {
                List sub = new ArrayList<>(keys);
                sub = appendChar(sub, k);
                newKeys.addAll(sub);
            }
            keys = newKeys;
        }
        for (StringBuffer key : (List<StringBuffer>) keys) {
            searchEnglishByPrefix(key.toString(), result);
        }

        Collections.sort(result, new WordCodeComparator(this));
        return filterPrefixed(splitKey(code), result,
                new StringBuilder());
    }

    /**
     * sps rows expire after 36 days times hits squared: hits 2 survive 144 days, and hits 0
     * removes any row with an earlier lasttime. user_update rows older than 36 days are dropped.
     */
    public void deleteOldEntries() {
        Log.d("deleteOld", "b");
        database.execSQL("delete from sps where lasttime < strftime('%s','now','localtime') - 3600*24*36* hits*hits");
        database.execSQL("delete from user_update where lasttime < strftime('%s','now','localtime') - 3600*24*36");
        Log.d("deleteOld", "e");
    }

    @NonNull
    ArrayList splitKey(String key) {
        String typedKey = key.substring(0, key.length() - 1);
        String phoneticKey = key.substring(key.length() - 1, key.length()).toLowerCase();
        return new RelatedWordList(this, key, phoneticKey, typedKey);
    }

    /**
     * Passing true empties pendingRecords instead of keeping the last two items.
     */
    public void refreshRecords() {
        flushRecords(true);
    }

    /**
     * Characters per minute since the previous call, after subtracting 1.5 s and never dividing by
     * less than 1 s. Example: 50 characters over 31.5 s gives 30000 ms, and 50 × 60000 / 30000 =
     * 100. Both counters reset.
     */
    public long recordRate() {
        long now = SystemClock.elapsedRealtime();
        long elapsed = now - lastElapsedRealtime - 1500;
        if (elapsed < 1000) {
            elapsed = 1000;
        }

        long rate = ((recordedLength * 1000 * 60) / elapsed);
        lastElapsedRealtime = SystemClock.elapsedRealtime();
        recordedLength = 0;
        return rate;
    }

    @NonNull
    ArrayList singleCharCandidates(String key) {

        return new WordCandidateList(this, key);
    }

    /**
     * Tries in order: the text is itself a question title; it contains a hot key, which is
     * returned as it is; the joined aliased keywords of its full tokenization form a title;
     * otherwise ranking over the fuzzy tokens, with the joined text's length as the coverage base.
     * With no token of two or more characters the question comes back unchanged.
     */
    public String getBestAnswer(String question) {
        String answer = getHotQuestion(question);
        Log.d("qa:", "all:" + answer);
        if (answer != null) {
            return answer;
        }
        answer = findHotKeyIn(question);
        Log.d("qa:", "getQuestionHotKey:" + answer);
        if (answer != null) {
            return answer;
        }
        String fullCode = toFullKey(question);
        String[] words = fullCode.split("\t");
        StringBuilder stringBuilder = new StringBuilder();
        appendDictWords(words, stringBuilder);
        answer = getHotQuestion(stringBuilder.toString());
        Log.d("qa:", "同义词:" + stringBuilder.toString() + "->" + answer);
        if (answer != null && !answer.equals("")) {
            return answer;
        }
        int limit = stringBuilder.length();
        String[] keywords = toFuzzyKey(question).split("\t");
        List dicKeys = buildDictKeys(keywords);
        Log.d("qa:", "sb." + stringBuilder.toString());
        Log.d("qa:", "dicKeys.size()" + dicKeys.size());
        if (dicKeys.size() != 0) {
            return rankQuestions(dicKeys, limit, true);
        }
        return question;
    }

    protected HashMap getDictMap() {
        return fikdCache != null
                ? fikdCache
                : loadDictOnce(R.raw.dict_fikd);
    }


    /**
     * Later entries win: qa_dict first, then mappedKeys keys as self-mappings, then qa_dict_key
     * over both.
     */
    public void loadDictionaries() {
        keywordAliases = loadRawMap(R.raw.qa_dict);
        for (String w : (Set<String>) mappedKeys.keySet()) {
            keywordAliases.put(w, w);
        }
        keywordAliases.putAll(loadRawMap(R.raw.qa_dict_key));
    }


    /**
     * 得到问题
     */
    public String[] getAnswer(String question) {
        String[] result = null;
        try {
            Log.d("qa:", "qa:" + question);
            if (qaDatabase != null && ready) {
                String answer = getBestAnswer(question);
                result = distinct(answer.split(separatorRegex));
                if (result.length < 2) {
                    if (result.length == 1) {
                        result = new String[]{result[0], "1"};
                    }
                }
                Log.d("qa:", "qa:" + answer + ":" + Arrays.asList(result));
            } else {
                result = new String[]{question, "1"};
            }
        } catch (RuntimeException e) {
            Log.e("getQuestion", "", e);
            result = new String[]{question, "1"};
        }
        return result;
    }

    /**
     * Concatenates convertToKey in greedy mode for every suffix of the input, so keywords starting
     * at any position appear, even overlapping ones.
     */
    public String toFuzzyKey(String input) {
        StringBuilder resultBuilder = new StringBuilder();
        int inputLength = input.length();
        for (int i = 0; i < inputLength; ++i) {
            resultBuilder.append(convertToKey(input.substring(i, inputLength),
                    true));
        }
        return resultBuilder.toString();
    }

    /**
     * Same self-mapping step as in loadDictionaries, used by the path that skips the raw
     * resources.
     */
    public void refreshAliases() {
        for (String w : (Set<String>) mappedKeys.keySet()) {
            keywordAliases.put(w, w);
        }
    }

    public String toFullKey(String text) {
        return convertToKey(text, false);
    }


    public void initQaStructures() {
        createQaIndexes();
        rebuildQaCount();
    }

    /**
     * A known keyword gets the spelling of the whole string; anything else is spelled character by
     * character. An empty piece, which some String.split versions produce first, adds nothing
     * because spellingPairs echoes it back. Returns null when nothing was added.
     */
    public String lookupQaSpell(String input) {
        StringBuilder builder = new StringBuilder();
        if (knownKeywords.contains(input)) {
            builder = spellingPairs(input);
        } else {
            String[] inputs = input.split("");
            for (String character : inputs) {
                builder.append(spellingPairs(character));
            }
        }
        return builder.length() == 0 ? null : builder.toString();
    }

    public void warmUpHelpers() {
    }

    /**
     * Looks in the alias map, then lookupSynonym, then the qa keywords, where a hit makes the
     * input its own alias; null when none match or the qa database is not set.
     */
    String findKeywordAlias(String input) {
        String alias = (String) keywordAliases.get(input);
        if (alias == null) {
            alias = lookupSynonym(input);
            if (alias == null) {
                if (qaDatabase == null) {
                    return null;
                }
                Cursor cursor = null;
                try {
                    cursor = qaDatabase.rawQuery(
                            keywordExistsSql,
                            new String[]{input});
                    if (cursor.moveToNext()) {
                        alias = input;
                    }
                } catch (SQLException ex) {
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
        return alias;
    }

    public void warmUpCaches() {
    }
}
