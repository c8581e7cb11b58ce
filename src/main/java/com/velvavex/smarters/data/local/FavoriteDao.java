/*
 * Declares favorite access keyed by profile and type: a Flow listing favorites, suspend add and
 * remove, and a Flow reporting whether one stream is a favorite.
 */
package com.velvavex.smarters.data.local;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

public interface FavoriteDao {
    Flow<List<FavoriteEntity>> getFavorites(long profileId, String type);

    Object add(FavoriteEntity favorite, Continuation<? super Unit> continuation);

    Object remove(long profileId, int streamId, String type, Continuation<? super Unit> continuation);

    Flow<Boolean> isFavorite(long profileId, int streamId, String type);
}
