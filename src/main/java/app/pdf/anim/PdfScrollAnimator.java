/*
 * Animates one float value around a fixed focus point in a PDFView. Each frame passes the
 * animator's value and the focus point given at construction to the view's s. When the animation
 * ends, the view gets one more call, o, that cancel does not make. Both paths then hide the scroll
 * handle through the controller, and repeat and start events are ignored.
 */
package app.pdf.anim;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.PointF;

import com.github.barteksc.pdfviewer.PDFView;

public final class PdfScrollAnimator implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {
    public final PdfScrollController controller;
    /**
     * The focus coordinates are final, so they stay fixed for the whole animation, and a different
     * point needs a new instance.
     */
    public final float startX;
    public final float startY;

    public PdfScrollAnimator(PdfScrollController pdfScrollController, float startX, float startY) {
        this.controller = pdfScrollController;
        this.startX = startX;
        this.startY = startY;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        PdfScrollController pdfScrollController = this.controller;
        ((PDFView) pdfScrollController.pdfView).m();
        pdfScrollController.hideScrollHandle();
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // End differs from cancel only by the o call, so that step runs only when the animation
        // runs to completion.
        PdfScrollController pdfScrollController = this.controller;
        ((PDFView) pdfScrollController.pdfView).m();
        ((PDFView) pdfScrollController.pdfView).o();
        pdfScrollController.hideScrollHandle();
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        PdfScrollController pdfScrollController = this.controller;
        ((PDFView) pdfScrollController.pdfView).s(floatValue, new PointF(this.startX, this.startY));
    }
}
