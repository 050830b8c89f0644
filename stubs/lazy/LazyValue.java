// Stand-in for firebase-components' Lazy (hosted service, role no job reaches).
package lazy;

public class LazyValue {
    private final provider.ProviderHolder provider;
    private Object value;

    public LazyValue(provider.ProviderHolder provider) {
        this.provider = provider;
    }

    public synchronized Object get() {
        if (value == null) {
            value = provider.get();
        }
        return value;
    }
}
