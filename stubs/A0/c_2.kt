// Stand-in for androidx.sqlite SupportSQLiteOpenHelper.Factory under its obfuscated name.
package A0

interface c_2 {
    fun e(configuration: b_2): d_2
}
