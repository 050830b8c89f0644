// Stand-in for firebase-components' ComponentFactory (hosted service, role no job reaches).
package components;

public interface ComponentBuilder {
    Object buildComponents(registry.ComponentSource container);
}
