package unnamed;

public interface MediaSourceFactory extends ActionOwner {
    /**
     * Builds one media source instance for the given descriptor.
     */
    MediaSourceInstance create(MediaDescriptor mediaItem);
}
