// Stand-in for zip4j's Zip4jUtil helpers (library internals, role no job reaches).
package app.util;

public final class ZipIo {
    private ZipIo() {
    }

    /**
     * Unlike zip4j, offset and length go unchecked.
     */
    public static int readFully(java.io.InputStream stream, byte[] buffer, int offset, int length) throws java.io.IOException {
        int total = 0;
        while (total < length) {
            int read = stream.read(buffer, offset + total, length - total);
            if (read == -1) {
                break;
            }
            total += read;
        }
        return total;
    }

    /**
     * Zip4j throws IOException on a short read; this returns the short count.
     */
    public static int readInto(java.io.InputStream stream, byte[] buffer) throws java.io.IOException {
        return readFully(stream, buffer, 0, buffer.length);
    }

    /** 2 = deflate, 1 = store; an AES entry keeps its real method in the AES extra field. */
    public static int compressionMethodOf(zipmodel.BaseFileHeader header) {
        if (header.encryptionMethod == 4 && header.aesExtraField != null) {
            return header.aesExtraField.compressionMethod;
        }
        return header.compressionMethod;
    }

    public static long dosToJavaTime(long dosTime) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.set((int) ((dosTime >> 25) & 0x7f) + 1980, (int) ((dosTime >> 21) & 0x0f) - 1,
                (int) (dosTime >> 16) & 0x1f, (int) (dosTime >> 11) & 0x1f, (int) (dosTime >> 5) & 0x3f,
                (int) (dosTime << 1) & 0x3e);
        calendar.set(java.util.Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
