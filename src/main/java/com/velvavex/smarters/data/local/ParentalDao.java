package com.velvavex.smarters.data.local;

import unnamed.Unit;
import unnamed.Continuation;
import unnamed.Flow2;

/**
 * A lock is keyed by profileId, categoryId and type together.
 */
public interface ParentalDao {
    Flow2 getLocks(long profileId);

    Object lock(ParentalLockEntity lockEntity, Continuation<? super Unit> continuation);

    Object unlock(long profileId, String categoryId, String type, Continuation<? super Unit> continuation);
}
