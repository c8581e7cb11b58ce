/*
 * Draws one text field selection handle and decides whether a handle position is visible.
 * SelectionHandle is a restartable composable: it compares its three arguments with the last
 * composition and skips when none changed. Otherwise it remembers position and drag callbacks and
 * a pointer-input block, then hands them to SelectionHandleLayout.Show. isOffsetInBounds clips the
 * text node to its visible window area and tests the handle point against that area.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.RectKt;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.style.ResolvedTextDirection;

public abstract class TextSelectionHandles {
    public static final void SelectionHandle(boolean isStartHandle, ResolvedTextDirection direction, TextFieldState2 state, Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(-1344558920);
        int dirty = changed;
        // Each argument owns three bits of the changed mask: isStartHandle bits 1-3, direction
        // bits 4-6, and state bits 7-9. Within those bits, the higher value (4, 32, 256) means
        // changed and the lower means same. When the caller left them 0, the Composer compares the
        // argument itself.
        if ((changed & 6) == 0) {
            dirty |= restartComposer.changed(isStartHandle) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            dirty |= restartComposer.changed(direction) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= restartComposer.changedInstance(state) ? 256 : 128;
        }
        // 147 keeps bit 0 and each argument's "same" bit. The result equals 146 only when all
        // three arguments are unchanged and the force bit is clear, and in that case a skipping
        // Composer jumps to the group end.
        if ((dirty & 147) != 146 || !restartComposer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1344558920, dirty, -1, "androidx.compose.foundation.text.selection.TextFieldSelectionHandle (TextFieldSelectionManager.kt:1000)");
            }
            // (dirty & 14) == 4 means isStartHandle changed. That, or a change in state, builds a
            // new HandlePositionLambda instead of reusing the remembered one.
            boolean positionInvalid = (dirty & 14) == 4 | restartComposer.changed(state);
            // Remembered slots are positional. This callback, the drag callback and the pointer
            // block are read in a fixed order on every composition, so adding, removing or
            // reordering one would return another's stored value.
            Object positionValue = restartComposer.rememberedValue();
            if (positionInvalid || positionValue == Composer.Companion_2.getEmpty()) {
                positionValue = new HandlePositionLambda(state, isStartHandle);
                restartComposer.updateRememberedValue(positionValue);
            }
            final SelectionGestureListener selectionGestureListener = (SelectionGestureListener) positionValue;
            boolean dragInvalid = restartComposer.changedInstance(state) | (dirty & 14) == 4;
            Object dragValue = restartComposer.rememberedValue();
            if (dragInvalid || dragValue == Composer.Companion_2.getEmpty()) {
                dragValue = new HandleDragLambda(state, isStartHandle);
                restartComposer.updateRememberedValue(dragValue);
            }
            // rtl is true when the current selection's start lies after its end.
            boolean rtl = TextRange.getReversed_impl(state.getLayoutResult().getSelection_d9O1mEE());
            Modifier modifier = Modifier.Companion_2;
            // The pointer-input block is rebuilt only when the position callback instance changes,
            // and that callback itself follows isStartHandle and state.
            boolean pointerInvalid = restartComposer.changedInstance(selectionGestureListener);
            Object pointerValue = restartComposer.rememberedValue();
            if (pointerInvalid || pointerValue == Composer.Companion_2.getEmpty()) {
                Object newPointerValue = new HandlePointerInputLambda(selectionGestureListener, null);
                restartComposer.updateRememberedValue(newPointerValue);
                pointerValue = newPointerValue;
            }
            // (dirty << 3) & 1008 moves isStartHandle's bits 1-3 and direction's bits 4-6 to 4-6
            // and 7-9, matching Show's second and third parameters. It drops the state bits and
            // bit 0. For example, dirty 0b100100 (both changed) becomes 0b100100000.
            SelectionHandleLayout.Show((HandleDragCallback) dragValue, isStartHandle, direction, rtl, 0L, SuspendingPointerInputFilterKt.pointerInput(modifier, selectionGestureListener, (Function2) pointerValue), restartComposer, (dirty << 3) & 1008);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // Registers a restart lambda with the caller's original changed value, so a later
            // recomposition of this scope calls SelectionHandle again with the same arguments.
            endRestartGroup.updateScope(new RecomposeUpdate(isStartHandle, direction, state, changed));
        }
    }

    public static final boolean isOffsetInBounds(TextFieldState2 state, boolean isStartHandle) {
        TextFieldHandles handles = state.handles;
        Rect clip = null;
        LayoutCoordinates textLayoutNodeCoordinates = handles != null ? handles.getLayoutCoordinates() : null;
        if (textLayoutNodeCoordinates != null) {
            int marker = Handles.marker;
            Rect boundsInWindow = LayoutCoordinatesKt.boundsInWindow(textLayoutNodeCoordinates);
            // boundsInWindow gives the node's area clipped to the window. Converting its corners
            // back with windowToLocal yields that visible part in the node's local coordinates.
            clip = RectKt.Rect_0a9Yr6o(textLayoutNodeCoordinates.windowToLocal_MK_Hz9U(boundsInWindow.getTopLeft_F1C5BW0()), textLayoutNodeCoordinates.windowToLocal_MK_Hz9U(boundsInWindow.getBottomRight_F1C5BW0()));
        }
        // With no handles or no layout coordinates yet, the handle is reported as out of bounds.
        if (clip == null) {
            return false;
        }
        long handlePosition = state.getHandlePosition(isStartHandle);
        float left = clip.getLeft();
        float right = clip.getRight();
        float x = Offset.getX_impl(handlePosition);
        // Edges are inclusive. With clip left 0, right 100, top 0 and bottom 40, a handle at (100,
        // 40) is inside and one at (100.5, 20) is not.
        if (left <= x && x <= right) {
            float top = clip.getTop();
            float bottom = clip.getBottom();
            float y = Offset.getY_impl(handlePosition);
            return top <= y && y <= bottom;
        }
        return false;
    }
}
