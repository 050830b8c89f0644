// Stand-in for egloo's EGL "no object" constants.
package egl;

/**
 * Wraps the EGL14 no-display, no-surface and no-context handles.
 */
public final class EglConstants {
    public static final EglDisplayHolder NO_DISPLAY = new EglDisplayHolder(android.opengl.EGL14.EGL_NO_DISPLAY);
    public static final EglSurfaceHolder NO_SURFACE = new EglSurfaceHolder(android.opengl.EGL14.EGL_NO_SURFACE);
    public static final EglContextHolder NO_CONTEXT = new EglContextHolder(android.opengl.EGL14.EGL_NO_CONTEXT);

    private EglConstants() {
    }
}
