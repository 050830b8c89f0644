/* Stands in for the obfuscated Kotlin collection helpers (kotlin.collections CollectionsKt) under the name the
 * code uses: i(list) = first(), o(iterable) = toList(). */
package s7

object d_2 {
    @JvmStatic
    fun i(list: List<*>): Any? = list.first()

    @JvmStatic
    fun <T> o(items: Iterable<T>): List<T> = items.toList()
}
