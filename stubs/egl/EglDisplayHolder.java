// Stand-in for egloo's EglDisplay wrapper (library internals).
package egl;

public class EglDisplayHolder {
    public final android.opengl.EGLDisplay handle;

    public EglDisplayHolder(android.opengl.EGLDisplay handle) {
        this.handle = handle;
    }
}
