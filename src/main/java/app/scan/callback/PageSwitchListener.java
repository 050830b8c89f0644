/*
 * Serves the page editor as both a crop callback and a click listener for one page position. A
 * crop that succeeds and one that fails both end by selecting that same page. A click disables the
 * page, renumbers the pages, and turns off the controls of the current preview if one exists.
 */
package app.scan.callback;

import android.util.Log;
import android.view.View;

import com.rendanex.base.CallbackListener;
import com.rendanex.base.CropCallback;
import com.rendanex.pdfscanner.ui.scan.PageEditorActivity;

import app.filter.PagePreviewFragment;

public final class PageSwitchListener implements CallbackListener, CropCallback {
    public final PageEditorActivity activity;
    public final int position;

    public PageSwitchListener(PageEditorActivity activity,int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onError() {
        Log.d("PartEditorActivity", "onError: when switch page");
        // Reads a static field of the activity without using it; the same pattern appears in
        // onSuccess.
        int i = PageEditorActivity.initialPosition;
        // The error path selects the page just as the success path does, so the switch goes ahead
        // either way.
        this.activity.selectPage(this.position);
    }

    @Override
    public void onSuccess() {
        Log.d("PartEditorActivity", "onSuccess: when switch page");
        int i = PageEditorActivity.initialPosition;
        this.activity.selectPage(this.position);
    }

    @Override
    public void onClick(View view) {
        Log.d("PageEditorActivity", "onClick: ");
        PageEditorActivity activity = this.activity;
        // The page is disabled before renumberPages runs, so the renumbering sees its new state.
        activity.getPages().get(this.position).setEnable(false);
        activity.renumberPages();
        PagePreviewFragment f = activity.getCurrentPagePreview();
        // There may be no current preview fragment; in that case only the page list changes.
        if (f != null) {
            f.setControlsEnabled(false);
        }
    }
}
