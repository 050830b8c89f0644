// Stand-in for a hosted SDK's dagger module provider (hosted service).
package modules;

public interface ModuleProvider {
    Object provideConfig();

    Object get();
}
