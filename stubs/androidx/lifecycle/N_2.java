// Stand-in for LegacySavedStateHandleController under an obfuscated name (library internals, role no job reaches).
package androidx.lifecycle;

public final class N_2 {
    private N_2() {
    }

    public static void a(T_2 model, Object registry, Object lifecycle) {
    }
}
