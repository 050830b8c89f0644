// Stand-in for a play-services Task handed to a continuation (library role no job reaches).
package tasks;

public class PendingTask {
}
