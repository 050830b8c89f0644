package transform

import android.view.View
import android.view.ViewTreeObserver

/** Runs [action] once, before [view] is next drawn, then removes itself. */
class PreDrawListener(val view: View, val action: Runnable) : ViewTreeObserver.OnPreDrawListener {
    constructor(view: View, action: () -> Unit) : this(view, Runnable { action() })

    override fun onPreDraw(): Boolean {
        view.viewTreeObserver.removeOnPreDrawListener(this)
        action.run()
        return true
    }
}
