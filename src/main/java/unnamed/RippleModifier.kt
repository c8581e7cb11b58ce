/*
 * Keeps one animated ripple per interaction and draws each as a circle. addRipple finishes the
 * running ripples, stores a new state, launches its RippleStateJob and requests a redraw. draw
 * fills in missing geometry from the draw size, then interpolates radius and center from the
 * animation values.
 */
package unnamed

import androidx.collection.MutableScatterMap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.util.lerp

class RippleModifier(
    interactionSource: EM,
    bounded: Boolean,
    radius: Float,
    color: RippleColorSource,
    rippleAlpha: () -> PlayerState
) : BaseRippleNode(
    interactionSource,
    bounded,
    radius,
    color,
    rippleAlpha
) {

    /**
     * Keyed by interaction so removeRipple can find the ripple that a press started; reusing an
     * interaction replaces the earlier entry.
     */
    private val ripples = MutableScatterMap<DrawScope2, SwipeAnchorState>()

    override fun addRipple(interaction: DrawScope2, size: Size, radius: Float) {
        // A new press ends every ripple that is still running.
        ripples.forEachValue { ripple ->
            ripple.finishRequested.value = true
            ripple.finishSignal.complete(Unit)
        }
        val position = if (bounded) interaction.pressPosition else null
        val rippleAnim =
            SwipeAnchorState(position, radius, bounded)

        ripples[interaction] = rippleAnim
        CoroutineUtils.launch(
            coroutineScope,
            null,
            0,
            RippleStateJob(
                rippleAnim,
                this,
                interaction,
                null
            ),
            3
        )
        // Requests a redraw so the new ripple appears on the next frame.
        invalidateDraw()
    }

    override fun draw(drawScope: DrawScope) {
        val alpha = rippleAlpha().alpha
        // A zero alpha from rippleAlpha skips drawing for every ripple.
        if (alpha != 0f) {
            ripples.forEachValue { ripple ->
                val color = color().copy(alpha = alpha)
                ripple.run {
                    // Geometry is filled in on the first draw because the size is known only here.
                    // For a 200 x 100 area, the start radius is 200 * 0.3 = 60.
                    if (startRadius == null) {
                        startRadius =
                            maxOf(
                                drawScope.size.width,
                                drawScope.size.height
                            ) * 0.3f
                    }

                    if (origin == null) {
                        origin = drawScope.center
                    }

                    if (targetCenter == null) {
                        targetCenter =
                            Offset(
                                drawScope.size.width / 2f,
                                drawScope.size.height / 2f
                            )
                    }

                    // While a finish has been requested but has not completed, the ripple stays
                    // fully opaque; otherwise its opacity follows sizeAnim.
                    val alpha = if (finishRequested.value && !finished.value) {
                        1f
                    } else {
                        sizeAnim.value
                    }

                    // The radius moves from startRadius toward targetRadius as progressAnim rises.
                    // With 60, 120 and 0.5, it is 90.
                    val radius = lerp(
                        start = startRadius!!,
                        targetRadius,
                        progressAnim.value
                    )

                    val center =
                        Offset(
                            lerp(
                                origin!!.x,
                                targetCenter!!.x,
                                positionAnim.value
                            ),
                            lerp(
                                origin!!.y,
                                targetCenter!!.y,
                                positionAnim.value
                            )
                        )
                    // The ripple's own alpha multiplies the alpha already taken from rippleAlpha,
                    // so 0.2 times 0.5 gives 0.1.
                    val outerRadius = color.copy(alpha = color.alpha * alpha)

                    if (bounded) {
                        val clipRect: Size = drawScope.size
                        val width = clipRect.width
                        val height = clipRect.height
                        val context: DrawContext = drawScope.drawContext
                        val identity: Size = context.size
                        // The canvas is saved before clipping, and the finally block passes the
                        // context and its size to restoreContext whether drawing succeeds or
                        // throws.
                        context.canvas.save()
                        val clippedDrawScope: DrawScope = drawScope
                        try {
                            context.transform.clipRect(0f, 0f, width, height, ClipOp.Intersect)
                            clippedDrawScope.drawCircle(
                                color = outerRadius,
                                radius = radius,
                                center = center
                            )
                            // Returning here skips the unclipped drawCircle below, so a bounded
                            // ripple is drawn once, inside the clip.
                            return@run
                        } finally {
                            ComposeUtils.restoreContext(context, identity)
                        }
                    }
                    drawScope.drawCircle(color = outerRadius, radius = radius, center = center)
                }
            }
        }
    }

    /**
     * The finish is signalled only if an entry was present, so an unknown interaction does
     * nothing.
     */
    override fun removeRipple(interaction: DrawScope2) {
        ripples.remove(interaction)?.apply {
            finishRequested.value = true
            finishSignal.complete(Unit)
        }
    }

    /**
     * Drops every entry without signalling finish, unlike removeRipple.
     */
    override fun onDetach() {
        ripples.clear()
    }
}
