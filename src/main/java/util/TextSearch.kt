package util

/** Finds a search key in a line of text and cuts a snippet around it. */
object TextSearch {
    private const val BEFORE = 20
    private const val AFTER = 40

    /**
     * The part of [line] around the first case-insensitive hit of [key] (up to [BEFORE] characters
     * before it and [AFTER] after it), or null when the line does not contain the key.
     */
    @JvmStatic
    fun findSnippet(line: String, key: String): String? {
        if (key.isEmpty()) {
            return null
        }
        val found = line.indexOf(key, 0, true)
        if (found == -1) {
            return null
        }
        val start = maxOf(0, found - BEFORE)
        val end = minOf(line.length, found + key.length + AFTER)
        return line.substring(start, end).replace(System.lineSeparator(), "").trim()
    }
}
