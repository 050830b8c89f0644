// Stand-in for Glide's GifDrawable (library internals, role no job reaches).
package frames;

public abstract class FrameDrawable extends android.graphics.drawable.Drawable {
}
