package app.compat

import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import androidx.core.content.IntentCompat

/** Typed intent extras on every API level (IntentCompat). */
object IntentExtras {
    @JvmStatic
    fun <T : Parcelable> getParcelableArrayListExtra(intent: Intent, name: String, type: Class<T>): ArrayList<T>? =
        IntentCompat.getParcelableArrayListExtra(intent, name, type)

    /** The single shared stream of an ACTION_SEND intent, when it is a Uri. */
    @JvmStatic
    fun getStreamExtra(intent: Intent): Any? =
        IntentCompat.getParcelableExtra(intent, Intent.EXTRA_STREAM, Uri::class.java)
}
