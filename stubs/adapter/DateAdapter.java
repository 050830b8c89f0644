// Stand-in for Gson's DefaultDateTypeAdapter.DateType (library internals, nothing in the tree uses it).
package adapter;

public abstract class DateAdapter {
    public final Class<?> dateClass;

    protected DateAdapter(Class<?> dateClass) {
        this.dateClass = dateClass;
    }
}
