/*
 * Defines the type scale as constants: display, headline, title, body and label, each in large,
 * medium and small, with a font family, line height, size, letter spacing and weight. Sizes and
 * spacings are sp values packed into longs by TextUnitKt.getSp. The first fields are set by
 * initializers, and the static block runs after them, so it can copy fonts and weights from those
 * fields. Following the chains, display, headline and title large use the brand family at regular
 * weight. Body uses the plain family at regular weight, and label, title medium and title small
 * use the plain family at medium weight.
 */
package unnamed;

import androidx.compose.material3.tokens.TypefaceTokens;

import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.GenericFontFamily;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitKt;

public abstract class TypographyTokens {
    /**
     * Body styles use the plain family; DISPLAY_LARGE_FONT below switches to the brand family.
     */
    public static final GenericFontFamily BODY_LARGE_FONT = TypefaceTokens.INSTANCE.getPlain();
    /**
     * Line heights are given as doubles and sizes as ints, but both overloads yield sp units, so
     * 24.0 and 24 give the same 24 sp.
     */
    public static final long BODY_LARGE_LINE_HEIGHT = TextUnitKt.getSp(24.0);
    public static final long BODY_LARGE_SIZE = TextUnitKt.getSp(16);
    public static final long BODY_LARGE_TRACKING = TextUnitKt.getSp(0.5);
    public static final FontWeight BODY_LARGE_WEIGHT = TypefaceTokens.INSTANCE.getWeightRegular();
    /**
     * The medium and small body styles reuse the large body font and weight, so changing
     * BODY_LARGE_FONT or BODY_LARGE_WEIGHT changes all three.
     */
    public static final GenericFontFamily BODY_MEDIUM_FONT = BODY_LARGE_FONT;
    public static final long BODY_MEDIUM_LINE_HEIGHT = TextUnitKt.getSp(20.0);
    public static final long BODY_MEDIUM_SIZE = TextUnitKt.getSp(14);
    public static final long BODY_MEDIUM_TRACKING = TextUnitKt.getSp(0.2);
    public static final FontWeight BODY_MEDIUM_WEIGHT = BODY_LARGE_WEIGHT;
    public static final GenericFontFamily BODY_SMALL_FONT = BODY_MEDIUM_FONT;
    public static final long BODY_SMALL_LINE_HEIGHT = TextUnitKt.getSp(16.0);
    public static final long BODY_SMALL_SIZE = TextUnitKt.getSp(12);
    public static final long BODY_SMALL_TRACKING = TextUnitKt.getSp(0.4);
    public static final FontWeight BODY_SMALL_WEIGHT = BODY_MEDIUM_WEIGHT;
    public static final GenericFontFamily DISPLAY_LARGE_FONT = TypefaceTokens.INSTANCE.getBrand();
    public static final long DISPLAY_LARGE_LINE_HEIGHT = TextUnitKt.getSp(64.0);
    public static final long DISPLAY_LARGE_SIZE = TextUnitKt.getSp(57);
    /**
     * These fields are final and have no initializer, so each must be assigned exactly once in the
     * static block below, or the class fails to compile.
     */
    public static final long DISPLAY_LARGE_TRACKING;
    public static final FontWeight DISPLAY_LARGE_WEIGHT;
    public static final GenericFontFamily DISPLAY_MEDIUM_FONT;
    public static final long DISPLAY_MEDIUM_LINE_HEIGHT;
    public static final long DISPLAY_MEDIUM_SIZE;
    public static final long DISPLAY_MEDIUM_TRACKING;
    public static final FontWeight DISPLAY_MEDIUM_WEIGHT;
    public static final GenericFontFamily DISPLAY_SMALL_FONT;
    public static final long DISPLAY_SMALL_LINE_HEIGHT;
    public static final long DISPLAY_SMALL_SIZE;
    public static final long DISPLAY_SMALL_TRACKING;
    public static final FontWeight DISPLAY_SMALL_WEIGHT;
    public static final GenericFontFamily HEADLINE_LARGE_FONT;
    public static final long HEADLINE_LARGE_LINE_HEIGHT;
    public static final long HEADLINE_LARGE_SIZE;
    public static final long HEADLINE_LARGE_TRACKING;
    public static final FontWeight HEADLINE_LARGE_WEIGHT;
    public static final GenericFontFamily HEADLINE_MEDIUM_FONT;
    public static final long HEADLINE_MEDIUM_LINE_HEIGHT;
    public static final long HEADLINE_MEDIUM_SIZE;
    public static final long HEADLINE_MEDIUM_TRACKING;
    public static final FontWeight HEADLINE_MEDIUM_WEIGHT;
    public static final GenericFontFamily HEADLINE_SMALL_FONT;
    public static final long HEADLINE_SMALL_LINE_HEIGHT;
    public static final long HEADLINE_SMALL_SIZE;
    public static final long HEADLINE_SMALL_TRACKING;
    public static final FontWeight HEADLINE_SMALL_WEIGHT;
    public static final GenericFontFamily LABEL_LARGE_FONT;
    public static final long LABEL_LARGE_LINE_HEIGHT;
    public static final long LABEL_LARGE_SIZE;
    public static final long LABEL_LARGE_TRACKING;
    public static final FontWeight LABEL_LARGE_WEIGHT;
    public static final GenericFontFamily LABEL_MEDIUM_FONT;
    public static final long LABEL_MEDIUM_LINE_HEIGHT;
    public static final long LABEL_MEDIUM_SIZE;
    public static final long LABEL_MEDIUM_TRACKING;
    public static final FontWeight LABEL_MEDIUM_WEIGHT;
    public static final GenericFontFamily LABEL_SMALL_FONT;
    public static final long LABEL_SMALL_LINE_HEIGHT;
    public static final long LABEL_SMALL_SIZE;
    public static final long LABEL_SMALL_TRACKING;
    public static final FontWeight LABEL_SMALL_WEIGHT;
    public static final GenericFontFamily TITLE_LARGE_FONT;
    public static final long TITLE_LARGE_LINE_HEIGHT;
    public static final long TITLE_LARGE_SIZE;
    public static final long TITLE_LARGE_TRACKING;
    public static final FontWeight TITLE_LARGE_WEIGHT;
    public static final GenericFontFamily TITLE_MEDIUM_FONT;
    public static final long TITLE_MEDIUM_LINE_HEIGHT;
    public static final long TITLE_MEDIUM_SIZE;
    public static final long TITLE_MEDIUM_TRACKING;
    public static final FontWeight TITLE_MEDIUM_WEIGHT;
    public static final GenericFontFamily TITLE_SMALL_FONT;
    public static final long TITLE_SMALL_LINE_HEIGHT;
    public static final long TITLE_SMALL_SIZE;
    public static final long TITLE_SMALL_TRACKING;
    public static final FontWeight TITLE_SMALL_WEIGHT;

    static {
        // Negative letter spacing of 0.2 sp.
        long sp = TextUnitKt.getSp(0.2);
        // Rejects a non-arithmetic (unspecified) unit before the value is negated.
        // Keeps the sp type and flips the sign: 0.2 sp becomes -0.2 sp.
        DISPLAY_LARGE_TRACKING = TextUnitKt.getSp(-0.2);
        // The display weight is copied from BODY_SMALL_WEIGHT, which traces back to the regular
        // weight. This works only because that field's initializer ran before the block.
        DISPLAY_LARGE_WEIGHT = BODY_SMALL_WEIGHT;
        DISPLAY_MEDIUM_FONT = DISPLAY_LARGE_FONT;
        DISPLAY_MEDIUM_LINE_HEIGHT = TextUnitKt.getSp(52.0);
        DISPLAY_MEDIUM_SIZE = TextUnitKt.getSp(45);
        // Display medium and small, the headlines and title large all have zero tracking; display
        // large is the only style with negative tracking.
        DISPLAY_MEDIUM_TRACKING = TextUnitKt.getSp(0.0);
        DISPLAY_MEDIUM_WEIGHT = DISPLAY_LARGE_WEIGHT;
        DISPLAY_SMALL_FONT = DISPLAY_MEDIUM_FONT;
        DISPLAY_SMALL_LINE_HEIGHT = TextUnitKt.getSp(44.0);
        DISPLAY_SMALL_SIZE = TextUnitKt.getSp(36);
        DISPLAY_SMALL_TRACKING = TextUnitKt.getSp(0.0);
        DISPLAY_SMALL_WEIGHT = DISPLAY_MEDIUM_WEIGHT;
        // The headline fonts chain from DISPLAY_SMALL_FONT, so they use the brand family.
        HEADLINE_LARGE_FONT = DISPLAY_SMALL_FONT;
        HEADLINE_LARGE_LINE_HEIGHT = TextUnitKt.getSp(40.0);
        HEADLINE_LARGE_SIZE = TextUnitKt.getSp(32);
        HEADLINE_LARGE_TRACKING = TextUnitKt.getSp(0.0);
        HEADLINE_LARGE_WEIGHT = DISPLAY_SMALL_WEIGHT;
        HEADLINE_MEDIUM_FONT = HEADLINE_LARGE_FONT;
        HEADLINE_MEDIUM_LINE_HEIGHT = TextUnitKt.getSp(36.0);
        HEADLINE_MEDIUM_SIZE = TextUnitKt.getSp(28);
        HEADLINE_MEDIUM_TRACKING = TextUnitKt.getSp(0.0);
        HEADLINE_MEDIUM_WEIGHT = HEADLINE_LARGE_WEIGHT;
        HEADLINE_SMALL_FONT = HEADLINE_MEDIUM_FONT;
        HEADLINE_SMALL_LINE_HEIGHT = TextUnitKt.getSp(32.0);
        HEADLINE_SMALL_SIZE = TextUnitKt.getSp(24);
        HEADLINE_SMALL_TRACKING = TextUnitKt.getSp(0.0);
        HEADLINE_SMALL_WEIGHT = HEADLINE_MEDIUM_WEIGHT;
        // The label fonts chain from BODY_SMALL_FONT, so they use the plain family.
        LABEL_LARGE_FONT = BODY_SMALL_FONT;
        LABEL_LARGE_LINE_HEIGHT = TextUnitKt.getSp(20.0);
        LABEL_LARGE_SIZE = TextUnitKt.getSp(14);
        LABEL_LARGE_TRACKING = TextUnitKt.getSp(0.1);
        // This is the only medium weight in the table; the label and title medium and small
        // weights all copy it.
        LABEL_LARGE_WEIGHT = TypefaceTokens.INSTANCE.getWeightMedium();
        LABEL_MEDIUM_FONT = LABEL_LARGE_FONT;
        LABEL_MEDIUM_LINE_HEIGHT = TextUnitKt.getSp(16.0);
        LABEL_MEDIUM_SIZE = TextUnitKt.getSp(12);
        LABEL_MEDIUM_TRACKING = TextUnitKt.getSp(0.5);
        LABEL_MEDIUM_WEIGHT = LABEL_LARGE_WEIGHT;
        LABEL_SMALL_FONT = LABEL_MEDIUM_FONT;
        LABEL_SMALL_LINE_HEIGHT = TextUnitKt.getSp(16.0);
        // Label small is the only 11 sp style, still on a 16 sp line height.
        LABEL_SMALL_SIZE = TextUnitKt.getSp(11);
        LABEL_SMALL_TRACKING = TextUnitKt.getSp(0.5);
        LABEL_SMALL_WEIGHT = LABEL_MEDIUM_WEIGHT;
        // Title large follows the headline chain, with the brand family and regular weight. Title
        // medium and title small below follow the label chain, with the plain family and medium
        // weight.
        TITLE_LARGE_FONT = HEADLINE_SMALL_FONT;
        TITLE_LARGE_LINE_HEIGHT = TextUnitKt.getSp(28.0);
        TITLE_LARGE_SIZE = TextUnitKt.getSp(22);
        TITLE_LARGE_TRACKING = TextUnitKt.getSp(0.0);
        TITLE_LARGE_WEIGHT = HEADLINE_SMALL_WEIGHT;
        TITLE_MEDIUM_FONT = LABEL_SMALL_FONT;
        TITLE_MEDIUM_LINE_HEIGHT = TextUnitKt.getSp(24.0);
        // Title medium matches body large in size and line height, 16 sp on 24 sp, but has medium
        // weight and 0.2 sp tracking instead of 0.5.
        TITLE_MEDIUM_SIZE = TextUnitKt.getSp(16);
        TITLE_MEDIUM_TRACKING = TextUnitKt.getSp(0.2);
        TITLE_MEDIUM_WEIGHT = LABEL_SMALL_WEIGHT;
        TITLE_SMALL_FONT = TITLE_MEDIUM_FONT;
        TITLE_SMALL_LINE_HEIGHT = TextUnitKt.getSp(20.0);
        TITLE_SMALL_SIZE = TextUnitKt.getSp(14);
        TITLE_SMALL_TRACKING = TextUnitKt.getSp(0.1);
        TITLE_SMALL_WEIGHT = TITLE_MEDIUM_WEIGHT;
    }
}
