// Stand-in for Glide's drawable resource cache (library internals, role no job reaches).
package engine;

public class DrawableCache {
}
