/*
 * Draws a circular 40dp icon button: a Box clipped to a circle, filled with the enabled or
 * disabled container colour, clickable with an unbounded ripple, and giving its content the
 * matching content colour through LocalContentColor.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.shape.CircleShape

@Composable
public fun IconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: IconButtonColors = IconButtonDefaults.iconButtonColors(),
    interactionSource: MutableInteractionSource? = null,
    content: @Composable () -> Unit
) {

    // Chosen once here so that one enabled flag drives both the content colour and the container
    // colour below.
    val contentColor = if (enabled) colors.contentColor else colors.disabledContentColor
    // The minimum interactive size is applied before the 40dp size, so the touch area can be
    // larger than the drawn circle; the ripple radius of 20dp is half of that 40dp.
    Box(
        modifier = modifier
            .minimumInteractiveComponentSize()
            .size(Dp(40.0f))
            .clip(CircleShape)
            .background(
                color = if (enabled) {
                    colors.containerColor
                } else {
                    colors.disabledContainerColor
                }
            )
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(
                    bounded = false,
                    radius = Dp(40.0f / 2)
                ),
                enabled = enabled,
                role = Role.Button,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center,
        propagateMinConstraints = false
    ) {
        // Icons that read LocalContentColor are tinted with the disabled content colour when
        // disabled, without the caller passing a colour.
        CompositionLocalProvider(LocalContentColor provides contentColor, content = content)
    }
}
