package unnamed;

public final class DualStateHolder {
    /**
     * Both values are stored as given, with no null check.
     */
    public final Headers first;
    public final PairedValue second;

    public DualStateHolder(Headers first, PairedValue second) {
        this.first = first;
        this.second = second;
    }
}
