// Stand-in for lifecycle-viewmodel's creation-extras keys (library internals, role no job reaches).
package extrakeys;

public final class ExtraKeys {
    public static final Object VIEW_MODEL_KEY = new Object();

    private ExtraKeys() {
    }
}
