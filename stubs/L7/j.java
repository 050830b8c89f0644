// Stand-in for the minified name of kotlin.jvm.functions.Function1 as the sequence transformer.
package L7;

public interface j {
    Object a(Object value);
}
