// Stand-in for androidx.work.Data (library internals).
package work;

public class Data {
    public static final Data EMPTY = new Data();
    public final java.util.Map<String, Object> values = new java.util.HashMap<>();

    public Data() {
    }

    public Data(Data other) {
        // Null gives empty; library throws.
        if (other != null) {
            values.putAll(other.values);
        }
    }
}
