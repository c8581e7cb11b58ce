/*
 * Each call builds a new CatchupApi for kind 0 and throws IllegalArgumentException for any other
 * kind; the cast to T is unchecked.
 */
package unnamed

/**
 * Builds a lazy value of VelvaVexApp that needs no reference to the app: kind 0 is the catch-up
 * (rewind archive) client held as VelvaVexApp.service.
 */
class StandaloneLazyInitializer<T>(private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        0 -> CatchupApi()
        else -> throw IllegalArgumentException("kind $kind")
    } as T
}
