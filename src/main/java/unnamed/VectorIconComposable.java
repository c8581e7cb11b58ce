/*
 * Recompose callback for DashboardComponents.SidebarItem. It keeps one call's image, description,
 * color source, two flags, and change and default masks, and repeats that call with the composer
 * it receives.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class VectorIconComposable implements Function2 {
    public final boolean $autoMirror;
    public final int $$changed;
    public final int $$default;
    public final boolean $tinted;
    public final String $contentDescription;
    public final Function0 $contentColor;
    public final ImageVector $imageVector;

    public VectorIconComposable(ImageVector imageVector, String contentDescription, Function0 contentColor, boolean tinted, boolean autoMirror, int changed, int defaultFlags) {
        this.$imageVector = imageVector;
        this.$contentDescription = contentDescription;
        this.$contentColor = contentColor;
        this.$tinted = tinted;
        this.$autoMirror = autoMirror;
        this.$$changed = changed;
        this.$$default = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 is set on the saved change mask so the rerun is not skipped. The integer argument
        // is read but not used for the flags.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        DashboardComponents.SidebarItem(this.$imageVector, this.$contentDescription, this.$contentColor, this.$tinted, this.$autoMirror, composer, iUpdateChangedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
