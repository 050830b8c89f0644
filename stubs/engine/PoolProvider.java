// Stand-in for Glide's pool provider (library internals, role no job reaches).
package engine;

public class PoolProvider {
}
