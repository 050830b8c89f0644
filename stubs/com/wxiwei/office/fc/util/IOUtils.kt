// Stand-in for the office engine's bundled copy of Apache POI's IOUtils, handing on to
// org.apache.poi.util.IOUtils.
package com.wxiwei.office.fc.util

import java.io.InputStream
import java.io.OutputStream

object IOUtils {
    @JvmStatic
    fun copy(input: InputStream, output: OutputStream): Long = org.apache.poi.util.IOUtils.copy(input, output)

    @JvmStatic
    fun toByteArray(input: InputStream): ByteArray = org.apache.poi.util.IOUtils.toByteArray(input)

    @JvmStatic
    fun closeQuietly(closeable: java.io.Closeable?) = org.apache.poi.util.IOUtils.closeQuietly(closeable)
}
