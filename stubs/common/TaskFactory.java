// Stand-in for play-services-tasks' Tasks.forResult under an obfuscated name; hands on to it.
package common;

public final class TaskFactory {
    private TaskFactory() {
    }

    public static com.google.android.gms.tasks.Task<Object> completed(Object result) {
        return com.google.android.gms.tasks.Tasks.forResult(result);
    }
}
