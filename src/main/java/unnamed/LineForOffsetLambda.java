package unnamed;

public final class LineForOffsetLambda extends LambdaBase implements ComposeNodeFactory {
    public final TextLayout $layoutHolder;
    public final int $offset;

    public LineForOffsetLambda(TextLayout layoutHolder, int offset) {
        super(0);
        this.$layoutHolder = layoutHolder;
        this.$offset = offset;
    }

    @Override
    public final Object invoke() {
        // Reads the layout only when invoked. A layout replaced after construction is still used.
        return Integer.valueOf(this.$layoutHolder.layout.getLineForOffset(this.$offset));
    }
}
