/*
 * Java versions of Kotlin's trimIndent and trimMargin. Both split the text into lines, drop a
 * blank first or last line and rejoin the rest with '\n'. trimIndent removes the smallest
 * leading-whitespace width found among non-blank lines. trimMargin removes leading whitespace
 * through the first '|' on each line.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

public abstract class MarginTextKt {
    public static String trimIndent(String s) {
        List lines = StringsKt.lines(s);
        ArrayList nonBlankLines = new ArrayList();
        for (Object item : lines) {
            // Blank lines are left out of the indent measurement so they cannot pull the minimum
            // down to zero.
            boolean blank = StringsKt.isBlank((String) item);
            if (!blank) {
                nonBlankLines.add(item);
            }
        }
        ArrayList<Integer> indents = new ArrayList(CollectionsKt.collectionSizeOrDefault(nonBlankLines, 10));
        for (Object item : nonBlankLines) {
            String line = (String) item;
            int length = line.length();
            int i = 0;
            while (true) {
                if (i >= length) {
                    i = -1;
                    break;
                }
                boolean whitespace = CharsKt.isWhitespace(line.charAt(i));
                if (!whitespace) {
                    break;
                }
                i++;
            }
            // A line made only of whitespace counts as fully indented.
            int indent = i == -1 ? line.length() : i;
            indents.add(Integer.valueOf(indent));
        }
        // minOrNull is null only when every line is blank, and then no indent is removed. For
        // lines "  a" and "    b", the indents are 2 and 4, the minimum is 2 and the result is
        // "a\n  b".
        Integer minCommonIndent = (Integer) CollectionsKt.minOrNull(indents);
        int minIndent = minCommonIndent != null ? minCommonIndent.intValue() : 0;
        int capacity = s.length();
        lines.size();
        int lastIndex = CollectionsKt.getLastIndex(lines);
        int index = 0;
        ArrayList result = new ArrayList();
        for (Object item : lines) {
            int nextIndex = index + 1;
            // Guards against the line counter wrapping past Integer.MAX_VALUE.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            String line = (String) item;
            // Blank first and last lines are dropped; the others lose the common indent.
            String trimmed = (index == 0 || index == lastIndex) && StringsKt.isBlank(line) ? null : StringsKt.drop(line, minIndent);
            if (trimmed != null) {
                result.add(trimmed);
            }
            index = nextIndex;
        }
        StringBuilder sb = new StringBuilder(capacity);
        // Uses an empty prefix and postfix, and limit -1 means the output is never truncated, so
        // the "..." marker never appears.
        CollectionsKt.joinTo(result, sb, "\n", "", "", -1, "...", null);
        return sb.toString();
    }

    public static String trimMargin(String s) {
        if (StringsKt.isBlank("|")) {
            throw new IllegalArgumentException("marginPrefix must be non-blank string.".toString());
        }
        List lines = StringsKt.lines(s);
        int capacity = s.length();
        lines.size();
        int lastIndex = CollectionsKt.getLastIndex(lines);
        int index = 0;
        ArrayList result = new ArrayList();
        for (Object item : lines) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            String line = (String) item;
            String trimmed = null;
            // Every line is kept except a blank first or last line.
            if ((index != 0 && index != lastIndex) || !StringsKt.isBlank(line)) {
                int length = line.length();
                int i2 = 0;
                while (true) {
                    if (i2 >= length) {
                        i2 = -1;
                        break;
                    }
                    boolean whitespace = CharsKt.isWhitespace(line.charAt(i2));
                    if (!whitespace) {
                        break;
                    }
                    i2++;
                }
                // Cut everything up to and including the margin prefix.
                if (i2 != -1 && line.startsWith("|", i2)) {
                    trimmed = line.substring(i2 + 1);
                }
                // Lines with no margin, including all-whitespace lines where i2 is -1, are kept
                // unchanged with their leading spaces.
                if (trimmed == null) {
                    trimmed = line;
                }
            }
            if (trimmed != null) {
                result.add(trimmed);
            }
            index = nextIndex;
        }
        StringBuilder sb = new StringBuilder(capacity);
        CollectionsKt.joinTo(result, sb, "\n", "", "", -1, "...", null);
        return sb.toString();
    }
}
