// Stand-in for kotlin.Result's internal Failure holder, used by app/util/ResultUtils.
package result

class Failure(@JvmField val exception: Throwable) : java.io.Serializable
