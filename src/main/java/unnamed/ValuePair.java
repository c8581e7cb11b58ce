/*
 * A Transition.Segment whose initial state is first and whose target state is second.
 * isTransitioningTo matches both keys, and equals accepts any Segment with equal states. hashCode
 * combines the two states as 31 times the hash of first plus the hash of second.
 */
package unnamed;

public final class ValuePair implements androidx.compose.animation.core.Transition.Segment {
    public final Object first;
    public final Object second;

    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object getInitialState() {
        return this.first;
    }

    @Override
    public final boolean isTransitioningTo(Object startKey, Object stopKey) {
        // Compares the keys null-safely, so either key may be null.
        return kotlin.jvm.internal.Intrinsics.areEqual(startKey, getInitialState()) && kotlin.jvm.internal.Intrinsics.areEqual(stopKey, getTargetState());
    }

    @Override
    public final Object getTargetState() {
        return this.second;
    }

    @Override
    public final boolean equals(Object obj) {
        // Any Transition.Segment with the same initial and target states is equal, not only a
        // ValuePair.
        if (obj instanceof androidx.compose.animation.core.Transition.Segment) {
            androidx.compose.animation.core.Transition.Segment valueHolder = (androidx.compose.animation.core.Transition.Segment) obj;
            if (kotlin.jvm.internal.Intrinsics.areEqual(this.first, valueHolder.getInitialState()) && kotlin.jvm.internal.Intrinsics.areEqual(this.second, valueHolder.getTargetState())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Object obj = this.first;
        // A null state counts as 0. For example, hashes 2 and 5 give 2 × 31 + 5 = 67, and a null
        // first leaves only the hash of second.
        int hashCode = (obj == null ? 0 : obj.hashCode()) * 31;
        Object obj2 = this.second;
        return hashCode + (obj2 != null ? obj2.hashCode() : 0);
    }
}
