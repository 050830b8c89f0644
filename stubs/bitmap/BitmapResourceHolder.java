// Stand-in for Glide's BitmapResource (library internals, role no job reaches).
package bitmap;

public class BitmapResourceHolder implements engine.ResourceHandle {
    private final android.graphics.Bitmap bitmap;

    private BitmapResourceHolder(android.graphics.Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Ignores pool, which Glide's BitmapResource keeps for recycling the bitmap.
     */
    public static BitmapResourceHolder obtain(android.graphics.Bitmap bitmap, pool.BitmapStore pool) {
        return bitmap == null ? null : new BitmapResourceHolder(bitmap);
    }

    @Override
    public Object get() {
        return bitmap;
    }
}
