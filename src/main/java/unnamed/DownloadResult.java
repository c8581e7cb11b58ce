package unnamed;

/**
 * The result handed to DownloadCallback. Nothing in the app reads a member of it.
 */
public final class DownloadResult {
}
