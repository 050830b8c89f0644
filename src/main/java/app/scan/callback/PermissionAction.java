/*
 * A Kotlin no-argument action run for scanner permission outcomes, with its behavior picked by
 * kind. Kinds 0 and 2 log a never-ask-again event and open the permission settings. Kind 1 and
 * every other kind log that permissions are ready and open the image picker. Kinds 0 and 1 name
 * the media-images permission in their logs; kind 2 and the default name the external-storage
 * permission.
 */
package app.scan.callback;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.rendanex.pdfscanner.ui.scan.ScannerActivity;

public final class PermissionAction implements Function0<Unit> {
    public final int kind;
    public final ScannerActivity activity;

    public PermissionAction(int kind, ScannerActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        ScannerActivity activity0 = this.activity;
        // The pairs 0/2 and 1/default run the same call and differ only in the permission named in
        // the log text.
        switch (kind) {
            case 0:
                // Every branch reads ScannerActivity.defaultMode into a local that is never used.
                int i = ScannerActivity.defaultMode;
                Log.d("ScannerActivity", "onNeverAskAgain:READ_MEDIA_IMAGES ");
                activity0.openPermissionSettings();
                break;
            case 1:
                int j = ScannerActivity.defaultMode;
                Log.d("ScannerActivity", "storePermissionsReady:READ_MEDIA_IMAGES ");
                activity0.openImagePicker();
                break;
            case 2:
                int k = ScannerActivity.defaultMode;
                Log.d("ScannerActivity", "onNeverAskAgain:READ_EXTERNAL_STORAGE ");
                activity0.openPermissionSettings();
                break;
            default:
                int l = ScannerActivity.defaultMode;
                Log.d("ScannerActivity", "storePermissionsReady:READ_EXTERNAL_STORAGE ");
                activity0.openImagePicker();
                break;
        }
        // Always returns Unit, since Function0 must yield a value.
        return unit;
    }
}
