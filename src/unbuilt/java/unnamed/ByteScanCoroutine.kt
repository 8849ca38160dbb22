package unnamed

internal fun byteScan(source: ByteSource, indexes: IndexSink): Iterator<Any?> = iterator {
    val words = source.table.words
    // The final word is the last group and is handled by the count below.
    val lastIndex = words.size - 2
    for (i in 0..lastIndex) {
        var word = words[i]
        // skip groups whose bytes all have the high bit set and the low bit clear
        if ((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
            // the last group is scanned for seven bytes only
            val count = 8 - ((i - lastIndex).inv() ushr 31)
            for (j in 0 until count) {
                // a byte below 0x80 marks a used slot
                if ((word and 0xFFL) < 0x80L) {
                    // Each word holds eight byte slots, so word 2 byte 3 is slot 19.
                    val index = (i shl 3) + j
                    indexes.offset = index
                    yield(source.table.values[index])
                }
                word = word shr 8
            }
            // A short count means the last group was just scanned, so iteration ends.
            if (count != 8) {
                return@iterator
            }
        }
    }
}
