package app.scan.callback;

import android.view.View;

import app.adapter.CallbackAdapter;

import com.rendanex.pdfscanner.R;
import com.rendanex.pdfscanner.ui.scan.ScannerActivity;

/**
 * Index 0 picks primary, 1 picks f and 2 picks secondary. Any other index picks third.
 */
public final class TemplateOptionClickListener implements View.OnClickListener {
    public final ScannerDialog dialog;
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
                // The dialog is dismissed before loading starts, so it is gone while the template
                // loads.
                dialog.dismiss();
                int i = ScannerActivity.defaultMode;
                // The dialog's callback must be a CallbackAdapter holding a ScannerActivity, or
                // these casts throw ClassCastException.
                ScannerActivity activity = (ScannerActivity) ((CallbackAdapter) dialog.callback).value;
                activity.loadAdAsync("load_template", new TemplateLoadTask(R.id.primary, activity));
                break;
            case 1:
                dialog.dismiss();
                int j = ScannerActivity.defaultMode;
                ScannerActivity activity2 = (ScannerActivity) ((CallbackAdapter) dialog.callback).value;
                activity2.loadAdAsync("load_template", new TemplateLoadTask(R.id.f, activity2));
                break;
            case 2:
                dialog.dismiss();
                int k = ScannerActivity.defaultMode;
                ScannerActivity activity3 = (ScannerActivity) ((CallbackAdapter) dialog.callback).value;
                activity3.loadAdAsync("load_template", new TemplateLoadTask(R.id.secondary, activity3));
                break;
            default:
                dialog.dismiss();
                int l = ScannerActivity.defaultMode;
                ScannerActivity activity4 = (ScannerActivity) ((CallbackAdapter) dialog.callback).value;
                activity4.loadAdAsync("load_template", new TemplateLoadTask(R.id.third, activity4));
                break;
        }
    }
    
}
