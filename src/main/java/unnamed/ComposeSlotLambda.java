/*
 * Composable restart lambda taking a Composer and a changed-flags integer, which calls one of five
 * Material or foundation composables. The choice is made by a variant fixed at construction. The
 * block, modifier, extra and content fields are untyped slots whose meaning depends on the
 * variant; each branch casts them to the parameter types of its target. A slot holding the wrong
 * type for its variant throws ClassCastException on invoke.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.DialogProperties;
import androidx.compose.ui.window.PopupPositionProvider;
import androidx.compose.animation.core.Animatable;
import androidx.compose.foundation.contextmenu.ContextMenuUi_androidKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import androidx.compose.material3.AlertDialogKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.ModalBottomSheetProperties;
import androidx.compose.material3.ModalBottomSheet_androidKt;
import androidx.compose.material3.Shapes;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ComposeSlotLambda extends Lambda implements Function2 {
   // Selects which composable this lambda invokes.
   public final int variant;
   /**
    * Holds DialogProperties, PopupPositionProvider, LazyLayoutPrefetchState, Typography or
    * Animatable, depending on the variant.
    */
   public final Object extra;
   public final Object block;
   /**
    * Holds a Modifier only in variants 0 to 2. Variant 3 keeps Shapes here and the default branch
    * keeps ModalBottomSheetProperties.
    */
   public final Object modifier;
   public final Function content;
   /**
    * Changed-flags mask captured from the enclosing call; every branch derives its own flags from
    * it.
    */
   public final int changed;

   /**
    * Always builds variant 1, the context menu popup, with the position provider in the extra
    * slot.
    */
   public ComposeSlotLambda(PopupPositionProvider popupPositioner, Function0 block, Modifier modifier, Function1 content, int changed) {
    super(2);
    this.variant = 1;
    this.extra = popupPositioner;
    this.block = block;
    this.modifier = modifier;
    this.content = content;
    this.changed = changed;
}

/**
 * Any variant outside 0 to 3, for example 4, falls through to the bottom sheet branch.
 */
public ComposeSlotLambda(Object block, Object modifier, Object extra, Function2 content, int changed, int variant) {
    super(2);
    this.variant = variant;
    this.block = block;
    this.modifier = modifier;
    this.extra = extra;
    this.content = content;
    this.changed = changed;
}
   @Override
   public final Object invoke(Object obj, Object obj2) {
      switch (this.variant) {
         case 0:
            Composer composer = (Composer) obj;
            ((Number) obj2).intValue();
            // ORs in the lowest bit before Compose normalizes the mask; for example, changed 6
            // becomes 7.
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            Modifier dialogModifier = (Modifier) this.modifier;
            ComposableLambda composableLambda = (ComposableLambda) ((Function2) this.content);
            // The trailing 0 is the default-parameter mask, so no arguments take defaults. The
            // bottom sheet call is the only call that passes no such mask.
            AlertDialogKt.BasicAlertDialog((Function0) this.block, dialogModifier, (DialogProperties) this.extra, (Function2) composableLambda, composer, updateChangedFlags, 0);
            return Unit.INSTANCE;
        case 1:
            Composer composer2 = (Composer) obj;
            ((Number) obj2).intValue();
            int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            // In this variant the popup positioner comes from the extra slot and the function from
            // the content slot.
            PopupPositionProvider popupPositioner = (PopupPositionProvider) ((PopupPositionProvider) this.extra);
            Function1 lambdaDispatcher = (Function1) ((Function1) this.content);
            ContextMenuUi_androidKt.ContextMenuPopup(popupPositioner, (Function0) this.block, (Modifier) this.modifier, lambdaDispatcher, composer2, updateChangedFlags2, 0);
            return Unit.INSTANCE;
        case 2:
            Composer composer3 = (Composer) obj;
            ((Number) obj2).intValue();
            int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            Modifier layoutModifier = (Modifier) this.modifier;
            LazyLayoutKt.LazyLayout((Function0) ((Function0) this.block), layoutModifier, (LazyLayoutPrefetchState) this.extra, (Function2) this.content, composer3, updateChangedFlags3, 0);
            return Unit.INSTANCE;
        case 3:
            Composer composer4 = (Composer) obj;
            ((Number) obj2).intValue();
            int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            Shapes themeShapes = (Shapes) this.modifier;
            ComposableLambda composableLambda2 = (ComposableLambda) ((Function2) this.content);
            // The block slot carries the ColorScheme and the modifier slot the Shapes.
            MaterialThemeKt.MaterialTheme((ColorScheme) this.block, themeShapes, (androidx.compose.material3.Typography) this.extra, (Function2) composableLambda2, composer4, updateChangedFlags4, 0);
            return Unit.INSTANCE;
        default:
            Composer composer5 = (Composer) obj;
            ((Number) obj2).intValue();
            int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            ModalBottomSheetProperties overlayProperties = (ModalBottomSheetProperties) this.modifier;
            ComposableLambda composableLambda3 = (ComposableLambda) ((Function2) this.content);
            // The modifier slot carries the sheet properties and the extra slot an Animatable.
            ModalBottomSheet_androidKt.ModalBottomSheetDialog((Function0) this.block, overlayProperties, (Animatable) this.extra, (Function2) composableLambda3, composer5, updateChangedFlags5);
            return Unit.INSTANCE;
    }
}
}
