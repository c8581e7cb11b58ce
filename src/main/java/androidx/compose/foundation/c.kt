/*
 * Serves as the composable factory for a combined-clickable modifier. When composition invokes it,
 * it reads the current LocalIndication, decides whether an interaction source is needed, and
 * returns a chain that carries the stored click, long-click and double-click callbacks, labels,
 * role and enabled flag. Any source it creates is remembered in the composer so that it persists
 * across recompositions. All composer work sits inside one replace group, with optional trace
 * events around it.
 */
package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.Role

class c(
    @JvmField val onLongClick: (() -> Unit)?,
    @JvmField val onDoubleClick: (() -> Unit)?,
    @JvmField val onClick: () -> Unit,
    @JvmField val role: Role?,
    @JvmField val onClickLabel: String?,
    @JvmField val onLongClickLabel: String?,
    @JvmField val enabled: Boolean
) : Function3<Modifier, Composer, Int, Modifier> {

    @OptIn(InternalComposeApi::class)
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        // Opens the replace group that the endReplaceGroup at the end of invoke closes, so every
        // path through the method must reach that close.
        composer.startReplaceGroup(1969174843)
        if (isTraceInProgress()) {
            traceEventStart(
                1969174843,
                changed,
                -1,
                "androidx.compose.foundation.combinedClickable.<anonymous> (Clickable.kt:252)"
            )
        }
        val indication = composer.consume(LocalIndication)
        // A node-based indication needs no interaction source; any other one gets a remembered source.
        val interactionSource =
            if (indication is IndicationNodeFactory) {
                // Even with nothing to remember, an empty group with its own key is opened and
                // closed, so both branches leave a group and the composer can tell which branch
                // ran.
                composer.startReplaceGroup(-1726989699)
                composer.endReplaceGroup()
                null
            } else {
                composer.startReplaceGroup(-1726881726)
                // On first composition rememberedValue yields Composer.Empty, so a new source is
                // created and stored, and later recompositions get back that same instance.
                val remembered = composer.rememberedValue()
                val source = (if (remembered == Composer.Empty) {
                    MutableInteractionSource().also { composer.updateRememberedValue(it) }
                } else {
                    remembered
                }) as MutableInteractionSource
                composer.endReplaceGroup()
                source
            }

        // The result is built on a fresh Modifier chain; the incoming modifier is not used.
        val result = Modifier.then(
            when {
                indication is IndicationNodeFactory ->
                    // Invoke the indication factory directly in a modifier node:
                    CombinedClickableElement(
                        interactionSource,
                        indication,
                        enabled,
                        onClickLabel,
                        role,
                        onClick,
                        onLongClickLabel,
                        onLongClick,
                        onDoubleClick
                    )
                // With no indication at all, the remembered source is still handed to the element.
                indication == null ->
                    CombinedClickableElement(
                        interactionSource,
                        null,
                        enabled,
                        onClickLabel,
                        role,
                        onClick,
                        onLongClickLabel,
                        onLongClick,
                        onDoubleClick
                    )
                interactionSource == null ->
                    Modifier.composed(
                        factory = d(
                            indication,
                            enabled,
                            onClickLabel,
                            role,
                            onClick,
                            onLongClickLabel,
                            onLongClick,
                            onDoubleClick
                        )
                    )
                else ->
                    // Chain the clickable behavior onto the indication node:
                    Modifier.indication(interactionSource, indication)
                        .then(
                            CombinedClickableElement(
                                interactionSource,
                                null,
                                enabled,
                                onClickLabel,
                                role,
                                onClick,
                                onLongClickLabel,
                                onLongClick,
                                onDoubleClick
                            )
                        )
            }
        )
        // Ends the trace only when one is in progress, matching the conditional start above.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        // Closes the outer group after both inner groups have ended, keeping starts and ends
        // balanced.
        composer.endReplaceGroup()
        return result
    }
}
