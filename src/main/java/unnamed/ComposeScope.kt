package unnamed

/**
 * Marker for SizeStateHolder; it declares no members.
 */
internal interface ComposeScope
