package unnamed

import androidx.compose.ui.text.TextStyle

/**
 * Text styles derived from the base style, each with its own font family,
 * weight, size, letter spacing and line height.
 */
object TypographyStyles {
    /**
     * Every style is a copy of baseStyle. Properties not set here keep the base values, and
     * baseStyle itself is unchanged. The five Zd0 fields of each style are consecutive names in a
     * fixed role order: family, lineHeight, fontSize, letterSpacing, fontWeight. Here a to e are
     * used.
     */
    val displayLarge: TextStyle = BaseTypography.baseStyle.copy(
            fontSize = Zd0.c,
            fontWeight = Zd0.e,
            fontFamily = Zd0.a,
            letterSpacing = Zd0.d,
            lineHeight = Zd0.b,
        )

    /**
     * This takes the next five names, f to j, in the same role order.
     */
    val displayMedium: TextStyle = BaseTypography.baseStyle.copy(
            fontSize = Zd0.h,
            fontWeight = Zd0.j,
            fontFamily = Zd0.f,
            letterSpacing = Zd0.i,
            lineHeight = Zd0.g,
        )

    val displaySmall: TextStyle = BaseTypography.baseStyle.copy(
            fontSize = Zd0.m,
            fontWeight = Zd0.o,
            fontFamily = Zd0.k,
            letterSpacing = Zd0.n,
            lineHeight = Zd0.l,
        )

    val headlineLarge: TextStyle = BaseTypography.baseStyle.copy(
            fontSize = Zd0.r,
            fontWeight = Zd0.t,
            fontFamily = Zd0.p,
            letterSpacing = Zd0.s,
            lineHeight = Zd0.q,
        )

    val headlineMedium: TextStyle = BaseTypography.baseStyle.copy(
            fontSize = Zd0.w,
            fontWeight = Zd0.y,
            fontFamily = Zd0.u,
            letterSpacing = Zd0.x,
            lineHeight = Zd0.v,
        )

    val headlineSmall: TextStyle = BaseTypography.baseStyle.copy(
            fontSize = Zd0.B,
            fontWeight = Zd0.D,
            fontFamily = Zd0.z,
            letterSpacing = Zd0.C,
            lineHeight = Zd0.A,
        )

    val titleLarge: TextStyle = BaseTypography.baseStyle.copy(
            fontSize = Zd0.G,
            fontWeight = Zd0.I,
            fontFamily = Zd0.E,
            letterSpacing = Zd0.H,
            lineHeight = Zd0.F,
        )

    val titleMedium: TextStyle = BaseTypography.baseStyle.copy(
            fontSize = Zd0.L,
            fontWeight = Zd0.N,
            fontFamily = Zd0.J,
            letterSpacing = Zd0.M,
            lineHeight = Zd0.K,
        )

    val titleSmall: TextStyle = BaseTypography.baseStyle.copy(
            fontSize = Zd0.Q,
            fontWeight = Zd0.S,
            fontFamily = Zd0.O,
            letterSpacing = Zd0.R,
            lineHeight = Zd0.P,
        )

    val bodyLarge: TextStyle = BaseTypography.baseStyle.copy(
            fontSize = Zd0.V,
            fontWeight = Zd0.X,
            fontFamily = Zd0.T,
            letterSpacing = Zd0.W,
            lineHeight = Zd0.U,
        )

    /**
     * After Z the names continue as a0, b0, c0. So here Y is the family, Z the lineHeight, a0 the
     * size, b0 the spacing and c0 the weight.
     */
    val bodyMedium: TextStyle = BaseTypography.baseStyle.copy(
            fontSize = Zd0.a0,
            fontWeight = Zd0.c0,
            fontFamily = Zd0.Y,
            letterSpacing = Zd0.b0,
            lineHeight = Zd0.Z,
        )

    val bodySmall: TextStyle = BaseTypography.baseStyle.copy(
            fontSize = Zd0.f0,
            fontWeight = Zd0.h0,
            fontFamily = Zd0.d0,
            letterSpacing = Zd0.g0,
            lineHeight = Zd0.e0,
        )

    /**
     * Each later style keeps moving forward five names, down to s0 to w0 for labelSmall.
     */
    val labelLarge: TextStyle = BaseTypography.baseStyle.copy(
            fontSize = Zd0.k0,
            fontWeight = Zd0.m0,
            fontFamily = Zd0.i0,
            letterSpacing = Zd0.l0,
            lineHeight = Zd0.j0,
        )

    val labelMedium: TextStyle = BaseTypography.baseStyle.copy(
            fontSize = Zd0.p0,
            fontWeight = Zd0.r0,
            fontFamily = Zd0.n0,
            letterSpacing = Zd0.q0,
            lineHeight = Zd0.o0,
        )

    val labelSmall: TextStyle = BaseTypography.baseStyle.copy(
            fontSize = Zd0.u0,
            fontWeight = Zd0.w0,
            fontFamily = Zd0.s0,
            letterSpacing = Zd0.v0,
            lineHeight = Zd0.t0,
        )
}
