/*
 * Lambda whose invoke runs one of three blocks. Kind 0 copies a text field value, IME options and
 * two callbacks into an iF, plus values read from second's node when it has one. Kind 1 takes an
 * nN entry, marks first, slices the pending list entries from the counter up to that entry and
 * hands them with the entry's destination and bundle to fourth. Any other kind draws the content
 * first and, when the cursor state's float is non-zero, passes a vertical segment at the cursor
 * with the brush and that float to DrawScope.D.
 */
package unnamed;

import android.os.Bundle;

import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.input.ImeOptions;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TextFieldValue;

import java.util.List;

public final class TextFieldLambda2 extends IC implements tv {
    // Selects which of the merged blocks invoke() runs
    public final int kind;
    public final Object second;
    public final Object third;
    public final Object first;
    public final Object fourth;
    public final Object fifth;

    /**
     * Always builds the draw mode (kind 2), and stores its arguments in a different slot order
     * from the general constructor: cursorState goes to second and textFieldValue to first.
     */
    public TextFieldLambda2(ek cursorState, OffsetMapping offsetMapping, TextFieldValue textFieldValue, hF textFieldHandles, Brush brush) {
        super(1);
        this.kind = 2;
        this.second = cursorState;
        this.third = offsetMapping;
        this.first = textFieldValue;
        this.fourth = textFieldHandles;
        this.fifth = brush;
    }

    /**
     * Kinds 0 and 1 can only be built here, and each slot must hold the type that invoke casts it
     * to.
     */
    public TextFieldLambda2(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        super(1);
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        List list_items = null;
        switch (i) {
            case 0:
                iF input = (iF) obj;
                // second's a may be null, and then e, f and g are set to null instead of being
                // read.
                bF node = ((s4) this.second).a;
                input.h = (TextFieldValue) this.first;
                input.i = (ImeOptions) this.third;
                input.c = (tv) this.fourth;
                input.d = (tv) this.fifth;
                input.e = node != null ? ((ZE) node).f : null;
                input.f = node != null ? ((ZE) node).g : null;
                // currentValueOf reads the view configuration at the node's own position in the
                // composition.
                input.g = node != null ? CompositionLocalConsumerModifierNodeKt.currentValueOf((ZE) node, CompositionLocalsKt.getLocalViewConfiguration()) : null;
                return Ne0.a;
            case 1:
                nN entry = (nN) obj;
                ((TX) this.first).e = true;
                List list = (List) this.second;
                int index = list.indexOf(entry);
                // When the entry is found, the slice runs from counter.e through the entry; for
                // example counter.e = 2 with the entry at 4 gives items 2 to 4 and moves counter.e
                // to 5. counter.e must not exceed index + 1, or subList throws.
                if (index != -1) {
                    VX counter = (VX) this.third;
                    int start = counter.e;
                    list_items = list.subList(start, index + 1);
                    counter.e = index + 1;
                } else {
                    // When the entry is missing, Aq.e is passed instead and the counter is left
                    // unchanged.
                    list_items = Aq.e;
                }
                BN destination = entry.f;
                ((HN) this.fourth).a(destination, (Bundle) this.fifth, entry, list_items);
                return Ne0.a;
            default:
                ContentDrawScope contentDrawScope = (ContentDrawScope) obj;
                // The content is drawn first so the cursor segment lands on top of it.
                contentDrawScope.drawContent();
                float floatValue = ((ek) this.second).b.getFloatValue();
                // A value of 0 skips all cursor work, and the same value is passed on to
                // DrawScope.D below.
                if (floatValue != 0.0f) {
                    OffsetMapping offsetMapping = (OffsetMapping) this.third;
                    int selectionStart = TextRange.getStart_impl(((TextFieldValue) this.first).getSelection_d9O1mEE());
                    // The selection start is in original-text offsets, and originalToTransformed
                    // maps it into the displayed text the layout was built from.
                    int cursorOffset = offsetMapping.originalToTransformed(selectionStart);
                    hF textFieldHandles = (hF) this.fourth;
                    yb0 layoutHolder = textFieldHandles.d();
                    TextLayoutResult textLayoutResult;
                    // Without a layout there is no cursor rect, so the code falls back to an empty
                    // rect at the origin.
                    Rect cursorRect = (layoutHolder == null || (textLayoutResult = layoutHolder.a) == null) ? null : textLayoutResult.getCursorRect(cursorOffset);
                    if (cursorRect == null) {
                        cursorRect = new Rect(0.0f, 0.0f, 0.0f, 0.0f);
                    }
                    // Converts Ba0.a from Dp to pixels at this scope's density.
                    float strokeWidth = contentDrawScope.toPx_0680j_4(Ba0.a);
                    // Adding half the stroke puts a stroke centred on x flush with the cursor's
                    // left edge; for example a 2px stroke at left 10 gives 11, spanning 10 to 12,
                    // before aJ.p and aJ.n combine it with the width less half a stroke and with
                    // half a stroke.
                    float x = aJ.n(aJ.p(cursorRect.getLeft() + (strokeWidth / 2), Size.getWidth_impl(contentDrawScope.getSize_NH_jbRc()) - (strokeWidth / 2)), strokeWidth / 2);
                    // Both offsets share x, so the segment runs straight down from the cursor
                    // rect's top to its bottom.
                    DrawScope.D(contentDrawScope, (Brush) this.fifth, OffsetKt.Offset(x, cursorRect.getTop()), OffsetKt.Offset(x, cursorRect.getBottom()), strokeWidth, 0, null, floatValue, null, 0, 432, null);
                }
                return Ne0.a;
        }
    }
}
