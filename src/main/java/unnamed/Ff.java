/*
 * Maps comparison results onto three Hf constants: a negative result gives b, a positive one gives
 * c, and zero gives a. e compares its booleans in reverse order, so d(true, false) gives c while
 * e(true, false) gives b.
 */
package unnamed;

import java.util.Comparator;

public final class Ff extends Hf {

    /**
     * Only the sign is used: -7 and -1 both give Hf.b.
     */
    public static Hf fromSign(int i) {
        if (i < 0) {
            return Hf.b;
        }
        if (i > 0) {
            return Hf.c;
        }
        return Hf.a;
    }

    @Override
    public final int f() {
        return 0;
    }

    @Override
    public final Hf d(boolean z, boolean z2) {
        return fromSign(Boolean.compare(z, z2));
    }

    @Override
    public final Hf e(boolean z, boolean z2) {
        return fromSign(Boolean.compare(z2, z));
    }

    @Override
    public final Hf a(int i, int i2) {
        return fromSign(Integer.compare(i, i2));
    }

    @Override
    public final Hf b(long j, long j2) {
        return fromSign(Long.compare(j, j2));
    }

    @Override
    public final Hf c(Object obj, Object obj2, Comparator comparator) {
        return fromSign(comparator.compare(obj, obj2));
    }
}
