/*
 * Assigns each color scheme role, such as primary, surface or outline, a packed color value from
 * the tonal palette in ColorPalette; despite its name, the class holds only colors. Several roles
 * reuse another role's value rather than a palette entry, so changing the source role changes them
 * too.
 */
package unnamed;

public abstract class TypographyAliases {

    public static final long BACKGROUND = ColorPalette.NEUTRAL_98;

    public static final long ERROR = ColorPalette.ERROR_40;

    public static final long ERROR_CONTAINER = ColorPalette.ERROR_90;

    public static final long INVERSE_ON_SURFACE = ColorPalette.NEUTRAL_95;

    public static final long INVERSE_PRIMARY = ColorPalette.PRIMARY_80;

    public static final long INVERSE_SURFACE = ColorPalette.NEUTRAL_20;

    public static final long ON_BACKGROUND = ColorPalette.NEUTRAL_10;

    public static final long ON_ERROR = ColorPalette.ERROR_100;

    public static final long ON_ERROR_CONTAINER = ColorPalette.ERROR_10;

    public static final long ON_PRIMARY = ColorPalette.PRIMARY_100;

    public static final long ON_PRIMARY_CONTAINER = ColorPalette.PRIMARY_10;

    public static final long ON_SECONDARY = ColorPalette.SECONDARY_100;

    public static final long ON_SECONDARY_CONTAINER = ColorPalette.SECONDARY_10;

    /**
     * ON_SURFACE takes ON_BACKGROUND's value, NEUTRAL_10. It must stay below that field, because
     * static fields are set from top to bottom and a qualified forward read could see the default
     * 0.
     */
    public static final long ON_SURFACE = TypographyAliases.ON_BACKGROUND;

    public static final long ON_SURFACE_VARIANT = ColorPalette.NEUTRAL_VARIANT_30;

    public static final long ON_TERTIARY = ColorPalette.TERTIARY_100;

    public static final long ON_TERTIARY_CONTAINER = ColorPalette.TERTIARY_10;

    public static final long OUTLINE = ColorPalette.NEUTRAL_VARIANT_50;

    public static final long OUTLINE_VARIANT = ColorPalette.NEUTRAL_VARIANT_80;

    public static final long PRIMARY = ColorPalette.PRIMARY_40;

    public static final long PRIMARY_CONTAINER = ColorPalette.PRIMARY_90;

    public static final long SCRIM = ColorPalette.NEUTRAL_0;

    public static final long SECONDARY = ColorPalette.SECONDARY_40;

    public static final long SECONDARY_CONTAINER = ColorPalette.SECONDARY_90;

    public static final long SURFACE = TypographyAliases.BACKGROUND;

    /**
     * SURFACE and SURFACE_BRIGHT both chain back to BACKGROUND, so all three are NEUTRAL_98.
     */
    public static final long SURFACE_BRIGHT = TypographyAliases.SURFACE;

    /**
     * The container roles step from NEUTRAL_100 for the lowest through 96, 94 and 92 to 90 for the
     * highest, with SURFACE_DIM at 87.
     */
    public static final long SURFACE_CONTAINER = ColorPalette.NEUTRAL_94;

    public static final long SURFACE_CONTAINER_HIGH = ColorPalette.NEUTRAL_92;

    public static final long SURFACE_CONTAINER_HIGHEST = ColorPalette.NEUTRAL_90;

    public static final long SURFACE_CONTAINER_LOW = ColorPalette.NEUTRAL_96;

    public static final long SURFACE_CONTAINER_LOWEST = ColorPalette.NEUTRAL_100;

    public static final long SURFACE_DIM = ColorPalette.NEUTRAL_87;

    public static final long SURFACE_VARIANT = ColorPalette.NEUTRAL_VARIANT_90;

    public static final long TERTIARY = ColorPalette.TERTIARY_40;

    public static final long TERTIARY_CONTAINER = ColorPalette.TERTIARY_90;
}
