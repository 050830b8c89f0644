// Stand-in for a play-services TaskCompletionSource for the app-set client (hosted service).
package task;

public class ResultSource {
    public final PendingResult result = new PendingResult();
}
