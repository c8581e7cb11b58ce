/*
 * Key handler for a player: it turns D-pad left and right key-downs into seek offsets passed to
 * the $onSeek callback. It returns true only when it issued a seek, so other keys, key-up events,
 * and a zero or negative seek step all give false.
 */
package unnamed;

import android.view.KeyEvent;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;

import kotlin.jvm.functions.Function1;

public final class DpadSeekKeyHandler implements Function1 {
    public final long $seekStep;
    public final Function1 $onSeek;
    public final MutableLongState $durationState;
    public final MutableIntState $speedState;

    public DpadSeekKeyHandler(long j, PlayerViewFactory playerViewFactory, MutableLongState mutableLongState, MutableIntState mutableIntState) {
        this.$seekStep = j;
        this.$onSeek = playerViewFactory;
        this.$durationState = mutableLongState;
        this.$speedState = mutableIntState;
    }

    // D-pad left/right seeks backward/forward on key down while seeking is enabled.
    @Override
    public final Object invoke(Object obj) {
        boolean z;
        KeyEvent keyEvent = ((androidx.compose.ui.input.key.KeyEvent) obj).getNativeKeyEvent();
        // Auto-repeat events from a held key also arrive as ACTION_DOWN, so holding the key seeks
        // again on each repeat.
        boolean equals_impl0 = keyEvent.getAction() == KeyEvent.ACTION_DOWN;
        z = false;
        if (equals_impl0) {
            // The step only enables seeking here; its size is not used for the offset.
            if (this.$seekStep > 0) {
                int key_ZmokQxo = keyEvent.getKeyCode();
                if (key_ZmokQxo == KeyEvent.KEYCODE_DPAD_LEFT) {
                    // The offset's size comes from ActionButtons.nextRetryDelay on the duration
                    // and speed states, and left negates it. A result of 10000 seeks by -10000 on
                    // left and by 10000 on right.
                    this.$onSeek.invoke(Long.valueOf(-ActionButtons.nextRetryDelay(this.$durationState, this.$speedState)));
                    z = true;
                } else if (key_ZmokQxo == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    this.$onSeek.invoke(Long.valueOf(ActionButtons.nextRetryDelay(this.$durationState, this.$speedState)));
                    z = true;
                }
            }
        }
        return Boolean.valueOf(z);
    }
}
