// Stand-in for dagger's DoubleCheck (hosted service, role no job reaches).
package lazyvalues;

public class LazyValue {
    public Object get() {
        return null;
    }
}
