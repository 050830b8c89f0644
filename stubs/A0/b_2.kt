// Stand-in for androidx.sqlite SupportSQLiteOpenHelper.Configuration under its obfuscated name (library role no job reaches).
package A0

import android.content.Context

class b_2(@JvmField val c: Context?, @JvmField val i: String?, @JvmField val n: f0.e_2?, @JvmField val b: Boolean, @JvmField val flags: Int)
