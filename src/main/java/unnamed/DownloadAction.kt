package unnamed

import com.velvavex.smarters.data.local.DownloadEntity

/**
 * A download card's action: hands [entity] to [callback]. [kind] tells the card's actions apart
 * (0 poster click, 1 first and 2 second button of a card); each one calls its own callback.
 */
class DownloadAction(
    private val callback: (DownloadEntity) -> Unit,
    private val entity: DownloadEntity,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        callback(entity)
    }
}
