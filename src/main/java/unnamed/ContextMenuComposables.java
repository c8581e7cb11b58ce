/*
 * Composables that show a context menu over a content area. ContextMenuArea emits one layout node,
 * adds a gesture modifier to it only when enabled, composes the caller's areaContent inside it,
 * and then calls ContextMenu with the same state. ContextMenu reads state.status and shows a popup
 * through ContextMenuPopup only while that status is an OpenContextMenuStatus, placing it with a
 * position provider built from the status position. Both functions follow the restart-group
 * protocol: each startRestartGroup is closed by endRestartGroup, and the returned scope gets a
 * callback that reruns the function with the same arguments.
 */
package unnamed;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.IntOffsetKt;

public abstract class ContextMenuComposables {
    /**
     * The changed word holds a force bit at bit 0 and then three bits per parameter. For each
     * slot, 2, 16, 128 or 1024 means unchanged and 4, 32, 256 or 2048 means changed. Slots the
     * caller left at zero are filled in here by comparing with the last composition, and the
     * modifier slot is marked static with 0x180.
     */
    public static final void ContextMenu(ContextMenuState state, Function0 content, Modifier modifier, LambdaDispatcher builder, Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(645832757);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int dirty2 = ((changed & 0x30) == 0 ? dirty | (restartComposer.changedInstance(content) ? 32 : 16) : dirty) | 0x180;
        if ((changed & 0xc00) == 0) {
            dirty2 |= restartComposer.changedInstance(builder) ? 2048 : 1024;
        }
        // Skipping needs bit 0 clear and the unchanged bit set in all four slots, which together
        // make 1170. For example, a new state object sets 4 instead of 2 in the first slot, so the
        // masked value falls short and the body runs again.
        if ((dirty2 & 0x493) == 1170 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            modifier = Modifier.Companion_2;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(645832757, dirty2, -1, "androidx.compose.foundation.contextmenu.ContextMenu (ContextMenuArea.android.kt:63)");
            }
            ContextMenuStatus status = (ContextMenuStatus) state.status.getValue();
            // Nothing is shown unless the menu is open.
            if (!(status instanceof OpenContextMenuStatus)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                // The early exit must still close the restart group and register the rerun
                // callback before returning, or the group stack would be left unbalanced.
                ScopeUpdateScope scope = restartComposer.endRestartGroup();
                if (scope != null) {
                    scope.updateScope(new ContextMenuUpdate(state, content, modifier, builder, changed, 0));
                }
                return;
            }
            // The position provider is kept in the slot table. It is rebuilt only when the status
            // object differs from last time or nothing has been remembered yet, so recompositions
            // with the same open status reuse one provider.
            boolean statusChanged = restartComposer.changed(status);
            Object objRememberedValue = restartComposer.rememberedValue();
            if (statusChanged || objRememberedValue == Composer.Companion_2.getEmpty()) {
                // The menu position is rounded to an integer offset before it goes to the
                // provider.
                objRememberedValue = new ContextMenuPositionProvider(IntOffsetKt.round_k_4lQ0M(((OpenContextMenuStatus) status).position));
                restartComposer.updateRememberedValue(objRememberedValue);
            }
            // Masking with 0x1ff0 drops bit 0 and the state slot and keeps the content, modifier
            // and builder slots at bits 4 to 12. These line up with the popup's second to fourth
            // parameters, while the provider slot is left at zero so the popup compares it itself.
            ContextMenuPopup.show((ContextMenuPositionProvider) objRememberedValue, content, modifier, builder, restartComposer, dirty2 & 0x1ff0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        Modifier finalModifier = modifier;
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ContextMenuUpdate(state, content, finalModifier, builder, changed, 1));
        }
    }

    /**
     * Slots in changed, in parameter order: state 2/4, content 16/32, builder 128/256, modifier
     * forced static by 0xc00, enabled 8192/16384, areaContent 65536/131072.
     */
    public static final void ContextMenuArea(ContextMenuState state, Function0 content, LambdaDispatcher builder, Modifier modifier, boolean enabled, ComposableLambda areaContent,
            Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(-84584070);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changedInstance(content) ? 32 : 16;
        }
        int dirty2 = ((changed & 0x180) == 0 ? dirty | (restartComposer.changedInstance(builder) ? 256 : 128) : dirty) | 0xc00;
        if ((changed & 0x6000) == 0) {
            dirty2 |= restartComposer.changed(enabled) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty2 |= restartComposer.changedInstance(areaContent) ? 131072 : 65536;
        }
        Modifier finalModifier;
        // 74898 is the unchanged bit of all six slots with bit 0 clear. The body is skipped only
        // then, and only if the composer also allows skipping.
        if ((0x12493 & dirty2) == 74898 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
            finalModifier = modifier;
        } else {
            Modifier.Companion companion = Modifier.Companion_2;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-84584070, dirty2, -1, "androidx.compose.foundation.contextmenu.ContextMenuArea (ContextMenuArea.android.kt:44)");
            }
            // Gestures open the menu only while enabled.
            Modifier gestureModifier = enabled ? SuspendingPointerInputFilterKt.pointerInput(companion, PointerInputKeys.contextMenuKey, new ContextMenuGestures(state, null))
                    : companion;
            // Children are laid out by the BoxLayout policy, aligned to the top start.
            MeasurePolicy policy = BoxLayout.measurePolicy(Alignment.Companion_2.getTopStart(), true);
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap currentCompositionLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(restartComposer, gestureModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion_2;
            Function0 constructor = nodeCompanion.getConstructor();
            if (!(restartComposer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            // On first composition the node is created, and afterwards the node already at this
            // position is reused. startReusableNode must be matched by endNode once the children
            // are emitted.
            if (restartComposer.getInserting()) {
                restartComposer.createNode(constructor);
            } else {
                restartComposer.useNode();
            }
            Composer updater = Updater.constructor_impl(restartComposer);
            Function2 setCompositeKeyHash = NodeSetup.setMeasurePolicyAndLocals(nodeCompanion, updater, policy, updater, currentCompositionLocalMap);
            // The composite key hash is written only when the node is new or when the remembered
            // hash differs from the current one.
            if (updater.getInserting() || !Equality.areEqual(updater.rememberedValue(), currentCompositeKeyHash)) {
                KeyHashUpdater.apply(currentCompositeKeyHash, updater, currentCompositeKeyHash, setCompositeKeyHash);
            }
            Updater.set_impl_2(updater, materializedModifier, nodeCompanion.getSetModifier());
            // Shifting by 15 and masking with 0xe moves the areaContent slot from bits 16-18 to
            // bits 1-3, the lambda's first slot. For example, unchanged 65536 becomes 2.
            areaContent.invoke(restartComposer, Integer.valueOf(dirty2 >> 15 & 0xe));
            // ContextMenu is composed inside this node after areaContent. 0x7e keeps the state and
            // content slots, and shifting left by 3 with 0x1c00 moves the builder slot into
            // ContextMenu's fourth slot, so unchanged 128 becomes 1024. The modifier slot between
            // them stays zero.
            ContextMenu(state, content, null, builder, restartComposer, dirty2 & 0x7e | dirty2 << 3 & 0x1c00);
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            finalModifier = companion;
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ContextMenuAreaUpdate(state, content, builder, finalModifier, enabled, areaContent, changed));
        }
    }
}
