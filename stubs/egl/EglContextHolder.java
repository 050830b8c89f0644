// Stand-in for egloo's EglContext wrapper (library internals).
package egl;

public class EglContextHolder {
    public final android.opengl.EGLContext handle;

    public EglContextHolder(android.opengl.EGLContext handle) {
        this.handle = handle;
    }
}
