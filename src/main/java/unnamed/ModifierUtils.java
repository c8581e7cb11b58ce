/*
 * Chains two modifiers. When the second one is the empty Modifier.Companion, the first is returned
 * unwrapped, which avoids a pointless CombinedModifier.
 */
package unnamed;

import androidx.compose.ui.CombinedModifier;
import androidx.compose.ui.Modifier;

public abstract class ModifierUtils {
    static {
        Modifier.Companion companion = Modifier.Companion;
    }

    public static Modifier combine(Modifier modifier, Modifier modifier2) {
        return modifier2 != Modifier.Companion ? new CombinedModifier(modifier, modifier2) : modifier;
    }

    /**
     * Gives the same result as combine.
     */
    public static Modifier combineAll(Modifier modifier, Modifier modifier2) {
        return combine(modifier, modifier2);
    }
}
