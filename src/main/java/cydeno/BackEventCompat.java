/*
 * Copies the touch position, progress and swipe edge out of a platform BackEvent into final
 * fields, so the values can be read later and printed through toString.
 */
package cydeno;

import android.window.BackEvent;

public final class BackEventCompat {
    public final float touchX;
    public final float touchY;
    public final float progress;
    public final int swipeEdge;

    /**
     * Each getter is read once, so the fields keep the values from construction time.
     */
    public BackEventCompat(BackEvent backEvent) {
        this.touchX = backEvent.getTouchX();
        this.touchY = backEvent.getTouchY();
        this.progress = backEvent.getProgress();
        this.swipeEdge = backEvent.getSwipeEdge();
    }

    @Override
    public String toString() {
        return "BackEventCompat{" +
                "touchX=" + touchX +
                ", touchY=" + touchY +
                ", progress=" + progress +
                ", swipeEdge=" + swipeEdge +
                '}';
    }
}
