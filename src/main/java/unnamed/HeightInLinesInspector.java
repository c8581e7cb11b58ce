/*
 * Compose inspector lambda that, when invoked with an InspectorInfo, names the modifier
 * heightInLines and records its minimum lines, maximum lines and text style as properties for
 * tooling.
 */
package unnamed;

import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HeightInLinesInspector extends Lambda implements Function1 {
    public final int minLines;
    public final int maxLines;
    public final TextStyle textStyle;

    public HeightInLinesInspector(int minLines, int maxLines, TextStyle textStyle) {
        // Arity 1 for Kotlin's Lambda base, matching the single InspectorInfo argument that invoke
        // takes.
        super(1);
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.textStyle = textStyle;
    }

    @Override
    public final Object invoke(Object obj) {
        InspectorInfo info = (InspectorInfo) obj;
        info.setName("heightInLines");
        info.getProperties().set("minLines", Integer.valueOf(this.minLines));
        info.getProperties().set("maxLines", Integer.valueOf(this.maxLines));
        info.getProperties().set("textStyle", this.textStyle);
        // Returns Unit because the Kotlin function type needs a return value; the work is done by
        // the property writes above.
        return Unit.INSTANCE;
    }
}
