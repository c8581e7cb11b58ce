package unnamed;

/**
 * Companion of OfflineDecryptingDataSource. It holds no members.
 */
public final class OfflineDecryptingDataSourceCompanion {
}
