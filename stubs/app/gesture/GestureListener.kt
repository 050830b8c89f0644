// Stand-in for a library gesture listener (an android GestureDetector listener) merged into
// UiCallbackHandler's gesture-detector constructor; no app job reaches it.
package app.gesture

import android.view.GestureDetector

interface GestureListener : GestureDetector.OnGestureListener
