// Stand-in for androidx.work.WorkRequest (library internals).
package work;

public class WorkRequest {
    public java.util.UUID id;
    public workdb.WorkSpec workSpec;
    public java.util.Set<String> tags;
}
