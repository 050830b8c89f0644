/*
 * Kotlin no-argument callback for a denied permission that, whatever its index, writes the same
 * debug line under the HomeActivity tag and returns Unit.
 */
package app.ui.click;

import android.util.Log;

import com.rendanex.pdfscanner.ui.home.HomeActivity;
import com.rendanex.pdfscanner.ui.scan.pre.PrepareScanActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PermissionDeniedAction implements Function0 {
    public final int index;

    public PermissionDeniedAction(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Index 0, index 1 and any other value differ only in which static field is read before
        // logging; the log output is the same in every case.
        switch (this.index) {
            case 0:
                Log.d("HomeActivity", "onPermissionDenied: ");
                return unit;
            case 1:
                int homeIndex = HomeActivity.defaultIndex;
                Log.d("HomeActivity", "onPermissionDenied: ");
                return unit;
            default:
                int mode = PrepareScanActivity.defaultMode;
                Log.d("HomeActivity", "onPermissionDenied: ");
                return unit;
        }
    }
}
