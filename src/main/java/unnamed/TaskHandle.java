package unnamed;

/**
 * Declares no members of its own; everything comes from Transition.Segment.
 */
public interface TaskHandle extends androidx.compose.animation.core.Transition.Segment {}
