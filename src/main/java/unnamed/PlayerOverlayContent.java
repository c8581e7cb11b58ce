/*
 * Compose content for the player overlay. On each call it reads current values from the captured
 * state holders, derives the title, channel label and navigation flags, builds the control
 * callbacks, and hands everything to ActionButtons.playerControls in one positional call. The
 * constructor only captures references and reads no values until invoke runs, so each
 * recomposition sees the latest state. Some callbacks are memoized in replace groups of the
 * Composer and others are rebuilt on every call, and the group start and end calls must occur in
 * the same order on each composition.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.IntState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.media3.exoplayer.ExoPlayer;

import com.velvavex.smarters.data.model.StreamType;

import java.util.List;

import androidx.compose.animation.AnimatedVisibilityScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

public final class PlayerOverlayContent implements Function3 {
    public final StreamType streamType;
    public final Function1 onPlayerAction;
    public final Function0 onSettingsClick;
    public final Function0 onBackClick;
    public final Function0 onMenuClick;
    public final MutableState titleState;
    public final MutableIntState channelIndex;
    public final MutableState channelList;
    public final MutableState isPlaying;
    public final MutableLongState positionMs;
    public final MutableLongState durationMs;
    public final MutableState availableTracks;
    public final MutableState selectedTrack;
    public final MutableState controlsVisible;
    public final MutableState volumeLevel;
    public final MutableIntState bufferPercent;
    public final ExoPlayer player;
    public final MutableState subtitleState;
    public final MutableIntState speedIndex;
    public final MutableState showDialogState;
    public final MutableState isFullscreen;
    /**
     * Forwarded to both OptionCallback instances built in invoke.
     */
    public final boolean showChannelList;
    public final CoroutineScope scope;
    public final MutableLongState lastTapTime;
    public final MutableIntState retryCount;
    public final MutableState errorState;
    public final MutableIntState aspectMode;
    public final ContentRepository repository;
    public final MutableState loadingState;
    public final MutableState bufferingState;
    public final MutableState sleepTimerState;
    public final MutableState favoriteState;
    /**
     * Forwarded only to ActionRow; the current position comes from channelIndex.
     */
    public final int initialIndex;
    public final MutableState epgState;
    public final MutableState recentState;

    /**
     * Arguments are stored by position, and many share the type MutableState or MutableIntState,
     * so a swapped pair still compiles but wires the wrong state to a control.
     */
    public PlayerOverlayContent(StreamType streamType, Function1 tvCallbacks, Function0 callback, Function0 clickHandler, Function0 clickHandler2,
                                MutableState mutableState, MutableIntState mutableIntState, MutableState mutableState2, MutableState mutableState3,
                                MutableLongState mutableLongState, MutableLongState mutableLongState2, MutableState mutableState4, MutableState mutableState5,
                                MutableState mutableState6, MutableState mutableState7, MutableIntState mutableIntState2, ExoPlayer exoPlayer,
                                MutableState mutableState8, MutableIntState mutableIntState3, MutableState mutableState9,
                                MutableState mutableState10, boolean z, CoroutineScope coroutineScope, MutableLongState mutableLongState3,
                                MutableIntState mutableIntState4, MutableState mutableState11,
                                MutableIntState mutableIntState5, ContentRepository contentRepository,
                                MutableState mutableState12, MutableState mutableState13,
                                MutableState mutableState14, MutableState mutableState15, int i,
                                MutableState mutableState16, MutableState mutableState17) {
        this.streamType = streamType;
        this.onPlayerAction = tvCallbacks;
        this.onSettingsClick = callback;
        this.onBackClick = clickHandler;
        this.onMenuClick = clickHandler2;
        this.titleState = mutableState;
        this.channelIndex = mutableIntState;
        this.channelList = mutableState2;
        this.isPlaying = mutableState3;
        this.positionMs = mutableLongState;
        this.durationMs = mutableLongState2;
        this.availableTracks = mutableState4;
        this.selectedTrack = mutableState5;
        this.controlsVisible = mutableState6;
        this.volumeLevel = mutableState7;
        this.bufferPercent = mutableIntState2;
        this.player = exoPlayer;
        this.subtitleState = mutableState8;
        this.speedIndex = mutableIntState3;
        this.showDialogState = mutableState9;
        this.isFullscreen = mutableState10;
        this.showChannelList = z;
        this.scope = coroutineScope;
        this.lastTapTime = mutableLongState3;
        this.retryCount = mutableIntState4;
        this.errorState = mutableState11;
        this.aspectMode = mutableIntState5;
        this.repository = contentRepository;
        this.loadingState = mutableState12;
        this.bufferingState = mutableState13;
        this.sleepTimerState = mutableState14;
        this.favoriteState = mutableState15;
        this.initialIndex = i;
        this.epgState = mutableState16;
        this.recentState = mutableState17;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The three arguments arrive untyped and are cast to the animated visibility scope, the
        // Composer and a Number; an argument of a different type fails with ClassCastException.
        AnimatedVisibilityScope composeScope = (AnimatedVisibilityScope) obj;
        Composer composer = (Composer) obj2;
        ((Number) obj3).intValue();

        String title = (String) this.titleState.getValue();
        StreamType streamType = StreamType.LIVE;
        State channels = this.channelList;
        IntState index = this.channelIndex;
        StreamType currentType = this.streamType;
        // A label exists only for live streams with a non-negative index: index 0 in a list of 5
        // gives "Canal 1 de 5", and every other case gives null.
        String channelLabel = currentType == streamType && index.getIntValue() >= 0
                ? "Canal " + (index.getIntValue() + 1) + " de " + ((List) channels.getValue()).size()
                : null;
        // The live-stream flag is computed twice, as z and isLive, and each value goes into a
        // different argument slot of playerControls.
        boolean z = currentType == streamType;
        MutableState isPlaying = this.isPlaying;
        boolean playing = (Boolean) isPlaying.getValue();
        long position = this.positionMs.getLongValue();
        long duration = this.durationMs.getLongValue();
        MutableState tracks = this.availableTracks;
        // hasAudioChoice needs two or more audio tracks, while a single subtitle track is enough
        // to set hasSubtitles.
        boolean hasAudioChoice = ActionButtons.getAudioTracks(tracks).size() > 1;
        boolean hasSubtitles = !ActionButtons.getSubtitleTracks(tracks).isEmpty();
        // With 5 channels, index 3 has a next channel and index 4 does not; for an empty list,
        // size minus one is -1, so no index qualifies. A previous channel needs an index above 0.
        boolean hasNext = currentType == streamType && index.getIntValue() < ((List) channels.getValue()).size() - 1;
        boolean hasPrevious = currentType == streamType && index.getIntValue() > 0;
        boolean isLive = currentType == streamType;
        // Selected track and volume are read through Number, so those states may hold any numeric
        // box, while controls visibility is unboxed as Boolean.
        ChannelInfo channelInfo = new ChannelInfo(
                ((Number) this.selectedTrack.getValue()).intValue(),
                (Boolean) this.controlsVisible.getValue(),
                ((Number) this.volumeLevel.getValue()).intValue(),
                this.onPlayerAction,
                this.onSettingsClick
        );
        int buffer = this.bufferPercent.getIntValue();
        // BoundAction and both PlayerViewFactory instances wrap the same player and differ only in
        // their trailing int; the two factories fill the two Function1 argument slots.
        BoundAction boundAction = new BoundAction(this.player, isPlaying, 2);
        PlayerViewFactory playerView = new PlayerViewFactory(this.player, 2);
        PlayerViewFactory playerView2 = new PlayerViewFactory(this.player, 3);

        composer.startReplaceGroup(15644243);
        // The non-short-circuit | makes both changed calls run on every composition, which keeps
        // the Composer's slot sequence the same whether or not the first call reports a change.
        boolean changed = composer.changed(currentType) | composer.changed(this.onBackClick);
        Object rememberedValue = composer.rememberedValue();
        // The back action is rebuilt on first composition or when the stream type or back callback
        // changes; subtitleState is not a key, so the cached action keeps the instance it was
        // built with.
        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new StreamClickAction(currentType, (Function0) this.onBackClick, this.subtitleState, 6);
            composer.updateRememberedValue(rememberedValue);
        }
        Function0 composeNodeFactory = (Function0) rememberedValue;

        // Closes the current group, opens the next one and returns its remembered value
        composer.endReplaceGroup(); composer.startReplaceGroup(15655376); rememberedValue = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        // Groups without a changed check build their action once on first composition and reuse it
        // afterwards, so each action keeps the state holder that was passed at that time.
        if (rememberedValue == companion.getEmpty()) {
            rememberedValue = new ChannelFocusCallback(this.speedIndex, 12);
            composer.updateRememberedValue(rememberedValue);
        }
        Function0 composeNodeFactory2 = (Function0) rememberedValue;

        // The dialog and fullscreen actions are both FlagAction but wrap different states, so each
        // needs its own group and remembered slot.
        composer.endReplaceGroup(); composer.startReplaceGroup(15669167); rememberedValue = composer.rememberedValue();
        if (rememberedValue == companion.getEmpty()) {
            rememberedValue = new FlagAction(this.showDialogState, 11);
            composer.updateRememberedValue(rememberedValue);
        }
        Function0 composeNodeFactory3 = (Function0) rememberedValue;

        composer.endReplaceGroup(); composer.startReplaceGroup(15670962); rememberedValue = composer.rememberedValue();
        if (rememberedValue == companion.getEmpty()) {
            rememberedValue = new FlagAction(this.isFullscreen, 12);
            composer.updateRememberedValue(rememberedValue);
        }
        Function0 composeNodeFactory4 = (Function0) rememberedValue;
        composer.endReplaceGroup();

        // The two OptionCallback objects differ only in their leading 0 or 1, and they are not
        // remembered, so new instances are created on every recomposition.
        OptionCallback optionCallback = new OptionCallback(
                0, this.scope, this.repository, this.channelIndex, this.retryCount,
                this.aspectMode, this.lastTapTime, this.channelList, this.errorState,
                this.titleState, this.loadingState, this.bufferingState, this.player, this.showChannelList);
        OptionCallback optionCallback2 = new OptionCallback(
                1, this.scope, this.repository, this.channelIndex, this.retryCount,
                this.aspectMode, this.lastTapTime, this.channelList, this.errorState,
                this.titleState, this.loadingState, this.bufferingState, this.player, this.showChannelList);

        composer.startReplaceGroup(15677936);
        rememberedValue = composer.rememberedValue();
        if (rememberedValue == companion.getEmpty()) {
            // The sleep timer action is remembered once, in the same way as the dialog and
            // fullscreen actions.
            rememberedValue = new FlagAction(this.sleepTimerState, 10);
            composer.updateRememberedValue(rememberedValue);
        }
        Function0 composeNodeFactory5 = (Function0) rememberedValue;
        composer.endReplaceGroup();

        // ActionRow is also rebuilt on each call and captures the favorite, EPG and recent states
        // together with the channel index and list.
        ActionRow actionRow = new ActionRow(
                this.scope, this.favoriteState, this.repository, this.initialIndex, this.epgState,
                this.channelIndex, this.channelList, this.recentState);
        // All controls go through one positional call in which adjacent booleans and Function0
        // arguments share types, so mistakes in argument order compile silently. The three
        // trailing zeros fill the final int arguments.
        ActionButtons.playerControls(
                title,
                channelLabel,
                z,
                playing,
                position,
                duration,
                hasAudioChoice,
                hasSubtitles,
                hasNext,
                hasPrevious,
                isLive,
                channelInfo,
                buffer,
                boundAction,
                (Function1) playerView,
                (Function1) playerView2,
                composeNodeFactory,
                composeNodeFactory2,
                (Function0) this.onMenuClick,
                composeNodeFactory3,
                composeNodeFactory4,
                optionCallback,
                optionCallback2,
                composeNodeFactory5,
                actionRow,
                composer,
                0,
                0,
                0
        );
        // Returns Unit to satisfy the Function3 result; the overlay itself is emitted through the
        // Composer, not returned.
        return Unit.INSTANCE;
    }
}
