package unnamed;

public abstract class TextConstants {
    public static final String sample = TextMatcher.repeat(10, "H");
    /**
     * Two copies of sample, one per line, joined by a single newline.
     */
    public static final String doubled = sample + "\n" + sample;
}
