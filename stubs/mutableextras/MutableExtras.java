// Stand-in for lifecycle-viewmodel's MutableCreationExtras (library internals, role no job reaches).
package mutableextras;

public class MutableExtras extends extras.Extras {
    public MutableExtras(extras.Extras initial) {
        if (initial != null) {
            map.putAll(initial.map);
        }
    }
}
