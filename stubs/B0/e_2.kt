// Stand-in for androidx.sqlite FrameworkSQLiteOpenHelper under its obfuscated name; holds the configuration values.
package B0

import android.content.Context

class e_2(val context: Context?, val name: String?, val callback: f0.e_2?, val noBackup: Boolean) : A0.d_2
