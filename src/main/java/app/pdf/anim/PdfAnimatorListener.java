/*
 * Drives one axis of an animated scroll in a PDFView from a ValueAnimator. Axis 0 moves the x
 * offset and keeps the current y, and any other axis moves y and keeps x. Each frame passes the
 * animated value to the view's n and then calls l. When the animation ends or is cancelled, both
 * axes run the same cleanup: the view's m, clearing the controller's isFinished flag, and
 * hideScrollHandle. PdfScrollController creates one instance per animation and registers it both
 * as the update listener and as the lifecycle listener.
 */
package app.pdf.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.github.barteksc.pdfviewer.PDFView;

public final class PdfAnimatorListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {

    /**
     * startXAnimation passes 0 and startYAnimation passes 1. Any value other than 0 is treated as
     * vertical.
     */
    public final int axis;
    public final PdfScrollController controller;

    public PdfAnimatorListener(PdfScrollController pdfScrollController, int i) {
        super();
        this.axis = i;
        this.controller = pdfScrollController;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Cancel and end run the same steps, so a cancelled scroll leaves the controller in the
        // same state as one that finished.
        switch (this.axis) {
            case 0: {
                PdfScrollController pdfScrollController = this.controller;
                PDFView pdfView = (PDFView) pdfScrollController.pdfView;
                pdfView.m();
                pdfScrollController.isFinished = false;
                pdfScrollController.hideScrollHandle();
                return;
            }
            default: {
                PdfScrollController pdfScrollController = this.controller;
                PDFView pdfView = (PDFView) pdfScrollController.pdfView;
                pdfView.m();
                pdfScrollController.isFinished = false;
                pdfScrollController.hideScrollHandle();
                return;
            }
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.axis) {
            case 0: {
                PdfScrollController pdfScrollController = this.controller;
                PDFView pdfView = (PDFView) pdfScrollController.pdfView;
                pdfView.m();
                pdfScrollController.isFinished = false;
                pdfScrollController.hideScrollHandle();
                return;
            }
            default: {
                PdfScrollController pdfScrollController = this.controller;
                PDFView pdfView = (PDFView) pdfScrollController.pdfView;
                pdfView.m();
                pdfScrollController.isFinished = false;
                pdfScrollController.hideScrollHandle();
                return;
            }
        }
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.axis) {
            case 0: {
                // The unboxing cast relies on the animator having been created with
                // ValueAnimator.ofFloat, as PdfScrollController creates it.
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                PdfScrollController pdfScrollController = this.controller;
                PDFView pdfView = (PDFView) pdfScrollController.pdfView;
                // Only x takes the animated value here. y is read back from the view on every
                // frame rather than stored, so it keeps whatever value the view currently holds.
                pdfView.n(floatValue, pdfView.getCurrentYOffset());
                ((PDFView) pdfScrollController.pdfView).l();
                return;
            }
            default: {
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                PdfScrollController pdfScrollController = this.controller;
                PDFView pdfView = (PDFView) pdfScrollController.pdfView;
                pdfView.n(pdfView.getCurrentXOffset(), floatValue);
                ((PDFView) pdfScrollController.pdfView).l();
                return;
            }
        }
    }
}
