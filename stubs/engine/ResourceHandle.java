// Stand-in for Glide's Resource (library internals, role no job reaches).
package engine;

public interface ResourceHandle {
    Object get();
}
