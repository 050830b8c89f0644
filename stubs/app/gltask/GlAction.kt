// Stand-in for the set-up step of egloo's GlTexture (com.otaliastudios.opengl) under the name the unused
// app.gl.GlResource calls: sets the filters and wrap mode of the texture bound to GL_TEXTURE_EXTERNAL_OES.
package app.gltask

import android.opengl.GLES11Ext
import android.opengl.GLES20

class GlAction(val kind: Int, val target: Any?) : () -> Unit {
    override fun invoke() {
        val t = GLES11Ext.GL_TEXTURE_EXTERNAL_OES
        GLES20.glTexParameterf(t, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST.toFloat())
        GLES20.glTexParameterf(t, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR.toFloat())
        GLES20.glTexParameteri(t, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(t, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
    }
}
