/*
 * Collection serializer for De0, which wraps a short array, built on NV. d reports the array
 * length. g wraps an existing array in an Ee0 builder whose position b starts at the end of the
 * array. f decodes one short at index i and writes it at the builder's position. j supplies an
 * empty De0, and k encodes the first i elements, each with its index.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class Fe0 extends NV {
    public static final Fe0 c = new Fe0(Ge0.a);

    public Fe0(KSerializer serializer) {
        super(serializer);
    }

    @Override
    public final int d(Object obj) {
        short[] arr = ((De0) obj).e;
        return arr.length;
    }

    @Override
    public final void f(dh decoder, int i, Object obj, boolean z) {
        Ee0 builder = (Ee0) obj;
        short value = decoder.z(this.b, i).B();
        LV.c(builder);
        short[] sArr = builder.a;
        int position = builder.b;
        // The position is read and then advanced, so successive decodes fill consecutive slots.
        builder.b = position + 1;
        sArr[position] = value;
    }

    @Override
    public final Object g(Object obj) {
        short[] arr = ((De0) obj).e;
        Ee0 builder = new Ee0();
        builder.a = arr;
        builder.b = arr.length;
        builder.b(10);
        return builder;
    }

    @Override
    public final Object j() {
        return new De0(new short[0]);
    }

    @Override
    public final void k(eh encoder, Object obj, int i) {
        short[] arr = ((De0) obj).e;
        // Only the first i entries are written, so i must not exceed the array length or indexing
        // throws.
        for (int j = 0; j < i; j++) {
            ((MW) encoder).L(this.b, j).f(arr[j]);
        }
    }
}
