// Stand-in for datatransport's clock component (hosted service).
package components;

public class TaggedComponent {
    public final int kind;

    public TaggedComponent(int kind) {
        this.kind = kind;
    }
}
