package unnamed;

/**
 * Declares no members of its own; everything comes from bd0.
 */
public interface TaskHandle extends androidx.compose.animation.core.Transition.Segment {}
