// Stand-in for firebase-components' Deferred.DeferredHandler (hosted service, role no job reaches).
package provider;

public interface ProviderListener {
    void notifyConfigListener(ComponentProvider provider);
}
