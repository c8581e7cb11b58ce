/*
 * Draws one row of the live channel list inside a lazy list. The constructor captures everything
 * LiveChannelRow needs. Compose calls invoke once per visible index, passing the item scope, the
 * boxed index, the composer and the changed flags. invoke forwards the captured values and the
 * unboxed index to the row. The lambda keeps no state of its own: the channel state, the focus
 * tracker and the chosen-channel holder belong to the screen and are only passed along.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusRequester;

import com.velvavex.smarters.ui.live.LiveViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Item content of the live channel list (NavHostContent kind 0): draws row index of channels with
 * LiveScreenKt.LiveChannelRow.
 */
public final class LiveContentLambda implements Function4 {
    public final List channels;
    public final FocusRequester focusRequester;
    public final List categories;
    public final boolean isEnabled;
    public final LiveViewModel viewModel;
    public final State state;
    public final FocusState2 focusState;
    public final MutableState chosen;

    public LiveContentLambda(List channels, FocusRequester focusRequester, List categories, boolean isEnabled, LiveViewModel viewModel, State state, FocusState2 focusState, MutableState chosen) {
        this.channels = channels;
        this.focusRequester = focusRequester;
        this.categories = categories;
        this.isEnabled = isEnabled;
        this.viewModel = viewModel;
        this.state = state;
        this.focusState = focusState;
        this.chosen = chosen;
    }

    // Arguments: item scope, index, composer and changed flags.
    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        // The item scope and the incoming changed flags are not used. The row gets 0 as its
        // changed mask, so Compose treats every argument as of uncertain change and compares them
        // itself.
        LiveScreenKt.LiveChannelRow(this.channels, ((Number) index).intValue(), this.focusRequester, this.categories, this.isEnabled, this.viewModel, this.state, this.focusState, this.chosen, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
