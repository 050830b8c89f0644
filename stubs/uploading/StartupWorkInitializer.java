// Stand-in for a datatransport type (hosted service).
package uploading;

public class StartupWorkInitializer {
}
