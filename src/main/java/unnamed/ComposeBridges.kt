@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/*
 * Decompiled composables (ChannelSlotPicker, and Java lambdas) call material3/foundation
 * composables with the composer passed by hand. Kotlin and Java source cannot call a @Composable
 * that way, so these run the call inside a composable lambda invoked with that composer. The
 * `default` masks keep their meaning: a set bit means "use the library default" for that parameter.
 */

/** Runs [content] in [composer]'s composition at the current position. */
fun composeWith(composer: Composer, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
}

/** Like [composeWith] for a composable that returns a value. */
fun <T> composeValue(composer: Composer, content: @Composable () -> T): T =
    (content as (Composer, Int) -> T).invoke(composer, 0)

private fun Int.bit(i: Int) = (this shr i) and 1 == 1

object TextHelper {
    @JvmStatic
    @JvmName("text")
    fun text(
        text: String, modifier: Modifier?, color: Color, fontSize: TextUnit, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: TextUnit, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: TextUnit, overflow: TextOverflow, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int
    ) = composeWith(composer) {
        Text(
            text, if (default.bit(1)) Modifier else modifier ?: Modifier, if (default.bit(2)) Color.Unspecified else color,
            if (default.bit(3)) TextUnit.Unspecified else fontSize, fontStyle, fontWeight, fontFamily,
            if (default.bit(7)) TextUnit.Unspecified else letterSpacing, textDecoration, textAlign,
            if (default.bit(10)) TextUnit.Unspecified else lineHeight, if (default.bit(11)) TextOverflow.Clip else overflow,
            if (default.bit(12)) true else softWrap, if (default.bit(13)) Int.MAX_VALUE else maxLines,
            if (default.bit(14)) 1 else minLines, onTextLayout, style ?: LocalTextStyle.current
        )
    }
}

object IconHelper {
    @JvmStatic
    @JvmName("icon")
    fun icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier, tint: Color, composer: Composer, changed: Int, default: Int) =
        composeWith(composer) { Icon(imageVector, contentDescription, modifier, if (default.bit(3)) LocalContentColor.current else tint) }
}

object Spacers {
    @JvmStatic
    fun spacer(modifier: Modifier, composer: Composer, changed: Int) = composeWith(composer) { Spacer(modifier) }
}

object Dividers {
    @JvmStatic
    @JvmName("horizontalDivider")
    fun horizontalDivider(modifier: Modifier?, thickness: Dp, color: Color, composer: Composer, changed: Int, default: Int) =
        composeWith(composer) {
            HorizontalDivider(
                modifier ?: Modifier, if (default.bit(1)) DividerDefaults.Thickness else thickness,
                if (default.bit(2)) DividerDefaults.color else color
            )
        }
}

object LazyListHelper {
    @JvmStatic
    fun lazyColumn(
        modifier: Modifier, state: Any?, contentPadding: Any?, reverseLayout: Boolean, verticalArrangement: Any?,
        horizontalAlignment: Any?, flingBehavior: Any?, userScrollEnabled: Boolean, content: LazyListScope.() -> Unit,
        composer: Composer, changed: Int, default: Int
    ) = composeWith(composer) {
        val reverse = !default.bit(3) && reverseLayout
        LazyColumn(
            modifier,
            state = if (default.bit(1)) rememberLazyListState() else state as LazyListState,
            contentPadding = if (default.bit(2)) PaddingValues(0.dp) else contentPadding as PaddingValues,
            reverseLayout = reverse,
            verticalArrangement = if (default.bit(4)) (if (!reverse) Arrangement.Top else Arrangement.Bottom) else verticalArrangement as Arrangement.Vertical,
            userScrollEnabled = default.bit(7) || userScrollEnabled, content = content
        )
    }
}

object BoxLayouts {
    @JvmStatic
    fun measurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)

    @JvmStatic
    fun emptyBox(modifier: Modifier, composer: Composer, changed: Int) = composeWith(composer) { Box(modifier) }
}

/** Column measure policy (arrangement, alignment). */
object StackPolicyFactory {
    @JvmStatic
    fun measurePolicy(verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        composeValue(composer) { columnMeasurePolicy(verticalArrangement, horizontalAlignment) }
}

/** Row measure policy (arrangement, alignment). */
object ColumnLayoutFactory {
    @JvmStatic
    fun measurePolicy(horizontalArrangement: Arrangement.Horizontal, verticalAlignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        composeValue(composer) { rowMeasurePolicy(horizontalArrangement, verticalAlignment) }
}

/** Default arrangements of Column and Row. */
object AlignmentHolder {
    @JvmField val columnArrangement: Arrangement.Vertical = Arrangement.Top
    @JvmField val rowArrangement: Arrangement.Horizontal = Arrangement.Start
}

object BorderModifiers {
    @JvmStatic
    @JvmName("border")
    fun border(modifier: Modifier, width: Dp, color: Color, shape: Shape): Modifier = modifier.border(width, color, shape)
}

/** The node's composite key hash, written on insertion or when it changed (the Layout idiom). */
object CompositeKeyHelpers {
    internal fun updateCompositeKeyHash(hash: Int, updater: Updater<ComposeUiNode>, value: Int, setter: ComposeUiNode.(Int) -> Unit) {
        val composer = updater.composer
        composer.updateRememberedValue(hash)
        composer.apply(value, setter)
    }
}
