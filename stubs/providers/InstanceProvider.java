// Stand-in for a dagger Provider (hosted service, role no job reaches).
package providers;

public interface InstanceProvider {
    Object get();
}
