/*
 * Probes once, at class load, whether java.sql.Date can be loaded, and only then exposes the date,
 * time and timestamp adapters taken from DateAdapters. Otherwise all three adapter fields stay
 * null.
 */
package app.converter;

import adapter.DateAdapter;

public abstract class TypeConverters {
    public static final boolean sqlDateAvailable;
    public static DateAdapter dateAdapter;
    public static DateAdapter timeAdapter;
    public static DateAdapter timestampAdapter;

    static {
        boolean found;
        try {
            // Class.forName throws ClassNotFoundException when the runtime lacks the class, and
            // that is how the two cases are told apart.
            Class.forName("java.sql.Date");
            found = true;
        } catch (ClassNotFoundException unused) {
            found = false;
        }
        sqlDateAvailable = found;
        if (found) {
            dateAdapter = DateAdapters.dateAdapter;
            timeAdapter = DateAdapters.timeAdapter;
            timestampAdapter = DateAdapters.timestampAdapter;
        } else {
            dateAdapter = null;
            timeAdapter = null;
            timestampAdapter = null;
        }
    }
}
