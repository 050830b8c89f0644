// Stand-in for ViewModelProvider.Factory under an obfuscated name (library internals, role no job reaches).
package androidx.lifecycle;

public interface V_2 {
    T_2 b(Object modelClass, extras.Extras extras);

    T_2 c(Class<?> modelClass, extras.Extras extras);

    T_2 a(Class<?> modelClass);
}
