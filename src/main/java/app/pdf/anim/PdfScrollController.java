/*
 * Starts, stops and tracks PDFView scroll animations, and also serves other duties that reuse the
 * same three Object fields: a one-time request sent through a Parcel, a per-slot change detector
 * over a long array, and registration of a receiver for screen-on, screen-off and user-present
 * broadcasts. Each method casts pdfView, animator and scroller to the type it needs, so an
 * instance must be filled for one use only. The animation methods need a PDFView, a ValueAnimator
 * and an OverScroller, while Y, release, register and the detector need other types. isAnimating
 * and isFinished likewise change meaning with the use.
 */
package app.pdf.anim;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Parcel;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.gms.internal.ads.G5_2;
import com.google.android.gms.internal.ads.G7_2;
import com.google.android.gms.internal.ads.bt;
import com.google.android.gms.internal.ads.dt;
import com.google.android.gms.internal.ads.et;
import com.google.android.gms.internal.ads.ht;

import java.util.WeakHashMap;

import o2.r_2;

public final class PdfScrollController implements J2.b_2, J2.c_2 {

    /**
     * register sets this as a once-only guard, computeChangedPositions reads it as "new data
     * pending" and clears it, and stopAnimation also clears it.
     */
    public boolean isAnimating;
    /**
     * The animation listeners clear this flag, Y sets it, computeChangedPositions sets it after a
     * pass, and register loads it from a config value that unregister later reads.
     */
    public boolean isFinished;
    public Object pdfView;
    public Object animator;
    public Object scroller;

    @Override
    public void Y() {
        // This path locks on the scroller object, which must be non-null here. release takes the
        // same lock inside this block, which works because Java monitors are reentrant.
        synchronized (this.scroller) {
            if (!this.isFinished) {
                // The flag is set before the try, so a later Y call does nothing even if this
                // attempt throws.
                this.isFinished = true;
                try {
                    V2.a_2 service = (ht) ((et) this.pdfView).t();
                    // The request is built from a fixed code and a value read from the animator
                    // object, written into a parcel that the service supplies, and sent with code
                    // 2.
                    dt request = new dt(1, ((bt) this.animator).d());
                    Parcel parcel = service.G2();
                    G5_2.c(parcel, request);
                    service.N3(parcel, 2);
                } catch (Exception ignored) {
                    // a failed call is dropped; the connection is released either way
                } finally {
                    release();
                }
            }
        }
    }

    /**
     * Both callbacks W and X ignore their arguments and change no state.
     */
    @Override
    public void W(G2.b_2 result) {
    }

    @Override
    public void X(int i) {
    }

    /**
     * Compares each slot of the long array against the stored previous flags and writes one change
     * code per slot into the int array, which is returned as the same array object. The method
     * works only while isAnimating is true and isFinished is false, and otherwise returns null.
     * After a pass both flags flip, so further calls return null until the flags are reset. The
     * boolean and int arrays need at least as many slots as the long array. Example: a value of 5
     * with a previous false gives code 1 and stores true.
     */
    public int[] computeChangedPositions() {
        synchronized (this) {
            if (this.isAnimating && !this.isFinished) {
                int length = ((long[]) this.pdfView).length;
                for (int i = 0; i < length; i++) {
                    // A slot counts as active only when its value is strictly positive, so zero
                    // and negative values count as inactive.
                    boolean active = ((long[]) this.pdfView)[i] > 0;
                    boolean[] previous = (boolean[]) this.animator;
                    if (active != previous[i]) {
                        // 1 = became active, 2 = became inactive, 0 = unchanged
                        ((int[]) this.scroller)[i] = active ? 1 : 2;
                    } else {
                        ((int[]) this.scroller)[i] = 0;
                    }
                    // The stored flag is updated after the comparison, so the next pass compares
                    // against this pass's result.
                    previous[i] = active;
                }
                this.isFinished = true;
                this.isAnimating = false;
                return (int[]) this.scroller;
            }
            return null;
        }
    }

    public void hideScrollHandle() {
        ((PDFView) this.pdfView).getScrollHandle();
    }

    /**
     * Cancels any running animation first, then animates x from from to to over 400 ms, slowing
     * down toward the end.
     */
    public void startXAnimation(float from, float to) {
        // Without this step, an older animator would keep sending offsets through its own listener
        // while the new one runs.
        stopAnimation();
        this.animator = ValueAnimator.ofFloat(from, to);
        // The same listener is added for frame updates and for end and cancel events, and code 0
        // selects the x axis.
        PdfAnimatorListener pdfAnimatorListener = new PdfAnimatorListener(this, 0);
        ((ValueAnimator) this.animator).setInterpolator(new DecelerateInterpolator());
        ((ValueAnimator) this.animator).addUpdateListener(pdfAnimatorListener);
        ((ValueAnimator) this.animator).addListener(pdfAnimatorListener);
        ((ValueAnimator) this.animator).setDuration(400L);
        ((ValueAnimator) this.animator).start();
    }

    /**
     * This is the same as startXAnimation except that the listener uses code 1, so y moves and x
     * stays.
     */
    public void startYAnimation(float from, float to) {
        stopAnimation();
        this.animator = ValueAnimator.ofFloat(from, to);
        PdfAnimatorListener pdfAnimatorListener = new PdfAnimatorListener(this, 1);
        ((ValueAnimator) this.animator).setInterpolator(new DecelerateInterpolator());
        ((ValueAnimator) this.animator).addUpdateListener(pdfAnimatorListener);
        ((ValueAnimator) this.animator).addListener(pdfAnimatorListener);
        ((ValueAnimator) this.animator).setDuration(400L);
        ((ValueAnimator) this.animator).start();
    }

    /**
     * focusX and focusY are fixed for every frame of the animation, and only the animated value
     * changes between frames.
     */
    public void startPositionAnimation(float focusX, float focusY, float from, float to) {
        stopAnimation();
        this.animator = ValueAnimator.ofFloat(from, to);
        ((ValueAnimator) this.animator).setInterpolator(new DecelerateInterpolator());
        PdfScrollAnimator pdfScrollAnimator = new PdfScrollAnimator(this, focusX, focusY);
        ((ValueAnimator) this.animator).addUpdateListener(pdfScrollAnimator);
        ((ValueAnimator) this.animator).addListener(pdfScrollAnimator);
        ((ValueAnimator) this.animator).setDuration(400L);
        ((ValueAnimator) this.animator).start();
    }

    public void stopAnimation() {
        ValueAnimator valueAnimator = (ValueAnimator) this.animator;
        if (valueAnimator != null) {
            // cancel notifies the attached listener, so its cleanup runs for the interrupted
            // animation before the field is cleared.
            valueAnimator.cancel();
            this.animator = null;
        }
        // forceFinished stops the scroller even when no animator was running, so this line needs
        // scroller to be an OverScroller.
        this.isAnimating = false;
        ((OverScroller) this.scroller).forceFinished(true);
    }

    /**
     * Registers the receiver at most once, because a later call returns early while isAnimating is
     * true. The application context is preferred, and the given context is used when that is null.
     */
    public synchronized void register(Context context) {
        if (this.isAnimating) {
            return;
        }
        this.scroller = context.getApplicationContext();
        if (((Context) this.scroller) == null) {
            this.scroller = context;
        }
        G7_2.a((Context) this.scroller);
        r_2.Holder config = r_2.d;
        // isFinished is taken from a config flag here, and unregister later uses it to choose
        // between removing from the map and calling unregisterReceiver.
        this.isFinished = ((Boolean) config.c.a(G7_2.V3)).booleanValue();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.SCREEN_ON");
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        intentFilter.addAction("android.intent.action.USER_PRESENT");
        // On API 33 or newer, and only when the config flag is on, the three-argument overload
        // passes a flags value. All other cases use the two-argument form, which has no flags
        // parameter.
        if (((Boolean) config.c.a(G7_2.Ya)).booleanValue() && Build.VERSION.SDK_INT >= 33) {
            ((Context) this.scroller).registerReceiver((X0.c_2) this.pdfView, intentFilter, 4);
        } else {
            ((Context) this.scroller).registerReceiver((X0.c_2) this.pdfView, intentFilter);
        }
        // The guard is set last, so if an earlier step throws it stays open and a later call can
        // try again.
        this.isAnimating = true;
    }

    /**
     * Calls f on the client only when g or c returns true, then flushes pending binder commands.
     * It locks on scroller, the same monitor Y holds when it calls this.
     */
    public void release() {
        synchronized (this.scroller) {
            J2.e_2 client = (et) this.pdfView;
            if (client.g() || client.c()) {
                client.f();
            }
            // Binder.flushPendingCommands pushes any binder commands queued on this thread to the
            // kernel immediately.
            Binder.flushPendingCommands();
        }
    }

    /**
     * Synchronized on this, like register, so the two cannot interleave. When isFinished is set,
     * the receiver is only removed from the map and unregisterReceiver is not called.
     */
    public synchronized void unregister(Context context, X0.c_2 receiver) {
        if (this.isFinished) {
            ((WeakHashMap) this.animator).remove(receiver);
        } else {
            context.unregisterReceiver(receiver);
        }
    }
}
