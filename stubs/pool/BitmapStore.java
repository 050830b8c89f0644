// Stand-in for Glide's BitmapPool (library internals, role no job reaches).
package pool;

public class BitmapStore {
}
