// Stands in for Kotlin stdlib collection helpers (kotlin.collections toList/first/random) under the
// obfuscated name the app uses.
package collections

object ListUtils {
    @JvmStatic
    fun <T> toList(list: Iterable<T>): List<T> = list.toList()

    @JvmStatic
    fun <T> first(list: List<T>): T = list.first()

    /** A random element, or null for an empty list. */
    @JvmStatic
    fun <T> randomItem(list: List<T>): T? = list.randomOrNull()
}
