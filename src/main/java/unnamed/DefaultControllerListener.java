package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.media3.session.MediaController;
import androidx.media3.session.SessionCommand;
import androidx.media3.session.SessionCommands;
import androidx.media3.session.SessionError;
import androidx.media3.session.SessionResult;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

/**
 * Static default bodies for MediaController.Listener callbacks, each taking the listener and the
 * controller first. The void methods ignore all their arguments. The two methods that return
 * futures hand back an already-completed future holding a SessionResult with code -6. No call is
 * made on any argument, so these defaults have no effect on the controller or the session, and
 * callers never block on them.
 */
public abstract class DefaultControllerListener {
    public static void onSessionCommandsChanged(MediaController.Listener listener, MediaController mediaController, SessionCommands sessionCommands) {
    }

    public static ListenableFuture onCustomCommand(MediaController.Listener listener, MediaController mediaController, SessionCommand sessionCommand, Bundle bundle) {
        // The future from immediateFuture is already done when returned, nothing is sent to the
        // session, and neither the command nor the bundle is read.
        return Futures.immediateFuture(new SessionResult(-6));
    }

    public static void onLayoutChanged(MediaController.Listener listener, MediaController mediaController, List list) {
    }

    public static void onDisconnected(MediaController.Listener listener, MediaController mediaController) {
    }

    public static void onPlayerError(MediaController.Listener listener, MediaController mediaController, SessionError sessionError) {
    }

    public static void onExtrasChanged(MediaController.Listener listener, MediaController mediaController, Bundle bundle) {
    }

    public static void onChildrenChanged(MediaController.Listener listener, MediaController mediaController, List list) {
    }

    public static void onSessionActivityChanged(MediaController.Listener listener, MediaController mediaController, PendingIntent pendingIntent) {
    }

    public static ListenableFuture onAddMediaItems(MediaController.Listener listener, MediaController mediaController, List list) {
        // Gives the same already-completed code -6 reply as onCustomCommand, and the item list is
        // never read, so adding items through this default does nothing.
        return Futures.immediateFuture(new SessionResult(-6));
    }
}
