// Stand-in for egloo's EglSurface wrapper (library internals).
package egl;

public class EglSurfaceHolder {
    public final android.opengl.EGLSurface handle;

    public EglSurfaceHolder(android.opengl.EGLSurface handle) {
        this.handle = handle;
    }
}
