/*
 * Completes each fade started by fadeViews. A fade-in makes the view visible and shows the system
 * bars as it starts; a fade-out hides the bars and sets the view GONE when it ends. That GONE
 * state is what the next fadeViews call checks in order to fade back in.
 */
package app.viewer

import android.animation.Animator
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager

class SystemUiAnimListener(val show:Boolean,val activity: BaseFileViewerActivity<*>,val view:View) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        // The view must be visible before its alpha rises, or the fade-in would not be seen.
        if(show){
            // From Android 11 the insets controller is used; older versions set the layout flags
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity.window.setDecorFitsSystemWindows(false)
                activity.window.insetsController?.show(WindowInsets.Type.systemBars())
            } else {
                activity.window.decorView.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            )
            }
            view.visibility = View.VISIBLE
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        if(!show){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val insetsController = activity.window.insetsController
                if (insetsController != null) {
                    // Hidden bars come back briefly on a swipe from the screen edge.
                    insetsController.systemBarsBehavior =
                        WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    insetsController.hide(WindowInsets.Type.systemBars())
                }
            } else {
                activity.window.decorView.systemUiVisibility = (
                        View.SYSTEM_UI_FLAG_IMMERSIVE
                                // Set the content to appear under the system bars so that the
                                // content doesn't resize when the system bars hide and show.
                                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                // Hide the nav bar and status bar
                                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                or View.SYSTEM_UI_FLAG_FULLSCREEN
                        )
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)

            }
            // Set only after the fade, so the view stays visible while it fades out.
            view.visibility = View.GONE
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
