/*
 * One Function1 class whose behaviour is chosen by kind, which is fixed at construction, with two
 * captured objects whose types depend on that kind. invoke casts both captures and its argument to
 * match the chosen case, so a kind paired with the wrong captures fails with ClassCastException.
 * The cases feed a lazy list from catch-up state, mirror focus into state, clear a state before
 * forwarding a download, build a video PlayerView, set left and right focus targets, save a
 * parental PIN, persist a codec preference, or register a lifecycle observer.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import android.content.Context;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.focus.FocusProperties;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusState;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.media3.ui.SubtitleView;

import com.velvavex.smarters.data.local.DownloadEntity;
import com.velvavex.smarters.ui.catchup.CatchupViewModel;
import com.velvavex.smarters.ui.settings.SettingsViewModel;

import java.util.List;

public final class MultiActionLambda implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiActionLambda(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                LazyListScope lazyColumn = (LazyListScope) obj;
                // The item count, the keys and the content types all use the list read here, and
                // the State itself is also passed to the item content.
                State state = (State) this.first;
                List list = ((CatchupUiState) state.getValue()).items;
                ItemKeyFactory keyFunction = new ItemKeyFactory(4);
                lazyColumn.items(list.size(), new KeyLambda(0, keyFunction, list), new ContentTypeLambda(list, 0), (Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, new ItemContentLambda(list, (CatchupViewModel) this.second, null, state, 0)));
                return Unit.INSTANCE;
            case 1:
                MutableState mutableState = (MutableState) this.first;
                MutableIntState mutableIntState = (MutableIntState) this.second;
                FocusState it = (FocusState) obj;
                // The boolean state follows every focus change. The int state is written only when
                // focus is gained, so losing focus leaves it unchanged.
                mutableState.setValue(Boolean.valueOf(it.isFocused()));
                if (it.isFocused()) {
                    mutableIntState.setIntValue(2);
                }
                return Unit.INSTANCE;
            case 2:
                Function1 function12 = (Function1) this.first;
                MutableState mutableState2 = (MutableState) this.second;
                DownloadEntity it2 = (DownloadEntity) obj;
                // The state is cleared before the callback runs, so the callback already sees it
                // as null.
                mutableState2.setValue(null);
                function12.invoke(it2);
                return Unit.INSTANCE;
            case 3:
                final ExoPlayer player = (ExoPlayer) this.first;
                Context context = (Context) obj;
                // Acts as a view factory: it receives a Context and returns a new PlayerView bound
                // to the captured player, with the built-in controller turned off. The resize mode
                // is read from the int state once, when the view is created.
                PlayerView playerView = new PlayerView(context);
                playerView.setPlayer(player);
                playerView.setUseController(false);
                SubtitleView subtitleView = playerView.getSubtitleView();
                // getSubtitleView can return null, so embedded subtitle styles are switched on
                // only when a subtitle view exists.
                if (subtitleView != null) {
                    subtitleView.setApplyEmbeddedStyles(true);
                }
                playerView.setBackgroundColor(-16777216);
                MutableIntState mutableIntState3 = (MutableIntState) this.second;
                playerView.setResizeMode(mutableIntState3.getIntValue());
                playerView.setShutterBackgroundColor(0);
                // Keeps the last frame on screen when the player is reset, instead of clearing it.
                playerView.setKeepContentOnPlayerReset(true);
                return playerView;
            // first becomes the left focus target and second becomes the right one.
            case 4:
                ((FocusProperties) obj).setLeft((FocusRequester) this.first);
                ((FocusProperties) obj).setRight((FocusRequester) this.second);
                return Unit.INSTANCE;
            case 5:
                SettingsViewModel vm = (SettingsViewModel) this.first;
                MutableState mutableState3 = (MutableState) this.second;
                String pin = (String) obj;
                // The PIN goes to the view model first; only then is the boolean state set to
                // false.
                vm.setParentalPin(pin);
                mutableState3.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                MutableState mutableState4 = (MutableState) this.second;
                Context context2 = (Context) this.first;
                Boolean newValue = (Boolean) obj;
                boolean preferHevc = newValue.booleanValue();
                // The state updates at once, and the preference is written under the
                // prefer_hevc_over_dv key with apply, which persists asynchronously.
                mutableState4.setValue(newValue);
                context2.getSharedPreferences("alfa_settings", 0).edit().putBoolean("prefer_hevc_over_dv", preferHevc).apply();
                return Unit.INSTANCE;
            default:
                Function0 reactiveHandler = (Function0) this.second;
                LifecycleOwner owner = (LifecycleOwner) this.first;
                DisposableEffectScope effectScope = (DisposableEffectScope) obj;
                // Wraps the handler in an observer and adds it to the owner's lifecycle. It
                // returns an ObserverDisposer built from the owner and that observer, which
                // becomes the effect's disposal result.
                LifecycleCallbackAdapter lifecycleCallbackAdapter = new LifecycleCallbackAdapter(reactiveHandler, 3);
                owner.getLifecycle().addObserver(lifecycleCallbackAdapter);
                return new ObserverDisposer(owner, lifecycleCallbackAdapter, 2);
        }
    }
}
