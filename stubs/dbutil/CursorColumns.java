// Stand-in for androidx.room.util.CursorUtil under an obfuscated name; hands on to it.
package dbutil;

public final class CursorColumns {
    private CursorColumns() {
    }

    public static int indexOrThrow(android.database.Cursor cursor, String name) {
        return androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
