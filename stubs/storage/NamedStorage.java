// Stand-in for a named preferences store of Firebase App Check (hosted service, role no job reaches).
package storage;

public class NamedStorage {
    public final android.content.SharedPreferences preferences;

    public NamedStorage(android.content.Context context, String name) {
        preferences = context.getSharedPreferences(name, 0);
    }
}
