// Stand-in for androidx.room.RoomSQLiteQuery's pool under an obfuscated name; hands on to it.
package room;

public final class QueryHolder {
    private QueryHolder() {
    }

    public static androidx.room.RoomSQLiteQuery acquire(int argumentCount, String query) {
        return androidx.room.RoomSQLiteQuery.acquire(query, argumentCount);
    }
}
