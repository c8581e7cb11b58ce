/*
 * Teardown run when a Compose disposable effect leaves, with variant choosing what to undo on the
 * two stored objects: id is the object acted on or read from, listener the second object. Most
 * branches unregister or remove the second object; one adds it to a DisposalQueue, two remove
 * player listeners while swallowing errors, one emits an end interaction, and the default branch
 * drops a counted reference on a view.
 */
package unnamed;

import android.view.View;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

public final class DisposeAction implements DisposableEffectResult {
    public final int variant;
    public final Object id;
    public final Object listener;

    public DisposeAction(Object obj, Object obj2, int variant) {
        this.variant = variant;
        this.id = obj;
        this.listener = obj2;
    }

    @Override
    public final void dispose() {
        Object obj = this.listener;
        Object obj2 = this.id;
        // Each branch casts id and listener to the types its variant expects; a mismatch between
        // variant and objects fails with ClassCastException.
        switch (this.variant) {
            case 0:
                LayoutContext layoutContext = (LayoutContext) obj2;
                StateChangeListener stateChangeListener = (StateChangeListener) obj;
                layoutContext.stateListeners.unregister(stateChangeListener);
                break;
            case 1:
                InfiniteTransitionState infiniteTransitionState = (InfiniteTransitionState) obj2;
                AnimatedNumberState animatedNumberState = (AnimatedNumberState) obj;
                infiniteTransitionState.animations.remove(animatedNumberState);
                break;
            // This branch adds the listener object to the queue's items rather than removing it.
            case 2:
                ((DisposalQueue) obj2).items.add(obj);
                break;
            case 3:
                // Each player is paired by index with the listener that was registered on it.
                Iterator iterator = ((List) obj2).iterator();
                int i = 0;
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    int nextIndex = i + 1;
                    // An index counter overflowing past Integer.MAX_VALUE throws before any cast.
                    if (i < 0) {
                        CollectionChecks.throwIndexOverflow();
                        throw null;
                    }
                    Player exoPlayer = (ExoPlayer) next;
                    try {
                        // Any failure here, including a listener list shorter than the player
                        // list, is caught so the remaining players still get their listeners
                        // removed.
                        exoPlayer.removeListener((Player.Listener) ((List) obj).get(i));
                    } catch (Throwable ignored) {
                    }
                    i = nextIndex;
                }
                break;
            case 4:
                // Releases every LayoutContext in the state's current value, read once at disposal
                // time.
                for (LayoutContext context : (List<LayoutContext>) ((State) obj2).getValue()) {
                    ((ContextHolder) obj).registry().release(context);
                }
                break;
            case 5:
                // Errors from the cast or removeListener are swallowed, so this branch never
                // throws.
                try {
                    ((ExoPlayer) obj2).removeListener((PlayerEventListener) obj);
                } catch (Throwable ignored) {
                }
                break;
            case 6:
                MutableState mutableState = (MutableState) obj2;
                StartInteraction startInteraction = (StartInteraction) mutableState.getValue();
                // Only an interaction still in progress is ended: the EndInteraction is emitted
                // when a sink exists, and the state is cleared even without one, so a second
                // disposal emits nothing.
                if (startInteraction != null) {
                    EndInteraction endInteraction = new EndInteraction(startInteraction);
                    InteractionSink interactionSink = (InteractionSink) obj;
                    if (interactionSink != null) {
                        interactionSink.tryEmit(endInteraction);
                    }
                    mutableState.setValue(null);
                }
                break;
            case 7:
                ((ActionJob) obj2).children.remove((ActionJob) obj);
                break;
            case 8:
                ActionJob actionJob = (ActionJob) obj2;
                CacheSnapshot snapshot = (CacheSnapshot) ((KeyedCache) obj).current.getValue();
                // A null snapshot or null entry means nothing is removed.
                if (snapshot != null) {
                    CacheEntry entry = snapshot.entry;
                    if (entry != null) {
                        actionJob.entries.remove(entry);
                    }
                }
                break;
            case 9:
                ((ActionJob) obj2).entries.remove((CacheEntry) obj);
                break;
            default:
                WindowInsetsHolder windowInsetsHolder = (WindowInsetsHolder) obj2;
                // accessCount works as a counter: teardown runs only on the disposal that brings
                // it to 0, so starting from 2 the first disposal only decrements and the second
                // clears the view's apply listener and animation callback and removes the attach
                // listener.
                int count = windowInsetsHolder.accessCount - 1;
                windowInsetsHolder.accessCount = count;
                if (count == 0) {
                    WeakHashMap viewMap = ViewCompatCache.viewMap;
                    View view = (View) obj;
                    InsetsListenerCompat.setApplyListener(view, null);
                    ViewCompatCache.setAnimationCallback(view, null);
                    view.removeOnAttachStateChangeListener(windowInsetsHolder.attachListener);
                }
                break;
        }
    }

    /**
     * Builds the single-player variant 5.
     */
    public DisposeAction(DisposableEffectScope scope, ExoPlayer player, PlayerEventListener playerListener) {
        this.variant = 5;
        this.id = player;
        this.listener = playerListener;
    }

    /**
     * Builds variant 3 over parallel player and listener lists.
     */
    public DisposeAction(List players, DisposableEffectScope scope, ArrayList listeners) {
        this.variant = 3;
        this.id = players;
        this.listener = listeners;
    }
}
