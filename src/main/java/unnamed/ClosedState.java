/*
 * A single shared instance, extending Hi, whose text form is Closed.
 */
package unnamed;

public final class ClosedState extends Hi {
    public static final ClosedState INSTANCE = new ClosedState();

    @Override
    public final String toString() {
        return "Closed";
    }
}
