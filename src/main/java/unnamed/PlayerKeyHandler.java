package unnamed;

import android.view.KeyEvent;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.media3.exoplayer.ExoPlayer;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * On key-up of Enter, D-pad center or numpad Enter, stops and clears every player from the start
 * index on, resets their slots and moves the pending index to the start index.
 */
public final class PlayerKeyHandler implements Function1 {

    public final int startIndex;

    public final List players;

    public final SnapshotStateList playerStates;

    public final MutableIntState selectedIndex;

    public final MutableIntState pendingIndex;

    public PlayerKeyHandler(int i, List list, SnapshotStateList snapshotStateList, MutableIntState mutableIntState, MutableIntState mutableIntState2) {
        this.startIndex = i;
        this.players = list;
        this.playerStates = snapshotStateList;
        this.selectedIndex = mutableIntState;
        this.pendingIndex = mutableIntState2;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyEvent nativeKeyEvent = ((androidx.compose.ui.input.key.KeyEvent) obj).getNativeKeyEvent();
        // Only key-up of a confirm key acts. Other events return false and are left unconsumed.
        if (!KeyEventMatcher.matches(nativeKeyEvent)) {
            return false;
        }
        int i = this.startIndex;
        // The list must hold at least four players. Indexes from startIndex to 3 are cleared; for
        // example, startIndex 2 clears 2 and 3.
        for (int i2 = i; i2 < 4; i2++) {
            ((ExoPlayer) this.players.get(i2)).stop();
            ((ExoPlayer) this.players.get(i2)).clearMediaItems();
            // A slot built from its index alone replaces the previous state.
            ChannelSlot channelSlot = new ChannelSlot(i2, null, null);
            this.playerStates.set(i2, channelSlot);
        }
        // A selection that pointed into a cleared slot falls back to slot 0.
        if (this.selectedIndex.getIntValue() >= i) {
            this.selectedIndex.setIntValue(0);
        }
        this.pendingIndex.setIntValue(i);
        // Returning true consumes the key event.
        return true;
    }
}
