// Stand-in for androidx's AccessibilityViewCommand as merged into UiCallbackHandler (the ViewPager2
// "page forward" action); no app job reaches it.
package app.accessibility

import android.view.View

interface ViewCommand {
    fun advancePage(v: View): Boolean
}
