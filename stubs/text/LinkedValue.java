// Stand-in for Guava's MoreObjects.ToStringHelper.ValueHolder (library internals).
package text;

public class LinkedValue {
    public Object next;
    public Object value;

    public LinkedValue(int kind, boolean marker) {
    }
}
