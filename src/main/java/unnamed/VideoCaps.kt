package unnamed

/**
 * Decoder capabilities found by CryptoCodecs.queryCodecCaps: the largest decodable size (never
 * below 1920x1080) and whether 4K HEVC, 4K AVC, 10-bit HEVC and AV1 can be decoded.
 */
class VideoCaps(
    @JvmField val maxWidth: Int,
    @JvmField val maxHeight: Int,
    @JvmField val supportsHevc4k: Boolean,
    @JvmField val supportsAvc4k: Boolean,
    @JvmField val supportsHevc10Bit: Boolean,
    @JvmField val supportsAv1: Boolean,
)
