// Stand-in for Matisse's AlbumMediaLoader: a CursorLoader over MediaStore files (vendored picker internals).
package mediaload;

public class AlbumMediaCursorLoader extends androidx.loader.content.CursorLoader {
    public static final String[] SELECTION_ALL_ARGS = {"1", "3"};

    public AlbumMediaCursorLoader(android.content.Context context, String selection, String[] selectionArgs, boolean capture) {
        super(context, android.provider.MediaStore.Files.getContentUri("external"),
                new String[]{"_id", "_display_name", "mime_type", "_size", "duration"},
                selection, selectionArgs, "datetaken DESC");
    }
}
