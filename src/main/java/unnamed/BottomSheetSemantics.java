/*
 * Builds the accessibility semantics for a bottom sheet as a one-argument lambda run on a
 * SemanticsPropertyReceiver. A dismiss action labelled with the stored dismiss text is always
 * added. The sheet's current anchored value then picks at most one more action, expand or
 * collapse, each bound to the stored sheet state and coroutine scope.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public final class BottomSheetSemantics extends LambdaBase implements Function1 {
    public final String collapseLabel;
    public final CoroutineScope callback;

    public final String dismissLabel;
    public final String expandLabel;
    public final ComposeNodeFactory onDismiss;
    public final SheetState sheetState;

    public BottomSheetSemantics(SheetState sheetState, String dismissLabel, String expandLabel, String collapseLabel, ComposeNodeFactory onDismiss, CoroutineScope coroutineScope) {
        super(1);
        this.sheetState = sheetState;
        this.dismissLabel = dismissLabel;
        this.expandLabel = expandLabel;
        this.collapseLabel = collapseLabel;
        this.onDismiss = onDismiss;
        this.callback = coroutineScope;
    }

    @Override
    public final Object invoke(Object obj) {
        SemanticsPropertyReceiver semanticsPropertyReceiver = (SemanticsPropertyReceiver) obj;
        DismissAction Focused = new DismissAction(2, this.onDismiss);
        final String string = this.dismissLabel;
        SemanticsPropertiesKt.dismiss(semanticsPropertyReceiver, string, Focused);
        SheetState sheetState = this.sheetState;
        SheetValue value = (SheetValue) sheetState.anchoredState.currentValue.getValue();
        SheetValue sheetValue = SheetValue.PartiallyExpanded;
        CoroutineScope callback = this.callback;
        // A partially expanded sheet offers expand. A sheet in any other value offers collapse
        // only when PartiallyExpanded is one of its anchors, so a sheet with no such anchor gets
        // neither action.
        if (value == sheetValue)
        {
            ExpandAction actionExpand = new ExpandAction(sheetState, callback, sheetState, 5);
            final String expLabel = this.expandLabel;
            SemanticsPropertiesKt.expand(semanticsPropertyReceiver, expLabel, actionExpand);
        }
        else if (sheetState.anchoredState.getAnchors().anchors.containsKey(sheetValue))
        {
            CollapseAction scCollapse = new CollapseAction(sheetState, callback, 8);
            final String colLabel = this.collapseLabel;
            SemanticsPropertiesKt.collapse(semanticsPropertyReceiver, colLabel, scCollapse);
        }
        // Returns Unit because the semantics block is a Kotlin lambda with no result.
        return Unit.INSTANCE;
    }
}
