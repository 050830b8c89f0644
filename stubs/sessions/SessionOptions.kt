// Stand-in for ML Kit's per-client session options (which executor the recogniser runs on).
package sessions

import java.util.concurrent.Executor

class SessionOptions private constructor(val executor: Executor?) {
    companion object {
        @JvmStatic
        fun of(executor: Executor?): SessionOptions = SessionOptions(executor)
    }
}
