// Stand-in for the minified name of kotlin.sequences.TransformingSequence: b is the source
// sequence, c the transformer (an L7.j).
package A7;

public class g_2 {
    public final Object b;
    public final Object c;

    public g_2(Object b, Object c) {
        this.b = b;
        this.c = c;
    }
}
