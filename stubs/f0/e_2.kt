// Stand-in for androidx.sqlite SupportSQLiteOpenHelper.Callback under its obfuscated name.
package f0

open class e_2
