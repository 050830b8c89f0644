// Stand-in for kotlin-stdlib's ResultKt.throwOnFailure under an obfuscated name.
package a3

object b0_2 {
    @JvmStatic
    fun b(result: Any?) {
        if (result is Result<*>) result.getOrThrow()
    }
}
