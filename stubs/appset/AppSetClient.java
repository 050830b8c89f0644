// Stand-in for play-services-appset's AppSetIdClient (hosted service).
package appset;

public interface AppSetClient {
    task.PendingResult initializeAsync();
}
