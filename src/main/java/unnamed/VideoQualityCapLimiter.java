/*
 * Coroutine step that lowers the player's maximum video size according to a level held in an int
 * state. Level 1 caps the size at 1920x1080, any level above 1 at 1280x720, and 0 or below leaves
 * the track selector untouched. invoke makes a fresh instance through create and runs it at once,
 * since the body has no suspension points.
 */
package unnamed;

import android.util.Log;

import androidx.compose.runtime.MutableIntState;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class VideoQualityCapLimiter extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final MutableIntState state;
    public final DefaultTrackSelector selector;

    public VideoQualityCapLimiter(MutableIntState mutableIntState, DefaultTrackSelector defaultTrackSelector, Continuation continuation) {
        super(2, continuation);
        this.state = mutableIntState;
        this.selector = defaultTrackSelector;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        VideoQualityCapLimiter limiter = new VideoQualityCapLimiter(this.state, this.selector, completion);
        limiter.value = value;
        return limiter;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((VideoQualityCapLimiter)this.create(((CoroutineScope)p1), ((Continuation)p2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope)this.value;
        if(this.state.getIntValue() > 0) {
            // Only level 1 gets its own size. For example, levels 2 and 3 both give 1280x720.
            Pair maxRes = this.state.getIntValue() == 1 ? new Pair(new Integer(1920), new Integer(1080)) : new Pair(new Integer(1280), new Integer(720));
            int maxWidth = ((Number)maxRes.getFirst()).intValue();
            int maxHeight = ((Number)maxRes.getSecond()).intValue();
            // Logs at warning level under the StreamPlayer tag, including the chosen width, height
            // and level.
            Log.w("StreamPlayer", "Bajando techo de video a " + maxWidth + "x" + maxHeight + " (nivel " + this.state.getIntValue() + ")");
            try {
                // buildUponParameters starts from the current parameters, so only the maximum
                // video size changes. Any error from the selector is dropped, and the step still
                // returns Unit.
                this.selector.setParameters(this.selector.buildUponParameters().setMaxVideoSize(maxWidth, maxHeight));
            } catch (Throwable ignored) {
            }
        }

        return Unit.INSTANCE;
    }
}
