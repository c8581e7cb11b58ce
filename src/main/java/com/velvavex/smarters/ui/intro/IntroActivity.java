/*
 * Shows a splash video, then opens MainActivity. Video completion, a playback error, a tap on the
 * video, the Back key and a 10-second timer all lead to proceed. proceed uses the finished flag to
 * act only on the first trigger and sets the static VelvaVexApp.isReady. Because that flag is
 * static, a later onCreate in the same process skips the video and goes straight to the main
 * screen.
 */
package com.velvavex.smarters.ui.intro;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.VideoView;

import androidx.compose.runtime.internal.StabilityInferred;

import com.velvavex.smarters.VelvaVexApp;
import com.velvavex.smarters.R;
import com.velvavex.smarters.ui.main.MainActivity;

import androidx.activity.ComponentActivity;
import androidx.core.view.SoftwareKeyboardControllerCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import unnamed.ProceedRunnable;
import unnamed.SkipClickListener;

@StabilityInferred(parameters = 0)
public final class IntroActivity extends ComponentActivity {
    private VideoView videoView;
    /**
     * Set by proceed; true once the main screen has been requested.
     */
    private boolean finished;

    /**
     * Does nothing if another trigger already moved on to the main screen.
     */
    public static void onTimeout(IntroActivity activity) {
        if (!activity.finished) {
            activity.proceed();
        }
    }

    public static void onSkipClick(IntroActivity activity, View view) {
        activity.proceed();
    }

    /**
     * Calling finish after startActivity takes the intro off the back stack. Back from the main
     * screen therefore cannot return here.
     */
    private final void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // new task, clearing the back stack
        intent.setFlags(268468224);
        startActivity(intent);
        overridePendingTransition(
            android.R.anim.fade_in,
            android.R.anim.fade_out
        );
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The early return skips both the video listeners and the timer, so nothing else calls
        // proceed on this instance.
        if (VelvaVexApp.isReady) {
            goToMain();
            return;
        }
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().addFlags(128);

        Window window = getWindow();
        SoftwareKeyboardControllerCompat keyboardController = new SoftwareKeyboardControllerCompat(getWindow().getDecorView());
        int sdk = Build.VERSION.SDK_INT;
        WindowInsetsControllerCompat windowInsetsController;
        if (sdk >= 30) {
            windowInsetsController = new WindowInsetsControllerCompat(window, window.getDecorView());
        } else if (sdk >= 26) {
            windowInsetsController = new WindowInsetsControllerCompat(window, window.getDecorView());
        } else if (sdk >= 23) {
            windowInsetsController = new WindowInsetsControllerCompat(window, window.getDecorView());
        } else {
            windowInsetsController = new WindowInsetsControllerCompat(window, window.getDecorView());
        }

        // The system bars stay hidden and reappear only briefly when the user swipes from a screen
        // edge.
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
        windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);

        getWindow().getDecorView().setBackgroundColor(-16777216);
        setContentView(R.layout.activity_intro);
        this.videoView = (VideoView) findViewById(R.id.introVideo);
        Uri videoUri = Uri.parse(
            "android.resource://" + getPackageName() + "/2131820544"
        );
        VideoView introVideo = this.videoView;

        if (introVideo != null) {
            introVideo.setVideoURI(videoUri);
            introVideo.setOnPreparedListener(mp -> {
                mp.setVolume(1f, 1f);
                mp.setLooping(false);
                introVideo.start();
            });

            introVideo.setOnCompletionListener(mp -> proceed());

            // Returning true marks the error as handled, so VideoView shows no error dialog and
            // the intro moves on instead of stalling.
            introVideo.setOnErrorListener((mp, what, extra) -> {
                proceed();
                return true;
            });

            introVideo.setOnClickListener(new SkipClickListener(this, 0));
        }
        // fall through to the main screen if the video never ends
        getWindow().getDecorView().postDelayed(
            new ProceedRunnable(this, 17),
            (long) 10000
        );
    }

    /**
     * The guard makes proceed act once. The first trigger sets finished and isReady and opens the
     * main screen; every later trigger returns at once.
     */
    private final void proceed() {
        if (this.finished) {
            return;
        }
        this.finished = true;
        VelvaVexApp.isReady = true;
        goToMain();
    }

    @Override
    @Deprecated
    public void onBackPressed() {
        super.onBackPressed();
        proceed();
    }

    @Override
    public void onDestroy() {
        VideoView videoView = this.videoView;

        if (videoView != null) {
            videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
