// Stand-in for SavedStateViewModelFactory under an obfuscated name (d = lifecycle, e = saved-state registry) (library internals, role no job reaches).
package androidx.lifecycle;

public abstract class Q_2 implements V_2 {
    public Object d;
    public Object e;
}
