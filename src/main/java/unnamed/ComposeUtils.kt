package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawContext

/** Small pieces of library code that compiled callers had inlined. */
object ComposeUtils {
    @JvmStatic
    fun createInteractionSource(): MutableInteractionSource = MutableInteractionSource()

    /** A new interaction source, remembered in the current slot. */
    @JvmStatic
    fun rememberInteractionSource(composer: Composer): MutableInteractionSource =
        MutableInteractionSource().also { composer.updateRememberedValue(it) }

    /** The key-hash step of an inlined Layout: remember the hash and hand it to the node. */
    @JvmStatic
    fun applyCompositeKeyHash(hash: Int, composer: Composer, hash2: Int, setter: Function2<*, *, *>) {
        composer.updateRememberedValue(hash)
        @Suppress("UNCHECKED_CAST")
        composer.apply(hash2, setter as Function2<Any?, Int, Unit>)
    }

    /** The finally block of DrawScope.withTransform: restore the canvas and the saved size. */
    @JvmStatic
    fun restoreContext(context: DrawContext, size: Size) {
        context.canvas.restore()
        context.size = size
    }
}
