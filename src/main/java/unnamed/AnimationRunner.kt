/*
 * Runs a float animation frame by frame on the Compose frame clock and mirrors every frame into a
 * shared T5. runAnimation creates one R5 frame state, either on the first frame or at a given
 * start time. It then waits for frames with withFrameNanos, passing each frame to applyFrame,
 * until the state's i flag turns false. applyFrame turns the frame time into a play time, samples
 * the N5 source, copies the result into T5 through frameState, and only then calls onFrame.
 * animateTo and animateState build the source with ha0 and hand it to runAnimation.
 */
package unnamed

import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.MotionDurationScale
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellationException

object AnimationRunner {
    suspend fun animateTo(
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float,
        animationSpec: S5,
        onFrame: (Float, Float) -> Unit
    ) {
        val converter = uf0.a
        val velocity = U5(initialVelocity)
        val animation = ha0(
            animationSpec,
            converter,
            initialValue,
            targetValue,
            velocity
        )
        // Long.MIN_VALUE makes runAnimation take the first frame's timestamp as the start time.
        runAnimation(
            T5(converter, initialValue, velocity),
            animation,
            Long.MIN_VALUE,
            fb(onFrame)
        )
    }

    suspend fun runAnimation(
        data: T5,
        source: N5,
        startTime: Long,
        onFrame: (R5) -> Unit
    ) {
        // These values are sampled at play time 0 and seed the R5 before any frame is applied.
        val value = source.f(0L)
        val velocity = source.d(0L)
        // Created on the first frame and reused by every later one.
        var frameState: R5? = null
        try {
            // Long.MIN_VALUE means no start time is known yet, so the first withFrameNanos
            // timestamp is used. Any other value, such as data.h from animateState, starts the
            // state at once without waiting for a frame.
            if (startTime == Long.MIN_VALUE) {
                val durationScale = getDurationScale(coroutineContext)
                val firstFrame: (Long) -> Unit = { nanoTime ->
                    val scope = R5(
                        value,
                        source.c(),
                        velocity,
                        nanoTime,
                        source.g(),
                        nanoTime,
                        T80(data, 1)
                    )
                    applyFrame(scope, nanoTime, durationScale, source, data, onFrame)
                    frameState = scope
                }
                // When source.a() returns true, the frame wait goes through the context's
                // InfiniteAnimationPolicy, if there is one. Otherwise it waits on the frame clock
                // directly.
                if (source.a()) {
                    val policy = coroutineContext[InfiniteAnimationPolicy.Key]
                    if (policy == null) {
                        withFrameNanos(firstFrame)
                    } else {
                        policy.onInfiniteOperation {
                            withFrameNanos(firstFrame)
                        }
                    }
                } else {
                    withFrameNanos { nanoTime ->
                        firstFrame(nanoTime)
                    }
                }
            } else {
                val scope = R5(
                    value,
                    source.c(),
                    velocity,
                    startTime,
                    source.g(),
                    startTime,
                    T80(data, 1)
                )
                applyFrame(
                    scope,
                    startTime,
                    getDurationScale(coroutineContext),
                    source,
                    data,
                    onFrame
                )
                frameState = scope
            }
            // The loop stops once i is false. applyFrame sets it false when source.e reports the
            // play time as finished. frameState is always assigned before this point, because
            // withFrameNanos runs its callback before returning.
            while (frameState!!.i.value) {
                // The scale is read again each frame, so a change in the context's
                // MotionDurationScale takes effect on the next frame.
                val durationScale = getDurationScale(coroutineContext)
                val nextFrame: (Long) -> Unit = { nanoTime ->
                    applyFrame(frameState!!, nanoTime, durationScale, source, data, onFrame)
                }
                if (source.a()) {
                    val policy = coroutineContext[InfiniteAnimationPolicy.Key]
                    if (policy == null) {
                        withFrameNanos(nextFrame)
                    } else {
                        policy.onInfiniteOperation {
                            withFrameNanos(nextFrame)
                        }
                    }
                } else {
                    withFrameNanos { nanoTime ->
                        nextFrame(nanoTime)
                    }
                }
            }
        } catch (exception: CancellationException) {
            // On cancellation the state stops running. data.j is cleared only if data.h still
            // equals this state's last frame time, meaning no later run has written into data
            // since.
            val scope = frameState
            if (scope != null) {
                scope.i.value = false
            }
            if (scope != null && scope.g == data.h) {
                data.j = false
            }
            // Rethrowing keeps the cancellation propagating to the caller.
            throw exception
        }
    }

    suspend fun animateState(data: T5, targetValue: Float, animationSpec: g70) {
        runAnimation(
            data,
            ha0(animationSpec, data.e, data.f.value, targetValue, data.g),
            data.h,
            {}
        )
    }

    fun applyFrame(
        frameState: R5,
        time: Long,
        durationScale: Float,
        source: N5,
        data: T5,
        onFrame: (R5) -> Unit
    ) {
        // With a scale of 2.0 and 32,000,000 ns since frameState.c, playTime is 16,000,000. A
        // scale of 0 skips the division and uses source.b() as the play time.
        val playTime = if (durationScale == 0f) source.b()
        else ((time - frameState.c) / durationScale).toLong()

        frameState.g = time
        val value = source.f(playTime)
        frameState.e.value = value
        val velocity = source.d(playTime)
        frameState.f = velocity
        // h keeps the time of the frame on which the source reported the end.
        if (source.e(playTime)) {
            frameState.h = frameState.g
            frameState.i.value = false
        }
        // data is updated before onFrame runs, so the callback observes data already holding this
        // frame.
        this.frameState(frameState, data)
        onFrame(frameState)
    }

    fun getDurationScale(coroutineContext: CoroutineContext): Float {
        val scaleFactor =
            ((coroutineContext[MotionDurationScale.Key] as? MotionDurationScale)?.scaleFactor
                ?: 1.0f)
        // The negated comparison also rejects NaN, not only negative factors.
        if (!(scaleFactor >= 0.0f)) throw IllegalStateException("negative scale factor")
        return scaleFactor
    }

    /**
     * Copies the frame state into data. Velocity components are written one by one into the
     * existing data.g vector, which is changed in place rather than replaced.
     */
    fun frameState(frameState: R5, data: T5) {
        data.f.value = frameState.e.value
        val vector = data.g
        val velocity = frameState.f
        val size = vector.b()
        for (i in 0 until size) {
            vector.e(velocity.a(i), i)
        }
        data.i = frameState.h
        data.h = frameState.g
        data.j = frameState.i.value
    }
}
