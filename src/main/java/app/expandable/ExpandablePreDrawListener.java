package app.expandable;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

import widget.ExpandableChild;

public final class ExpandablePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ExpandableBehavior behavior;

    public final View view;

    public final int state;

    public final ExpandableChild child;

    public ExpandablePreDrawListener(ExpandableBehavior behavior, View view, int state, ExpandableChild child) {
        this.behavior = behavior;
        this.view = view;
        this.state = state;
        this.child = child;
    }

    @Override
    public final boolean onPreDraw() {
        // Removes itself first so the check runs on one pre-draw pass only; returning false
        // cancels this frame's draw.
        this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        // Acts only if behavior.a still equals the state captured when this listener was created.
        if (this.behavior.a == this.state) {
            FloatingActionButton expandableWidget = (FloatingActionButton)this.child;
            this.behavior.s(expandableWidget, this.view, expandableWidget.K.b, false);
        } 
        return false;
    }
}
