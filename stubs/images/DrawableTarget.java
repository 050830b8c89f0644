// Stand-in for an image target of an image library (role no job reaches).
package images;

public interface DrawableTarget {
    void setDrawable(android.graphics.drawable.Drawable drawable);
}
