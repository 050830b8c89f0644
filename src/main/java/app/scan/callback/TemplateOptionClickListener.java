/*
 * Click handler for one option in the scanner's template dialog. Every branch dismisses the dialog
 * first. It then takes the ScannerActivity held by the dialog's callback adapter and starts an
 * async "load_template" task. That task carries the chosen raw template resource and the activity.
 */
package app.scan.callback;

import android.view.View;

import app.adapter.CallbackAdapter;

import com.rendanex.pdfscanner.R;
import com.rendanex.pdfscanner.ui.scan.ScannerActivity;

/**
 * Index 0 picks the card template, 1 the document (A4) and 2 the ID card. Any other index picks the
 * passport.
 */
public final class TemplateOptionClickListener implements View.OnClickListener {
    /**
     * The dialog's callback must be a CallbackAdapter whose value is a ScannerActivity, or the
     * casts in onClick throw ClassCastException.
     */
    public final ScannerDialog dialog;
    /**
     * Fixed at construction; a negative index or one above 2 falls into the passport branch.
     */
    public final int index;

    public TemplateOptionClickListener(ScannerDialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        ScannerDialog dialog = this.dialog;
        switch (index) {
            case 0:
                // Dismissal happens before the activity is looked up, so the dialog closes even if
                // a cast below fails.
                dialog.dismiss();
                // Reads ScannerActivity.defaultMode into an unused local, as each branch does.
                int i = ScannerActivity.defaultMode;
                ScannerActivity activity = (ScannerActivity) ((CallbackAdapter) dialog.callback).getValue();
                // The raw resource id is the only thing that differs between the four branches.
                activity.loadAdAsync("load_template", new TemplateSelectTask(R.raw.g_card, activity));
                break;
            case 1:
                dialog.dismiss();
                int j = ScannerActivity.defaultMode;
                ScannerActivity activity2 = (ScannerActivity) ((CallbackAdapter) dialog.callback).getValue();
                activity2.loadAdAsync("load_template", new TemplateSelectTask(R.raw.g_a4, activity2));
                break;
            case 2:
                dialog.dismiss();
                int k = ScannerActivity.defaultMode;
                ScannerActivity activity3 = (ScannerActivity) ((CallbackAdapter) dialog.callback).getValue();
                activity3.loadAdAsync("load_template", new TemplateSelectTask(R.raw.g_id, activity3));
                break;
            default:
                dialog.dismiss();
                int l = ScannerActivity.defaultMode;
                ScannerActivity activity4 = (ScannerActivity) ((CallbackAdapter) dialog.callback).getValue();
                activity4.loadAdAsync("load_template", new TemplateSelectTask(R.raw.g_passport, activity4));
                break;
        }
    }
    
}
