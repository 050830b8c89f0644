// Stand-in for kotlin stdlib's platform-implementation lookup of the Android API level.
package platform

object ApiLevel {
    /** The Android API level, or null off Android. */
    @JvmStatic
    val sdkInt: Int?
        get() = try {
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").getInt(null)
        } catch (e: Throwable) {
            null
        }
}
