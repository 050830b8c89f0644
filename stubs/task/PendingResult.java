// Stand-in for a play-services Task returned by the app-set client (hosted service).
package task;

public class PendingResult {
}
