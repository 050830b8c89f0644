// Stand-in for Matisse's Album (vendored picker internals).
package mediaselect;

public class Album implements android.os.Parcelable {
    public static final String ALBUM_ID_ALL = "-1";
    public String id = ALBUM_ID_ALL;

    public boolean isAll() {
        return ALBUM_ID_ALL.equals(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcels only id; Matisse's Album also parcels cover, name and count.
     */
    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(id);
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(android.os.Parcel source) {
            Album album = new Album();
            album.id = source.readString();
            return album;
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };
}
