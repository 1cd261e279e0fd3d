package com.cyridex.ime.game;

import android.os.Message;

/**
 * Plays one round's hint sequence on a worker thread, posting messages to hitMe.scoreHandler until
 * the sequence ends or HitMe.playing is cleared.
 */
class SequencePlayer implements Runnable {

    final HitMe hitMe;

    SequencePlayer(final HitMe hitMe) {
        this.hitMe = hitMe;
    }

    /**
     * 获取下一个要显示的位置
     */
    private int nextCode() {
        // Pre-increment, so run() must reset hitKeyIndex to -1 for the first call to read index 0.
        // For levelKeys "ab" the calls read 0 and 1, then index 2 returns 302. An empty levelKeys
        // returns 302 on the first call.
        HitMe.hitKeyIndex++;
        // 如果到提示序列末尾 则处理完成
        if (HitMe.hitKeyIndex >= HitMe.levelKeys.length()) {
            // 302 marks the end of the sequence. run() compares it by value, so no valid cell
            // position may equal it.
            return 302;
        }
        // A character missing from ymToInt gives null and falls through to 100.
        Integer number = HitMe.ymToInt.get(HitMe.levelKeys.charAt(HitMe.hitKeyIndex));
        if (number != null) {
            int v = number.intValue();
            // 位置必须小于格子数量 否则换成100
            if (v < hitMe.grids.size()) {
                return v;
            }
        }
        // 100 means "skip this step". run() still sends 104 for the step but shows no hint.
        return 100;
    }

    /**
     * 暂停执行
     *
     * @param milliSeconds 暂停的毫秒数
     */
    private void pauseFor(int milliSeconds) {
        try {
            // An interrupt only cuts this pause short. Thread.sleep clears the interrupt flag when
            // it throws, so the loop runs on, and only HitMe.playing stops it.
            Thread.sleep(milliSeconds);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        // 预置游戏环境
        HitMe.hitKeyIndex = -1;
        HitMe.result = 0;
        // hitKeyIndex and result are reset before the level loads. playing is set only
        // afterwards, so the loop never starts on stale state.
        hitMe.loadLevel();
        // 开始游戏 循环播放提示序列
        HitMe.playing = true;
        // playing is checked once per step. Clearing it ends the loop only after the current
        // pause finishes.
        while (HitMe.playing) {
            int code = nextCode();

            // 序列播放结束
            if (code == 302) {
                // finishRound runs on this worker thread, and no 104 is sent for the final step.
                hitMe.finishRound();
                return;
            }
            // 每一轮先发送104消息
            Message message = hitMe.scoreHandler.obtainMessage();
            // 104 is sent with no delay on every step, including skipped ones.
            message.arg1 = 104;
            hitMe.scoreHandler.sendMessage(message);
            // 有效的位置 可以展示
            if (code != 100) {
                Message msg = hitMe.scoreHandler.obtainMessage();
                msg.arg1 = 103;
                msg.arg2 = code;
                // The hint for position code (as arg2) arrives hintWait ms after the 104 of the
                // same step. Each step lasts upWait ms.
                hitMe.scoreHandler.sendMessageDelayed(msg, hitMe.hintWait);
            }

            // 等待开窗间隔后进入下一轮
            pauseFor(hitMe.upWait);
        }
    }

}
