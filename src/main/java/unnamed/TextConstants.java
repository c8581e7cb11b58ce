/*
 * sample is ten H letters; doubled joins two copies with a newline.
 */
package unnamed;

public abstract class TextConstants {
    public static final String sample = kotlin.text.StringsKt.repeat("H", 10);
    public static final String doubled = sample + "\n" + sample;
}
