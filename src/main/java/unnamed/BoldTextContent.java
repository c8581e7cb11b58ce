/*
 * Composable content lambda that draws its captured string as bold text, taking a content scope, a
 * composer and change flags as its three arguments.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.font.FontWeight;

public final class BoldTextContent implements Function3 {
    public final String $text;

    public BoldTextContent(String text) {
        this.$text = text;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        ContentScope contentScope = (ContentScope) p1;
        Composer composer = (Composer) p2;
        // Draws unless the third argument's flags masked with 81 equal 16 and the composer allows
        // skipping, in which case the whole group is skipped.
        if ((((Number) p3).intValue() & 81) != 16 || !composer.getSkipping()) {
            FontWeight bold = FontWeight.Companion.getBold();
            TextComposables.Text(this.$text, null, 0L, 0L, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 196608, 0, 131038);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
