/* Stand-in for a Firebase Remote Config internal (the rollouts-state publisher, not rebuilt here):
 * b = its state factory (g8.a_2), c = the executor the subscribers are told on. */
package s2

import java.util.concurrent.Executor

class f_2(@JvmField val b: Any?, @JvmField val c: Executor)
