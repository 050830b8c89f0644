package util

import java.io.File

/** Plain text files. */
object FileTexts {
    /** The whole file as UTF-8 text, or null when it cannot be read. */
    @JvmStatic
    fun readText(file: File): String? =
        try {
            file.readText(Charsets.UTF_8)
        } catch (e: Exception) {
            null
        }
}
