// Stand-in for Gson's SqlTypesSupport date adapters (library internals, nothing in the tree uses it).
package app.converter;

public final class DateAdapters {
    public static final adapter.DateAdapter dateAdapter = new adapter.DateAdapter(java.sql.Date.class) {
    };
    public static final adapter.DateAdapter timeAdapter = new adapter.DateAdapter(java.sql.Time.class) {
    };
    public static final adapter.DateAdapter timestampAdapter = new adapter.DateAdapter(java.sql.Timestamp.class) {
    };

    private DateAdapters() {
    }
}
