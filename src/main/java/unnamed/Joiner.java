/*
 * Joins the elements of a list into one string, putting the separator between neighbours but not
 * before the first element or after the last. join hands a fresh StringBuilder and the list's
 * iterator to appendTo.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class Joiner {
    public final String separator;

    public Joiner(String str) {
        // getClass() forces a NullPointerException for a null separator at construction instead of
        // at join time.
        str.getClass();
        this.separator = str;
    }

    public final void appendTo(StringBuilder sb, Iterator it) {
        try {
            if (it.hasNext()) {
                Object next = it.next();
                // A null element throws NullPointerException, and whatever was already appended
                // stays in the builder.
                Objects.requireNonNull(next);
                ((Appendable) sb).append(next instanceof CharSequence ? (CharSequence) next : next.toString());
                while (it.hasNext()) {
                    ((Appendable) sb).append((CharSequence) this.separator);
                    Object next2 = it.next();
                    Objects.requireNonNull(next2);
                    ((Appendable) sb).append(next2 instanceof CharSequence ? (CharSequence) next2 : next2.toString());
                }
            }
        } catch (IOException e) {
            // StringBuilder's append does not throw IOException, so this branch only satisfies the
            // Appendable signature.
            throw new AssertionError(e);
        }
    }

    public final String join(List list) {
        Iterator iterator = list.iterator();
        StringBuilder sb = new StringBuilder();
        appendTo(sb, iterator);
        return sb.toString();
    }
}
