// Stand-in for AndroidSVG's bounded internal cache (library internals).
package caching;

public class BoundedCache {
    public final int capacity;

    public BoundedCache(int capacity) {
        this.capacity = capacity;
    }
}
