package com.velvavex.smarters.data.local;

import unnamed.Unit;
import unnamed.Continuation;
import unnamed.Flow2;

/**
 * A favorite is identified by profileId, streamId and type together.
 */
public interface FavoriteDao {
    Flow2 getFavorites(long profileId, String type);

    Object add(FavoriteEntity favorite, Continuation<? super Unit> continuation);

    Object remove(long profileId, int streamId, String type, Continuation<? super Unit> continuation);

    Flow2 isFavorite(long profileId, int streamId, String type);
}
