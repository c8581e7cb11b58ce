package unnamed

class ControlByteScanner(
    private val table: SlotTable,
) {
    suspend fun scan(handler: PayloadHandler) {
        val words = table.controlWords
        // The final word is never read; the group at lastFull is the last one scanned.
        val lastFull = words.size - 2
        if (lastFull < 0) return
        var index = 0
        while (true) {
            val word = words[index]
            // Skip groups whose control bytes are all empty or deleted
            if (word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                // The inverted difference has its sign bit set only when index equals lastFull,
                // giving limit 7 there and 8 elsewhere.
                val limit = 8 - ((index - lastFull).inv() ushr 31)
                var w = word
                var j = 0
                while (j < limit) {
                    // A clear high bit marks a full slot
                    if (w and 0xFFL < 128L) handler.handle(table.slots[(index shl 3) + j])
                    w = w shr 8
                    j++
                }
                if (limit != 8) return
            }
            if (index == lastFull) break
            index++
        }
    }
}
