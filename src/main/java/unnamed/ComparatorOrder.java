/*
 * A Comparator over Comparable values whose kind selects the direction: 0 means natural order, and
 * any other kind reverses it by swapping the operands.
 */
package unnamed;

import java.util.Comparator;

public final class ComparatorOrder implements Comparator{

    public static final ComparatorOrder naturalOrder = new ComparatorOrder(0);

    public static final ComparatorOrder reverseOrder = new ComparatorOrder(1);

    public final int kind;

    public ComparatorOrder(int i) {
        this.kind = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 0:
                return ((Comparable) a).compareTo((Comparable) b);

            default:
                Comparable comparable = (Comparable) a;
                // Swapping the operands reverses the order: comparing 1 with 2 gives a negative
                // result in natural order but a positive one here.
                return ((Comparable) b).compareTo((Comparable) comparable);

        }
    }

    @Override // java.util.Comparator
    public final Comparator reversed() {
        // Reversal hands back the opposite shared instance rather than building a new comparator.
        switch (this.kind) {
            case 0:
                return reverseOrder;
            default:
                return naturalOrder;
        }
    }
}
