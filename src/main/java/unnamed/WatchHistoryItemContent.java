/*
 * Composes one row of a lazy indexed list of watch-history entities: from the item scope, index,
 * composer and change flags it picks the entity at that index and shows it with
 * DashboardComponents.WatchHistoryCard. Three callbacks, for click, item focus and header focus,
 * are each remembered in their own replace group and rebuilt only when their inputs change.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyItemScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;

import com.velvavex.smarters.data.local.WatchHistoryEntity;

import java.util.List;

public final class WatchHistoryItemContent extends Lambda implements Function4 {
    public final List $entities;
    public final MutableState $focusState;
    public final MutableState $hoverState;
    public final Function1 $itemCallbacks;
    /**
     * Indexed like entities; indices past its end get no focus requester.
     */
    public final List $watchHistoryFocusRequesters;
    public final FocusRequester $watchHistoryHeaderFocusRequester;

    public WatchHistoryItemContent(List entities, MutableState focusState, MutableState hoverState, Function1 itemCallbacks, List focusRequesters, FocusRequester focusRequester) {
        super(4);
        this.$entities = entities;
        this.$focusState = focusState;
        this.$hoverState = hoverState;
        this.$itemCallbacks = itemCallbacks;
        this.$watchHistoryFocusRequesters = focusRequesters;
        this.$watchHistoryHeaderFocusRequester = focusRequester;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope lazyItemScope = (LazyItemScope) obj;
        int intValue = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changedFlags = ((Number) obj4).intValue();
        // When the scope's bits are 0, composer.changed decides them: 4 if the scope changed, 2 if
        // not; the next test does the same for the index with 32 and 16.
        if ((changedFlags & 6) == 0) {
            changedFlags |= composer.changed(lazyItemScope) ? 4 : 2;
        }
        if ((changedFlags & 48) == 0) {
            changedFlags |= composer.changed(intValue) ? 32 : 16;
        }
        // Recomposes unless the masked flags equal 146 and the composer is skipping, in which case
        // the whole body is skipped.
        if ((changedFlags & 147) != 146 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1091073711, changedFlags, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:188)");
            }
            // The index must be within entities, or get throws IndexOutOfBoundsException.
            WatchHistoryEntity watchHistoryEntity = (WatchHistoryEntity) this.$entities.get(intValue);
            composer.startReplaceGroup(1920285767);
            composer.startReplaceGroup(2140157250);
            // Non-short-circuit | makes every composer.changed call run on each pass, so the
            // composer records the same sequence of values every time.
            boolean stateChanged = composer.changed(this.$focusState) | composer.changed(this.$hoverState);
            MutableState focusState = this.$focusState;
            MutableState hoverState = this.$hoverState;
            Function1 itemCallbacks = this.$itemCallbacks;
            // Worked case: flags & 112 of 32 gives 16, so the index counts as changed through the
            // == 32 test without asking the composer; flags & 112 of 0 gives 48, above 32, so
            // composer.changed(intValue) decides.
            int indexFlags = (changedFlags & 112) ^ 48;
            boolean clickChanged = stateChanged | ((indexFlags > 32 && composer.changed(intValue)) || (changedFlags & 48) == 32) | composer.changed(itemCallbacks) | composer.changed(watchHistoryEntity);
            Object clickAction = composer.rememberedValue();
            // Empty on first composition, so the click action is always built then; later it is
            // rebuilt only when a state, the index, the callback or the entity changed.
            if (clickChanged || clickAction == Composer.Companion.getEmpty()) {
                clickAction = new ActionLambda(itemCallbacks, watchHistoryEntity, 4);
                composer.updateRememberedValue(clickAction);
            }
            Function0 onClick = (Function0) clickAction;
            composer.endReplaceGroup();
            composer.startReplaceGroup(2140165703);
            boolean focusChanged = composer.changed(focusState) | composer.changed(hoverState) | ((indexFlags > 32 && composer.changed(intValue)) || (changedFlags & 48) == 32);
            Object focusAction = composer.rememberedValue();
            // Rebuilt only when a state object or the index changed; the callback and entity do
            // not affect this action.
            if (focusChanged || focusAction == Composer.Companion.getEmpty()) {
                focusAction = new ItemFocusAction(intValue, focusState, hoverState, 0);
                composer.updateRememberedValue(focusAction);
            }
            Function0 onFocusChanged = (Function0) focusAction;
            composer.endReplaceGroup();
            composer.startReplaceGroup(2140172259);
            // Same bit test as for the index, on the scope's bits: 4 means changed, and 0 defers
            // to composer.changed.
            boolean scopeChanged = (((changedFlags & 14) ^ 6) > 4 && composer.changed(lazyItemScope)) || (changedFlags & 6) == 4;
            Object headerAction = composer.rememberedValue();
            if (scopeChanged || headerAction == Composer.Companion.getEmpty()) {
                headerAction = new HeaderFocusAction(lazyItemScope, this.$watchHistoryHeaderFocusRequester);
                composer.updateRememberedValue(headerAction);
            }
            Function0 headerFocusCallback = (Function0) headerAction;
            composer.endReplaceGroup();
            List focusRequesters = this.$watchHistoryFocusRequesters;
            // With three requesters, items 0 to 2 get a focusRequester modifier and item 5 gets
            // plain Modifier.Companion.
            DashboardComponents.WatchHistoryCard(watchHistoryEntity, onClick, onFocusChanged, headerFocusCallback,
                    intValue < focusRequesters.size()
                    ? FocusRequesterModifierKt.focusRequester(Modifier.Companion, (FocusRequester) focusRequesters.get(intValue))
                    : Modifier.Companion, composer, 0);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
