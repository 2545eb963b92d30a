/*
 * Counts down to a fixed end time, calling onTick about every countDownInterval and onFinish once
 * at the end. start fixes finishTime from elapsed realtime and sends the first tick at once. Each
 * handled message computes the time left, then finishes, waits out the remainder, or ticks and
 * schedules the next message. cancel and start both remove pending messages, and the cancelled
 * flag stops a message that was already dispatched.
 */
package com.pelmerex.duozimi.utils;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class TickCountDown {

    private boolean running = false;

    private boolean cancelled = false;

    /**
     * The time in the future (in milliseconds) to count back from
     */
    private final long millisInFuture;

    /**
     * The interval in millis that the user receives callbacks
     */
    private final long countDownInterval;

    private long finishTime;

    private static final int MSG_TICK = 1;

    /**
     * Created with no Looper argument, the handler uses the Looper of the thread that constructs
     * this object, so the callbacks run on that thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            synchronized (TickCountDown.this) {
                if (!cancelled) {
                    final long millisLeft = finishTime - SystemClock.elapsedRealtime();
                    // Finishes when 1 s or less is left, so onFinish may fire up to a second
                    // early; running is cleared after the callback.
                    if (millisLeft <= 1000) {
                        // 剩余时间少于或者等于1s, 结束计时
                        onFinish();
                        running = false;
                    } else if (millisLeft < countDownInterval) {
                        // 剩余时间少于countdown间隔, 等到剩余时间结束再处理
                        sendMessageDelayed(obtainMessage(MSG_TICK), millisLeft);
                    } else {
                        long lastTickStart = SystemClock.elapsedRealtime();
                        onTick(millisLeft);

                        // 校准, 确保每次间隔都是逼近countDownInterval
                        long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();

                        // delay < 0 时跳过已错过的间隔
                        while (delay < 0) delay += countDownInterval;

                        sendMessageDelayed(obtainMessage(MSG_TICK), delay);
                    }
                }
            }
        }
    };

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public TickCountDown(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public final synchronized void cancel() {
        running = false;
        cancelled = true;
        handler.removeMessages(MSG_TICK);
    }

    public final synchronized TickCountDown start() {
        cancelled = false;
        handler.removeMessages(MSG_TICK);
        // A zero or negative length calls onFinish at once and leaves running unchanged.
        if (millisInFuture <= 0) {
            onFinish();
        } else {
            finishTime = SystemClock.elapsedRealtime() + millisInFuture;
            handler.sendMessage(handler.obtainMessage(MSG_TICK));
            running = true;
        }
        return this;
    }

    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();

}
