/*
 * Adds nothing to BaseFilter; it only gives that behavior a final type.
 */
package unnamed;

public final class PlainInputFilter extends BaseFilter {
}
