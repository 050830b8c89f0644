// Stand-in for play-services-tasks' Task (hosted service, role no job reaches).
package tasks;

public class Task {
}
