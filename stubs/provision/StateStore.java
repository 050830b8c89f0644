// Stand-in for a type of the hosted ads/consent SDK.
package provision;

public class StateStore {
}
