package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.DialogProperties;
import androidx.compose.ui.window.PopupPositionProvider;

/**
 * Two-argument lambda that takes a Composer and an Int and calls one composable again with the
 * captured arguments. The variant picks which one: 0 dialog, 1 popup, 2 lazy layout, 3 theme, and
 * any other value the overlay.
 */
public final class ComposeSlotLambda extends LambdaBase implements Function2 {
   // Selects which composable this lambda invokes.
   public final int variant;
   /**
    * What extra, block and modifier hold depends on the variant. For example, extra is the dialog
    * properties for 0, the positioner for 1, the prefetch state for 2, the typography for 3 and
    * the overlay state otherwise.
    */
   public final Object extra;
   public final Object block;
   public final Object modifier;
   public final AnyFunction content;
   public final int changed;

   /**
    * Always builds the popup variant (1).
    */
   public ComposeSlotLambda(PopupPositioner popupPositioner, ComposeNodeFactory block, Modifier modifier, LambdaDispatcher content, int changed) {
    super(2);
    this.variant = 1;
    this.extra = popupPositioner;
    this.block = block;
    this.modifier = modifier;
    this.content = content;
    this.changed = changed;
}

/**
 * The variant must match the runtime types of the other arguments, because invoke casts them
 * without checking. A mismatch throws ClassCastException when the lambda runs.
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
            // Sets bit 0 of the captured flags and then passes them through updateChangedFlags.
            // Every branch does the same before calling its composable.
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            Modifier dialogModifier = (Modifier) this.modifier;
            ComposableLambda composableLambda = (ComposableLambda) ((Function2) this.content);
            DialogComposables.dialog((ComposeNodeFactory) this.block, dialogModifier, (DialogProperties) this.extra, composableLambda, composer, updateChangedFlags);
            return Unit.INSTANCE;
        case 1:
            Composer composer2 = (Composer) obj;
            ((Number) obj2).intValue();
            int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            PopupPositioner popupPositioner = (PopupPositioner) ((PopupPositionProvider) this.extra);
            LambdaDispatcher lambdaDispatcher = (LambdaDispatcher) ((Function1) this.content);
            PopupComposables.popup(popupPositioner, (ComposeNodeFactory) this.block, (Modifier) this.modifier, lambdaDispatcher, composer2, updateChangedFlags2);
            return Unit.INSTANCE;
        case 2:
            Composer composer3 = (Composer) obj;
            ((Number) obj2).intValue();
            int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            Modifier layoutModifier = (Modifier) this.modifier;
            LazyLayoutComposables.lazyLayout((ItemProviderSource) ((ComposeNodeFactory) this.block), layoutModifier, (PrefetchState) this.extra, (Function2) this.content, composer3, updateChangedFlags3);
            return Unit.INSTANCE;
        case 3:
            Composer composer4 = (Composer) obj;
            ((Number) obj2).intValue();
            int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            ThemeShapes themeShapes = (ThemeShapes) this.modifier;
            ComposableLambda composableLambda2 = (ComposableLambda) ((Function2) this.content);
            ThemeComposables.theme((ColorScheme) this.block, themeShapes, (Typography) this.extra, composableLambda2, composer4, updateChangedFlags4);
            return Unit.INSTANCE;
        // Any variant other than 0 to 3 lands here.
        default:
            Composer composer5 = (Composer) obj;
            ((Number) obj2).intValue();
            int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            OverlayProperties overlayProperties = (OverlayProperties) this.modifier;
            ComposableLambda composableLambda3 = (ComposableLambda) ((Function2) this.content);
            OverlayComposables.overlay((ComposeNodeFactory) this.block, overlayProperties, (OverlayState) this.extra, composableLambda3, composer5, updateChangedFlags5);
            return Unit.INSTANCE;
    }
}
}
