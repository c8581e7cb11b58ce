/*
 * A suspend block that deletes a favorite through the repository's database, matching on stream
 * id, account id and the stream type's enum name.
 */
package unnamed

import com.velvavex.smarters.data.model.StreamType
import kotlinx.coroutines.CoroutineScope

class FavoriteRemoveCoroutine(
    private val repository: ContentRepository,
    private val streamId: Long,
    private val accountId: Int,
    private val type: StreamType,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        repository.database.favoriteDao().remove(streamId, accountId, type.name)
    }
}
