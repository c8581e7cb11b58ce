@file:JvmName("e")

package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import unnamed.ClickableInspectorInfo
import unnamed.SimpleClickableModifierFactory

/**
 * Adds click handling to this modifier. An [IndicationNodeFactory] is passed straight to the
 * element; any other indication is applied separately, through a composed modifier when
 * [interactionSource] is null.
 */
fun Modifier.a(
    interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource?,
    indication: Indication?,
    enabled: Boolean,
    onClickLabel: String?,
    role: androidx.compose.ui.semantics.Role?,
    onClick: () -> Unit
): Modifier {
    // Unlike the composed variant, the result is appended to this chain.
    return this.then(
        when {
            // A node factory goes straight into the element, with whatever source the caller gave,
            // possibly null.
            indication is IndicationNodeFactory ->
                ClickableElement(
                    interactionSource,
                    indication,
                    enabled,
                    onClickLabel,
                    role,
                    onClick
                )
            // With no indication, only click handling is added.
            indication == null ->
                ClickableElement(
                    interactionSource,
                    null,
                    enabled,
                    onClickLabel,
                    role,
                    onClick
                )
            // The indication is applied before the element, and both share one source, so presses
            // handled by the element reach the indication.
            interactionSource != null ->
                Modifier.indication(interactionSource, indication)
                    .then(
                        ClickableElement(
                            interactionSource,
                            null,
                            enabled,
                            onClickLabel,
                            role,
                            onClick
                        )
                    )
            else ->
                Modifier.composed(
                    factory = b(
                        indication,
                        enabled,
                        onClickLabel,
                        role,
                        onClick
                    )
                )
        }
    )
}

/**
 * Makes the element clickable through a composed modifier.
 *
 * @param enabled Controls the enabled state.
 * @param onClickLabel semantic / accessibility label for the [onClick] action
 * @param onClick will be called when user clicks on the element
 */
fun Modifier.c(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    onClick: () -> Unit
) = composed(
    inspectorInfo = if (isDebugInspectorInfoEnabled) {
        // Inspector info is built only when debug inspection is enabled; role is always passed as
        // null here.
        ClickableInspectorInfo(enabled, onClickLabel, null, onClick)
    } else {
        // Without debug inspection, no inspector object is allocated.
        NoInspectorInfo
    },
    factory = SimpleClickableModifierFactory(
        enabled,
        onClickLabel,
        null,
        onClick
    )
)

/**
 * Same as [a] without a click label.
 *
 * @param interactionSource source of the interactions for this clickable
 * @param indication indication to be shown when modified element is pressed
 * @param enabled Controls the enabled state.
 * @param role the type of user interface element. Accessibility services might use this
 * to describe the element or do customizations
 * @param onClick will be called when user clicks on the element
 */
fun androidx.compose.ui.Modifier.b(
    interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource?,
    indication: androidx.compose.foundation.Indication?,
    enabled: Boolean = true,
    role: androidx.compose.ui.semantics.Role? = null,
    onClick: () -> Unit,
): androidx.compose.ui.Modifier = a(
    interactionSource = interactionSource,
    indication = indication,
    enabled = enabled,
    onClickLabel = null,
    role = role,
    onClick = onClick,
)
