// Stand-in for firebase-components' ComponentContainer (hosted service, role no job reaches).
package registry;

public class ComponentSource {
}
