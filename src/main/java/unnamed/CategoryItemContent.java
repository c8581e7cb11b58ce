/*
 * Composes one chip of an indexed lazy list of categories, reading the category at the given index
 * from $categories. A chip is marked selected when its id equals $selectedId. It is locked when
 * AdultFilter flags its name, a parental PIN is set and its id differs from the id held in
 * $selectedParentalHintId$delegate. Only index 0 gets $firstFocusRequester. $switchingField
 * chooses one of three otherwise identical branches, which differ only in their replace-group key
 * and in the number passed to CategoryClick along with $onCategoryClick and the category.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;

import com.velvavex.smarters.data.model.XtreamCategory;

import java.util.List;

import androidx.compose.foundation.lazy.LazyItemScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CategoryItemContent extends Lambda implements Function4 {
    /**
     * Any value other than 0 or 1 selects the default branch, which passes 2 to CategoryClick.
     */
    public final int $switchingField;
    public final List $categories;
    public final String $selectedId;
    public final FocusRequester $firstFocusRequester;
    /**
     * Its value is read on every invocation and cast to String, so it must hold a String or null.
     */
    public final State $selectedParentalHintId$delegate;
    public final Function1 $onCategoryClick;

    public CategoryItemContent(List list, String str, FocusRequester focusRequester, State state, Function1 function1, int i) {
        super(4);
        this.$switchingField = i;
        this.$categories = list;
        this.$selectedId = str;
        this.$firstFocusRequester = focusRequester;
        this.$selectedParentalHintId$delegate = state;
        this.$onCategoryClick = function1;
    }

    /**
     * Arguments arrive as scope, index, composer and change flags; the index must lie within
     * $categories, because List.get throws for any other value.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.$switchingField) {
            case 0: {
                LazyItemScope items = (LazyItemScope) obj;
                int intValue = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int intValue2 = ((Number) obj4).intValue();
                // The flags carry per-argument change bits: when the caller left the bits for 2
                // and 4 unset, composer.changed decides between 4 (changed) and 2 (unchanged) for
                // the scope.
                if ((intValue2 & 6) == 0) {
                    intValue2 |= composer.changed(items) ? 4 : 2;
                }
                // Bits 16 and 32 play the same role for the index.
                if ((intValue2 & 48) == 0) {
                    intValue2 |= composer.changed(intValue) ? 32 : 16;
                }
                // Skipping needs bits 2, 16 and 128 set and bit 1 clear. Incoming flags of 128
                // with both arguments unchanged become 128 | 2 | 16 = 146, which survives the 147
                // mask, so the chip is skipped when the composer allows it. A changed scope gives
                // 148 instead, which masks to 144, so the chip is recomposed.
                if ((intValue2 & 147) == 146 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Trace events are emitted only while a trace is active, and the end call
                    // below is guarded the same way, so start and end stay paired.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1091073711, intValue2, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:188)");
                    }
                    XtreamCategory xtreamCategory = (XtreamCategory) this.$categories.get(intValue);
                    // The group opened here is closed right after the chip call, so the start and
                    // end calls must stay balanced within the branch.
                    composer.startReplaceGroup(-1380362421);
                    List adultKeywords = AdultFilter.adultKeywords;
                    boolean adultContent = AdultFilter.isAdultContent(xtreamCategory.getCategory_name());
                    // Both filter results are computed before the lock test, and the hint
                    // comparison runs only when both are true.
                    boolean parentalPin = AdultFilter.hasParentalPin();
                    // locked unless this category was already unlocked with the PIN
                    boolean locked = adultContent && parentalPin && !Intrinsics.areEqual((String) this.$selectedParentalHintId$delegate.getValue(), xtreamCategory.getCategory_id());
                    // Selection compares ids with Intrinsics.areEqual, which also treats two nulls
                    // as equal. Every chip other than index 0 gets a plain Modifier.Companion.
                    CategoryScreens.IconTextChip(xtreamCategory.getCategory_name(), Intrinsics.areEqual(xtreamCategory.getCategory_id(), this.$selectedId), locked, intValue == 0 ? FocusRequesterModifierKt.focusRequester(Modifier.Companion, this.$firstFocusRequester) : Modifier.Companion, new CategoryClick(this.$onCategoryClick, xtreamCategory, 0), composer, 0);
                    composer.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                // Unit is returned on both the skip path and the compose path.
                return Unit.INSTANCE;
            }
            // Same steps as case 0, differing only in its group key and in passing 1 to
            // CategoryClick.
            case 1: {
                LazyItemScope items = (LazyItemScope) obj;
                int intValue = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int intValue2 = ((Number) obj4).intValue();
                if ((intValue2 & 6) == 0) {
                    intValue2 |= composer.changed(items) ? 4 : 2;
                }
                if ((intValue2 & 48) == 0) {
                    intValue2 |= composer.changed(intValue) ? 32 : 16;
                }
                if ((intValue2 & 147) == 146 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1091073711, intValue2, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:188)");
                    }
                    XtreamCategory xtreamCategory = (XtreamCategory) this.$categories.get(intValue);
                    composer.startReplaceGroup(1927317611);
                    List adultKeywords = AdultFilter.adultKeywords;
                    boolean adultContent = AdultFilter.isAdultContent(xtreamCategory.getCategory_name());
                    boolean parentalPin = AdultFilter.hasParentalPin();
                    boolean locked = adultContent && parentalPin && !Intrinsics.areEqual((String) this.$selectedParentalHintId$delegate.getValue(), xtreamCategory.getCategory_id());
                    CategoryScreens.IconTextChip(xtreamCategory.getCategory_name(), Intrinsics.areEqual(xtreamCategory.getCategory_id(), this.$selectedId), locked, intValue == 0 ? FocusRequesterModifierKt.focusRequester(Modifier.Companion, this.$firstFocusRequester) : Modifier.Companion, new CategoryClick(this.$onCategoryClick, xtreamCategory, 1), composer, 0);
                    composer.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Reached for any other value; it passes 2 to CategoryClick.
            default: {
                LazyItemScope items = (LazyItemScope) obj;
                int intValue = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int intValue2 = ((Number) obj4).intValue();
                if ((intValue2 & 6) == 0) {
                    intValue2 |= composer.changed(items) ? 4 : 2;
                }
                if ((intValue2 & 48) == 0) {
                    intValue2 |= composer.changed(intValue) ? 32 : 16;
                }
                if ((intValue2 & 147) == 146 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1091073711, intValue2, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:188)");
                    }
                    XtreamCategory xtreamCategory = (XtreamCategory) this.$categories.get(intValue);
                    composer.startReplaceGroup(-1873501595);
                    List adultKeywords = AdultFilter.adultKeywords;
                    boolean adultContent = AdultFilter.isAdultContent(xtreamCategory.getCategory_name());
                    boolean parentalPin = AdultFilter.hasParentalPin();
                    boolean locked = adultContent && parentalPin && !Intrinsics.areEqual((String) this.$selectedParentalHintId$delegate.getValue(), xtreamCategory.getCategory_id());
                    CategoryScreens.IconTextChip(xtreamCategory.getCategory_name(), Intrinsics.areEqual(xtreamCategory.getCategory_id(), this.$selectedId), locked, intValue == 0 ? FocusRequesterModifierKt.focusRequester(Modifier.Companion, this.$firstFocusRequester) : Modifier.Companion, new CategoryClick(this.$onCategoryClick, xtreamCategory, 2), composer, 0);
                    composer.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
