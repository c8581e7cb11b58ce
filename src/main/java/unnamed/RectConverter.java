package unnamed;

public abstract class RectConverter {
    /**
     * Copies the four edges in order as given, with no rounding or validation.
     */
    public static final PixelRect convertRect(RectSource source) {
        return new PixelRect(source.left, source.top, source.right, source.bottom);
    }
}
