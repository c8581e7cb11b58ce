/*
 * Supplies bottom sheet defaults: a composable drag handle drawn as a vertically padded, shaped
 * Surface with a spoken description, plus a fixed maximum sheet width. The handle's size defaults
 * come from SheetSizes, and the inner drawing is handed to DragHandleContent.
 */
package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.velvavex.smarters.R

object BottomSheetDefaults {
    @Composable
    fun DragHandle(
        modifier: Modifier = Modifier,
        width: Dp = SheetSizes.handleWidth,
        height: Dp = SheetSizes.handleHeight,
        shape: Shape = MaterialTheme.shapes.extraLarge,
        color: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    ) {
        // Read during composition because stringResource is composable and cannot be called inside
        // the semantics block; the lambda then captures the plain string.
        val dragHandleDescription = stringResource(R.string.m3c_bottom_sheet_drag_handle_description)
        Surface(
            modifier = modifier
                .padding(vertical = SheetPaddings.vertical)
                .semantics { contentDescription = dragHandleDescription },
            color = color,
            shape = shape,
        ) {
            DragHandleContent(
                dragHandleWidth = width,
                dragHandleHeight = height,
            )
        }
    }

    val SheetMaxWidth: Dp = 640.dp
}
