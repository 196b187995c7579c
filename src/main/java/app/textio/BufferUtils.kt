/*
 * Offers two helpers over a BufferedSource. select walks an Options trie over the buffered bytes
 * and returns the index of the option they match. readLine reads UTF-8 text up to a known newline
 * offset and then consumes the line terminator. select follows the ring of segments from head and
 * treats a return to head as the end of buffered data.
 */
package app.textio

import buffer.BufferedSource
import buffer.Options
import buffer.Segment

/**
 * Lower-case hex digits as ASCII bytes; index 10 gives 'a'.
 */
internal val hexDigits: ByteArray =
    "0123456789abcdef".toByteArray()

/**
 * Each trie node starts with scanOrSelect and a prefix index. A negative scanOrSelect is a count
 * of bytes to match in order, followed by one next step. A positive value is a count of candidate
 * bytes, followed by the same number of next steps. A next step of zero or more is the result, and
 * a negative one is the negated trie position of the next node. The function returns -1 when
 * nothing matches, -2 when selectTruncated is set and data ran out, and otherwise the last prefix
 * index seen.
 */
internal fun BufferedSource.select(options: Options, selectTruncated: Boolean): Int {
    // An empty buffer has no head, so it returns before reading any byte.
    val head = head ?: return if (selectTruncated) -2 else -1

    var segment: Segment? = head
    var data = head.data
    var pos = head.pos
    var limit = head.limit

    val trie = options.trie
    var triePos = 0
    var prefixIndex = -1

    // Walks the options trie byte by byte, following the segment ring
    navigateTrie@
    while (true) {
        val scanOrSelect = trie[triePos++]
        val possiblePrefixIndex = trie[triePos++]
        if (possiblePrefixIndex != -1) {
            // Records the longest option matched so far, which is returned if a later byte
            // mismatches.
            prefixIndex = possiblePrefixIndex
        }

        val nextStep: Int

        if (segment == null) {
            // A null segment means the data ended exactly at a node boundary. The node's prefix
            // index has already been taken into account.
            break@navigateTrie
        } else if (scanOrSelect < 0) {
            // A run of bytes that must all match in order
            val scanByteCount = -1 * scanOrSelect
            // For scanOrSelect = -3, three bytes must match, and trie[triePos] after them holds
            // the next step.
            val trieLimit = triePos + scanByteCount
            while (true) {
                val byte = data[pos++].toInt() and 0xff
                if (byte != trie[triePos++]) return prefixIndex
                val scanComplete = triePos == trieLimit

                if (pos == limit) {
                    segment = segment!!.next!!
                    pos = segment.pos
                    data = segment.data
                    limit = segment.limit
                    if (segment === head) {
                        // Running out of data in the middle of a scan stops the walk as truncated.
                        if (!scanComplete) break@navigateTrie
                        segment = null
                    }
                }

                if (scanComplete) {
                    nextStep = trie[triePos]
                    break
                }
            }
        } else {
            // One byte chosen among several candidates
            val selectChoiceCount = scanOrSelect
            val byte = data[pos++].toInt() and 0xff
            val selectLimit = triePos + selectChoiceCount
            while (true) {
                // No candidate equals the byte, so the best prefix so far is the answer.
                if (triePos == selectLimit) return prefixIndex
                if (byte == trie[triePos]) {
                    // Next steps sit selectChoiceCount entries after their candidate bytes.
                    nextStep = trie[triePos + selectChoiceCount]
                    break
                }
                triePos++
            }

            if (pos == limit) {
                segment = segment.next!!
                pos = segment.pos
                data = segment.data
                limit = segment.limit
                if (segment === head) {
                    segment = null
                }
            }
        }

        if (nextStep >= 0) return nextStep
        triePos = -nextStep
    }

    if (selectTruncated) return -2
    return prefixIndex
}

internal fun BufferedSource.readLine(newline: Long): String = when {
    // newline is the offset of '\n'. If the byte before it is '\r', both are skipped: for "ab\r\n"
    // with newline 3, it reads "ab" and skips 2. The newline > 0 test stops getByte(-1) for a line
    // that is only "\n".
    newline > 0 && this.getByte(newline - 1) == '\r'.code.toByte() -> readUtf8(newline - 1).also {
        skip(2L)
    }
    else -> readUtf8(newline).also { skip(1L) }
}
