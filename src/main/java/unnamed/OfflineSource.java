/*
 * A marker interface with no members that extends Kotlin's mapped-type marker.
 */
package unnamed;

public interface OfflineSource extends kotlin.jvm.internal.markers.KMappedMarker {
}
