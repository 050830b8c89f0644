// Stand-in for lifecycle-viewmodel's CreationExtras (library internals, role no job reaches).
package extras;

public class Extras {
    public final java.util.LinkedHashMap<Object, Object> map = new java.util.LinkedHashMap<>();
}
