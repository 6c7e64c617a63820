/*
 * A countdown that pauses and resumes by posting one timed Runnable to the main looper. State
 * changes go through synchronized methods, and the posted Runnable checks running under the same
 * lock before it acts.
 */
package timer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown that can be paused and resumed on the main thread, calling onFinish once the
 * remaining time has run out while it was running. The owner starts it by setting remainingMillis
 * and calling resume; after cancel it never runs again. Ticks are not reported, so the interval
 * passed to the constructor is not used.
 */
public abstract class CountdownTimer {
    public final long totalMillis;
    public final boolean startImmediately;
    public long remainingMillis;

    /**
     * Tied to the main looper, so finish, and with it onFinish, always runs on the main thread,
     * whichever thread calls resume.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            // A pause or cancel can take the lock just before this runs; running being false then
            // drops a stale fire. onFinish is called after the lock is released, so it may call
            // pause, resume or cancel without holding the lock.
            synchronized (CountdownTimer.this) {
                if (!running) return;
                running = false;
                remainingMillis = 0;
            }
            onFinish();
        }
    };
    private boolean running;
    private boolean cancelled;
    /**
     * Stored in SystemClock.uptimeMillis terms to match postAtTime. Uptime stops during deep
     * sleep, so the countdown stops with it.
     */
    private long endsAt;

    public CountdownTimer(long totalMillis, long intervalMillis, boolean startImmediately) {
        this.totalMillis = totalMillis;
        this.startImmediately = startImmediately;
    }

    public abstract void onFinish();

    public synchronized void pause() {
        if (!running) return;
        running = false;
        handler.removeCallbacks(finish);
        // The time left comes from the stored end point. For example, endsAt 10 000 and now 7 500
        // leave 2 500. If the deadline has already passed it is clamped to 0, and resume then does
        // nothing.
        remainingMillis = Math.max(0, endsAt - SystemClock.uptimeMillis());
    }

    public synchronized void resume() {
        // This guard keeps finish from being posted twice and keeps a cancelled timer cancelled. A
        // remainingMillis of zero or less means nothing to count.
        if (running || cancelled || remainingMillis <= 0) return;
        running = true;
        endsAt = SystemClock.uptimeMillis() + remainingMillis;
        // postAtTime takes an absolute uptime, so the delay is exactly the remaining time set on
        // the line above.
        handler.postAtTime(finish, endsAt);
    }

    public synchronized void cancel() {
        cancelled = true;
        running = false;
        handler.removeCallbacks(finish);
    }
}
