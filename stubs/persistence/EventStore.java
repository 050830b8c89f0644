// Stand-in for datatransport's SQLiteEventStore (hosted service, role no job reaches).
package persistence;

public class EventStore {
    public Clock clock = new Clock();
    public Config config = new Config();

    public android.database.sqlite.SQLiteDatabase openDatabase() {
        throw new IllegalStateException("no event store here");
    }

    public void recordDroppedEvents(int count, metrics.DropReason reason, String transportName) {
    }

    /**
     * Returns a fixed count without running the mapper, which the real store applies before
     * closing the cursor.
     */
    public static Object useCursor(android.database.Cursor cursor, mapper.CursorMapper mapper) {
        cursor.close();
        return metrics.ClientMetrics.defaultCount;
    }

    public static class Clock {
        public long now() {
            return System.currentTimeMillis();
        }
    }

    public static class Config {
        public long maxEventAge;
    }
}
