// Stand-in for Glide's MediaStore model loader under its obfuscated name; keeps the context and the media kind.
package o1

import android.content.Context

class n_2(val context: Context, val type: Int) : r_2
