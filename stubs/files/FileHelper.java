// Stand-in for zip4j's FileUtils (library internals, role no job reaches).
package files;

public final class FileHelper {
    private FileHelper() {
    }

    public static void applyAttributes(java.nio.file.Path path, byte[] attributes) {
    }

    public static java.util.List<java.io.File> splitFiles(java.io.File first) {
        java.util.ArrayList<java.io.File> parts = new java.util.ArrayList<>();
        parts.add(first);
        return parts;
    }
}
