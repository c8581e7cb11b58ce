/*
 * Animates the anchor state's offsetX to 1 with a 75 ms linear tween.
 */
package unnamed

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

internal suspend fun animateAlpha(anchorState: SwipeAnchorState) {
    anchorState.offsetX.animateTo(1f, animationSpec = tween(durationMillis = 75, easing = LinearEasing))
}
