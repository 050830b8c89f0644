/*
 * A Runnable for the page editor with two jobs picked by kind. Kind 0 shows loading and starts an
 * async "load_template" task, passing it the ratio frame's current size. Any other kind finishes
 * the activity unless it is already finishing, and then clears the activity's layout callback.
 */
package app.scan.callback;

import android.graphics.Point;

import com.rendanex.pdfscanner.databinding.ActivityPageEditorBinding;
import com.rendanex.pdfscanner.ui.scan.PageEditorActivity;

public final class TemplateLoader implements Runnable {
    public final int kind;
    public final PageEditorActivity activity;

    public TemplateLoader(PageEditorActivity activity,int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        PageEditorActivity activity = this.activity;
        switch (kind) {
            case 0:
                int i = PageEditorActivity.initialPosition;
                activity.showDefaultLoading();
                // The frame size is read when run executes; before layout, both values are 0 and
                // the task would receive a 0×0 point.
                Point point = new Point(((ActivityPageEditorBinding) activity.getBinding()).ratioFrame.getWidth(),
                        ((ActivityPageEditorBinding) activity.getBinding()).ratioFrame.getHeight());
                activity.loadAdAsync("load_template", new LoadTemplateTask(activity, point));
                break;
            default:
                if (!activity.isFinishing()) {
                    activity.finish();
                }
                // Cleared even when finish was skipped, so both paths leave no layout callback
                // set.
                activity.setLayoutCallback(null);
                break;
        }
    }
}
