/*
 * DAO contract for category_cache rows; each method takes a Continuation, so Kotlin callers invoke
 * it as a suspend function.
 */
package com.velvavex.smarters.data.local;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface CategoryCacheDao {

    Object put(CategoryCacheEntity entity, Continuation<? super Unit> $completion);


    Object get(String key, Continuation<? super CategoryCacheEntity> $completion);


    Object clear(long profileId, Continuation<? super Unit> $completion);

}
