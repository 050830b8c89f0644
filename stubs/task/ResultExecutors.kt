// Stand-in for the minified name of play-services-tasks' TaskExecutors.
package task

import com.google.android.gms.tasks.TaskExecutors
import java.util.concurrent.Executor

object ResultExecutors {
    @JvmField
    val MAIN: Executor = TaskExecutors.MAIN_THREAD
}
