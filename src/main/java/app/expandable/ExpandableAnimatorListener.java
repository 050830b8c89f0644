/*
 * One animator listener serving three kinds of target, chosen by the constructor. Mode 0 shows or
 * hides a plain view, mode 1 drives an EditorActivityRef's show/hide state, and mode 2 records the
 * running animator on a HostFragment. In modes 0 and 2, shouldShow is the fixed direction of the
 * animation. In mode 1 it is a flag: onAnimationCancel sets it so the end callback that follows a
 * cancel skips its state change once.
 */
package app.expandable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import scroll.EditorActivityRef;

import fab.HostFragment;

public final class ExpandableAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final Object target;
    public boolean shouldShow;

    public ExpandableAnimatorListener(View targetView, boolean shouldShow) {
        super();
        this.mode = 0;
        this.shouldShow = shouldShow;
        this.target = targetView;
    }

    public ExpandableAnimatorListener(EditorActivityRef activity) {
        super();
        this.mode = 1;
        this.target = activity;
        this.shouldShow = false;
    }

    public ExpandableAnimatorListener(HostFragment fragment, boolean shouldShow) {
        super();
        this.mode = 2;
        this.target = fragment;
        this.shouldShow = shouldShow;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                // When hiding, the view becomes invisible (4) only after the animation ends, so it
                // stays on screen while animating out. Showing makes it visible at the start
                // instead.
                if (!this.shouldShow) {
                    ((View)this.target).setVisibility(4);
                }
                break;
            case 1:
                // A cancel sets this flag, and the end callback that follows it only clears the
                // flag, leaving the activity's state untouched.
                if (this.shouldShow) {
                    this.shouldShow = false;
                } else {
                    EditorActivityRef activity = (EditorActivityRef) this.target;
                    // An end value of exactly 0 resets both animationState and the activity's
                    // state to 0. Any other end value sets animationState to 2 and redraws the
                    // host view.
                    if (((Float) activity.showHideAnimator.getAnimatedValue()).floatValue() == 0.0F) {
                        activity.animationState = 0;
                        activity.setState(0);
                    } else {
                        activity.animationState = 2;
                        activity.hostView.invalidate();
                    }
                }
                break;
            default:
                HostFragment fragment = (HostFragment) this.target;
                // Undoes the in-flight markers set in onAnimationStart.
                fragment.animState = 0;
                fragment.currentAnimator = null;
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (this.mode) {
            case 0:
                if (this.shouldShow) {
                    ((View) this.target).setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                super.onAnimationStart(animation);
                break;
            case 2:
                HostFragment fragment = (HostFragment) this.target;
                boolean shouldShow = this.shouldShow;
                // Visibility 0 matches View.VISIBLE, so the fragment's view is shown before the
                // animation runs, with shouldShow passed along.
                fragment.view.setVisibilityInternal(0, shouldShow);
                fragment.animState = 2;
                // animState 2 and the stored animator mark an animation in progress until
                // onAnimationEnd clears them.
                fragment.currentAnimator = animation;
                break;
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (this.mode) {
            case 1:
                this.shouldShow = true;
                break;
            default:
                super.onAnimationCancel(animator);
                break;
        }
    }
}
