package unnamed;

/**
 * Shared pieces of data-class hashCode/toString bodies.
 */
public final class DataClassHelpers {
    private DataClassHelpers() {}

    /**
     * Adds o's hash (0 for null) to h and multiplies by mul: one step of a data-class hashCode.
     */
    public static int combineHash(int h, int mul, Object o) {
        return (h + (o == null ? 0 : o.hashCode())) * mul;
    }

    public static String appendAndBuild(long value, String suffix, StringBuilder builder) {
        return builder.append(value).append(suffix).toString();
    }
}
