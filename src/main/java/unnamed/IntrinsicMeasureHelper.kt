/*
 * Answers intrinsic size queries for a MeasurePolicy by running its ordinary measure pass over
 * wrapped children. Each child is wrapped in a DefaultIntrinsicMeasurable tagged with min or max
 * and with width or height. When the policy measures a wrapped child, it gets that child's
 * intrinsic size instead of a full measurement, and the size of the layout the policy returns is
 * the answer. The four intrinsic entry points at the end forward unchanged to the matching helper,
 * and the file-level suppression allows these internal Compose types to be referenced.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

import androidx.compose.ui.layout.DefaultIntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.IntrinsicMinMax
import androidx.compose.ui.layout.IntrinsicWidthHeight
import androidx.compose.ui.layout.IntrinsicsMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Constraints

object IntrinsicMeasureHelper {
    fun measureMaximumHeight(
        measurePolicy: MeasurePolicy,
        intrinsicMeasureScope: IntrinsicMeasureScope,
        list: List<IntrinsicMeasurable>,
        width: Int
    ): Int {
        // Presized to the child count; an empty list stays empty, and the policy then measures
        // with no children.
        val result = ArrayList<Measurable>(list.size)
        val size = list.size
        var index = 0
        while (index < size) {
            // Max with Height: each child reports its max intrinsic height for whatever width the
            // policy offers it.
            result.add(DefaultIntrinsicMeasurable(list[index], IntrinsicMinMax.Max, IntrinsicWidthHeight.Height))
            ++index
        }
        // Only the width is bounded: width 100 gives minWidth 0, maxWidth 100, minHeight 0 and an
        // unbounded maxHeight.
        val constraints = Constraints(maxWidth = width)
        return with(measurePolicy) {
            // The scope carries the caller's density and layout direction. Only the height of the
            // returned result is read, and its placement block is never run here.
            IntrinsicsMeasureScope(
                intrinsicMeasureScope,
                intrinsicMeasureScope.layoutDirection
            ).measure(result, constraints)
        }.height
    }

    fun measureMaximumWidth(
        measurePolicy: MeasurePolicy,
        intrinsicMeasureScope: IntrinsicMeasureScope,
        list: List<IntrinsicMeasurable>,
        height: Int
    ): Int {
        val result = ArrayList<Measurable>(list.size)
        val size = list.size
        var index = 0
        while (index < size) {
            result.add(DefaultIntrinsicMeasurable(list[index], IntrinsicMinMax.Max, IntrinsicWidthHeight.Width))
            ++index
        }
        // Mirror of the height case: the queried height bounds maxHeight, width is left unbounded,
        // and the result's width is returned.
        val constraints = Constraints(maxHeight = height)
        return with(measurePolicy) {
            IntrinsicsMeasureScope(
                intrinsicMeasureScope,
                intrinsicMeasureScope.layoutDirection
            ).measure(result, constraints)
        }.width
    }

    fun measureMinimumHeight(
        measurePolicy: MeasurePolicy,
        intrinsicMeasureScope: IntrinsicMeasureScope,
        list: List<IntrinsicMeasurable>,
        width: Int
    ): Int {
        val result = ArrayList<Measurable>(list.size)
        val size = list.size
        var index = 0
        while (index < size) {
            // Same as the max height pass, except that each child reports its min intrinsic
            // height.
            result.add(DefaultIntrinsicMeasurable(list[index], IntrinsicMinMax.Min, IntrinsicWidthHeight.Height))
            ++index
        }
        val constraints = Constraints(maxWidth = width)
        return with(measurePolicy) {
            IntrinsicsMeasureScope(
                intrinsicMeasureScope,
                intrinsicMeasureScope.layoutDirection
            ).measure(result, constraints)
        }.height
    }

    fun measureMinimumWidth(
        measurePolicy: MeasurePolicy,
        intrinsicMeasureScope: IntrinsicMeasureScope,
        list: List<IntrinsicMeasurable>,
        height: Int
    ): Int {
        val result = ArrayList<Measurable>(list.size)
        val size = list.size
        var index = 0
        while (index < size) {
            result.add(DefaultIntrinsicMeasurable(list[index], IntrinsicMinMax.Min, IntrinsicWidthHeight.Width))
            ++index
        }
        val constraints = Constraints(maxHeight = height)
        return with(measurePolicy) {
            IntrinsicsMeasureScope(
                intrinsicMeasureScope,
                intrinsicMeasureScope.layoutDirection
            ).measure(result, constraints)
        }.width
    }

    fun maxIntrinsicHeight(measurePolicy: MeasurePolicy, intrinsicMeasureScope: IntrinsicMeasureScope, list: List<IntrinsicMeasurable>, width: Int): Int =
        measureMaximumHeight(measurePolicy, intrinsicMeasureScope, list, width)

    fun maxIntrinsicWidth(measurePolicy: MeasurePolicy, intrinsicMeasureScope: IntrinsicMeasureScope, list: List<IntrinsicMeasurable>, height: Int): Int =
        measureMaximumWidth(measurePolicy, intrinsicMeasureScope, list, height)

    fun minIntrinsicHeight(measurePolicy: MeasurePolicy, intrinsicMeasureScope: IntrinsicMeasureScope, list: List<IntrinsicMeasurable>, width: Int): Int =
        measureMinimumHeight(measurePolicy, intrinsicMeasureScope, list, width)

    fun minIntrinsicWidth(measurePolicy: MeasurePolicy, intrinsicMeasureScope: IntrinsicMeasureScope, list: List<IntrinsicMeasurable>, height: Int): Int =
        measureMinimumWidth(measurePolicy, intrinsicMeasureScope, list, height)
}
