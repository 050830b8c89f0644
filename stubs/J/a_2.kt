// Stand-in for android.os.ext.SdkExtensions.getExtensionVersion under its obfuscated name: no SDK extensions here.
package J

object a_2 {
    @JvmStatic
    fun b(sdk: Int): Int = 0
}
