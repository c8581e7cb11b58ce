/*
 * Declares per-profile parental locks on categories: a Flow of a profile's locks, a suspend lock
 * that stores one, and a suspend unlock that removes one.
 */
package com.velvavex.smarters.data.local;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

public interface ParentalDao {
    Flow<List<ParentalLockEntity>> getLocks(long profileId);

    Object lock(ParentalLockEntity lockEntity, Continuation<? super Unit> continuation);

    Object unlock(long profileId, String categoryId, String type, Continuation<? super Unit> continuation);
}
