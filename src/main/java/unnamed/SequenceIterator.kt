package unnamed

/**
 * Kind 0 produces values with the functions of a [MappedSequence2], kind 1 delegates to a
 * builder iterator over an [IndexedList], kind 2 yields the elements of a [SequenceHolder]
 * between its start and end index.
 */
class SequenceIterator : MutableIterator<Any?> {
    val kind: Int
    val source: Any
    // kind 0: -2 before the first value, -1 after a value was taken, 0 at the end, 1 when a value is ready;
    // kind 1: index of the element remove() deletes; kind 2: position in the source
    var index: Int = 0
    var nextValue: Any? = null

    constructor(h: MappedSequence2) {
        kind = 0
        source = h
        index = -2
    }

    constructor(h: IndexedList) {
        kind = 1
        source = h
        index = -1
        nextValue = buildIterator(IndexedListIteration(h, this, null))
    }

    constructor(h: SequenceHolder) {
        kind = 2
        source = h
        nextValue = h.sequence.iterator()
    }

    fun advance() {
        nextValue = if (index == -2) {
            (source as MappedSequence2).seedFunction.invoke()
        } else {
            ((source as MappedSequence2).nextFunction as Function1<Any, Any?>).invoke(nextValue!!)
        }
        // A null from the seed or next function ends the sequence, so kind 0 never yields null
        // elements.
        index = if (nextValue == null) 0 else 1
    }

    override fun hasNext(): Boolean = when (kind) {
        0 -> {
            // The value is computed at most once, and next() then returns it without calling
            // advance again.
            if (index < 0) advance()
            index == 1
        }
        1 -> (nextValue as SequenceBuilder).hasNext()
        else -> {
            val s = source as SequenceHolder
            val it = nextValue as Iterator<Any?>
            // Skips lazily up to startIndex on first use. For example, start 2 and end 5 yield the
            // elements at positions 2, 3 and 4.
            while (index < s.startIndex && it.hasNext()) { it.next(); index++ }
            !(index >= s.endIndex || !it.hasNext())
        }
    }

    override fun next(): Any? = when (kind) {
        0 -> {
            if (index < 0) advance()
            if (index == 0) throw NoSuchElementException()
            val r = nextValue as Any
            // With -1, the next hasNext or next derives the following value from this one.
            index = -1
            r
        }
        1 -> (nextValue as SequenceBuilder).next()
        else -> {
            val s = source as SequenceHolder
            val it = nextValue as Iterator<Any?>
            while (index < s.startIndex && it.hasNext()) { it.next(); index++ }
            if (index >= s.endIndex) throw NoSuchElementException()
            index++
            it.next()
        }
    }

    override fun remove() {
        if (kind != 1) throw UnsupportedOperationException("Operation is not supported for read-only collection")
        // -1 means nothing is removable, so a second remove() without a new next() does nothing.
        if (index != -1) {
            (source as IndexedList).removeAt(index)
            index = -1
        }
    }
}
