/*
 * Adapts the intro activity's static timeout handler to a Runnable, so it can be handed to any
 * Runnable-based scheduler. The id is held as a public field, and run does not read it.
 */
package unnamed;

import com.velvavex.smarters.ui.intro.IntroActivity;

/**
 * The intro's 10 s fallback (id 17): hands over to the main screen if the video has not.
 */
public final class ProceedRunnable implements Runnable {
    public final int id;
    public final IntroActivity activity;

    public ProceedRunnable(IntroActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void run() {
        IntroActivity.onTimeout(this.activity);
    }
}
