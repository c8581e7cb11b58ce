package unnamed;

import android.view.KeyEvent;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.ui.input.key.Key;
import androidx.compose.ui.input.key.KeyEventType;
import androidx.compose.ui.input.key.KeyEvent_androidKt;

/**
 * Turns D-pad left and right key-down events into relative seeks, and returns whether the event
 * was consumed.
 */
public final class DpadSeekKeyHandler implements tv {
    public final long $seekStep;
    public final tv $onSeek;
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
        KeyEvent keyEvent = ((androidx.compose.ui.input.key.KeyEvent) obj).unbox_impl();
        boolean equals_impl0 = KeyEventType.equals_impl0(KeyEvent_androidKt.getType_ZmokQxo(keyEvent), KeyEventType.Companion.getKeyDown_CS__XNY());
        z = false;
        if (equals_impl0) {
            // A seek step of zero or less turns seeking off, so arrow keys are not consumed.
            if (this.$seekStep > 0) {
                long key_ZmokQxo = KeyEvent_androidKt.getKey_ZmokQxo(keyEvent);
                Key.Companion companion = Key.Companion;
                if (Key.equals_impl0(key_ZmokQxo, companion.getDirectionLeft_EK5gGoQ())) {
                    // Left passes the negated amount, so the callback always receives a signed
                    // offset.
                    this.$onSeek.invoke(Long.valueOf(-ActionButtons.nextRetryDelay(this.$durationState, this.$speedState)));
                    z = true;
                } else if (Key.equals_impl0(key_ZmokQxo, companion.getDirectionRight_EK5gGoQ())) {
                    this.$onSeek.invoke(Long.valueOf(ActionButtons.nextRetryDelay(this.$durationState, this.$speedState)));
                    z = true;
                }
            }
        }
        // Key-up events and other keys return false, so other handlers still receive them.
        return Boolean.valueOf(z);
    }
}
