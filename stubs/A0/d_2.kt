// Stand-in for androidx.sqlite SupportSQLiteOpenHelper under its obfuscated name.
package A0

interface d_2
