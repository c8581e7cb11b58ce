/*
 * Decodes HPACK header blocks from a buffered source. readInt and readByteString parse
 * prefix-coded integers and length-prefixed, optionally Huffman-coded strings. getName resolves an
 * index first against the static table, then against the dynamic table. The dynamic table fills
 * from the array's end toward its start: the newest entry sits at headIndex + 1 and the oldest in
 * the last slot. insert adds each header to the output list and to that table, evicting from the
 * old end so byteCount stays within maxTableSize.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.internal.Util;
import okhttp3.internal.http2.Header;
import okhttp3.internal.http2.Hpack;
import okhttp3.internal.http2.Huffman;
import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;
import okio.Source;

public final class HpackReader {
    /**
     * Live entries occupy slots headIndex + 1 through length - 1; entryCount and byteCount count
     * them and sum their hpackSize.
     */
    public Header[] dynamicTable;
    public int entryCount;
    public int headIndex;
    public final BufferedSource source;
    public int byteCount = 0;
    public int maxTableSize = 4096;
    public final ArrayList headers = new ArrayList();

    public HpackReader(Source source) {
        this.source = Okio.buffer(source);
        // The table starts with eight slots. headIndex 7 marks it empty, so the first insert
        // writes slot 7.
        this.dynamicTable = new Header[8];
        this.headIndex = 7;
    }

    // Drops the oldest dynamic table entries until at least i bytes are freed; returns the number dropped.
    public final int evict(int i) {
        int i2 = 0;
        if (i > 0) {
            int length = this.dynamicTable.length;
            int i3;
            // Walks from the last slot, the oldest entry, toward headIndex, stopping once enough
            // bytes are freed or no live slot remains.
            while (true) {
                length--;
                i3 = this.headIndex;
                if (length < i3 || i <= 0) {
                    break;
                }
                Header headerEntry = this.dynamicTable[length];
                Intrinsics.checkNotNull(headerEntry);
                i -= headerEntry.hpackSize;
                this.byteCount -= headerEntry.hpackSize;
                this.entryCount--;
                i2++;
            }
            Header[] headerEntryArr = this.dynamicTable;
            int i4 = i3 + 1;
            // Shifts the surviving entries toward the end by the number dropped, so the oldest
            // survivor again ends in the last slot. Example: length 8, headIndex 4, entries in
            // 5..7; dropping slot 7 copies 5..6 to 6..7, and headIndex becomes 5.
            System.arraycopy(headerEntryArr, i4, headerEntryArr, i4 + i2, this.entryCount);
            this.headIndex += i2;
        }
        return i2;
    }

    public final ByteString getName(int i) throws IOException {
        // Indexes inside the static table's bounds return static names directly.
        if (i >= 0) {
            Header[] headerEntryArr = Hpack.INSTANCE.getSTATIC_HEADER_TABLE();
            if (i <= headerEntryArr.length - 1) {
                return headerEntryArr[i].name;
            }
        }
        // The first index past the static table maps to headIndex + 1, the newest dynamic entry,
        // and larger indexes reach progressively older entries toward the array's end.
        int length = (i - Hpack.INSTANCE.getSTATIC_HEADER_TABLE().length) + 1 + this.headIndex;
        if (length >= 0) {
            Header[] headerEntryArr2 = this.dynamicTable;
            if (length < headerEntryArr2.length) {
                Header headerEntry = headerEntryArr2[length];
                Intrinsics.checkNotNull(headerEntry);
                return headerEntry.name;
            }
        }
        // The message reports i + 1.
        StringBuilder sb = new StringBuilder("Header index too large ");
        sb.append(i + 1);
        throw new IOException(sb.toString());
    }

    public final void insert(Header entry) {
        this.headers.add(entry);
        int i = this.maxTableSize;
        int i2 = entry.hpackSize;
        // An entry larger than the whole table empties the dynamic table but is still kept in
        // headers.
        if (i2 > i) {
            Arrays.fill(this.dynamicTable, null);
            this.headIndex = this.dynamicTable.length - 1;
            this.entryCount = 0;
            this.byteCount = 0;
            return;
        }
        // Makes room for the new entry; a zero or negative shortfall evicts nothing, because evict
        // ignores amounts below 1.
        evict((this.byteCount + i2) - i);
        int i3 = this.entryCount + 1;
        Header[] headerEntryArr = this.dynamicTable;
        // Grows only when every slot is used (headIndex is then -1). Doubling copies the old
        // entries into the upper half, so they stay at the end. Example: a full 8-slot table
        // becomes 16 slots with entries in 8..15 and headIndex 7.
        if (i3 > headerEntryArr.length) {
            Header[] headerEntryArr2 = new Header[headerEntryArr.length * 2];
            System.arraycopy(headerEntryArr, 0, headerEntryArr2, headerEntryArr.length, headerEntryArr.length);
            this.headIndex = this.dynamicTable.length - 1;
            this.dynamicTable = headerEntryArr2;
        }
        // Writes at headIndex and then moves it down, keeping newest-first order toward lower
        // slots.
        int i4 = this.headIndex;
        this.headIndex = i4 - 1;
        this.dynamicTable[i4] = entry;
        this.entryCount++;
        this.byteCount += i2;
    }

    // Reads a length-prefixed string, Huffman-decoding it when the high bit of the prefix is set.
    public final ByteString readByteString() throws IOException {
        BufferedSource bufferedSource = this.source;
        byte readByte = bufferedSource.readByte();
        byte[] bArr = Util.EMPTY_BYTE_ARRAY;
        // The top bit of the first byte is the Huffman flag; the low seven bits start the length.
        boolean z = (readByte & 128) == 128;
        long readInt = readInt(readByte & 255, 127);
        if (z) {
            Buffer buffer = new Buffer();
            // Decodes exactly readInt input bytes; the decoded output can be longer than that.
            Huffman.INSTANCE.decode(bufferedSource, readInt, buffer);
            return buffer.readByteString(buffer.size());
        }
        return bufferedSource.readByteString(readInt);
    }

    // Reads an HPACK prefix-coded integer whose first byte has already been read.
    public final int readInt(int i, int i2) throws IOException {
        // A value below the prefix mask fits in the first byte. Only an all-ones prefix is
        // followed by continuation bytes.
        int i3 = i & i2;
        if (i3 >= i2) {
            int i4 = 0;
            // Each continuation byte adds 7 bits, least significant group first, and a clear top
            // bit ends the value. Example with mask 31: a prefix of 31, then 154 (more, 26), then
            // 10 gives 31 + 26 + (10 << 7) = 1337.
            while (true) {
                byte readByte = this.source.readByte();
                byte[] bArr = Util.EMPTY_BYTE_ARRAY;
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
