/*
 * Animates the owner's animation, when present, to targetValue using one of two specs chosen by
 * usePrimarySpec.
 */
package unnamed

class AnimateValueLambda(
    private val owner: ThumbState,
    private val targetValue: Float,
) {
    suspend fun run() {
        owner.animation?.animateTo(
            targetValue,
            if (owner.usePrimarySpec) androidx.compose.material3.a.f else androidx.compose.material3.a.g_2
        )
    }
}
