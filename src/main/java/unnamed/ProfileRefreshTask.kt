package unnamed

internal suspend fun refreshProfile(source: ProfileSource) {
    // Null is passed as the second argument.
    Equality.refresh(source, null)
}
