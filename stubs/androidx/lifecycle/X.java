// Stand-in for the ViewModelStore with its map under an obfuscated name (lifecycle-viewmodel internals) (library internals, role no job reaches).
package androidx.lifecycle;

public class X {
    public final java.util.LinkedHashMap<String, Object> a = new java.util.LinkedHashMap<>();
}
