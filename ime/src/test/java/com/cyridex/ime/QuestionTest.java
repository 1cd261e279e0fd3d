/*
 * Checks QaDatabaseHelper's answers before and after its data loads, and the two broadcasts that
 * reach it. getAnswer returns an array: the matched question or the text itself, then a confidence
 * string, and sometimes a third entry. Until Host.engine has run, the input comes back unchanged
 * with confidence 1; afterwards answers come from the stored questions. Each test begins with
 * Host.newProcess, and the first test relies on that because it expects the engine not yet loaded.
 */
package com.cyridex.ime;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuestionTest {

    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Host.newProcess();
    }

    @Test
    public void theAnswerIsTheBestStoredQuestionOnceTheDataHasLoaded() {
        QaDatabaseHelper engine = QaDatabaseHelper.getInstance(context);
        // Before loading, getInstance alone echoes the question with confidence 1.
        assertArrayEquals(new String[]{"我想换主题", "1"}, engine.getAnswer("我想换主题"));
        Host.engine(context);
        // Once loaded, a stored question matches itself exactly with confidence 1.
        assertArrayEquals(new String[]{"怎么切换皮肤", "1"}, engine.getAnswer("怎么切换皮肤"));
        String[] answer = engine.getAnswer("我想换主题");
        assertEquals("怎么切换皮肤", answer[0]);
        float confidence = Float.parseFloat(answer[1]);
        // A different wording maps to the stored question with a confidence above 0.5 and at most
        // 1.
        assertTrue(confidence > 0.5 && confidence <= 1);
        // 皮肤 is left out of the hot keys, so no key follows the confidence.
        assertEquals(2, answer.length);
    }

    @Test
    public void hotKeysAnswerThemselvesAndUnknownTextComesBack() {
        QaDatabaseHelper engine = Host.engine(context);
        // A question containing the key 输入法 is answered with that key, and 晴 comes back as itself,
        // both with confidence 1.
        assertArrayEquals(new String[]{"输入法", "1"}, engine.getAnswer("哪个输入法好用"));
        assertArrayEquals(new String[]{"晴", "1"}, engine.getAnswer("晴"));
        // Reordered or shortened wordings still reach the stored question.
        assertEquals("游戏怎么升级", engine.getAnswer("升级游戏")[0]);
        assertEquals("怎么切换皮肤", engine.getAnswer("切换皮肤")[0]);
    }

    @Test
    public void aQuestionBroadcastIsAnsweredAndSplitIntoKeywords() {
        Host.engine(context);
        List<String> results = new ArrayList<>();
        // As an ordered broadcast with a final receiver, the app's receiver answers first, and the
        // anonymous receiver then reads its result data and the answer array from the result
        // extras.
        context.sendOrderedBroadcast(new Intent("com.cyridex.ime.QUESTION")
                        .setPackage(context.getPackageName()).putExtra("question", "我想换主题"),
                null, new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context receiverContext, Intent intent) {
                        results.add(getResultData());
                        results.add(getResultExtras(false).getStringArray("answer")[1]);
                    }
                }, null, Activity.RESULT_OK, null, null);
        // Delivery happens only when Host.idle runs the queued broadcasts, so results stays empty
        // until then.
        Host.idle();
        assertEquals("怎么切换皮肤", results.get(0));
        assertTrue(Float.parseFloat(results.get(1)) > 0.5);

        Intent split = new Intent("com.cyridex.ime.SPLIT_WORD").setPackage(context.getPackageName());
        // Exactly one receiver in this package is registered for SPLIT_WORD.
        assertEquals(1, shadowOf(context).getReceiversForIntent(split).size());
        context.sendBroadcast(new Intent(split).putExtra("question", "我想换主题"));
        // A second broadcast with no question follows, and the check below must still hold after
        // both are delivered.
        context.sendBroadcast(split);
        Host.idle();
        // toFullKey ends each keyword with $ and a tab. The keys 切换 and 皮肤 are not words of the
        // question itself, so the split maps its words onto stored keys.
        assertEquals("我$\t切换$\t皮肤$\t", QaDatabaseHelper.getInstance(context).toFullKey("我想换主题"));
    }
}
