/*
 * Adds no members to SubscriberBase; it only serves as a distinct type.
 */
package unnamed;

public interface SubscriptionMarker extends SubscriberBase {
}
