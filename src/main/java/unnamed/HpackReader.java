package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Dynamic entries fill the array from the end backward: the newest sits at headIndex + 1, the
 * oldest in the last slot, and headIndex is the next free slot.
 */
public final class HpackReader {
    public HeaderEntry[] dynamicTable;
    public int entryCount;
    public int headIndex;
    public final QW source;
    public int byteCount = 0;
    /**
     * Byte budget for the dynamic table; 4096 is the HPACK default.
     */
    public int maxTableSize = 4096;
    public final ArrayList headers = new ArrayList();

    public HpackReader(Ax source) {
        this.source = new QW(source);
        this.dynamicTable = new HeaderEntry[8];
        this.headIndex = 7;
    }

    // Drops the oldest dynamic table entries until at least i bytes are freed; returns the number dropped.
    public final int evict(int i) {
        int i2 = 0;
        if (i > 0) {
            int length = this.dynamicTable.length;
            int i3;
            while (true) {
                length--;
                i3 = this.headIndex;
                if (length < i3 || i <= 0) {
                    break;
                }
                HeaderEntry headerEntry = this.dynamicTable[length];
                Equality.requireNonNull(headerEntry);
                i -= headerEntry.size;
                this.byteCount -= headerEntry.size;
                this.entryCount--;
                i2++;
            }
            // Shifts the surviving entries toward the end by the number dropped, so the oldest
            // stays in the last slot.
            HeaderEntry[] headerEntryArr = this.dynamicTable;
            int i4 = i3 + 1;
            System.arraycopy(headerEntryArr, i4, headerEntryArr, i4 + i2, this.entryCount);
            this.headIndex += i2;
        }
        return i2;
    }

    public final gc getName(int i) throws IOException {
        if (i >= 0) {
            HeaderEntry[] headerEntryArr = StaticTable.ENTRIES;
            if (i <= headerEntryArr.length - 1) {
                return headerEntryArr[i].name;
            }
        }
        // Indexes past the static table count into the dynamic table from the newest entry. An i
        // equal to the static length maps to headIndex + 1.
        int length = (i - StaticTable.ENTRIES.length) + 1 + this.headIndex;
        if (length >= 0) {
            HeaderEntry[] headerEntryArr2 = this.dynamicTable;
            if (length < headerEntryArr2.length) {
                HeaderEntry headerEntry = headerEntryArr2[length];
                Equality.requireNonNull(headerEntry);
                return headerEntry.name;
            }
        }
        StringBuilder sb = new StringBuilder("Header index too large ");
        // The message shows i + 1, the one-based index.
        sb.append(i + 1);
        throw new IOException(sb.toString());
    }

    public final void insert(HeaderEntry entry) {
        this.headers.add(entry);
        int i = this.maxTableSize;
        int i2 = entry.size;
        // An entry larger than the whole budget empties the table and is not stored, though it is
        // still added to headers.
        if (i2 > i) {
            ByteRanges.fill(this.dynamicTable, null);
            this.headIndex = this.dynamicTable.length - 1;
            this.entryCount = 0;
            this.byteCount = 0;
            return;
        }
        // Frees only the overflow. With 4000 bytes used, a 200-byte entry and a 4096 budget, 104
        // bytes are evicted.
        evict((this.byteCount + i2) - i);
        int i3 = this.entryCount + 1;
        HeaderEntry[] headerEntryArr = this.dynamicTable;
        if (i3 > headerEntryArr.length) {
            // The old entries are copied into the upper half, so their end-anchored positions stay
            // valid and headIndex points just below them.
            HeaderEntry[] headerEntryArr2 = new HeaderEntry[headerEntryArr.length * 2];
            System.arraycopy(headerEntryArr, 0, headerEntryArr2, headerEntryArr.length, headerEntryArr.length);
            this.headIndex = this.dynamicTable.length - 1;
            this.dynamicTable = headerEntryArr2;
        }
        int i4 = this.headIndex;
        this.headIndex = i4 - 1;
        this.dynamicTable[i4] = entry;
        this.entryCount++;
        this.byteCount += i2;
    }

    // Reads a length-prefixed string, Huffman-decoding it when the high bit of the prefix is set.
    public final gc readByteString() throws EOFException {
        int i2;
        QW bufferedSource = this.source;
        byte readByte = bufferedSource.readByte();
        byte[] bArr = EmptyBytes.EMPTY;
        boolean z = (readByte & 128) == 128;
        long readInt = readInt(readByte & 255, 127);
        if (z) {
            Bb buffer = new Bb();
            HuffmanNode root = Ux.c;
            int i3 = 0;
            int i4 = 0;
            HuffmanNode huffmanNode = root;
            long j = 0;
            while (true) {
                if (j >= readInt) {
                    break;
                }
                j++;
                byte readByte2 = bufferedSource.readByte();
                byte[] bArr2 = EmptyBytes.EMPTY;
                // Only the low i4 bits are ever read, so high bits shifted out of the int do no
                // harm.
                i3 = (i3 << 8) | (readByte2 & 255);
                i4 += 8;
                while (i4 >= 8) {
                    HuffmanNode[] huffmanNodeArr = (HuffmanNode[]) huffmanNode.children;
                    Equality.requireNonNull(huffmanNodeArr);
                    huffmanNode = huffmanNodeArr[(i3 >>> (i4 - 8)) & 255];
                    Equality.requireNonNull(huffmanNode);
                    // A leaf consumes only its code length and leaves the rest of the byte for the
                    // next symbol; an inner node consumes all 8 bits.
                    if (((HuffmanNode[]) huffmanNode.children) == null) {
                        buffer.l0(huffmanNode.symbol);
                        i4 -= huffmanNode.bits;
                        huffmanNode = root;
                    } else {
                        i4 -= 8;
                    }
                }
            }
            // Leftover bits are left-aligned into a byte. A non-leaf, or a code longer than the
            // bits left, is padding and ends decoding.
            while (i4 > 0) {
                HuffmanNode[] huffmanNodeArr2 = (HuffmanNode[]) huffmanNode.children;
                Equality.requireNonNull(huffmanNodeArr2);
                HuffmanNode huffmanNode2 = huffmanNodeArr2[(i3 << (8 - i4)) & 255];
                Equality.requireNonNull(huffmanNode2);
                if (((HuffmanNode[]) huffmanNode2.children) != null || (i2 = huffmanNode2.bits) > i4) {
                    break;
                }
                buffer.l0(huffmanNode2.symbol);
                i4 -= i2;
                huffmanNode = root;
            }
            return buffer.e(buffer.f);
        }
        return bufferedSource.e(readInt);
    }

    // Reads an HPACK prefix-coded integer whose first byte has already been read.
    public final int readInt(int i, int i2) throws EOFException {
        int i3 = i & i2;
        // A prefix below the mask is the value itself. Otherwise 7-bit groups follow, low group
        // first: mask 31 with bytes 154 and 10 gives 31 + 26 + 10 * 128 = 1337.
        if (i3 >= i2) {
            int i4 = 0;
            while (true) {
                byte readByte = this.source.readByte();
                byte[] bArr = EmptyBytes.EMPTY;
                if ((readByte & 128) == 0) {
                    return ((readByte & Byte.MAX_VALUE) << i4) + i2;
                }
                i2 += (readByte & Byte.MAX_VALUE) << i4;
                i4 += 7;
            }
        } else {
            return i3;
        }
    }
}
