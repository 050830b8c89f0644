// Stand-in for Guava's RegularImmutableMap (library internals, nothing in the tree uses it).
package collect;

public class LookupMap {
    private final java.util.Map<Object, Object> map;

    public LookupMap(java.util.Map<Object, Object> map) {
        this.map = map;
    }

    public Object get(Object key) {
        return map.get(key);
    }

    public int size() {
        return map.size();
    }
}
