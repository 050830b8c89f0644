// Stand-in for zip4j's ExtractAllFilesTask.ExtractAllFilesTaskParameters (library internals, role no job reaches).
package zipextract;

public class ExtractRequest {
    public zipconfig.ReadSettings settings;
    public Object destination;
}
