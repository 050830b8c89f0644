/*
 * A Runnable that redraws the replace-part screen's guide view. It uses a scale fixed at
 * construction, together with the view's width and height at the moment it runs.
 */
package app.scan.callback;

import com.rendanex.pdfscanner.databinding.ActivityReplacePartBinding;
import com.rendanex.pdfscanner.ui.scan.ReplacePartActivity;
import com.rendanex.pdfscanner.ui.view.GuideView;

public final class GuideInitializer implements Runnable {
    public final ReplacePartActivity activity;
    public final float scale;

    public GuideInitializer(ReplacePartActivity activity, float scale) {
        this.activity = activity;
        this.scale = scale;
    }

    @Override
    public final void run() {
        // Reads a static field of the activity and never uses the value.
        int i = ReplacePartActivity.unusedFlag;
        ActivityReplacePartBinding binding = (ActivityReplacePartBinding) activity.getBinding();
        ((GuideView) binding.guideView).updateGuide(scale, ((GuideView) binding.guideView).getWidth(), ((GuideView) binding.guideView).getHeight());
        // Requests a redraw so that the updated guide is drawn on the next frame.
        binding.guideView.invalidate();
    }
}
