/*
 * Holds the mutable state of one float animation: its spec, start vector, initial velocity,
 * nanosecond timing counters, current value and completion flag, and toString prints every field
 * for debugging.
 */
package unnamed;

import androidx.compose.animation.core.AnimationVector1D;
import androidx.compose.animation.core.VectorizedAnimationSpec;

public final class AnimationState {
    public VectorizedAnimationSpec animationSpec;
    public boolean isComplete;
    public AnimationVector1D initialVelocity;
    /**
     * This field is final, so the same start vector object stays with the state for its whole
     * life.
     */
    public final AnimationVector1D start = new AnimationVector1D(0.0F);
    public long durationNanos = 0L;
    public long animationSpecDuration = 0L;
    public long progressNanos = 0L;
    public float value = 0.0F;

    @Override
    public String toString() {
        return "progress nanos: " + this.progressNanos + ", animationSpec: " + this.animationSpec + ", isComplete: " + this.isComplete + ", value: " + this.value + ", start: " + this.start + ", initialVelocity: " + this.initialVelocity + ", durationNanos: " + this.durationNanos + ", animationSpecDuration: " + this.animationSpecDuration;
    }
}
