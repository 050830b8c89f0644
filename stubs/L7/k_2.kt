/* Stands in for the obfuscated Kotlin text helpers (kotlin.text StringsKt) under the name the code uses:
 * b(text, suffix) = text.endsWith(suffix). */
package L7

object k_2 {
    @JvmStatic
    fun b(text: String, suffix: String): Boolean = text.endsWith(suffix)
}
