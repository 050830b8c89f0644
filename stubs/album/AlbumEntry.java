// Stand-in for Matisse's Album (vendored picker internals).
package album;

public class AlbumEntry {
    public String id;
    public String displayName;
    public long count;

    public static AlbumEntry fromCursor(android.database.Cursor cursor) {
        AlbumEntry album = new AlbumEntry();
        int column = cursor.getColumnIndex("bucket_id");
        // Only the bucket id is read, so displayName and count stay null and 0, unlike Matisse's
        // Album, which fills them from the cursor.
        album.id = column >= 0 ? cursor.getString(column) : null;
        return album;
    }

    public void prepare() {
    }
}
