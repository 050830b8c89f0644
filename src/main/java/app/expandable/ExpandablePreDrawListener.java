/*
 * A one-shot pre-draw listener. On the next frame after it is registered, it hands a view and its
 * expandable widget to an ExpandableBehavior's dependent-view callback, but only when the view
 * sits directly in a CoordinatorLayout.
 */
package app.expandable;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

import com.google.android.material.expandable.ExpandableWidget;

public final class ExpandablePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ExpandableBehavior behavior;

    public final View view;

    public final int state;

    public final ExpandableWidget child;

    public ExpandablePreDrawListener(ExpandableBehavior behavior, View view, int state, ExpandableWidget child) {
        this.behavior = behavior;
        this.view = view;
        this.state = state;
        this.child = child;
    }

    @Override
    public final boolean onPreDraw() {
        // Removing itself first makes the callback run for one pre-draw only, not on every frame.
        this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        // The behavior's state and state-change hook are internal to the library; its public
        // dependent-view callback applies the widget's expanded state instead.
        if (this.view.getParent() instanceof CoordinatorLayout) {
            // The widget is cast to FloatingActionButton, so a child of any other type throws
            // ClassCastException.
            FloatingActionButton expandableWidget = (FloatingActionButton)this.child;
            this.behavior.onDependentViewChanged((CoordinatorLayout) this.view.getParent(), this.view, expandableWidget);
        } 
        // Returning false cancels the current draw pass, so the frame is redrawn after the
        // behavior's update.
        return false;
    }
}
