// Stand-in for kotlinx-coroutines' Symbol under an obfuscated name.
package S7

class u_2(val symbol: String, val kind: Int) {
    override fun toString(): String = "<$symbol>"
}
