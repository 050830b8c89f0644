// Stand-in for a ViewModel with clear() under an obfuscated name (library internals, role no job reaches).
package androidx.lifecycle;

public abstract class T_2 {
    /** Clears the model. */
    public void a() {
    }
}
