/*
 * Wraps one int whose meaning depends on a type code fixed by each constructor. The int can be a
 * GL texture or shader id created at construction, a minimum Android log level for the four log
 * helpers, a size bound used by accepts, or a value handed to listeners in k_4. Constructors that
 * create GL objects must run on a thread with a current GL context. getInstance supplies one
 * shared instance, and toLogTag builds prefixed, length-capped tags.
 */
package app.gl

import android.content.Context
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.util.Log
import app.common.Component
import com.otaliastudios.opengl.core.Egloo.checkGlError
import app.gltask.GlAction
import app.listener.ValueListener
import com.otaliastudios.cameraview.size.Size
import com.otaliastudios.cameraview.size.SizeSelectors
import com.google.android.gms.internal.ads.n8_2
import com.google.android.gms.internal.ads.ql
import com.google.android.gms.internal.ads.uE
import com.google.android.gms.internal.ads.vE
import com.google.android.gms.internal.ads.yi

/**
 * Multi-purpose holder: [type] selects what each member does and [handle] carries its int value
 * (GL texture or shader id, log level, size bound or event value).
 */
class GlResource(val type: Int) : Component, yi, ql, SizeSelectors.Filter {
    public var handle: Int = 0

    /**
     * The primary constructor receives handle, so the first argument is stored in handle and the
     * second becomes type.
     */
    constructor(type: Int, handle: Int) : this(handle) {
        this.handle = type
    }

    /**
     * Type 2 adopts the given texture id, or generates and sets up a new one when the argument is
     * null.
     */
    constructor(texture: Int?) : this(2) {
        createTexture(texture)
    }

    constructor(context: uE, handle: Int) : this(11) {
        this.handle = handle
    }

    constructor(context: uE, handle: Int, longValue: Long) : this(10) {
        this.handle = handle
    }

    constructor(context: uE, handle: Int, first: n8_2, second: n8_2) : this(12) {
        this.handle = handle
    }

    constructor(shaderType: Int, source: String) : this(1) {
        handle = createShader(shaderType, source)
    }

    constructor(other: GlResource) : this(8) {
        this.handle = other.handle
    }

    /**
     * The type picks the bound: 15 and 16 limit width from above and below, 17 and 18 limit
     * height, 19 caps area, and any other type requires area of at least handle. For example, type
     * 15 with handle 1920 accepts width 1280 and rejects 2560.
     */
    override fun accepts(dimensions: Size): Boolean {
        return when (type) {
            15 -> dimensions.width <= handle
            16 -> dimensions.width >= handle
            17 -> dimensions.height <= handle
            18 -> dimensions.height >= handle
            19 -> dimensions.height * dimensions.width <= handle
            else -> dimensions.height * dimensions.width >= handle
        }
    }

    /**
     * Folds the double's 64 bits into 32 the way Double.hashCode does and mixes them in with the
     * 31 multiplier; for example, handle 0 and 1.0 give 1072693248.
     */
    fun mixHash(that: Double) {
        val temp = java.lang.Double.doubleToLongBits(that)
        this.handle = 31 * handle + (temp xor (temp ushr 32)).toInt()
    }

    /**
     * handle acts as a minimum level on Android's Log scale (DEBUG 3, INFO 4, WARN 5, ERROR 6), so
     * a message is logged when its level is at least handle, and only the first throwable is
     * attached.
     */
    fun debug(tag: String, message: String, vararg throwables: Throwable) {
        if (this.handle <= 3) {
            if (throwables.size >= 1) {
                Log.d(tag, message, throwables[0])
                return
            }
            Log.d(tag, message)
        }
    }

    fun info(tag: String, message: String, vararg throwables: Throwable) {
        if (this.handle <= 4) {
            if (throwables.size >= 1) {
                Log.i(tag, message, throwables[0])
                return
            }
            Log.i(tag, message)
        }
    }

    fun warn(tag: String, message: String, vararg throwables: Throwable) {
        if (this.handle <= 5) {
            if (throwables.size >= 1) {
                Log.w(tag, message, throwables[0])
                return
            }
            Log.w(tag, message)
        }
    }

    fun error(tag: String, message: String, vararg throwables: Throwable) {
        if (this.handle <= 6) {
            if (throwables.size >= 1) {
                Log.e(tag, message, throwables[0])
                return
            }
            Log.e(tag, message)
        }
    }

    override fun d(context: Context, name: String, flag: Boolean): Int {
        return 0
    }

    override fun e(context: Context, name: String): Int {
        return handle
    }

    /**
     * Type 6 hands handle to a ValueListener. Types 10 and 11, and every other type, cast obj to
     * vE and call one of three methods with handle, so a listener of the wrong class throws
     * ClassCastException.
     */
    override fun k_4(obj: Any?) {
        when (type) {
            6 -> {
                val listener = obj as ValueListener
                listener.onValue(this.handle)
            }
            10 -> {
                val listener = obj as vE
                listener.k0(this.handle)
            }
            11 -> {
                val listener = obj as vE
                listener.y(this.handle)
            }
            else -> {
                val listener = obj as vE
                listener.n(this.handle)
            }
        }
    }

    /**
     * Only type 13 hashes by handle; every other type keeps identity hashing.
     */
    override fun hashCode(): Int {
        return when (type) {
            13 -> {
                return this.handle
            }
            else -> super.hashCode()
        }
    }

    private fun createShader(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        checkGlError("glCreateShader type=$type")
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        val compiled = IntArray(1)
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0)
        // On a failed compile the shader is deleted before the throw, and the message includes
        // both the info log and the full source.
        if (compiled[0] == 0) {
            val logMsg = "Could not compile shader ${type}: '${GLES20.glGetShaderInfoLog(shader)}'"
            GLES20.glDeleteShader(shader)
            val msg = "$logMsg source: $source"
            throw RuntimeException(msg)
        }
        return shader
    }


    private fun createTexture(i: Int?) {
        var handle = i ?: 0
        if (i == null) {
            val buf = IntArray(1)
            buf[0] = handle
            GLES20.glGenTextures(1, buf, 0)
            handle = buf[0]
            checkGlError("glGenTextures")
        }
        this.handle = handle
        // this.handle already holds the new id when GlAction receives this. The action runs while
        // the texture is bound on unit 0, and the texture is unbound afterwards.
        if (i == null) {
            // a newly generated texture is set up while bound to an external OES target
            val action = GlAction(1, this)
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, handle)
            checkGlError("bind")
            action.invoke()
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0)
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
            checkGlError("unbind")
        }
    }


    companion object {
        @JvmField
        var sInstance: GlResource? = null

        /**
         * Creates the shared instance lazily with handle 3, so all four log helpers write; because
         * the method is synchronized, concurrent first calls create only one instance.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): GlResource {
            if (sInstance == null) {
                sInstance = GlResource(3, 0)
            }
            return sInstance!!
        }

        @JvmStatic
        fun toLogTag(str: String): String {
            // Names shorter than 20 characters are kept whole and longer ones are cut to their
            // first 20, so a 25-character name gives a 23-character tag.
            val canUseFullTag = str.length < 20
            if (canUseFullTag) {
                return "WM-$str"
            }
            val substring = str.substring(0, 20)
            return "WM-$substring"
        }
    }
}
