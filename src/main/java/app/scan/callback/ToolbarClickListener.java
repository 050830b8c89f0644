/*
 * Page editor click handler picked by kind: kind 0 finishes the activity, and any other kind
 * forwards the click to textView1.
 */
package app.scan.callback;

import android.view.View;

import com.rendanex.base.CallbackListener;
import com.rendanex.pdfscanner.databinding.ActivityPageEditorBinding;
import com.rendanex.pdfscanner.ui.scan.PageEditorActivity;

public final class ToolbarClickListener implements CallbackListener {
    public final int kind;
    public final PageEditorActivity activity;

    public ToolbarClickListener(PageEditorActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                this.activity.finish();
                break;
            default:
                ((ActivityPageEditorBinding) (this.activity.getBinding())).textView1.performClick();
                break;
        }
    }
}
