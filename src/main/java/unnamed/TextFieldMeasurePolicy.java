/*
 * Measures a text field's text for Compose layout. It reuses the previous text layout when the
 * inputs that affect it are unchanged; otherwise it builds a new paragraph layout from the shared
 * layout state held in the handles. A changed result is stored in the handles, reported through
 * the layout callback and synced with the field value and offset mapping. A single-line field also
 * records a minimum line height, and the layout exposes its first and last baselines as alignment
 * lines.
 */
package unnamed;

import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.layout.AlignmentLineKt;
import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.MultiParagraph;
import androidx.compose.ui.text.MultiParagraphIntrinsics;
import androidx.compose.ui.text.Placeholder;
import androidx.compose.ui.text.TextLayoutInput;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.style.TextOverflow;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.ConstraintsKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.IntSize;
import androidx.compose.ui.unit.IntSizeKt;
import androidx.compose.ui.unit.LayoutDirection;

import java.util.List;

public final class TextFieldMeasurePolicy implements MeasurePolicy {
    public final TextFieldHandles handles;
    public final Function1 onTextLayout;
    public final TextFieldValue value;
    public final OffsetMapping offsetMapping;
    public final Density density;
    /**
     * Compared with 1 to decide whether a single-line minimum height is recorded; the paragraph's
     * line limit comes from the layout state instead.
     */
    public final int maxLines;

    public TextFieldMeasurePolicy(final TextFieldHandles handles, Function1 function1, final TextFieldValue textFieldValue, final OffsetMapping offsetMapping, final Density density, final int i) {
        this.handles = handles;
        this.onTextLayout = function1;
        this.value = textFieldValue;
        this.offsetMapping = offsetMapping;
        this.density = density;
        this.maxLines = i;
    }

    @Override // androidx.compose.ui.layout.MeasurePolicy
    public final int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        return IntrinsicMeasureHelper.measureMaximumHeight(this, intrinsicMeasureScope, list, i);
    }

    @Override // androidx.compose.ui.layout.MeasurePolicy
    public final int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        TextFieldHandles handles = this.handles;
        // layoutIntrinsics fills textLayoutState.intrinsics for this layout direction, so the null
        // check below throws only if that call leaves it unset. The result is the width the text
        // takes without wrapping, rounded to an int.
        handles.textLayoutState.layoutIntrinsics(intrinsicMeasureScope.getLayoutDirection());
        MultiParagraphIntrinsics multiParagraphIntrinsics = handles.textLayoutState.intrinsics;
        if (multiParagraphIntrinsics == null) {
            throw new IllegalStateException("layoutIntrinsics must be called first");
        }
        return FloatRounding.roundToInt(multiParagraphIntrinsics.getMaxIntrinsicWidth());
    }

    @Override // androidx.compose.ui.layout.MeasurePolicy
    public final MeasureResult measure_3p2s80s(MeasureScope measureScope, List list, long j) {
        TextLayoutResult currentTextLayoutResult;
        int intValue;
        Function1 function1;
        Snapshot.Companion companion = Snapshot.Companion;
        TextFieldHandles handles = this.handles;
        // The holder is read with the current snapshot's read observer switched off, so this read
        // is not recorded as a measurement dependency. The finally block restores the previous
        // snapshot and its observer even when the read throws.
        Snapshot currentSnapshot = companion.getCurrentThreadSnapshot();
        if (currentSnapshot != null) {
            function1 = currentSnapshot.getReadObserver();
        } else {
            function1 = null;
        }
        Snapshot previousSnapshot = companion.makeCurrentNonObservable(currentSnapshot);
        TextLayoutHolder layoutHolder;
        try {
            layoutHolder = handles.layoutHolder();
        } finally {
            companion.restoreNonObservable(currentSnapshot, previousSnapshot, function1);
        }
        if (layoutHolder != null) {
            currentTextLayoutResult = layoutHolder.result;
        } else {
            currentTextLayoutResult = null;
        }
        TextLayoutState textLayoutState = handles.textLayoutState;
        LayoutDirection layoutDirection = measureScope.getLayoutDirection();
        int overflow = textLayoutState.overflow;
        boolean softWrap = textLayoutState.softWrap;
        int maxLineCount = textLayoutState.maxLines;
        TextLayoutResult layoutResult = null;
        if (currentTextLayoutResult != null) {
            // Reuse also requires resolved fonts that are not stale and an unchanged minimum
            // width. Maximum width and height count only when the text wraps or ellipsizes.
            // Example: with soft wrap off and no ellipsis, a maximum width change from 300 to 500
            // still reuses the old layout, because the new-layout path would also lay out
            // unbounded.
            TextLayoutInput layoutInput = currentTextLayoutResult.getLayoutInput();
            // Reuse the previous layout when nothing that affects it has changed.
            if (!currentTextLayoutResult.getMultiParagraph().getIntrinsics().getHasStaleResolvedFonts() && Equality.equalValues(layoutInput.getText(), textLayoutState.text) && layoutInput.getStyle().hasSameLayoutAffectingAttributes(textLayoutState.style) && Equality.equalValues(layoutInput.getPlaceholders(), textLayoutState.placeholders) && layoutInput.getMaxLines() == maxLineCount && layoutInput.getSoftWrap() == softWrap && TextOverflow.equals_impl0(layoutInput.getOverflow_gIe3tQ8(), overflow) && Equality.equalValues(layoutInput.getDensity(), textLayoutState.density) && layoutInput.getLayoutDirection() == layoutDirection && Equality.equalValues(layoutInput.getFontFamilyResolver(), textLayoutState.fontFamilyResolver) && Constraints.getMinWidth_impl(j) == Constraints.getMinWidth_impl(layoutInput.getConstraints_msEJaDk()) && ((!softWrap && !TextOverflow.equals_impl0(overflow, TextOverflow.Companion.getEllipsis_gIe3tQ8())) || (Constraints.getMaxWidth_impl(j) == Constraints.getMaxWidth_impl(layoutInput.getConstraints_msEJaDk()) && Constraints.getMaxHeight_impl(j) == Constraints.getMaxHeight_impl(layoutInput.getConstraints_msEJaDk())))) {
                // The reused result keeps the old text, placeholders, line settings, density,
                // direction and font resolver, but takes the current style, whose layout-affecting
                // attributes already matched, and the new constraints. Its size is the old
                // paragraph size constrained to those new constraints.
                AnnotatedString text = currentTextLayoutResult.getLayoutInput().getText();
                List<AnnotatedString.Range<Placeholder>> placeholders = currentTextLayoutResult.getLayoutInput().getPlaceholders();
                int inputMaxLines = currentTextLayoutResult.getLayoutInput().getMaxLines();
                boolean inputSoftWrap = currentTextLayoutResult.getLayoutInput().getSoftWrap();
                int inputOverflow = currentTextLayoutResult.getLayoutInput().getOverflow_gIe3tQ8();
                Density inputDensity = currentTextLayoutResult.getLayoutInput().getDensity();
                LayoutDirection layoutDirection2 = currentTextLayoutResult.getLayoutInput().getLayoutDirection();
                FontFamily.Resolver fontFamilyResolver = currentTextLayoutResult.getLayoutInput().getFontFamilyResolver();
                TextStyle style = textLayoutState.style;
                layoutResult = currentTextLayoutResult.copy_O0kMr_c(new TextLayoutInput(text, style, placeholders, inputMaxLines, inputSoftWrap, inputOverflow, inputDensity, layoutDirection2, fontFamilyResolver, j, null), ConstraintsKt.constrain_4WqzIAM(j, IntSizeKt.IntSize(FloatRounding.roundToInt(currentTextLayoutResult.getMultiParagraph().getWidth()), FloatRounding.roundToInt(currentTextLayoutResult.getMultiParagraph().getHeight()))));
            }
        }
        if (layoutResult == null) {
            textLayoutState.layoutIntrinsics(layoutDirection);
            int minWidth = Constraints.getMinWidth_impl(j);
            // The width bound is the maximum width only when the text can wrap or ellipsize and
            // that maximum is bounded; otherwise it is Integer.MAX_VALUE.
            if ((softWrap || TextOverflow.equals_impl0(overflow, TextOverflow.Companion.getEllipsis_gIe3tQ8())) && Constraints.getHasBoundedWidth_impl(j)) {
                intValue = Constraints.getMaxWidth_impl(j);
            } else {
                intValue = Integer.MAX_VALUE;
            }
            // Without soft wrap, ellipsis overflow limits the layout to one line; in every other
            // case the layout state's maxLines applies.
            int lineLimit = (softWrap || !TextOverflow.equals_impl0(overflow, TextOverflow.Companion.getEllipsis_gIe3tQ8())) ? maxLineCount : 1;
            // When the minimum and the bound differ, the layout width is the rounded max intrinsic
            // width clamped between them. Example: minimum 0, bound 400 and an intrinsic width of
            // 250 give a 250-wide paragraph. With an unbounded width this yields the intrinsic
            // width unless the minimum is larger. Equal bounds, such as a fixed 300, are used
            // directly.
            if (minWidth != intValue) {
                MultiParagraphIntrinsics multiParagraphIntrinsics = textLayoutState.intrinsics;
                if (multiParagraphIntrinsics == null) {
                    throw new IllegalStateException("layoutIntrinsics must be called first");
                }
                intValue = CoroutineUtils.clamp(FloatRounding.roundToInt(multiParagraphIntrinsics.getMaxIntrinsicWidth()), minWidth, intValue);
            }
            MultiParagraphIntrinsics multiParagraphIntrinsics2 = textLayoutState.intrinsics;
            if (multiParagraphIntrinsics2 == null) {
                throw new IllegalStateException("layoutIntrinsics must be called first");
            }
            // The paragraph may take up to the chosen width and up to the incoming maximum height,
            // with fitPrioritizingWidth keeping the width bound when both cannot be encoded
            // together. The ellipsis flag is passed separately from the line limit.
            MultiParagraph multiParagraph = new MultiParagraph(multiParagraphIntrinsics2, Constraints.Companion.fitPrioritizingWidth_Zbe2FdA(0, intValue, 0, Constraints.getMaxHeight_impl(j)), lineLimit, TextOverflow.equals_impl0(overflow, TextOverflow.Companion.getEllipsis_gIe3tQ8()), null);
            // The new result records the current layout-state inputs and these constraints; its
            // size is the paragraph size constrained to them.
            layoutResult = new TextLayoutResult(new TextLayoutInput(textLayoutState.text, textLayoutState.style, textLayoutState.placeholders, textLayoutState.maxLines, textLayoutState.softWrap, textLayoutState.overflow, textLayoutState.density, layoutDirection, textLayoutState.fontFamilyResolver, j, null), multiParagraph, ConstraintsKt.constrain_4WqzIAM(j, IntSizeKt.IntSize(FloatRounding.roundToInt(multiParagraph.getWidth()), FloatRounding.roundToInt(multiParagraph.getHeight()))), null);
        }
        TextLayoutResult textLayoutResult = layoutResult;
        int width = IntSize.getWidth_impl(textLayoutResult.getSize_YbymL2g());
        int height = IntSize.getHeight_impl(textLayoutResult.getSize_YbymL2g());
        // Only a changed result is published. The new holder keeps the previous coordinates, the
        // pending flag is cleared, and the layout callback and value sync run after the holder is
        // stored.
        if (!Equality.equalValues(currentTextLayoutResult, textLayoutResult)) {
            LayoutCoordinates coordinates = layoutHolder != null ? layoutHolder.coordinates : null;
            TextLayoutHolder textLayoutHolder = new TextLayoutHolder(textLayoutResult, coordinates);
            handles.holderState.setValue(textLayoutHolder);
            handles.layoutPending = false;
            this.onTextLayout.invoke(textLayoutResult);
            TextFieldSync.syncState(handles, this.value, this.offsetMapping);
        }
        // A single-line field keeps at least the height of its first line.
        int lineBottom = this.maxLines == 1 ? FloatRounding.roundToInt(textLayoutResult.getLineBottom(0)) : 0;
        // Runs on every measure, reused or not. Example: a line bottom of 47.6 px becomes 48 px,
        // which is 24 dp at density 2; multi-line fields store 0 dp.
        float minHeight = this.density.toDp_u2uoSUM(lineBottom);
        handles.minSingleLineHeight.setValue(Dp.box_impl(minHeight));
        // Baselines are rounded to whole pixels so parents can align on the first or the last
        // line.
        return measureScope.layout(width, height, MapsKt.mapOf(new Pair(AlignmentLineKt.getFirstBaseline(), Integer.valueOf(Math.round(textLayoutResult.getFirstBaseline()))), new Pair(AlignmentLineKt.getLastBaseline(), Integer.valueOf(Math.round(textLayoutResult.getLastBaseline())))), LayoutPlacements.placeBlock);
    }

    @Override // androidx.compose.ui.layout.MeasurePolicy
    public final int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        return IntrinsicMeasureHelper.measureMinimumHeight(this, intrinsicMeasureScope, list, i);
    }

    @Override // androidx.compose.ui.layout.MeasurePolicy
    public final int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        return IntrinsicMeasureHelper.measureMinimumWidth(this, intrinsicMeasureScope, list, i);
    }
}
