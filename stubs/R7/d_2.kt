// Stand-in for kotlinx-coroutines' NULL symbol under an obfuscated name.
package R7

object d_2 {
    @JvmField
    val a: Any = S7.u_2("NULL", 0)
}
