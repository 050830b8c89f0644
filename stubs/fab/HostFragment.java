// Stand-in for the minified name of Material's FloatingActionButtonImpl (its show/hide animation
// state), referenced only by app/expandable/ExpandableAnimatorListener.
package fab;

import android.animation.Animator;
import android.view.View;

public class HostFragment {
    /** The button whose visibility the animation drives. */
    public interface VisibilityView {
        void setVisibilityInternal(int visibility, boolean fromUser);
    }

    public int animState;
    public Animator currentAnimator;
    public VisibilityView view;

    public HostFragment(VisibilityView view) {
        this.view = view;
    }

    public static VisibilityView of(View view) {
        return (visibility, fromUser) -> view.setVisibility(visibility);
    }
}
