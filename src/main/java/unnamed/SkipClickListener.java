/*
 * Click listener that forwards each click, with the clicked view, to IntroActivity's static
 * onSkipClick for the activity it was built with.
 */
package unnamed;

import android.view.View;

import com.velvavex.smarters.ui.intro.IntroActivity;

/**
 * Click on the intro video (id 0): skips to the main screen.
 */
public final class SkipClickListener implements View.OnClickListener {
    public final int id;
    public final IntroActivity activity;

    public SkipClickListener(IntroActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        IntroActivity.onSkipClick(this.activity, view);
    }
}
