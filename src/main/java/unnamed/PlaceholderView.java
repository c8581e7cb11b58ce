/*
 * Final subclass of MI that adds no members of its own.
 */
package unnamed;

public final class PlaceholderView extends MI {
}
