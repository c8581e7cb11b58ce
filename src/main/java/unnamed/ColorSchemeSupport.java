/*
 * Defines two static composition locals and two lookups against the af color scheme read from
 * LocalColorScheme. getCurrentColorRole consumes the scheme from the composer and maps a role int
 * to one of its colors through colorForRole. contentColorFor matches a background color against
 * the scheme's background fields and returns the paired content color. When nothing matches, it
 * uses the Color provided through Wh.a. Trace start and end calls run only while isTraceInProgress
 * is true, and each start has an end on every path.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.graphics.Color;

public abstract class ColorSchemeSupport {
    /**
     * staticCompositionLocalOf means a new provided value recomposes the whole subtree under the
     * provider instead of tracking each reader; with no provider, consume returns what bf.f
     * produces.
     */
    public static final ProvidableCompositionLocal LocalColorScheme = CompositionLocalKt.staticCompositionLocalOf(bf.f);
    public static final ProvidableCompositionLocal LocalSchemeSetting = CompositionLocalKt.staticCompositionLocalOf(bf.g);

    /**
     * Two trace sections are nested: one around the whole lookup, and an inner one around the
     * consume call only.
     */
    public static final long getCurrentColorRole(Composer composer, int role) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-810780884, 6, -1, "androidx.compose.material3.<get-value> (ColorScheme.kt:1009)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-561618718, 6, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:83)");
        }
        af colorScheme = (af) composer.consume(LocalColorScheme);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        long colorForRole = colorForRole(colorScheme, role);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return colorForRole;
    }

    public static final long contentColorFor(long backgroundColor, Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(509589638, changed, -1, "androidx.compose.material3.contentColorFor (ColorScheme.kt:878)");
        }
        // This replace group is closed by endReplaceGroup near the end. Every branch of the chain
        // below reaches that call, so the group stays balanced.
        composer.startReplaceGroup(-1680936624);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-561618718, 6, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:83)");
        }
        af colorScheme = (af) composer.consume(LocalColorScheme);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        long contentColor;
        // Pairs are tested in a fixed order and the first match wins. For example, a background
        // equal to colorScheme.f gets colorScheme.g. If two scheme fields hold the same color, the
        // earlier test decides.
        if (Color.equals_impl0(backgroundColor, colorScheme.a)) {
            contentColor = colorScheme.b;
        } else if (Color.equals_impl0(backgroundColor, colorScheme.f)) {
            contentColor = colorScheme.g;
        } else if (Color.equals_impl0(backgroundColor, colorScheme.j)) {
            contentColor = colorScheme.k;
        } else if (Color.equals_impl0(backgroundColor, colorScheme.n)) {
            contentColor = colorScheme.o;
        } else if (Color.equals_impl0(backgroundColor, colorScheme.w)) {
            contentColor = colorScheme.x;
        } else if (Color.equals_impl0(backgroundColor, colorScheme.c)) {
            contentColor = colorScheme.d;
        } else if (Color.equals_impl0(backgroundColor, colorScheme.h)) {
            contentColor = colorScheme.i;
        } else if (Color.equals_impl0(backgroundColor, colorScheme.l)) {
            contentColor = colorScheme.m;
        } else if (Color.equals_impl0(backgroundColor, colorScheme.y)) {
            contentColor = colorScheme.z;
        } else if (Color.equals_impl0(backgroundColor, colorScheme.u)) {
            // The negated test sends a match on p to the final else, which also yields q. Only a
            // background that is not p reaches the r test and the D–J group.
            contentColor = colorScheme.v;
        } else if (!Color.equals_impl0(backgroundColor, colorScheme.p)) {
            if (Color.equals_impl0(backgroundColor, colorScheme.r)) {
                contentColor = colorScheme.s;
            } else if (!Color.equals_impl0(backgroundColor, colorScheme.D) && !Color.equals_impl0(backgroundColor, colorScheme.F)
                    && !Color.equals_impl0(backgroundColor, colorScheme.G) && !Color.equals_impl0(backgroundColor, colorScheme.H)
                    && !Color.equals_impl0(backgroundColor, colorScheme.I) && !Color.equals_impl0(backgroundColor, colorScheme.J)) {
                // No pair matched, so the value is Unspecified and the check below replaces it.
                contentColor = Color.Companion.getUnspecified_0d7_KjU();
            } else {
                // These background colors share the content color of colorScheme.p
                contentColor = colorScheme.q;
            }
        } else {
            contentColor = colorScheme.q;
        }
        // An unspecified content color falls back to the current local content color
        if (contentColor == 16) {
            // Wh.a is read only on this fallback path, and its Color is unboxed to the raw long
            // the method returns.
            contentColor = ((Color) composer.consume(Wh.a)).unbox_impl();
        }
        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return contentColor;
    }

    /**
     * O5.A turns role into an ordinal, and nested switches split that ordinal into ranges.
     * Ordinals with no case, namely 11, 12, 15, 16, anything above 45 and anything below 0, reach
     * the innermost default and give Unspecified. For example, ordinal 13 falls out of the first
     * switch and returns colorScheme.g. The method takes no composer, so it can run outside
     * composition.
     */
    public static final long colorForRole(af colorScheme, int role) {
        int ordinal = O5.A(role);
        switch (ordinal) {
            case 0:
                return colorScheme.n;
            case 1:
                return colorScheme.w;
            case 2:
                return colorScheme.y;
            case 3:
                return colorScheme.v;
            case 4:
                return colorScheme.e;
            case 5:
                return colorScheme.u;
            case 6:
                return colorScheme.o;
            case 7:
                return colorScheme.x;
            case 8:
                return colorScheme.z;
            case 9:
                return colorScheme.b;
            case 10:
                return colorScheme.d;
            default:
                switch (ordinal) {
                    case 13:
                        return colorScheme.g;
                    case 14:
                        return colorScheme.i;
                    default:
                        switch (ordinal) {
                            case 17:
                                return colorScheme.q;
                            case 18:
                                return colorScheme.s;
                            case 19:
                                return colorScheme.k;
                            case 20:
                                return colorScheme.m;
                            case 21:
                                // Ordinals 21, 22, 27, 28, 32 and 33 map to Unspecified
                                // explicitly, not through a default.
                                return Color.Companion.getUnspecified_0d7_KjU();
                            case 22:
                                return Color.Companion.getUnspecified_0d7_KjU();
                            case 23:
                                return colorScheme.A;
                            case 24:
                                return colorScheme.B;
                            default:
                                switch (ordinal) {
                                    case 25:
                                        return colorScheme.a;
                                    case 26:
                                        return colorScheme.c;
                                    case 27:
                                    case 28:
                                        return Color.Companion.getUnspecified_0d7_KjU();
                                    case 29:
                                        return colorScheme.C;
                                    case 30:
                                        return colorScheme.f;
                                    case 31:
                                        return colorScheme.h;
                                    case 32:
                                    case 33:
                                        return Color.Companion.getUnspecified_0d7_KjU();
                                    default:
                                        switch (ordinal) {
                                            case 34:
                                                return colorScheme.p;
                                            case 35:
                                                return colorScheme.D;
                                            case 36:
                                                return colorScheme.F;
                                            case 37:
                                                return colorScheme.G;
                                            case 38:
                                                return colorScheme.H;
                                            case 39:
                                                return colorScheme.I;
                                            case 40:
                                                return colorScheme.J;
                                            case 41:
                                                return colorScheme.E;
                                            case 42:
                                                return colorScheme.t;
                                            case 43:
                                                return colorScheme.r;
                                            case 44:
                                                return colorScheme.j;
                                            case 45:
                                                return colorScheme.l;
                                            default:
                                                return Color.Companion.getUnspecified_0d7_KjU();
                                        }
                                }
                        }
                }
        }
    }
}
