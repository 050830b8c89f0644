// Stand-in for Glide's Options (library internals, role no job reaches).
package imageload;

public class LoadOptions {
}
