/*
 * Animation spec contract whose create turns a TwoWayConverter into a
 * VectorizedDurationBasedAnimationSpec.
 */
package unnamed;

public interface MediaSourceFactory extends androidx.compose.animation.core.FiniteAnimationSpec {
    androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec create(androidx.compose.animation.core.TwoWayConverter mediaItem);
}
