package unnamed;

/**
 * Marker interface extended by SubscriptionMarker; it declares no members.
 */
public interface SubscriberBase {}
