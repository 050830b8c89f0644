package app.io

import java.io.File

/** Whole-file text reads and writes (UTF-8). */
object TextFiles {
    /** The file's text, or null when it is missing or can't be read. */
    @JvmStatic
    fun read(file: File): String? = try {
        if (file.exists()) file.readText() else null
    } catch (e: Exception) {
        null
    }

    /** Replaces the file's content with [text], creating its folder first. */
    @JvmStatic
    fun write(file: File, text: String) {
        file.parentFile?.mkdirs()
        file.writeText(text)
    }
}
