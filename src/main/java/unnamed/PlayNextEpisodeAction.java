/*
 * Click action that starts the next episode. When the stream is an episode and a later entry
 * exists in the episode list, it launches EpisodePlaybackSetup on the given scope with that entry,
 * the player, and the shared preparing, playing, index and show-next states, then returns true.
 * Otherwise it does nothing and returns false.
 */
package unnamed;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;

import com.velvavex.smarters.data.model.Episode;
import com.velvavex.smarters.data.model.StreamType;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class PlayNextEpisodeAction implements Function0 {
    public final ExoPlayer player;
    public final MutableState episodes;
    public final MutableIntState currentIndex;
    public final MutableState showNext;
    public final MutableState isPlaying;
    public final MutableState isPreparing;
    public final CoroutineScope scope;
    public final ContentRepository navigator;
    public final StreamType streamType;

    public PlayNextEpisodeAction(StreamType streamType, CoroutineScope coroutineScope, MutableIntState mutableIntState, MutableState mutableState, ContentRepository contentRepository, ExoPlayer exoPlayer, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4) {
        this.streamType = streamType;
        this.scope = coroutineScope;
        this.currentIndex = mutableIntState;
        this.episodes = mutableState;
        this.navigator = contentRepository;
        this.player = exoPlayer;
        this.isPreparing = mutableState2;
        this.isPlaying = mutableState3;
        this.showNext = mutableState4;
    }

    @Override
    public final Object invoke() {
        boolean launched = false;
        // The index must be at least 0 and below size - 1, which means a next entry exists. With 5
        // episodes, index 3 passes and loads entry 4, while index 4 fails. An empty list gives
        // size - 1 = -1, so every index fails.
        if(StreamType.EPISODE == this.streamType && this.currentIndex.getIntValue() >= 0 && this.currentIndex.getIntValue() < ((List)this.episodes.getValue()).size() - 1) {
            // launch returns at once, so true means playback setup was started, not that it
            // finished.
            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EpisodePlaybackSetup(this.navigator, ((Episode)((List)this.episodes.getValue()).get(this.currentIndex.getIntValue() + 1)), this.player, this.isPreparing, this.isPlaying, this.currentIndex, this.showNext, null));
            launched = true;
        }
        return launched;
    }
}
