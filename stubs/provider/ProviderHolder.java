// Stand-in for firebase-components' Provider (hosted service, role no job reaches).
package provider;

public interface ProviderHolder {
    Object get();
}
