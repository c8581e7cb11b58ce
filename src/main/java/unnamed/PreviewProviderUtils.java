/*
 * Counts the values a preview parameter provider yields by walking its sequence once;
 * countProviderValues delegates to countValues.
 */
package unnamed;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;

public abstract class PreviewProviderUtils {
    public static int countValues(final PreviewParameterProvider provider) {
        int count = 0;
        for (Iterator iterator = provider.getValues().iterator(); iterator.hasNext();) {
            iterator.next();
            // The counter turns negative only after passing Integer.MAX_VALUE, and that case goes
            // to throwCountOverflow instead of returning a wrong count.
            if (++count < 0) {
                CollectionsKt.throwCountOverflow();
                throw null;
            }
        }
        return count;
    }

    public static int countProviderValues(final PreviewParameterProvider provider) {
        return countValues(provider);
    }
}
