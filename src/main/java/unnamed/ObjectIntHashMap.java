/*
 * Open-addressing map from object keys to int values. It keeps one control byte per slot in the
 * long array a, keys in b, values in c, the capacity in d (also used as an index mask) and the
 * entry count in e. Control bytes are 0x80 for empty, 0xFE for removed, 0xFF for the sentinel at
 * index d, and the low 7 hash bits for a used slot; lookups test eight of them at a time with
 * word-wide bit tricks. findOrInsertIndex finds a key's slot or claims a new one, first rehashing
 * in place or growing when growthLeft runs out. putEntry stores through it, and removeAt leaves a
 * removed marker.
 */
package unnamed;

import java.util.Arrays;

public final class ObjectIntHashMap extends BP {

    /**
     * The current number of insertions before the hash map needs to be resized.
     */
    public int growthLeft;

    /**
     * Fields a, b and c start as shared empty defaults until allocateTable replaces them, and
     * W00.f converts the requested capacity first.
     */
    public ObjectIntHashMap(final int initialCapacity) {
	    this.a = W00.a;
	    this.b = Yd0.c;
	    this.c = jA.a;
        // A negative capacity goes to xk.U; if that call returns, throw null raises a
        // NullPointerException.
        if (!(initialCapacity >= 0)) {
            xk.U("Capacity must be a positive value.");
            throw null;
        }
        allocateTable(W00.f(initialCapacity));
    }

    public ObjectIntHashMap() {
        this(6);
    }

    /**
     * Walks the probe sequence from entryIndex and returns the first slot whose control byte is
     * empty or removed. Such a slot must exist on the probe path, because the loop has no other
     * exit.
     */
    public final int findEmptySlot(final int entryIndex) {
        int probeOffset = 0;
        int index = entryIndex;
        final int capacity = this.d;
        long[] control = this.a;
        while (true) {
            index = index & capacity;
            int word = index >> 3;
            int shift = (index & 7) << 3;
            long currentWord = control[word];
            // Reads eight control bytes starting at index even when they straddle two longs. The
            // final mask is all ones for a nonzero shift and zero for shift 0, because Java
            // reduces a shift of 64 to 0 and would otherwise OR in the whole next word. Example:
            // index 10 gives word 1, shift 16.
            long currentValue = (currentWord >>> shift) |
                    ((control[word + 1] << (64 - shift)) & (~((long) shift - 1) >> 63));

            // Shifting left by 7 moves each byte's bit 0 under its bit 7, so a byte matches when
            // its high bit is set and bit 0 is clear: 0x80 and 0xFE match, while 0xFF and used
            // slots do not.
            final long emptyRemovedMask =
                    (currentValue & ~(currentValue << 7)) &
                            0x8080808080808080L;

            if (emptyRemovedMask != 0L) {
                return (index +
                        (Long.numberOfTrailingZeros(emptyRemovedMask) >> 3)) & capacity;
            }

            // The step grows by 8 each round, so groups start at offsets 0, 8, 24, 48 from the
            // first index, wrapped by the mask.
            probeOffset += 8;
            index += probeOffset;
        }
    }

    public final int findOrInsertIndex(final Object key) {
        // The hash code is scrambled by a multiply and by folding the low half into the high half,
        // and null keys hash as 0. h1 picks the start slot, and h2 (the low 7 bits) is the byte
        // stored in the control array.
        final int hashCode = (key != null ? key.hashCode() : 0) * -862048943;
        final int hash = hashCode ^ hashCode << 16;
        final int h1 = hash >>> 7;
        final long h2 = ((long) (hash & 0x7f));
        final int capacity = this.d;

        int index = h1;
        int probeOffset = 0;

        //FIND A ROW WITH THE SAME KEY OR A ROW THAT IS EMPTY OR REMOVED
        long[] control = this.a;
        while (true) {
            index = index & capacity;
            int word = index >> 3;
            int shift = (index & 7) << 3;
            long currentWord = control[word];
            long currentValue = (currentWord >>> shift) |
                    ((control[word + 1] << (64 - shift)) & (~((long) shift - 1) >> 63));
            // XOR with h2 copied into every byte turns each matching control byte into zero, and
            // the next line flags zero bytes with a subtract-and-mask test. That test can flag
            // extra bytes, so each candidate is confirmed with CA.g on the stored key.
            long currentHashes = currentValue ^ (h2 * 0x101010101010101L);
            long matchMask = (currentHashes - 0x101010101010101L) & (~currentHashes) & 0x8080808080808080L;

            while (matchMask != 0L) {
                int bitIndex = Long.numberOfTrailingZeros(matchMask) >> 3;
                int matchOffset = (index + bitIndex) & capacity;
                if (CA.g(this.b[matchOffset], key)) {
                    return matchOffset;
                }
                // Clears the lowest set bit to move on to the next candidate in this group.
                matchMask &= matchMask - 1L;
            }

            // Shifting the inverted word left by 6 puts bit 1 under bit 7, so only 0x80 bytes
            // match. Removed 0xFE slots keep the search going because the key may lie past them;
            // only an empty slot ends it.
            final long emptyMask = (~currentValue << 6) & currentValue & 0x8080808080808080L;
            if (emptyMask != 0L) {
                break;
            }
            probeOffset += 8;
            index += probeOffset;
        }

        // The key is absent, so the insert goes to the first empty or removed slot on the probe
        // path, which may come before the empty slot that ended the search.
        final int firstEmptyIndex = findEmptySlot(h1);

        // Reusing a removed (0xFE) slot costs no growth, so a resize is needed only when
        // growthLeft is 0 and the chosen slot is not a removed one.
        boolean needsResize =
                this.growthLeft == 0 && ((control[firstEmptyIndex >> 3] >> ((firstEmptyIndex & 7) << 3) & 0xFF) != 254L);

        int targetIndex = firstEmptyIndex;

		if (needsResize) {
            // The table is rehashed in place when it has more than 8 slots and entries fill at
            // most 25/32 of it; otherwise it grows. Example: with d = 15, e = 11 gives 352 <= 375
            // and rehashes, while e = 12 gives 384 > 375 and grows.
            final int needsRehashThreshold = (capacity > 8 && ((this.e * 32L) <= ((long) capacity * 25L))) ? 1 : 0;

            if (needsRehashThreshold != 0) {
                final int oldCapacity = this.d;
                Object[] oldKeys = this.b;
                int[] oldValues = this.c;

                // W00.a is applied to the control bytes first; the loop then treats 0xFE slots as
                // entries still to place and 0x80 slots as free.
                W00.a(control, capacity);

                int current = 0;
                int firstDeleted = -1;

                control = this.a;

                while (current != oldCapacity) {
                    int word = current >> 3;
                    int shift = (current & 7) << 3;
                    long currentWord = control[word];
                    final long ctrl = currentWord >> shift & 0xFF;

                    // A free slot is remembered in firstDeleted as scratch space for later swaps.
                    if (ctrl == 0x80L) {
                        firstDeleted = current;
                        current += 1;
                        continue;

                    } else if (ctrl != 0xfeL) {
                        current += 1;
                        continue;
                    }

                    Object entryKey = oldKeys[current];
                    final int entryHashCode = (entryKey != null ? entryKey.hashCode() : 0) * -862048943;
                    final int entryHash = entryHashCode ^ entryHashCode << 16;

                    final int entryH1 = entryHash >>> 7;
                    final int firstEmptyIndexAfter = findEmptySlot(entryH1);
                    final int initialIndex = entryH1 & oldCapacity;

                    // Probe groups are compared by distance from the start slot divided by 8. If
                    // the entry would land in the same group, it is only re-tagged where it is.
                    final int newProbeOffset = (((firstEmptyIndexAfter - initialIndex) & oldCapacity) / 8);
                    final int oldProbeOffset = (((current - initialIndex) & oldCapacity) / 8);

                    if (newProbeOffset == oldProbeOffset) {
                        control[word] = (((long) (entryHash & 0x7f)) << shift) |
                                (control[word] & ~(0xFFL << shift));

                        // Refreshes the last control word from the first seven control bytes with
                        // a 0x80 top byte, so group reads that run past the sentinel see the start
                        // of the table; the same refresh follows every placement below.
                        control[control.length - 1] =
                                (control[0] & 0x00FF_FFFF_FFFF_FFFFL) | 0x8000000000000000L;

                        current += 1;
                        continue;
                    }

                    int targetWord = firstEmptyIndexAfter >> 3;
                    int targetShift = (firstEmptyIndexAfter & 7) << 3;
                    long slotValue = control[targetWord];
                    long slotState = (slotValue >> targetShift) & 0xFF;

                    // The target is free, so the key and value move there and the old slot is
                    // marked 0x80, becoming the new scratch slot.
                    if (slotState == 0x80L) {
                        control[targetWord] =
                                (slotValue & ~(0xFFL << targetShift))
                                        | (((long) (entryHash & 0x7f)) << targetShift);

                        control[word] = (control[word] & ~(0xFFL << shift)) | (0x80L << shift);

                        oldKeys[firstEmptyIndexAfter] = oldKeys[current];
                        oldKeys[current] = null;

                        oldValues[firstEmptyIndexAfter] = oldValues[current];
                        oldValues[current] = 0;

                        firstDeleted = current;

                    } else {
                        // The target holds another entry still to place, so it is swapped into the
                        // current slot through the scratch slot (found with W00.b when none is
                        // known). current steps back so the swapped-in entry is processed next.
                        control[targetWord] =
                                (slotValue & ~(0xFFL << targetShift))
                                        | (((long) (entryHash & 0x7f)) << targetShift);

                        firstDeleted = firstDeleted != -1
                                ? firstDeleted
                                : W00.b(control, current + 1, oldCapacity);

                        oldKeys[firstDeleted] = oldKeys[firstEmptyIndexAfter];
                        oldKeys[firstEmptyIndexAfter] = oldKeys[current];
                        oldKeys[current] = oldKeys[firstDeleted];

                        oldValues[firstDeleted] = oldValues[firstEmptyIndexAfter];
                        oldValues[firstEmptyIndexAfter] = oldValues[current];
                        oldValues[current] = oldValues[firstDeleted];

                        current -= 1;
                    }

                    control[control.length - 1] =
                            (control[0] & 0x00FF_FFFF_FFFF_FFFFL) | 0x8000000000000000L;

                    current += 1;
                }

				// growthLeft is recomputed as W00.c(d) minus the entry count.
				this.growthLeft = W00.c(this.d) - this.e;
            } else {
                // The old arrays and capacity are saved first, because allocateTable replaces a,
                // b, c and d.
                final int newCapacity = W00.d(this.d);
                long[] oldControl = this.a;
                Object[] oldKeys = this.b;
                int[] oldValues = this.c;
                final int oldCapacity = this.d;

                allocateTable(newCapacity);

                long[] currentControl = this.a;
                Object[] currentKeys = this.b;
                int[] currentValues = this.c;
                final int currentCapacity = this.d;

                for (int nextIndex = 0; nextIndex < oldCapacity; nextIndex++) {
                    int word = nextIndex >> 3;
                    int shift = (nextIndex & 7) << 3;
                    long stateWord = oldControl[word];
                    final long ctrl = stateWord >> shift & 0xFF;
                    // Only used slots, whose control byte is below 0x80, are copied; each key is
                    // rehashed into the new table with findEmptySlot, and removed slots are
                    // dropped.
                    if (ctrl < 0x80L) {
                        Object targetKey = oldKeys[nextIndex];

                        final int targetHashCode = (targetKey != null ? targetKey.hashCode() : 0) * -862048943;
                        final int targetHash = targetHashCode ^ targetHashCode << 16;
                        final int targetFirstEmptyIndex = findEmptySlot(targetHash >>> 7);
                        final int targetWord = targetFirstEmptyIndex >> 3;
                        final int targetFirstEmptyShift = (targetFirstEmptyIndex & 7) << 3;

                        currentControl[targetWord] =
                                (currentControl[targetWord] & ~(0xFFL << targetFirstEmptyShift))
                                        | (((long) (targetHash & 0x7f)) << targetFirstEmptyShift);

                        // Copies the written word to the word at (((slot - 7) & d) + (d & 7)) >>
                        // 3. For slots 0 to 6 this is the trailing copy word (slot 2 with d = 15
                        // gives 18 >> 3 = 2); for later slots it is the slot's own word.
                        currentControl[(((targetFirstEmptyIndex - 7) & currentCapacity) +
                                (currentCapacity & 7)) >> 3] = currentControl[targetWord];

                        currentKeys[targetFirstEmptyIndex] = targetKey;
                        currentValues[targetFirstEmptyIndex] = oldValues[nextIndex];
                    }
                }
            }

            // The table has changed, so the insert slot is looked up again.
            targetIndex = findEmptySlot(h1);
        }
        this.e += 1;
        // Only filling an empty 0x80 slot uses up growth; a reused removed slot leaves growthLeft
        // unchanged.
        final int countedFreeSlot = (this.a[targetIndex >> 3] >> ((targetIndex & 7) << 3) & 0xFF) == 0x80L ? 1 : 0;

        this.growthLeft -= countedFreeSlot;
        control = this.a;
        int word = targetIndex >> 3;
        int shift = (targetIndex & 7) << 3;
        long currentWord = control[word];

        currentWord = (currentWord & ~(0xFFL << shift)) | (h2 << shift);
        int capacity2 = this.d;
        // Same copy-word write as during growth, so the trailing word stays in step when the slot
        // is among the first seven.
        control[(((targetIndex - 7) & capacity2) + (capacity2 & 7)) >> 3] = currentWord;
        control[word] = currentWord;
        // The index is returned inverted so callers can tell a new slot (negative; slot 5 gives
        // -6) from an existing key's slot (non-negative).
        return ~targetIndex;
    }

    public final void allocateTable(final int capacity) {
        // W00.e normalises the capacity with 7 as the floor, and 0 keeps the shared empty control
        // array W00.a.
        final int newCapacity = capacity > 0 ?
                Math.max(7, W00.e(capacity))
                : 0;
        this.d = newCapacity;
        long[] control;
        if (newCapacity == 0) {
            control = W00.a;
        } else {
            // One byte per slot, plus the sentinel and seven copy bytes, rounded up to whole
            // longs: d = 7 gives 2 words, d = 15 gives 3.
            final int wordCount = (newCapacity + 15 & ~7) >> 3;
            control = new long[wordCount];
            // Every control byte starts as 0x80, meaning empty.
            Arrays.fill(control, 0, wordCount, 0x8080808080808080L);
        }
        this.a = control;
        //The code below sets the sentinel value of control to be used in iterators.
        int word = newCapacity >> 3;
        int shift = (newCapacity & 7) << 3;
        long currentWord = control[word];
        // 0xFF is neither empty nor removed, so findEmptySlot never selects the sentinel.
        long sentinelMask = 0xFFL << shift;
        control[word] = (currentWord & ~sentinelMask)
                | sentinelMask;

        // The old key and value arrays are dropped here, so callers that need to copy entries must
        // keep their own references first.
        this.growthLeft = W00.c(this.d) - this.e;
        this.b = new Object[newCapacity];
        this.c = new int[newCapacity];
    }

    public final void removeAt(final int index) {
        // The slot is marked 0xFE rather than emptied so probe chains through it stay intact.
        // growthLeft is not restored, and the value in c is left in place.
        this.e -= 1;
        long[] control = this.a;
        final int capacity = this.d;
        int word = index >> 3;
        int shift = (index & 7) << 3;
        long currentWord = control[word];
        control[(((index - 7) & capacity) +
                (capacity & 7)) >> 3] =
        control[word] = (currentWord & ~(0xFFL <<
                shift)) | (0xFEL << shift);

        this.b[index] = null;

    }

    /**
     * The int value comes first and the key second. A negative result is inverted back to the real
     * slot, so new and existing keys are both written in place.
     */
    public final void putEntry(final int entry, final Object key) {
        int index = findOrInsertIndex(key);
        if (index < 0) {
            index = (~index);
        }

        this.b[index] = key;
        this.c[index] = entry;
    }
}
