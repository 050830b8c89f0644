// Stand-in for Matisse's AlbumMediaCollection.AlbumMediaCallbacks (vendored picker internals).
package media;

public interface AlbumMediaCallbacks {
    void onAlbumMediaLoad(android.database.Cursor cursor);

    void onAlbumMediaReset();
}
