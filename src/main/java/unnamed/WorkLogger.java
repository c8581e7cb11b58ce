/*
 * Acts as a level-filtered wrapper around android.util.Log, reached through a lazily created
 * singleton. The same level number also serves as the delay, in milliseconds, of a
 * VectorizedDurationBasedAnimationSpec. As a spec it holds the initial value until the delay
 * passes, then jumps to the target, and it has zero duration after the delay.
 */
package unnamed;

import android.util.Log;

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec;

public class WorkLogger implements VectorizedDurationBasedAnimationSpec {
    public static final Object lock = new Object();
    /**
     * volatile together with the lock in getInstance makes the instance created by one thread
     * visible to the others.
     */
    public static volatile WorkLogger instance;
    public final int level;

    public WorkLogger(int level) {
        this.level = level;
    }

    public static WorkLogger getInstance() {
        WorkLogger logger;
        synchronized (lock) {
            if (instance == null) {
                // The default level 3 lets both error (priority 6) and warn (priority 5) log,
                // since each logs when level is at or below its priority.
                instance = new WorkLogger(3);
            }
            logger = instance;
        }
        return logger;
    }

    /**
     * The tag is "WM-" plus at most the first 20 characters of str, which fits the builder's
     * capacity of 23; a 25-character name keeps only its first 20 characters, and a null str
     * throws NullPointerException.
     */
    public static String tagFor(String str) {
        int length = str.length();
        StringBuilder sb = new StringBuilder(23);
        sb.append("WM-");
        if (length >= 20) {
            sb.append(str.substring(0, 20));
        } else {
            sb.append(str);
        }
        return sb.toString();
    }

    @Override
    public boolean isInfinite() {
        return false;
    }

    @Override
    public AnimationVector getVelocityFromNanos(long time, AnimationVector timer, AnimationVector timeNow, AnimationVector timerExpired) {
        return timerExpired;
    }

    public void error(String tag, String message) {
        // A higher level suppresses more output: above 6 silences error, and above 5 also silences
        // warn.
        if (this.level <= 6) {
            Log.e(tag, message);
        }
    }

    @Override
    public int getDelayMillis() {
        // The log level doubles as the delay, so a level-3 instance waits 3 ms.
        return this.level;
    }

    @Override
    public int getDurationMillis() {
        return 0;
    }

    @Override
    public AnimationVector getValueFromNanos(long time, AnimationVector timer, AnimationVector timeNow, AnimationVector timerExpired) {
        // At level 3, any time below 3,000,000 ns returns the initial value, and any time at or
        // after it returns the target.
        if (time < this.level * 1000000L) {
            return timer;
        }
        return timeNow;
    }

    @Override
    public AnimationVector getEndVelocity(AnimationVector first, AnimationVector second, AnimationVector third) {
        return third;
    }

    @Override
    public long getDurationNanos(AnimationVector first, AnimationVector second, AnimationVector third) {
        // With zero duration, the total time equals the delay, so level 3 gives 3,000,000 ns.
        return getDelayMillis() * 1000000L;
    }

    public void warn(String tag, String message) {
        if (this.level <= 5) {
            Log.w(tag, message);
        }
    }

    public void error(String tag, String message, Throwable throwable) {
        if (this.level <= 6) {
            Log.e(tag, message, throwable);
        }
    }
}
