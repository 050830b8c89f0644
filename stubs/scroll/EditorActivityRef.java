// Stand-in for the minified name of RecyclerView's FastScroller (its show/hide animator state),
// referenced only by app/expandable/ExpandableAnimatorListener.
package scroll;

import android.animation.ValueAnimator;
import android.view.View;

public class EditorActivityRef {
    public final ValueAnimator showHideAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
    public int animationState;
    public int state;
    public View hostView;

    public EditorActivityRef(View hostView) {
        this.hostView = hostView;
    }

    public void setState(int state) {
        this.state = state;
        if (hostView != null) {
            hostView.invalidate();
        }
    }
}
