/*
 * Click handler for the page editor, with its action picked by kind. Kind 0 installs a
 * TemplateLoader of kind 1 as the layout callback and then clicks textView1. Any other kind
 * finishes the activity at once.
 */
package app.scan.callback;

import android.view.View;

import com.rendanex.base.CallbackListener;
import com.rendanex.pdfscanner.databinding.ActivityPageEditorBinding;
import com.rendanex.pdfscanner.ui.scan.PageEditorActivity;

public final class ActionClickListener implements CallbackListener {
    public final int kind;
    public final PageEditorActivity activity;

    public ActionClickListener(PageEditorActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                PageEditorActivity activity0 = this.activity;
                // TemplateLoader kind 1 finishes the activity unless it is already finishing, then
                // clears the layout callback.
                activity0.setLayoutCallback(new TemplateLoader(activity0, 1));
                ((ActivityPageEditorBinding) (activity0.getBinding())).textView1.performClick();
                break;
            default:
                // Every kind other than 0 ends here, with no click forwarded.
                this.activity.finish();
                break;
        }
    }
}
