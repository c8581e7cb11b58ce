/*
 * Composable body that emits one layout node for a modal bottom sheet. Its modifier chain is built
 * from c.e, the value returned by the windowInsets lambda, and a graphics layer remembered per
 * animation instance. The node is measured with the policy from hf.a at start alignment. When
 * dragHandle is non-null, a nested node is emitted first, centred horizontally and carrying merged
 * semantics built from the sheet state, the dismiss action, the scope and three localized
 * descriptions, and dragHandle is invoked inside it. content is then invoked in the outer node,
 * and the whole body is skipped when Compose reports nothing changed.
 */
package unnamed;

import androidx.compose.foundation.layout.HorizontalAlignElement;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.semantics.SemanticsModifierKt;

import com.velvavex.smarters.R;

public final class ModalSheetContent extends IC implements xv {
    public final xv windowInsets;
    public final T4 animation;
    public final xv dragHandle;
    public final Q50 sheetState;
    public final sv dismissAction;
    public final Hj scope;
    public final yv content;

    /**
     * Arity 2 matches invoke's Composer and changed-flags arguments.
     */
    public ModalSheetContent(xv windowInsets, T4 animation, xv dragHandle, Q50 sheetState, sv dismissAction, Hj scope, ComposableLambda content) {
        super(2);
        this.windowInsets = windowInsets;
        this.animation = animation;
        this.dragHandle = dragHandle;
        this.sheetState = sheetState;
        this.dismissAction = dismissAction;
        this.scope = scope;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changedFlags = ((Number) obj2).intValue();
        // A value of 2 in the low two bits means the caller reports no relevant change, so
        // together with getSkipping the body is skipped and the previous output is kept.
        if ((changedFlags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // traceEventStart is only called while tracing is active, and it is paired with
            // traceEventEnd at the end of the body.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-692668920, changedFlags, -1, "androidx.compose.material3.ModalBottomSheetContent.<anonymous> (ModalBottomSheet.kt:289)");
            }
            Modifier modifierWindowInsetsPadding = Hi0.a(androidx.compose.foundation.layout.c.e(Modifier.Companion_2, 1.0f), (fi0) this.windowInsets.invoke(composer, 0));
            boolean animationChanged = composer.changedInstance(this.animation);
            Object objRememberedValue = composer.rememberedValue();
            // The layer block is rebuilt only when a different animation instance arrives or the
            // slot is still empty on first composition; otherwise the same block is reused and the
            // layer is not re-created.
            if (animationChanged || objRememberedValue == Composer.Companion_2.getEmpty()) {
                objRememberedValue = new V3(this.animation, 13);
                composer.updateRememberedValue(objRememberedValue);
            }
            Modifier modifierGraphicsLayer = GraphicsLayerModifierKt.graphicsLayer(modifierWindowInsetsPadding, (tv) objRememberedValue);
            J7 arrangement = Q7.c;
            Alignment.Companion companion = Alignment.Companion_2;
            jf columnPolicy = hf.a(arrangement, companion.getStart(), composer, 0);
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            // materializeModifier resolves composed modifier elements against this composer before
            // the modifier is stored on the node.
            Modifier modifierMaterializeModifier = ComposedModifierKt.materializeModifier(composer, modifierGraphicsLayer);
            sv constructor = ComposeUiNode.Companion_2.getConstructor();
            // The node can only be applied through an Applier, and invalidApplier is called when
            // the current one is not.
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On first composition a new node is created from the constructor; on later passes the
            // existing node is reused and only updated.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            xv keyHashSetter = ti.i(ComposeUiNode.Companion_2, nodeComposer, columnPolicy, nodeComposer, currentCompositionLocalMap);
            // The composite key hash is written only when inserting or when the remembered value
            // fails the CA.g check against the current hash.
            if (nodeComposer.getInserting() || !CA.g(nodeComposer.rememberedValue(), currentCompositeKeyHash)) {
                O5.q(currentCompositeKeyHash, nodeComposer, currentCompositeKeyHash, keyHashSetter);
            }
            Updater.set_impl_2(nodeComposer, modifierMaterializeModifier, ComposeUiNode.Companion_2.getSetModifier());
            lf columnScope = lf.a;
            // The replace group wraps the optional drag handle so the slot table stays aligned
            // whether or not the handle is present. endReplaceGroup sits outside the null check,
            // so the group is closed in both cases.
            composer.startReplaceGroup(-1636564008);
            xv handle = this.dragHandle;
            // With no handle, no nested node is emitted and content becomes the first child of the
            // outer node.
            if (handle != null) {
                // The three descriptions are read from resources on every pass, so a locale change
                // reaches the semantics through the changed checks below.
                String collapseDescription = xk.C(composer, R.string.m3c_bottom_sheet_collapse_description);
                String dismissDescription = xk.C(composer, R.string.m3c_bottom_sheet_dismiss_description);
                String expandDescription = xk.C(composer, R.string.m3c_bottom_sheet_expand_description);
                Alignment.Horizontal centerHorizontally = companion.getCenterHorizontally();
                Modifier modifierThen = Modifier.Companion_2.then(new HorizontalAlignElement(centerHorizontally));
                Q50 sheetState = this.sheetState;
                // Bitwise | rather than || makes every changed call run, because each one records
                // its value in a slot and skipping one would misalign later slot reads.
                boolean stateChanged = composer.changed(sheetState) | composer.changed(dismissDescription);
                sv dismissAction = this.dismissAction;
                boolean actionChanged = stateChanged | composer.changed(dismissAction) | composer.changed(expandDescription);
                Hj scope = this.scope;
                boolean scopeChanged = actionChanged | composer.changedInstance(scope) | composer.changed(collapseDescription);
                Object objRememberedValue2 = composer.rememberedValue();
                // The semantics block is rebuilt when any of the six inputs changes, and is
                // otherwise reused.
                if (scopeChanged || objRememberedValue2 == Composer.Companion_2.getEmpty()) {
                    objRememberedValue2 = new lL(sheetState, dismissDescription, expandDescription, collapseDescription, dismissAction, scope);
                    composer.updateRememberedValue(objRememberedValue2);
                }
                // Passing true merges the descendants' semantics into this node, so the handle's
                // content is exposed together with the actions built above.
                Modifier modifierSemantics = SemanticsModifierKt.semantics(modifierThen, true, (tv) objRememberedValue2);
                // The box policy comes from Ua.e with top-start alignment and false as its second
                // argument.
                MeasurePolicy boxPolicy = Ua.e(companion.getTopStart(), false);
                int currentCompositeKeyHash2 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
                CompositionLocalMap currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap();
                Modifier modifierMaterializeModifier2 = ComposedModifierKt.materializeModifier(composer, modifierSemantics);
                sv constructor2 = ComposeUiNode.Companion_2.getConstructor();
                if (!(composer.getApplier() instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor2);
                } else {
                    composer.useNode();
                }
                Composer nodeComposer2 = Updater.constructor_impl(composer);
                xv keyHashSetter2 = ti.k(ComposeUiNode.Companion_2, nodeComposer2, boxPolicy, nodeComposer2, currentCompositionLocalMap2);
                if (nodeComposer2.getInserting() || !CA.g(nodeComposer2.rememberedValue(), currentCompositeKeyHash2)) {
                    O5.q(currentCompositeKeyHash2, nodeComposer2, currentCompositeKeyHash2, keyHashSetter2);
                }
                Updater.set_impl_2(nodeComposer2, modifierMaterializeModifier2, ComposeUiNode.Companion_2.getSetModifier());
                // The handle is invoked between startReusableNode and endNode, so its output
                // becomes children of the nested node.
                handle.invoke(composer, 0);
                // Closes the nested handle node, matching the startReusableNode above; the outer
                // node stays open for content.
                composer.endNode();
            }
            composer.endReplaceGroup();
            // content runs after the handle, so its children follow the handle inside the outer
            // node, and it receives columnScope as its receiver.
            this.content.invoke(columnScope, composer, 6);
            // Closes the outer node opened before the replace group, and this call must come after
            // content.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Ne0.a;
    }
}
