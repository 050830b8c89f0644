// Stand-in for a gesture library's pan callback (library role no job reaches).
package gestures;

public interface PanListener {
    void onPan(float dx, float dy);
}
