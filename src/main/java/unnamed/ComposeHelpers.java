/*
 * Static helpers for Compose UI code: hash folding, string building, applying a modifier through
 * the composer's setter, a replace-group restart, network-type names and a checked weight
 * modifier. The helpers share no state; each is a single step meant to be called inline from
 * composable code.
 */
package unnamed;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.TextUnitKt;

import java.util.List;

public abstract class ComposeHelpers {

    public static final boolean isSpecialState(int state) {
        // 3, 4 and 6 are the codes networkTypeName maps to UNMETERED, NOT_ROAMING and
        // TEMPORARILY_UNMETERED.
        return state == 3 || state == 4 || state == 6;
    }

    public static int hashWithString(int hash, int mult, String text) {

        // One step of a multiply-fold hash: with hash 10, mult 31 and a text whose hashCode is 5,
        // the result is (5 + 10) * 31 = 465; overflow wraps silently.
        return (text.hashCode() + hash) * mult;
    }

    public static int hashWithList(List list, int hash, int mult) {

        return (list.hashCode() + hash) * mult;
    }

    public static long setModifierThenSp(ComposeUiNode.Companion companion, Composer composer, Modifier modifier, int value) {

        // Sets the modifier on the current node via the companion's setter, then returns value
        // converted to a packed sp TextUnit; the two steps are independent of each other.
        Updater.set_impl_2(composer, modifier, companion.getSetModifier());
        return TextUnitKt.getSp(value);
    }

    public static Alignment.Vertical setModifierThenCenterVertically(ComposeUiNode.Companion companion, Composer composer, Modifier modifier, Alignment.Companion companion1) {

        Updater.set_impl_2(composer, modifier, companion.getSetModifier());
        return companion1.getCenterVertically();
    }

    public static Object restartReplaceGroup(Composer composer, int key) {

        // Closes the open replace group before starting a new one with key, so a replace group
        // must already be open; the remembered value returned is read from the new group.
        composer.endReplaceGroup();
        composer.startReplaceGroup(key);
        return composer.rememberedValue();
    }

    public static String appendInt(int value, String text) {

        return new StringBuilder(text).append(value).toString();
    }

    public static String appendLong(long num, String text, StringBuilder sb) {

        // Writes into the caller's builder, number first, so sb keeps the appended text after
        // return.
        sb.append(num);
        sb.append(text);
        return sb.toString();
    }

    public static String appendIntAndChar(String left, int value, char right) {

        return new StringBuilder(left).append(value).append(right).toString();
    }

    public static String concat(String left, String right) {

        return left + right;
    }

    public static String appendStringAndChar(StringBuilder sb, String text1, char text2) {

        sb.append(text1);
        sb.append(text2);
        return sb.toString();
    }

    public static StringBuilder buildWithTwoInts(String text, int num1, String text2, int num2, String text3) {

        return new StringBuilder(text).append(num1).append(text2).append(num2).append(text3);
    }

    public static void putTwo(int i, IndexedStore obj, String str, int id, String str2) {

        obj.put(str, i);
        obj.put(str2, id);
    }

    public static void appendColor(long color, String text, StringBuilder sb) {

        sb.append((Object) Color.toString_impl(color));
        sb.append(text);
    }

    public static String networkTypeName(int state) {

        // Codes outside 1 to 6, including 0, yield the four-letter string "null", not a null
        // reference.
        switch (state) {
            case 1:
                return "NOT_REQUIRED";
            case 2:
                return "CONNECTED";
            case 3:
                return "UNMETERED";
            case 4:
                return "NOT_ROAMING";
            case 5:
                return "METERED";
            case 6:
                return "TEMPORARILY_UNMETERED";
            default:
                return "null";
        }
    }

    public static Modifier weight(Modifier modifier, float weight) {
        // Written as a negated greater-than so NaN is rejected too: weight 0, -1 or NaN all throw.
        if (!(weight > 0.0)) {
            String message = "invalid weight " + weight + "; must be greater than zero";

            throw new IllegalArgumentException(message.toString());
        }
        // The true flag is LayoutWeightElement's fill argument.
        return modifier.then(new LayoutWeightElement(RangeUtils.coerceAtMost(weight, Float.MAX_VALUE), true));
    }
}
