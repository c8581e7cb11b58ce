/*
 * Restart lambda (arity 2 given to super) that replays one of nine composable calls, chosen by
 * kind, with the composer it is invoked with. Each branch casts content and extra to the types its
 * target takes, so a kind paired with the wrong objects fails with ClassCastException only when
 * invoked. Every branch except kind 4 ignores the incoming int and passes updateChangedFlags(flags
 * | 1). Kind 4 instead reads the incoming int as change bits, may skip, wraps the call in trace
 * events, and passes flags as the first argument to ZD.f.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import java.util.List;

public final class ComposeRenderer extends IC implements xv {
    public final int kind;
    public final Object content;
    public final Object extra;
    public final int flags;

    /**
     * kind picks the branch in invoke, and content and extra are the two objects handed to that
     * branch's target. flags holds either saved change bits or, for kind 4, the first argument to
     * ZD.f.
     */
    public ComposeRenderer(final int flags, final int kind, final Object content, final Object extra) {
        super(2);
        this.kind = kind;
        this.content = content;
        this.extra = extra;
        this.flags = flags;
    }

    /**
     * Fixes kind to 4, so content must be a ZD and flags becomes the first argument of f.
     */
    public ComposeRenderer(final int flags, final ZD zd, final Object o) {
        super(2);
        this.kind = 4;
        this.content = zd;
        this.flags = flags;
        this.extra = o;
    }

    @Override
    public final Object invoke(final Object $composer, final Object renderOffset) {
        switch(this.kind) {
            case 0:
                final Composer composer = (Composer) $composer;
                ((Number) renderOffset).intValue();
                // Bit 0 is set on the saved flags before updateChangedFlags, so the replay uses
                // these bits instead of the caller's; every non-4 branch follows this pattern.
                final int $s$changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                cj0.a((Modifier) this.content, (tv) this.extra,
                    composer, $s$changedFlags);
                return Ne0.a;
            case 1:
                final Composer composer2 = (Composer) $composer;
                ((Number) renderOffset).intValue();
                final int $s$changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ((Di) this.content).a((xi) this.extra, composer2, $s$changedFlags2);
                return Ne0.a;
            case 2:
                final Composer composer3 = (Composer) $composer;
                ((Number) renderOffset).intValue();
                final int $s$changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // extra must be a ComposableLambda or this cast fails; kinds 5, 6 and 7 have the
                // same requirement.
                final ComposableLambda $this$invoke$iv = (ComposableLambda) (xv) this.extra;
                CA.b((kb0)
                        this.content, $this$invoke$iv, composer3, $s$changedFlags3);
                return Ne0.a;
            case 3:
                final Composer composer4 = (Composer) $composer;
                ((Number) renderOffset).intValue();
                final int $s$changedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                gS.I((SnapshotStateList) this.content, (List) this.extra,
                    composer4, $s$changedFlags5);
                return Ne0.a;
            case 4:
                final Composer composer5 = (Composer) $composer;
                final int $changed = ((Number) renderOffset).intValue();
                // The call is skipped only when the two low change bits equal 2 and the composer
                // reports skipping; skipToGroupEnd closes the group in that case.
                if (($changed & 0x3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                    return Ne0.a;
                }
                // Start and end events are guarded by the same check, so each traceEventStart is
                // matched by traceEventEnd once f returns.
                if (ComposerKt.isTraceInProgress()) {
                    androidx.compose.runtime.ComposerKt.traceEventStart(980966366, $changed,
                        -1, "androidx.compose.foundation.lazy.layout.SkippableItem.<anonymous> (LazyLayoutItemContentFactory.kt:135)");
                }
                ((ZD) this.content).f(this.flags, this.extra, composer5, 0);
                if (ComposerKt.isTraceInProgress()) {
                    androidx.compose.runtime.ComposerKt.traceEventEnd();
                }
                return Ne0.a;
            case 5:
                final Composer composer6 = (Composer) $composer;
                ((Number) renderOffset).intValue();
                final int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                final ComposableLambda composableWrapper = (ComposableLambda) (xv) this.extra;
                Yd0.c((SaveableStateHolder)
                        this.content, composableWrapper, composer6, changed);
                return Ne0.a;
            case 6:
                final Composer composer7 = (Composer) $composer;
                ((Number) renderOffset).intValue();
                final int $s$changedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                o60.a((Modifier) this.content, (ComposableLambda) (xv) this.extra,
                    composer7, $s$changedFlags4);
                return Ne0.a;
            case 7:
                final Composer composer8 = (Composer) $composer;
                ((Number) renderOffset).intValue();
                final int $s$changedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                xb0.a((TextStyle) this.content, (ComposableLambda) (xv) this.extra,
                    composer8, $s$changedFlags6);
                return Ne0.a;
            // Any kind outside 0 to 7 lands here, so content must be a gd0.
            default:
                final Composer composer9 = (Composer) $composer;
                ((Number) renderOffset).intValue();
                ((gd0) this.content).a(this.extra, composer9, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Ne0.a;
        }
    }
}
