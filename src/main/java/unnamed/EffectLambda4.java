/*
 * Supplies the composable content for a navigation destination from the animated scope, back-stack
 * entry, composer and changed flags. The constructor used sets kind: the one taking the boolean
 * second builds the login route, and the one taking it third builds the favorites route. Each
 * route first remembers a coroutine block built from the stored callbacks and starts it with
 * LaunchedEffect. It then calls the screen composable with callbacks that wrap the stored
 * navigation controller.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.animation.AnimatedContentScope;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class EffectLambda4 implements Function4 {

    public final int kind;

    public final Function1 onLaunch;
    public final boolean enabled;

    public final Function1 onDispose;
    public final NavHostController scope;

    public EffectLambda4(Function1 onLaunch, boolean enabled, Function1 onDispose, NavHostController scope) {
        kind = 0;
        this.onLaunch = onLaunch;
        this.enabled = enabled;
        this.onDispose = onDispose;
        this.scope = scope;
    }

    public EffectLambda4(Function1 onLaunch, Function1 onDispose, boolean enabled, NavHostController scope) {
        kind = 1;
        this.onLaunch = onLaunch;
        this.onDispose = onDispose;
        this.enabled = enabled;
        this.scope = scope;
    }

    @Override
    public final Object invoke(final Object scopeWrapper, final Object contentWrapper, final Object composer, final Object changedBits) {
        final AnimatedContentScope scopeLayout = (AnimatedContentScope) scopeWrapper;
        final NavBackStackEntry layoutContext = (NavBackStackEntry) contentWrapper;
        final Composer composer0 = (Composer) composer;
        int unused = ((Number) changedBits).intValue();

        switch (this.kind) {
            case 0:

                Unit unserU = Unit.INSTANCE;
                // Separate group keys for the two branches keep their remembered slots apart in
                // the slot table.
                composer0.startReplaceGroup(1640464965);

                boolean enabl = this.enabled;
                Function1 onLaunchU = this.onLaunch;
                Function1 onDisposeU = this.onDispose;

                // The non-short-circuit | makes every changed() call run on each composition, so
                // the composer reads the same slots every time. The block is rebuilt when any
                // callback or the flag differs from the last pass, or on first composition when
                // the slot is empty.
                boolean l = ((((composer0.changed(onLaunchU)) | (composer0.changed(enabl)))) |
                        (composer0.changed(onDisposeU)));

                Object rKinded = composer0.rememberedValue();

                if (l || rKinded == Composer.Companion.getEmpty()) {
                    rKinded = new EffectCoroutine(onLaunchU, enabl, onDisposeU, null);
                    composer0.updateRememberedValue(rKinded);}
                
                composer0.endReplaceGroup();

                // Keyed on Unit, the effect starts once when this content enters composition and
                // is not restarted when the remembered block is later replaced.
                EffectsKt.LaunchedEffect(unserU, (Function2) rKinded, composer0, 70);


                LoginScreenKt.LoginScreen(enabl, new FocusCallback(scope, 0), null, composer0, 0, 4);

                return unserU;
            default:
                Unit unser0U = Unit.INSTANCE;
                composer0.startReplaceGroup(1640766365);

                Function1 onLunch0U = this.onLaunch;
                Function1 onDispose0U = this.onDispose;

                // Only the two callbacks are compared here; the enabled flag is not part of this
                // block's key.
                boolean bb2U = (((composer0.changed(onLunch0U)) ) |
                        (composer0.changed(onDispose0U)));

                Object rKind = composer0.rememberedValue();

                if (bb2U || rKind == Composer.Companion.getEmpty()) {
                    rKind = new OrientationCoroutine(onLunch0U, onDispose0U, null);
                    composer0.updateRememberedValue(rKind);
                }
                composer0.endReplaceGroup();

                EffectsKt.LaunchedEffect(unser0U, (Function2) rKind, composer0, 70);
                

                NavHostController scope0U;

                FavoritesComponents.FavoritesScreen(enabled,
                        new FocusCallback(scope0U = this.scope, 9),
                        new ScopeCallback(scope0U, 2),
                        null,
                        composer0,
                        0, 8);

                return unser0U;
        }
    }
}
