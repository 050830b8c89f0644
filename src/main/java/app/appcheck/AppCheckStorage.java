package app.appcheck;

import lazy.LazyValue;

import util.Logger;

/**
 * Holds the lazily created App Check preferences.
 */
public final class AppCheckStorage {

    public static final Logger TAG = new Logger(AppCheckStorage.class.getSimpleName());
    /**
     * Stays null until the owner assigns it a lazy value.
     */
    public LazyValue persistence;
}
