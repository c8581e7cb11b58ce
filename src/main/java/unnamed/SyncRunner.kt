package unnamed

/** Runs [WatchHistorySync.sync] with the given values and returns its result. */
internal suspend fun runSync(
    sync: WatchHistorySync,
    live: LiveChannel,
    vod: VodRef,
    client: SyncClient,
    profile: Any?,
    apply: SyncHandler,
    p: ProfileProgress
): Any? = sync.sync(live, vod, client, profile, apply, p)
