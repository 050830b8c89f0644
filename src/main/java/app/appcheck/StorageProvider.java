/*
 * Builds a storage object on demand from a stored context and name.
 */
package app.appcheck;

import android.content.Context;

import storage.NamedStorage;

import provider.ProviderHolder;

/** Type 0 opens shared preferences; any other type creates a named storage. */
public final class StorageProvider implements ProviderHolder {

    public final int type;
    public final Context context;
    public final String name;

    public StorageProvider(Context context, String name, int type) {
        this.type = type;
        this.context = context;
        this.name = name;
    }

    @Override
    public final Object get() {
        switch (type) {
            case 0:
                // Mode 0 is Context.MODE_PRIVATE. Each get() asks the context again instead of
                // keeping the result.
                return context.getSharedPreferences(name, 0);
            default:
                // Each call creates a new NamedStorage.
                return new NamedStorage(context, name);
        }
    }
}
