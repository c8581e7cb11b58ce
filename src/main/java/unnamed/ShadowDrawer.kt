/*
 * Draws an indication in three layers: the content, then a state layer sized from elevation or a
 * computed radius, then a shadow from the host view when one is set. The colour comes from
 * surfaceColor and the alpha from alphaState, and both are read on every draw. As a remember
 * observer it does no work when remembered. When forgotten or abandoned, it unbinds its host view
 * from the owner's two maps and returns the view to the owner's free pool. Outside code can call
 * clearShadow to drop the host view, and writing visibleState makes draw run again.
 */
package unnamed

import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.Dp
import kotlin.math.roundToInt

class ShadowDrawer(
    private val enabled: Boolean,
    private val elevation: Dp,
    private val surfaceColor: State<Color>,
    private val alphaState: State<PlayerState>,
    private val container: ViewGroup,
) : IndicationBase(), RememberObserver, HostKey {
    init {
        // The painter is given a lambda rather than a value, so it gets alphaState's value at the
        // moment it calls it.
        isBounded = enabled
        stateLayer = StateLayerPainter(enabled) { alphaState.value }
    }

    /**
     * This is the container whose maps and free pool the leaving callbacks return the host view
     * to; while it is null, those callbacks do nothing.
     */
    var owner: HostContainer? = null
    /**
     * This is the host view that draws the shadow; while it is null, draw skips the shadow step.
     */
    private val shadowState: MutableState<HostView?> = mutableStateOf(null)
    val visibleState: MutableState<Boolean> = mutableStateOf(true)
    private var sizeValue: Size = Size.Zero
    /**
     * Stays at -1 until the first draw stores a pixel radius.
     */
    private var radiusPx = -1
    private val taskInvoker = TaskInvoker(
        this,
        1,
    )

    override fun clearShadow() {
        shadowState.value = null
    }

    override fun draw(scope: ContentDrawScope) {
        sizeValue = scope.size
        // A NaN elevation, which is how Dp.Unspecified is stored, falls back to computeRadius over
        // the current size. Otherwise the elevation is converted to pixels, so 4.dp at density 2.5
        // gives 10.
        radiusPx = if (elevation.value.isNaN()) {
            computeRadius(scope, enabled, scope.size).roundToInt()
        } else {
            scope.run { elevation.roundToPx() }
        }
        val color = surfaceColor.value
        val alpha = alphaState.value.alpha
        // The content is drawn first so that the state layer and the shadow paint over it.
        scope.run { drawContent() }
        // The spread follows the same rule but keeps the unrounded value, 10.0 rather than 10 in
        // that example, and it passes isBounded where the radius above passes enabled.
        val spread = if (elevation.value.isNaN()) {
            computeRadius(scope, isBounded, scope.size)
        } else {
            scope.run { elevation.toPx() }
        }
        (stateLayer as StateLayerPainter).draw(scope, spread, color)
        val canvas = scope.run { drawContext.canvas }
        // Reading the state makes this draw observe its changes
        visibleState.value
        // The host view takes this frame's size, colour and alpha before drawing directly onto the
        // platform canvas.
        shadowState.value?.run {
            update(scope.size, color, alpha)
            draw(canvas.nativeCanvas)
        }
    }

    override fun onAbandoned() {
        owner?.apply {
            clearShadow()
            // Releases the host view bound to this key and hands it back to the container
            val map = hostMap
            // The host view bound to this drawer is released. Its entry is then removed from both
            // keysByHost and hostsByKey so the two maps stay in step, and the view is added to
            // freeHosts for reuse. If no host view is bound, nothing changes.
            val host = map.hostsByKey[this@ShadowDrawer]
            if (host != null) {
                host.release()
                val hostsByKey = map.hostsByKey
                val current = hostsByKey[this@ShadowDrawer]
                if (current != null) {
                    map.keysByHost.remove(current)
                }
                hostsByKey.remove(this@ShadowDrawer)
                freeHosts.add(host)
            }
        }
    }

    override fun onForgotten() {
        owner?.apply {
            clearShadow()
            // Releases the host view bound to this key and hands it back to the container
            val map = hostMap
            // Does the same cleanup as onAbandoned, so a drawer frees its host view whichever way
            // it leaves composition.
            val host = map.hostsByKey[this@ShadowDrawer]
            if (host != null) {
                host.release()
                val hostsByKey = map.hostsByKey
                val current = hostsByKey[this@ShadowDrawer]
                if (current != null) {
                    map.keysByHost.remove(current)
                }
                hostsByKey.remove(this@ShadowDrawer)
                freeHosts.add(host)
            }
        }
    }

    /**
     * Remembering needs no setup; the host view is unbound only by the two leaving callbacks.
     */
    override fun onRemembered() {
    }
}
