/*
 * Deferred lookup of the line index that holds a captured character offset, read from the layout
 * holder's current value each time it is invoked.
 */
package unnamed;

import androidx.compose.foundation.text.TextLayoutResultProxy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LineForOffsetLambda extends Lambda implements Function0 {
    public final TextLayoutResultProxy $layoutHolder;
    public final int $offset;

    public LineForOffsetLambda(TextLayoutResultProxy layoutHolder, int offset) {
        super(0);
        this.$layoutHolder = layoutHolder;
        this.$offset = offset;
    }

    @Override
    public final Object invoke() {
        return Integer.valueOf(this.$layoutHolder.getValue().getLineForOffset(this.$offset));
    }
}
