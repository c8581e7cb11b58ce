/*
 * Suspend block that passes the coroutine scope and a captured pointer offset to the feature's
 * startKey function.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

class PointerOffsetLambda(private val feature: DownloadableFeature, val pointerOffset: Offset) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        feature.startKey.invoke(coroutineScope, pointerOffset)
    }
}
